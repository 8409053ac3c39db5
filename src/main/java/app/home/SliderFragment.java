package app.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lunmay.libs.newer.SliderLayout;
import com.lunmay.libs.newer.g.a;
import com.lunmay.libs.newer.g.b;
import com.safedk.android.utils.Logger;
import com.cyratec.cinemaxxhubz.R;

import app.model.SlideItem;

import java.util.ArrayList;

public class SliderFragment extends Fragment implements a.e_2 {

    ArrayList<SlideItem> sliderItems;
    /**
     * Holds only the item of the current loop pass in onCreateView.
     */
    SlideItem currentItem;

    public SliderFragment() {
    }

    /**
     * The list goes into the fragment's arguments, so each SliderFragment shows its own list, also
     * when the system recreates it.
     */
    public static SliderFragment newInstance(ArrayList<SlideItem> items){
        SliderFragment fragment = new SliderFragment();
        Bundle args = new Bundle();
        args.putSerializable("items", items);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Logs the call, skips a null intent, and otherwise starts the activity from the given
     * fragment.
     */
    public static void safeStartActivity(Fragment _this, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        _this.startActivity(intent);
    }

    // opens the link stored in the clicked slide
    @Override
    public void a(a slide) {
        // Reads back the value that onCreateView stored under "extra" from the item's getUrl.
        safeStartActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse(slide.c().getString("extra"))));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slider, container, false);
        // The fragment must come from newInstance; otherwise getArguments() is null and this line
        // fails.
        sliderItems = (ArrayList<SlideItem>) getArguments().getSerializable("items");
        SliderLayout sliderLayout = view.findViewById(R.id.slider);

        for (int i = 0 ; i < sliderItems.size(); i++){
            currentItem = sliderItems.get(i);

            a textSliderView = new b(getActivity());
            // title, image and scale type of the slide
            textSliderView.b(currentItem.getTitle());
            // The https scheme is put in front of the banner value to form the image address.
            textSliderView.i("https://" + currentItem.getBanner());
            textSliderView.l(a.f_2.Fit);

            //add your extra information
            textSliderView.c().putString("extra", currentItem.getUrl());
            textSliderView.k(this);
            sliderLayout.d(textSliderView);
        }

        sliderLayout.setPresetIndicator(SliderLayout.f_2.Center_Bottom);
         sliderLayout.setCustomAnimation(new com.lunmay.libs.newer.a.b());

        return view;
    }


}
