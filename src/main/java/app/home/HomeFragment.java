/*
 * Builds a scrolling home screen of horizontal movie rows, a category strip, a slider and optional
 * update and message panels, all filled from one JSON response. onCreateView binds the views, sets
 * up each row, fills the continue-watching and watch-list rows from two local stores, wires the
 * category shortcuts and, when online, starts LoadHomeTask. That task downloads the feed in the
 * background. Its onPostExecute then parses the feed in three separate passes, sets each row's
 * adapter, reveals sections that got items, swaps in the slider and may open MessageDialog.
 * onResume re-reads both stores, and a swipe refresh starts a new load into fresh lists.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.cyratec.cinemaxxhubz.R;
import com.cyratec.cinemaxxhubz.ambiljson;
import com.cyratec.cinemaxxhubz.AppConfig;
import com.cyratec.cinemaxxhubz.CategoryActivity;

import app.adapters.FeaturedMovieAdapter;
import app.adapters.FullVideoAdapter;
import app.adapters.LiteVideoAdapter;
import app.adapters.MinimalVideoAdapter;
import app.adapters.CategoryAdapter;

import app.model.GridItem;
import app.model.CategoryItem;
import app.model.SlideItem;
import app.utils.NetworkUtils;
import app.utils.SpacingDecoration;
import app.db.SavedPositionStore;
import app.db.WatchListStore;

import ui.toast.custom.ToastHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps views, parsed lists and adapters as plain fields. That way onCreateView, LoadHomeTask's
 * callbacks, onResume and MessageDialog share one set of state. Each of them touches that state on
 * the main thread: doInBackground is the only step off it, and it touches no field.
 */
public class HomeFragment extends Fragment {

    /**
     * The activity's FragmentManager, captured in onCreateView. It is used only to put the slider
     * fragment into R.id.ContainerSlider once slides have been parsed.
     */
    private FragmentManager fragmentManager;

    ArrayList<SlideItem> slideItems;
    /**
     * One list per home row, filled by LoadHomeTask from the JSON array that matches that row.
     * watchListItems is the exception: it is loaded from watchListStore instead. Every list is
     * replaced by a new empty one in onCreateView and on each swipe refresh.
     */
    ArrayList<GridItem> movieItems, firstItems, secondItems, thirdItems, fourthItems, watchListItems;
    ArrayList<GridItem> fifthItems, sixthItems, seventhItems, eighthItems, ninthItems, tenthItems;
    ArrayList<GridItem> eleventhItems, twelfthItems, thirteenthItems, fourteenthItems, comingItems;
    /**
     * Static, so the continue-watching list and adapter are shared with other code that reads these
     * fields. They are reassigned on every onCreateView and onResume.
     */
    public static ArrayList<GridItem> continueWatchingItems;
    /**
     * categoryItems collects the "cate" entries from the feed and backs the category strip. It is
     * reset together with the row lists.
     */
    ArrayList<CategoryItem> pendingCategories, categoryItems;

    /**
     * Local stores for the watch list and saved playback positions. Both are created in
     * onCreateView and queried again in every onResume.
     */
    WatchListStore watchListStore;
    SavedPositionStore savedPositionStore;
    ScrollView contentScroll;
    /**
     * Link for the home message dialog, read from the first "msgs_home" entry. Because it is a
     * field, it keeps its last assigned value until a later response assigns it again.
     */
    String messageUrl;
    /**
     * Copied from AppConfig.userKey in onCreateView and appended to the home request URL as a
     * query value.
     */
    public static String userId;
    ProgressBar loadingBar;
    SwipeRefreshLayout refreshLayout;
    TextView dialogTitle, dialogMessage;

    /**
     * Title and body of the home message, from the first "msgs_home" entry. MessageDialog is
     * opened only when messageBody is non-null and non-empty.
     */
    String messageTitle, messageBody;

    /**
     * All of these rows except categoryRow share one SpacingDecoration and a horizontal
     * LinearLayoutManager. categoryRow gets the same layout manager type but no decoration.
     */
    RecyclerView movieRow, rowOne, rowTwo, rowThree, categoryRow, watchListRow,rowFour,rowFive,rowSix,rowSeven,rowEight,rowNine,rowTen,rowEleven,rowTwelve,rowThirteen,rowFourteen,rowComing,continueWatchingRow;

    FeaturedMovieAdapter movieBesarAdapter;
    /**
     * The numbered rows use LiteVideoAdapter. ninthAdapter is also reassigned for the watch-list
     * row, so at any moment it points to whichever of those two adapters was created last.
     */
    LiteVideoAdapter firstAdapter, secondAdapter, thirdAdapter, fourthAdapter, fifthAdapter, sixthAdapter,seventhAdapter,eighthAdapter,ninthAdapter,tenthAdapter,twelfthAdapter,thirteenthAdapter,fourteenthAdapter;
    public static FullVideoAdapter continueWatchingAdapter;
    /**
     * Both are MinimalVideoAdapter instances: comingAdapter serves rowComing and mabuokAdapter
     * serves rowEleven.
     */
    MinimalVideoAdapter comingAdapter;
    MinimalVideoAdapter mabuokAdapter;
    CategoryAdapter categoryAdapter;

    /**
     * Update banner widgets. The button opens ambiljson.updateurl, and the banner image and app
     * name come from ambiljson.
     */
    Button installButton;
    ImageView bannerImage;
    TextView appNameText;

    /**
     * Static so the continue-watching and watch-list sections can be shown or hidden outside this
     * fragment. onResume sets both from the stored lists.
     */
    public static RelativeLayout continueWatchingSection, watchListSection;
    /**
     * Each numbered section is made visible only after its JSON array yields at least one item. A
     * section whose array is empty or missing keeps the visibility it had before.
     */
    RelativeLayout movieSection,updateSection, sectionOne,sectionTwo,sectionThree,sectionFour,sectionFive,sectionSix,sectionSeven,sectionEight,sectionNine,sectionTen,sectionEleven,sectionTwelve,sectionThirteen,sectionFourteen,sectionComing;
    RelativeLayout offlineLayout;
    /**
     * Row headings filled from the "TXTUP" array by fixed index. The index-to-view mapping is not
     * in numeric order; see onPostExecute.
     */
    TextView textNine, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textOne, textTen, textEleven, textTwelve, textThirteen, textFourteen, textComing;
    /**
     * Each image opens CategoryActivity with a fixed "which" string from "0" to "14". That string
     * is the only thing that tells the sections apart in the launched activity.
     */
    ImageView imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix, imageSeven, imageEight, imageNine, imageTen, imageEleven, imageTwelve, imageThirteen, imageComing, imageMovieEleven;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View content = inflater.inflate(R.layout.gietgy, container, false);

        // Captured once here because LoadHomeTask commits the slider transaction later, from its
        // own callback.
        fragmentManager = getActivity().getSupportFragmentManager();

        // Read each time the view is created, so a changed AppConfig.userKey is used by the next
        // initial load and by every later refresh.
        userId = AppConfig.userKey;
        // Both stores take the activity as their context, and their contents are read immediately
        // below and again in onResume.
        savedPositionStore = new SavedPositionStore(getActivity());
        watchListStore = new WatchListStore(getActivity());

        // Shown as GONE in the offline branch here and in onRefresh. The code sets nothing else on
        // this view.
        offlineLayout = (RelativeLayout) content.findViewById(R.id.bolacepajt);
        contentScroll = (ScrollView) content.findViewById(R.id.scrollView);
        loadingBar = (ProgressBar) content.findViewById(R.id.progressBar);
        movieSection = (RelativeLayout) content.findViewById(R.id.moviebesar);
        continueWatchingSection = (RelativeLayout) content.findViewById(R.id.catenol);
        watchListSection = (RelativeLayout)content.findViewById(R.id.catfavo);
        sectionOne = (RelativeLayout)content.findViewById(R.id.catesatu);
        sectionTwo = (RelativeLayout)content.findViewById(R.id.catedua);
        sectionThree = (RelativeLayout)content.findViewById(R.id.catetg);
        sectionFour = (RelativeLayout)content.findViewById(R.id.cateempat);
        sectionFive = (RelativeLayout)content.findViewById(R.id.oalahemako);
        sectionSix = (RelativeLayout)content.findViewById(R.id.menahanluom);
        sectionSeven = (RelativeLayout)content.findViewById(R.id.lukamamieruseuo);
        sectionEight = (RelativeLayout)content.findViewById(R.id.catelapan);
        sectionNine = (RelativeLayout)content.findViewById(R.id.catesmbilan);
        sectionEleven = (RelativeLayout)content.findViewById(R.id.mabuok);
        sectionTen = (RelativeLayout)content.findViewById(R.id.catesapuluo);
        sectionTwelve = (RelativeLayout)content.findViewById(R.id.catesabole);
        sectionThirteen = (RelativeLayout)content.findViewById(R.id.cateduobole);
        sectionFourteen = (RelativeLayout)content.findViewById(R.id.catetigobole);
        sectionComing = (RelativeLayout)content.findViewById(R.id.catecoming);
        updateSection = (RelativeLayout) content.findViewById(R.id.updatehome);

        installButton = (Button) content.findViewById(R.id.installapp);
        bannerImage = (ImageView) content.findViewById(R.id.jagokyinyo);
        appNameText = (TextView) content.findViewById(R.id.textapp);
        refreshLayout = (SwipeRefreshLayout) content.findViewById(R.id.swiperefresh);

        // A pull-to-refresh reloads the whole home feed. It does nothing to the continue-watching
        // and watch-list rows, which only onCreateView and onResume rebuild.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Builds the same request URL as the initial load: a string resource, then userId,
                // then AppConfig.urlSuffix. Without a network, no task starts and only a short
                // toast appears.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    new LoadHomeTask().execute("https://api.example/move/" + getString(R.string.rcsjrodlc) + "?home=00&manemonang=" + userId + AppConfig.urlSuffix);
                } else {
                    offlineLayout.setVisibility(View.GONE);
                    ToastHelper.makeToast(getActivity(), getString(R.string.abmanmnsn),
                            Toast.LENGTH_SHORT).show();
                }

                // These lists are replaced after execute() has been called, yet before the task
                // can deliver its result. onPostExecute is posted to the main thread, and this
                // listener is still running on that thread. So the new response fills these empty
                // lists instead of being appended to the previous load's items, which would
                // otherwise show up twice.
                slideItems = new ArrayList<>();
                movieItems = new ArrayList<>();
                firstItems = new ArrayList<>();
                secondItems = new ArrayList<>();
                thirdItems = new ArrayList<>();
                fourthItems = new ArrayList<>();
                fifthItems = new ArrayList<>();
                sixthItems = new ArrayList<>();
                seventhItems = new ArrayList<>();
                eighthItems = new ArrayList<>();
                ninthItems = new ArrayList<>();
                eleventhItems = new ArrayList<>();
                tenthItems = new ArrayList<>();
                thirteenthItems = new ArrayList<>();
                twelfthItems = new ArrayList<>();
                comingItems = new ArrayList<>();
                fourteenthItems = new ArrayList<>();
                categoryItems = new ArrayList<>();
                pendingCategories = new ArrayList<>();
                watchListItems = new ArrayList<>();
                // Stops the swipe spinner at once. Progress for the reload is shown by loadingBar,
                // which onPreExecute makes visible while it hides contentScroll.
                refreshLayout.setRefreshing(false);
            }
        });

        // The app name and banner come from static ambiljson values, which must already be set
        // before this view is created.
        appNameText.setText(ambiljson.appname);
        Glide.with(getActivity()).load(ambiljson.banner).into(bannerImage);

        // The update panel is made VISIBLE only when ambiljson.update is exactly "1". Otherwise it
        // keeps its layout visibility, since this code never hides it. A null ambiljson.update
        // would throw here.
        if (ambiljson.update.equals("1")){
            updateSection.setVisibility(View.VISIBLE);
        }

        // Opens the update link with an ACTION_VIEW intent, so any app that handles the URI can
        // take it. The URI is parsed when the button is clicked, not when the listener is set.
        installButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ambiljson.updateurl))));

        textOne = (TextView) content.findViewById(R.id.txt_one);
        textTwo = (TextView) content.findViewById(R.id.txt_two);
        textThree = (TextView) content.findViewById(R.id.txt_three);
        textFour = (TextView) content.findViewById(R.id.txt_four);
        textFive = (TextView) content.findViewById(R.id.txt_five);
        textSix = (TextView) content.findViewById(R.id.txt_six);
        textSeven = (TextView) content.findViewById(R.id.txt_seven);
        textEight = (TextView) content.findViewById(R.id.txt_eight);
        textNine = (TextView) content.findViewById(R.id.txt_nine);
        textEleven = (TextView) content.findViewById(R.id.txt_mabuok);
        textTen = (TextView) content.findViewById(R.id.txt_sapuluo);
        textTwelve = (TextView) content.findViewById(R.id.txt_sabole);
        textThirteen = (TextView) content.findViewById(R.id.txt_duobole);
        textFourteen = (TextView) content.findViewById(R.id.txt_tigobole);
        textComing = (TextView) content.findViewById(R.id.txt_coming);

        imageOne = (ImageView) content.findViewById(R.id.view1);
        imageTwo = (ImageView) content.findViewById(R.id.view2);
        imageThree = (ImageView) content.findViewById(R.id.view3);
        imageFour = (ImageView) content.findViewById(R.id.view4);
        imageFive = (ImageView) content.findViewById(R.id.view5);
        imageSix = (ImageView) content.findViewById(R.id.view6);
        imageSeven = (ImageView) content.findViewById(R.id.view7);
        imageEight = (ImageView) content.findViewById(R.id.view8);
        imageNine = (ImageView) content.findViewById(R.id.view9);
        imageMovieEleven = (ImageView) content.findViewById(R.id.viewmabuok);
        imageTen = (ImageView) content.findViewById(R.id.view10);
        imageEleven = (ImageView) content.findViewById(R.id.view11);
        imageTwelve = (ImageView) content.findViewById(R.id.view12);
        imageThirteen = (ImageView) content.findViewById(R.id.view13);
        imageComing = (ImageView) content.findViewById(R.id.viewcoming);

        movieRow = (RecyclerView) content.findViewById(R.id.rv_moviebesar);
        continueWatchingRow = (RecyclerView) content.findViewById(R.id.rv_nol);
        rowOne = (RecyclerView) content.findViewById(R.id.rv_one);
        rowTwo = (RecyclerView) content.findViewById(R.id.rv_two);
        rowThree = (RecyclerView) content.findViewById(R.id.rv_three);
        rowFour = (RecyclerView) content.findViewById(R.id.rv_four);
        rowFive = (RecyclerView) content.findViewById(R.id.rv_five);
        rowSix = (RecyclerView) content.findViewById(R.id.rv_six);
        rowSeven = (RecyclerView) content.findViewById(R.id.rv_seven);
        rowEight = (RecyclerView) content.findViewById(R.id.rv_eight);
        rowNine = (RecyclerView) content.findViewById(R.id.rv_nine);
        rowEleven = (RecyclerView) content.findViewById(R.id.rv_mabuok);
        rowTen = (RecyclerView) content.findViewById(R.id.rv_sapuluo);
        rowTwelve = (RecyclerView) content.findViewById(R.id.rv_sabole);
        rowThirteen = (RecyclerView) content.findViewById(R.id.rv_duobole);
        rowFourteen = (RecyclerView) content.findViewById(R.id.rv_tigobole);
        rowComing = (RecyclerView) content.findViewById(R.id.rv_coming);
        watchListRow = (RecyclerView) content.findViewById(R.id.rv_favo);

        // Fresh lists for this view instance. LoadHomeTask adds to these exact objects, so they
        // must exist before the task at the end of this method is started.
        slideItems = new ArrayList<>();
        movieItems = new ArrayList<>();
        firstItems = new ArrayList<>();
        secondItems = new ArrayList<>();
        thirdItems = new ArrayList<>();
        fourthItems = new ArrayList<>();
        fifthItems = new ArrayList<>();
        sixthItems = new ArrayList<>();
        seventhItems = new ArrayList<>();
        eighthItems = new ArrayList<>();
        ninthItems = new ArrayList<>();
        eleventhItems = new ArrayList<>();
        tenthItems = new ArrayList<>();
        thirteenthItems = new ArrayList<>();
        twelfthItems = new ArrayList<>();
        comingItems = new ArrayList<>();
        fourteenthItems = new ArrayList<>();
        categoryItems = new ArrayList<>();
        pendingCategories = new ArrayList<>();
        watchListItems = new ArrayList<>();

        // One decoration instance is added to every row except categoryRow, which gives the rows
        // the same item offset from R.dimen.item_offset.
        SpacingDecoration decoration = new SpacingDecoration(getActivity(), R.dimen.item_offset);

        // Every row repeats the same setup. Fixed size lets the RecyclerView skip re-measuring
        // itself when adapter contents change. Disabling nested scrolling leaves vertical
        // scrolling to the enclosing ScrollView, while the horizontal layout manager handles
        // sideways scrolling.
        movieRow.setHasFixedSize(true);
        movieRow.setNestedScrollingEnabled(false);
        movieRow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        movieRow.addItemDecoration(decoration);

        rowOne.setHasFixedSize(true);
        rowOne.setNestedScrollingEnabled(false);
        rowOne.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowOne.addItemDecoration(decoration);

        rowTwo.setHasFixedSize(true);
        rowTwo.setNestedScrollingEnabled(false);
        rowTwo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowTwo.addItemDecoration(decoration);

        rowThree.setHasFixedSize(true);
        rowThree.setNestedScrollingEnabled(false);
        rowThree.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowThree.addItemDecoration(decoration);

        rowFour.setHasFixedSize(true);
        rowFour.setNestedScrollingEnabled(false);
        rowFour.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowFour.addItemDecoration(decoration);

        rowFive.setHasFixedSize(true);
        rowFive.setNestedScrollingEnabled(false);
        rowFive.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowFive.addItemDecoration(decoration);

        rowSix.setHasFixedSize(true);
        rowSix.setNestedScrollingEnabled(false);
        rowSix.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowSix.addItemDecoration(decoration);

        rowSeven.setHasFixedSize(true);
        rowSeven.setNestedScrollingEnabled(false);
        rowSeven.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowSeven.addItemDecoration(decoration);

        rowEight.setHasFixedSize(true);
        rowEight.setNestedScrollingEnabled(false);
        rowEight.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowEight.addItemDecoration(decoration);

        rowNine.setHasFixedSize(true);
        rowNine.setNestedScrollingEnabled(false);
        rowNine.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowNine.addItemDecoration(decoration);

        rowEleven.setHasFixedSize(true);
        rowEleven.setNestedScrollingEnabled(false);
        rowEleven.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowEleven.addItemDecoration(decoration);

        rowTen.setHasFixedSize(true);
        rowTen.setNestedScrollingEnabled(false);
        rowTen.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowTen.addItemDecoration(decoration);

        rowTwelve.setHasFixedSize(true);
        rowTwelve.setNestedScrollingEnabled(false);
        rowTwelve.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowTwelve.addItemDecoration(decoration);

        rowThirteen.setHasFixedSize(true);
        rowThirteen.setNestedScrollingEnabled(false);
        rowThirteen.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowThirteen.addItemDecoration(decoration);

        rowFourteen.setHasFixedSize(true);
        rowFourteen.setNestedScrollingEnabled(false);
        rowFourteen.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowFourteen.addItemDecoration(decoration);

        rowComing.setHasFixedSize(true);
        rowComing.setNestedScrollingEnabled(false);
        rowComing.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rowComing.addItemDecoration(decoration);

        // The category strip is looked up here, unlike the other rows, and is configured without
        // the shared SpacingDecoration.
        categoryRow = (RecyclerView) content.findViewById(R.id.cat_home);
        categoryRow.setHasFixedSize(true);
        categoryRow.setNestedScrollingEnabled(false);
        categoryRow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        continueWatchingRow.setHasFixedSize(true);
        continueWatchingRow.setNestedScrollingEnabled(false);
        continueWatchingRow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        continueWatchingRow.addItemDecoration(decoration);


        watchListRow.setHasFixedSize(true);
        watchListRow.setNestedScrollingEnabled(false);
        watchListRow.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        watchListRow.addItemDecoration(decoration);

        // continue watching
        continueWatchingItems = savedPositionStore.getAllMovies();
        // This only makes the section visible when there are saved positions. An empty store
        // leaves the section as the layout set it, and onResume, which follows, hides it in that
        // case.
        if (!continueWatchingItems.isEmpty()) {
            continueWatchingSection.setVisibility(View.VISIBLE);
            continueWatchingAdapter = new FullVideoAdapter(getActivity(), continueWatchingItems);
            continueWatchingRow.setAdapter(continueWatchingAdapter);
        }

        // Sets the watch-list adapter, not its section visibility; onResume, which always follows,
        // shows or hides watchListSection.
        watchListItems = watchListStore.getAllMovies();
        if (!watchListItems.isEmpty()) {
            ninthAdapter = new LiteVideoAdapter(getActivity(), watchListItems);
            watchListRow.setAdapter(ninthAdapter);
        }

        // The category shortcuts map images to "which" values as follows: imageOne to
        // imageThirteen send "0" to "12" in order, imageMovieEleven sends "13" and imageComing
        // sends "14". Changing a value changes which section CategoryActivity is opened for.
        imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
                    public void onClick(View v) {
                        Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                        categoryActivity.putExtra("which", "0");
                        startActivity(categoryActivity);
                    }
        });

        imageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "1");
                startActivity(categoryActivity);
            }
        });

        imageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "2");
                startActivity(categoryActivity);
            }
        });

        imageFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "3");
                startActivity(categoryActivity);
            }
        });

        imageFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "4");
                startActivity(categoryActivity);
            }
        });

        imageSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "5");
                startActivity(categoryActivity);
            }
        });

        imageSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "6");
                startActivity(categoryActivity);
            }
        });

        imageEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "7");
                startActivity(categoryActivity);
            }
        });

        imageNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "8");
                startActivity(categoryActivity);
            }
        });

        imageTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "9");
                startActivity(categoryActivity);
            }
        });

        imageEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "10");
                startActivity(categoryActivity);
            }
        });

        imageTwelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "11");
                startActivity(categoryActivity);
            }
        });

        imageThirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "12");
                startActivity(categoryActivity);
            }
        });

        imageMovieEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "13");
                startActivity(categoryActivity);
            }
        });

        imageComing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent categoryActivity = new Intent(getActivity(), CategoryActivity.class);
                categoryActivity.putExtra("which", "14");
                startActivity(categoryActivity);
            }
        });

        // Initial load, with the same URL and the same offline handling as onRefresh. The lists it
        // fills were created just above.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new LoadHomeTask().execute("https://api.example/move/" + getString(R.string.rcsjrodlc) + "?home=00&manemonang=" + userId + AppConfig.urlSuffix);
        } else {
            offlineLayout.setVisibility(View.GONE);
            ToastHelper.makeToast(getActivity(), getString(R.string.abmanmnsn),
                    Toast.LENGTH_SHORT).show();
        }

        // Returned right away, while the feed loads in the background. The rows stay without
        // adapters until onPostExecute sets them, apart from the locally filled continue-watching
        // and watch-list rows.
        return content;
    }

    /**
     * An inner class, so it holds a reference to this fragment and writes that fragment's lists,
     * views and message fields directly from its main-thread callbacks.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadHomeTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingBar.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... strings) {
            return NetworkUtils.getJsonFromUrl(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The loading state is cleared before parsing, so the content is visible even when
            // parsing fails or the result is empty.
            loadingBar.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);

            // A null or zero-length response skips all parsing and falls through to the long error
            // toast at the end.
            if (result != null && result.length() != 0) {

                try {
                    JSONObject slideObject;
                    JSONArray slides;

                    JSONObject rootObject = new JSONObject(result);
                    // Every section lives under the "STREAME" object; if it is missing, the first
                    // block ends here with no categories or slides.
                    JSONObject feed = rootObject.getJSONObject("STREAME");
                    JSONArray categories = feed.getJSONArray("cate");
                    // Each category needs an integer "cid" and the strings "category_name" and
                    // "dolama". If an entry fails, the entries before it are kept and the loop
                    // stops.
                    for (int j = 0; j < categories.length(); j++) {
                        JSONObject categoryObject = categories.getJSONObject(j);
                        CategoryItem cat = new CategoryItem();
                        cat.setCid(categoryObject.getInt("cid"));
                        cat.setCategoryName(categoryObject.getString("category_name"));
                        cat.setCategoryImage(categoryObject.getString("dolama"));
                        categoryItems.add(cat);
                    }

                    // Slides need "home_title", "home_banner" and "home_url". This array is read
                    // only after all categories have been parsed, so a bad category entry also
                    // leaves the slides empty.
                    slides = feed.getJSONArray("SLIDEME");

                    for (int a = 0; a < slides.length(); a++) {
                        slideObject = slides.getJSONObject(a);
                        SlideItem slide = new SlideItem();

                        slide.setTitle(slideObject.getString("home_title"));
                        slide.setBanner(slideObject.getString("home_banner"));
                        slide.setUrl(slideObject.getString("home_url"));
                        slideItems.add(slide);

                    }

                    // Headings are read by fixed index, so "TXTUP" must have at least 16 entries.
                    // Indexes 0 to 8 go to textOne to textNine, 10 to 13 go to textTen,
                    // textTwelve, textThirteen and textFourteen, 14 goes to textEleven and 15 to
                    // textComing. Index 9 is not read.
                    JSONArray txt = feed.getJSONArray("TXTUP");
                    JSONObject listSectionObject0 = txt.getJSONObject(0);
                    textOne.setText(listSectionObject0.getString("nama_text"));
                    JSONObject listSectionObject1 = txt.getJSONObject(1);
                    textTwo.setText(listSectionObject1.getString("nama_text"));
                    JSONObject listSectionObject2 = txt.getJSONObject(2);
                    textThree.setText(listSectionObject2.getString("nama_text"));
                    JSONObject listSectionObject3 = txt.getJSONObject(3);
                    textFour.setText(listSectionObject3.getString("nama_text"));
                    JSONObject listSectionObject4 = txt.getJSONObject(4);
                    textFive.setText(listSectionObject4.getString("nama_text"));
                    JSONObject listSectionObject5 = txt.getJSONObject(5);
                    textSix.setText(listSectionObject5.getString("nama_text"));
                    JSONObject listSectionObject6 = txt.getJSONObject(6);
                    textSeven.setText(listSectionObject6.getString("nama_text"));
                    JSONObject listSectionObject7 = txt.getJSONObject(7);
                    textEight.setText(listSectionObject7.getString("nama_text"));
                    JSONObject listSectionObject8 = txt.getJSONObject(8);
                    textNine.setText(listSectionObject8.getString("nama_text"));
                    JSONObject listSectionObject10 = txt.getJSONObject(10);
                    textTen.setText(listSectionObject10.getString("nama_text"));
                    JSONObject listSectionObject11 = txt.getJSONObject(11);
                    textTwelve.setText(listSectionObject11.getString("nama_text"));
                    JSONObject listSectionObject12 = txt.getJSONObject(12);
                    textThirteen.setText(listSectionObject12.getString("nama_text"));
                    JSONObject listSectionObject13 = txt.getJSONObject(13);
                    textFourteen.setText(listSectionObject13.getString("nama_text"));
                    JSONObject listSectionObject14 = txt.getJSONObject(14);
                    textEleven.setText(listSectionObject14.getString("nama_text"));
                    JSONObject listSectionObject15 = txt.getJSONObject(15);
                    textComing.setText(listSectionObject15.getString("nama_text"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Set up whether or not the first block threw, using whatever categories were
                // added before any failure, which may be none.
                categoryAdapter = new CategoryAdapter(getActivity(), categoryItems);
                categoryRow.setAdapter(categoryAdapter);

                // The slider is added only when at least one slide was parsed. Otherwise whatever
                // R.id.ContainerSlider already holds stays in place.
                if (!slideItems.isEmpty()) {
                    // The transaction uses the activity's FragmentManager captured in
                    // onCreateView, not the child manager, so R.id.ContainerSlider must exist in
                    // the activity's view hierarchy while this fragment is shown. State loss is
                    // allowed because the load can end after the activity has saved its state.
                    SliderFragment sliderFragment = SliderFragment.newInstance(slideItems);
                    fragmentManager.beginTransaction().replace(R.id.ContainerSlider, sliderFragment).commitAllowingStateLoss();
                }

                try {
                    JSONArray beteMoviebesar, beteKesatu, beteKedua, beteKetiga, beteKeempat;
                    JSONObject bobooMoviebesar, bobooAtu, bobooDua, bobooTiga, bobooKeempat;

                    // Parsed again from the raw string, so this block does not depend on how far
                    // the first block got.
                    JSONObject obj = new JSONObject(result);
                    JSONObject feed = obj.getJSONObject("STREAME");

                    // The featured row reads its thumbnail from "imgbesar" and also sets a
                    // "minidesk" description. The other rows use "channel_thumbnail" and have no
                    // description.
                    beteMoviebesar = feed.getJSONArray("kemoviebesar");
                    for (int a = 0; a < beteMoviebesar.length(); a++) {
                        bobooMoviebesar = beteMoviebesar.getJSONObject(a);
                        GridItem itemMoviebesar = new GridItem();

                        itemMoviebesar.setId(bobooMoviebesar.getInt("id"));
                        itemMoviebesar.setChannelTitle(bobooMoviebesar.getString("channel_title"));
                        itemMoviebesar.setChannelRating(bobooMoviebesar.getString("channel_rating"));
                        itemMoviebesar.setCounter(bobooMoviebesar.getString("Counter"));
                        itemMoviebesar.setChannelThumbnail(bobooMoviebesar.getString("imgbesar"));
                        itemMoviebesar.setMiniDescription(bobooMoviebesar.getString("minidesk"));
                        itemMoviebesar.setImageBackground(bobooMoviebesar.getString("imgbackground"));
                        movieItems.add(itemMoviebesar);

                        // The array reference is always non-null inside this loop, so in effect
                        // the section is shown on the first item. An empty array means the loop
                        // body never runs, so the section is not shown.
                        if (beteMoviebesar != null) {
                            movieSection.setVisibility(View.VISIBLE);
                        }
                    }

                    // Rows one to four all need "id" as an int and the same five string keys. A
                    // missing key in "kedua" stops this block there, leaving "ketiga" and
                    // "keempat" unparsed and their lists empty.
                    beteKesatu = feed.getJSONArray("kesatu");
                    for (int a = 0; a < beteKesatu.length(); a++) {
                        bobooAtu = beteKesatu.getJSONObject(a);
                        GridItem itemAtu = new GridItem();

                        itemAtu.setId(bobooAtu.getInt("id"));
                        itemAtu.setChannelTitle(bobooAtu.getString("channel_title"));
                        itemAtu.setChannelRating(bobooAtu.getString("channel_rating"));
                        itemAtu.setCounter(bobooAtu.getString("Counter"));
                        itemAtu.setChannelThumbnail(bobooAtu.getString("channel_thumbnail"));
                        itemAtu.setImageBackground(bobooAtu.getString("imgbackground"));
                        firstItems.add(itemAtu);
                        if (beteKesatu != null) {
                            sectionOne.setVisibility(View.VISIBLE);
                        }
                    }
                    beteKedua = feed.getJSONArray("kedua");
                    for (int a = 0; a < beteKedua.length(); a++) {
                        bobooDua = beteKedua.getJSONObject(a);
                        GridItem itemDua = new GridItem();

                        itemDua.setId(bobooDua.getInt("id"));
                        itemDua.setChannelTitle(bobooDua.getString("channel_title"));
                        itemDua.setChannelRating(bobooDua.getString("channel_rating"));
                        itemDua.setCounter(bobooDua.getString("Counter"));
                        itemDua.setChannelThumbnail(bobooDua.getString("channel_thumbnail"));
                        itemDua.setImageBackground(bobooDua.getString("imgbackground"));
                        secondItems.add(itemDua);
                        if (beteKedua != null) {
                            sectionTwo.setVisibility(View.VISIBLE);
                        }
                    }
                    beteKetiga = feed.getJSONArray("ketiga");
                    for (int a = 0; a < beteKetiga.length(); a++) {
                        bobooTiga = beteKetiga.getJSONObject(a);
                        GridItem itemTiga = new GridItem();

                        itemTiga.setId(bobooTiga.getInt("id"));
                        itemTiga.setChannelTitle(bobooTiga.getString("channel_title"));
                        itemTiga.setChannelRating(bobooTiga.getString("channel_rating"));
                        itemTiga.setCounter(bobooTiga.getString("Counter"));
                        itemTiga.setChannelThumbnail(bobooTiga.getString("channel_thumbnail"));
                        itemTiga.setImageBackground(bobooTiga.getString("imgbackground"));
                        thirdItems.add(itemTiga);
                        if (beteKetiga != null) {
                            sectionThree.setVisibility(View.VISIBLE);
                        }
                    }

                    beteKeempat = feed.getJSONArray("keempat");
                    for (int a = 0; a < beteKeempat.length(); a++) {
                        bobooKeempat = beteKeempat.getJSONObject(a);
                        GridItem itemKeempat = new GridItem();

                        itemKeempat.setId(bobooKeempat.getInt("id"));
                        itemKeempat.setChannelTitle(bobooKeempat.getString("channel_title"));
                        itemKeempat.setChannelRating(bobooKeempat.getString("channel_rating"));
                        itemKeempat.setCounter(bobooKeempat.getString("Counter"));
                        itemKeempat.setChannelThumbnail(bobooKeempat.getString("channel_thumbnail"));
                        itemKeempat.setImageBackground(bobooKeempat.getString("imgbackground"));
                        fourthItems.add(itemKeempat);
                        if (beteKeempat != null) {
                            sectionFour.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Adapters are built after the try block, so these five rows always get an
                // adapter, even if their list is partial or empty.
                movieBesarAdapter = new FeaturedMovieAdapter(getActivity(), movieItems);
                movieRow.setAdapter(movieBesarAdapter);

                firstAdapter = new LiteVideoAdapter(getActivity(), firstItems);
                rowOne.setAdapter(firstAdapter);

                secondAdapter = new LiteVideoAdapter(getActivity(), secondItems);
                rowTwo.setAdapter(secondAdapter);

                thirdAdapter = new LiteVideoAdapter(getActivity(), thirdItems);
                rowThree.setAdapter(thirdAdapter);

                fourthAdapter = new LiteVideoAdapter(getActivity(), fourthItems);
                rowFour.setAdapter(fourthAdapter);

                try {
                    JSONArray messages,beteKelima,beteKeenam,beteKetujuh,beteKelapan,beteKesembilan,beteKemabuok,beteKesapuluo,beteKesabole,beteKeduobole,beteKetigobole,kecoming;
                    JSONObject message, bobooLima, bobooEnam,bobooTujuh,bobooLapan,bobooSembilan,bobooMabuok,bobooSapuluo,bobooSabole,bobooDuobole,bobooTigobole,bobooKecoming;

                    JSONObject obj = new JSONObject(result);
                    JSONObject feed = obj.getJSONObject("STREAME");

                    // The message comes from the first "msgs_home" entry and must have "txtmsg",
                    // "msg" and "url". If the array is missing or empty, the exception skips every
                    // row in this block, from "kelima" through "kecoming".
                    messages = feed.getJSONArray("msgs_home");
                    message = messages.getJSONObject(0);
                    messageTitle = message.getString("txtmsg");
                    messageBody = message.getString("msg");
                    messageUrl = message.getString("url");

                    // Rows five and up follow the same per-item pattern as rows one to four. Each
                    // array is read in turn, so one failure leaves the arrays after it unparsed.
                    beteKelima = feed.getJSONArray("kelima");
                    for (int a = 0; a < beteKelima.length(); a++) {
                        bobooLima = beteKelima.getJSONObject(a);
                        GridItem itemKelima = new GridItem();

                        itemKelima.setId(bobooLima.getInt("id"));
                        itemKelima.setChannelTitle(bobooLima.getString("channel_title"));
                        itemKelima.setChannelRating(bobooLima.getString("channel_rating"));
                        itemKelima.setCounter(bobooLima.getString("Counter"));
                        itemKelima.setChannelThumbnail(bobooLima.getString("channel_thumbnail"));
                        itemKelima.setImageBackground(bobooLima.getString("imgbackground"));
                        fifthItems.add(itemKelima);
                        if (beteKelima != null) {
                            sectionFive.setVisibility(View.VISIBLE);
                        }
                    }
                    beteKeenam = feed.getJSONArray("keenam");
                    for (int a = 0; a < beteKeenam.length(); a++) {
                        bobooEnam = beteKeenam.getJSONObject(a);
                        GridItem itemKeenam = new GridItem();

                        itemKeenam.setId(bobooEnam.getInt("id"));
                        itemKeenam.setChannelTitle(bobooEnam.getString("channel_title"));
                        itemKeenam.setChannelRating(bobooEnam.getString("channel_rating"));
                        itemKeenam.setCounter(bobooEnam.getString("Counter"));
                        itemKeenam.setChannelThumbnail(bobooEnam.getString("channel_thumbnail"));
                        itemKeenam.setImageBackground(bobooEnam.getString("imgbackground"));
                        sixthItems.add(itemKeenam);
                        if (beteKeenam != null) {
                            sectionSix.setVisibility(View.VISIBLE);
                        }
                    }
                    beteKetujuh = feed.getJSONArray("ketujuh");
                    for (int a = 0; a < beteKetujuh.length(); a++) {
                        bobooTujuh = beteKetujuh.getJSONObject(a);
                        GridItem itemKetujuh = new GridItem();

                        itemKetujuh.setId(bobooTujuh.getInt("id"));
                        itemKetujuh.setChannelTitle(bobooTujuh.getString("channel_title"));
                        itemKetujuh.setChannelRating(bobooTujuh.getString("channel_rating"));
                        itemKetujuh.setCounter(bobooTujuh.getString("Counter"));
                        itemKetujuh.setChannelThumbnail(bobooTujuh.getString("channel_thumbnail"));
                        itemKetujuh.setImageBackground(bobooTujuh.getString("imgbackground"));
                        seventhItems.add(itemKetujuh);
                        if (beteKetujuh != null) {
                            sectionSeven.setVisibility(View.VISIBLE);
                        }
                    }
                    beteKelapan = feed.getJSONArray("kelapan");
                    for (int a = 0; a < beteKelapan.length(); a++) {
                        bobooLapan = beteKelapan.getJSONObject(a);
                        GridItem itemKelapan = new GridItem();

                        itemKelapan.setId(bobooLapan.getInt("id"));
                        itemKelapan.setChannelTitle(bobooLapan.getString("channel_title"));
                        itemKelapan.setChannelRating(bobooLapan.getString("channel_rating"));
                        itemKelapan.setCounter(bobooLapan.getString("Counter"));
                        itemKelapan.setChannelThumbnail(bobooLapan.getString("channel_thumbnail"));
                        itemKelapan.setImageBackground(bobooLapan.getString("imgbackground"));
                        eighthItems.add(itemKelapan);
                        if (beteKelapan != null) {
                            sectionEight.setVisibility(View.VISIBLE);
                        }
                    }
                    beteKesembilan = feed.getJSONArray("kesembilan");
                    for (int a = 0; a < beteKesembilan.length(); a++) {
                        bobooSembilan = beteKesembilan.getJSONObject(a);
                        GridItem itemKesembilan = new GridItem();

                        itemKesembilan.setId(bobooSembilan.getInt("id"));
                        itemKesembilan.setChannelTitle(bobooSembilan.getString("channel_title"));
                        itemKesembilan.setChannelRating(bobooSembilan.getString("channel_rating"));
                        itemKesembilan.setCounter(bobooSembilan.getString("Counter"));
                        itemKesembilan.setChannelThumbnail(bobooSembilan.getString("channel_thumbnail"));
                        itemKesembilan.setImageBackground(bobooSembilan.getString("imgbackground"));
                        ninthItems.add(itemKesembilan);
                        if (beteKesembilan != null) {
                            sectionNine.setVisibility(View.VISIBLE);
                        }
                    }
                    // "kemabuok" fills eleventhItems, which is shown with a MinimalVideoAdapter
                    // rather than the LiteVideoAdapter used by the other numbered rows.
                    beteKemabuok = feed.getJSONArray("kemabuok");
                    for (int a = 0; a < beteKemabuok.length(); a++) {
                        bobooMabuok = beteKemabuok.getJSONObject(a);
                        GridItem itemMabuok = new GridItem();

                        itemMabuok.setId(bobooMabuok.getInt("id"));
                        itemMabuok.setChannelTitle(bobooMabuok.getString("channel_title"));
                        itemMabuok.setChannelRating(bobooMabuok.getString("channel_rating"));
                        itemMabuok.setCounter(bobooMabuok.getString("Counter"));
                        itemMabuok.setChannelThumbnail(bobooMabuok.getString("channel_thumbnail"));
                        itemMabuok.setImageBackground(bobooMabuok.getString("imgbackground"));
                        eleventhItems.add(itemMabuok);
                        if (beteKemabuok != null) {
                            sectionEleven.setVisibility(View.VISIBLE);
                        }
                    }
                    beteKesapuluo = feed.getJSONArray("kesapuluo");
                    for (int a = 0; a < beteKesapuluo.length(); a++) {
                        bobooSapuluo = beteKesapuluo.getJSONObject(a);
                        GridItem itemSapuluo = new GridItem();

                        itemSapuluo.setId(bobooSapuluo.getInt("id"));
                        itemSapuluo.setChannelTitle(bobooSapuluo.getString("channel_title"));
                        itemSapuluo.setChannelRating(bobooSapuluo.getString("channel_rating"));
                        itemSapuluo.setCounter(bobooSapuluo.getString("Counter"));
                        itemSapuluo.setChannelThumbnail(bobooSapuluo.getString("channel_thumbnail"));
                        itemSapuluo.setImageBackground(bobooSapuluo.getString("imgbackground"));
                        tenthItems.add(itemSapuluo);
                        if (beteKesapuluo != null) {
                            sectionTen.setVisibility(View.VISIBLE);
                        }
                    }
                    beteKesabole = feed.getJSONArray("kesabole");
                    for (int a = 0; a < beteKesabole.length(); a++) {
                        bobooSabole = beteKesabole.getJSONObject(a);
                        GridItem itemSabole = new GridItem();

                        itemSabole.setId(bobooSabole.getInt("id"));
                        itemSabole.setChannelTitle(bobooSabole.getString("channel_title"));
                        itemSabole.setChannelRating(bobooSabole.getString("channel_rating"));
                        itemSabole.setCounter(bobooSabole.getString("Counter"));
                        itemSabole.setChannelThumbnail(bobooSabole.getString("channel_thumbnail"));
                        itemSabole.setImageBackground(bobooSabole.getString("imgbackground"));
                        twelfthItems.add(itemSabole);
                        if (beteKesabole != null) {
                            sectionTwelve.setVisibility(View.VISIBLE);
                        }
                    }
                    beteKeduobole = feed.getJSONArray("keduobole");
                    for (int a = 0; a < beteKeduobole.length(); a++) {
                        bobooDuobole = beteKeduobole.getJSONObject(a);
                        GridItem itemDuobole = new GridItem();

                        itemDuobole.setId(bobooDuobole.getInt("id"));
                        itemDuobole.setChannelTitle(bobooDuobole.getString("channel_title"));
                        itemDuobole.setChannelRating(bobooDuobole.getString("channel_rating"));
                        itemDuobole.setCounter(bobooDuobole.getString("Counter"));
                        itemDuobole.setChannelThumbnail(bobooDuobole.getString("channel_thumbnail"));
                        itemDuobole.setImageBackground(bobooDuobole.getString("imgbackground"));
                        thirteenthItems.add(itemDuobole);
                        if (beteKeduobole != null) {
                            sectionThirteen.setVisibility(View.VISIBLE);
                        }
                    }
                    beteKetigobole = feed.getJSONArray("ketigobole");
                    for (int a = 0; a < beteKetigobole.length(); a++) {
                        bobooTigobole = beteKetigobole.getJSONObject(a);
                        GridItem itemTigobole = new GridItem();

                        itemTigobole.setId(bobooTigobole.getInt("id"));
                        itemTigobole.setChannelTitle(bobooTigobole.getString("channel_title"));
                        itemTigobole.setChannelRating(bobooTigobole.getString("channel_rating"));
                        itemTigobole.setCounter(bobooTigobole.getString("Counter"));
                        itemTigobole.setChannelThumbnail(bobooTigobole.getString("channel_thumbnail"));
                        itemTigobole.setImageBackground(bobooTigobole.getString("imgbackground"));
                        fourteenthItems.add(itemTigobole);
                        if (beteKetigobole != null) {
                            sectionFourteen.setVisibility(View.VISIBLE);
                        }
                    }
                    // Fills comingItems, which uses MinimalVideoAdapter like the "kemabuok" row.
                    // Its section becomes visible once it has at least one item.
                    kecoming = feed.getJSONArray("kecoming");
                    for (int a = 0; a < kecoming.length(); a++) {
                        bobooKecoming = kecoming.getJSONObject(a);
                        GridItem itemKecoming = new GridItem();

                        itemKecoming.setId(bobooKecoming.getInt("id"));
                        itemKecoming.setChannelTitle(bobooKecoming.getString("channel_title"));
                        itemKecoming.setChannelRating(bobooKecoming.getString("channel_rating"));
                        itemKecoming.setCounter(bobooKecoming.getString("Counter"));
                        itemKecoming.setChannelThumbnail(bobooKecoming.getString("channel_thumbnail"));
                        itemKecoming.setImageBackground(bobooKecoming.getString("imgbackground"));
                        comingItems.add(itemKecoming);
                        if (kecoming != null) {
                            sectionComing.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // As with the earlier rows, every remaining row gets an adapter after the block,
                // whatever was parsed before an exception.
                fifthAdapter = new LiteVideoAdapter(getActivity(), fifthItems);
                rowFive.setAdapter(fifthAdapter);

                sixthAdapter = new LiteVideoAdapter(getActivity(), sixthItems);
                rowSix.setAdapter(sixthAdapter);

                seventhAdapter = new LiteVideoAdapter(getActivity(), seventhItems);
                rowSeven.setAdapter(seventhAdapter);

                eighthAdapter = new LiteVideoAdapter(getActivity(), eighthItems);
                rowEight.setAdapter(eighthAdapter);

                // This replaces the ninthAdapter field that onCreateView and onResume also assign
                // for the watch-list row. That row keeps its own adapter, because only the
                // field reference changes.
                ninthAdapter = new LiteVideoAdapter(getActivity(), ninthItems);
                rowNine.setAdapter(ninthAdapter);

                // eleventhItems is shown in rowEleven, the view found by R.id.rv_mabuok.
                mabuokAdapter = new MinimalVideoAdapter(getActivity(), eleventhItems);
                rowEleven.setAdapter(mabuokAdapter);

                tenthAdapter = new LiteVideoAdapter(getActivity(), tenthItems);
                rowTen.setAdapter(tenthAdapter);

                twelfthAdapter = new LiteVideoAdapter(getActivity(), twelfthItems);
                rowTwelve.setAdapter(twelfthAdapter);

                thirteenthAdapter = new LiteVideoAdapter(getActivity(), thirteenthItems);
                rowThirteen.setAdapter(thirteenthAdapter);

                fourteenthAdapter = new LiteVideoAdapter(getActivity(), fourteenthItems);
                rowFourteen.setAdapter(fourteenthAdapter);

                comingAdapter = new MinimalVideoAdapter(getActivity(), comingItems);
                rowComing.setAdapter(comingAdapter);

                // The dialog needs a context from getContext(), so it is built only while the
                // fragment is still attached to an activity. Its text comes from the message
                // fields set in the third block.
                if (getActivity() != null) {
                    if (messageBody != null && !messageBody.isEmpty()) {
                        MessageDialog dialog = new MessageDialog();
                        dialog.showMessageDialog();
                    }
                }
            } else {
                // Shown only for a null or empty response. A response that is present but
                // malformed gives no toast, only the printed stack traces.
                ToastHelper.makeToast(getActivity(), getString(R.string.ajlcsqjnn), Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        continueWatchingItems = savedPositionStore.getAllMovies();
        if (!continueWatchingItems.isEmpty()) {
            continueWatchingSection.setVisibility(View.VISIBLE);
            continueWatchingAdapter = new FullVideoAdapter(getActivity(), continueWatchingItems);
            continueWatchingRow.setAdapter(continueWatchingAdapter);
        } else {
            continueWatchingSection.setVisibility(View.GONE);
        }
        watchListItems = watchListStore.getAllMovies();
        if (!watchListItems.isEmpty()) {
            watchListSection.setVisibility(View.VISIBLE);
            // Reassigns the shared ninthAdapter field. rowNine keeps the adapter set on it in
            // onPostExecute.
            ninthAdapter = new LiteVideoAdapter(getActivity(), watchListItems);
            watchListRow.setAdapter(ninthAdapter);
        } else {
            watchListSection.setVisibility(View.GONE);
        }
    }

    /**
     * An inner class, so it reads the fragment's message fields and can call getContext() and
     * startActivity directly.
     */
    private class MessageDialog {

        private void showMessageDialog() {
            // getContext() must be non-null here, which is why the caller checks getActivity()
            // first.
            androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // Inflated with a null parent because the AlertDialog supplies its own container
            // through setView.
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.hlukppz, null);
            // The fragment-level dialogTitle and dialogMessage fields are reassigned each time a
            // dialog is shown, so they always refer to the latest dialog's views.
            dialogTitle = dialogView.findViewById(R.id.title);
            dialogTitle.setText(messageTitle);
            dialogMessage = dialogView.findViewById(R.id.text_msg);
            dialogMessage.setText(messageBody);
            Button dialogButton = dialogView.findViewById(R.id.ok);
            // a url of "*" means the message has no link to open
            dialogButton.setVisibility(messageUrl != null && messageUrl.equals("*") ? View.GONE : View.VISIBLE);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Parses messageUrl when the button is clicked, using whatever value the field
                    // holds at that moment.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(messageUrl)));
                }
            });
            // show() both creates and displays the dialog. No reference to it is kept.
            builder.setView(dialogView);
            builder.show();
        }

    }

}
