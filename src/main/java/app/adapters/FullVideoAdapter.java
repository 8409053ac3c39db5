/*
 * Binds a list of GridItem entries into RecyclerView rows that show a name, a background image, a
 * rating, a view count and a bar for how much of the item has been watched. onCreateViewHolder
 * inflates a row, FullViewHolder looks up its views once, and onBindViewHolder fills them for each
 * position and wires the click. A click stores a new ClickCallback in the shared callback field
 * and passes it to HomeActivity.showInterstitialWithCallback. Both callback methods end in
 * openDetail, which starts ChannelDetailsActivity with the item's fields as string extras.
 * lastBoundPosition is shared across binds, so each position animates at most once, and only while
 * scrolling forward.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.cyratec.cinemaxxhubz.R;
import com.cyratec.cinemaxxhubz.ClickCallback;
import com.cyratec.cinemaxxhubz.ChannelDetailsActivity;
import com.cyratec.cinemaxxhubz.HomeActivity;

import app.anim.ViewAnimator;
import app.model.GridItem;

import java.util.ArrayList;

public class FullVideoAdapter extends RecyclerView.Adapter<FullVideoAdapter.FullViewHolder> {

    /**
     * Kept as the reference passed to the constructor, not a copy; a null list yields zero rows
     * through getItemCount.
     */
    private ArrayList<GridItem> items;
    Context context;
    /**
     * Overwritten on every row click, so it only ever holds the callback for the most recently
     * clicked item.
     */
    ClickCallback callback;

    // Track last position animated so we don't re-animate items on scroll
    private int lastBoundPosition = -1;
    /**
     * While false, animateItem passes -1 to ViewAnimator instead of the row position.
     */
    private boolean animateEnabled = false;
    private int animStyle = 2;

    public FullVideoAdapter(Context context, ArrayList<GridItem> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Each field goes through String.valueOf, so a null object field arrives as the text "null"
     * rather than failing here.
     */
    final void openDetail(Context context, GridItem item) {

        Intent intent = new Intent(context, ChannelDetailsActivity.class);

        intent.putExtra("Id", String.valueOf(item.getId()));
        intent.putExtra("ChannelName", String.valueOf(item.getChannelName()));
        intent.putExtra("Image", String.valueOf(item.getImage()));
        intent.putExtra("Duration", String.valueOf(item.getDuration()));
        intent.putExtra("DurationFull", String.valueOf(item.getDurationFull()));
        intent.putExtra("Imageimgbackground", String.valueOf(item.getBackgroundImage()));

        context.startActivity(intent);
    }

    // Animate only when scrolling forward (newer item appears after lastBoundPosition)
    private void animateItem(View holder, int position) {
        // Only play animation if scrolling to new views
        if (position > lastBoundPosition) {
            ViewAnimator.animate(holder, animateEnabled ? position : -1, animStyle);
            // Only ever raised, never reset: after reaching position 20, rows 0 to 19 rebound on
            // the way back are not animated again.
            lastBoundPosition = position;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(FullViewHolder holder, int position) {
        GridItem item = items.get(position);

        holder.title.setText(item.getChannelName());

        // load the background image with Glide
        Glide.with(context)
                .load("https://" + item.getBackgroundImage())
                .placeholder(R.color.black)
                .transition(GenericTransitionOptions.with(R.anim.zoom))
                .error(R.drawable.ic_baseline_mo)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.thumbnail);

        holder.rating.setText("★"+ item.getRating());
        holder.viewCount.setText(item.getViews());

        // Both durations must be integer strings and the full one non-zero. Example: current 45
        // and full 90 give 4500 / 90 = 50 percent; integer division truncates, so 1 of 3 gives 33.
        int ffull = Integer.parseInt(item.getDurationFull());
        int fcurrent = Integer.parseInt(item.getDuration());
        int fper = (fcurrent * 100) / ffull;

        holder.progressBar.setProgress(fper);

        // The lambda captures this bind's item, and each bind sets a new listener, so a recycled
        // holder never opens the item it showed before.
        holder.rootLayout.setOnClickListener(v -> {
            setCallback(new ClickCallback() {
                @Override
                public void onAccept() {
                    openDetail(context, item);
                }

                @Override
                public void onDismiss() {
                    openDetail(context, item);
                }
            });
            // Hands over the callback just stored; onAccept and onDismiss both call openDetail, so
            // either reported outcome leads to the same detail screen.
            HomeActivity.showInterstitialWithCallback(context, callback);
        });

        animateItem(holder.itemView, position);
    }

    @Override
    public FullViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voweelr, parent, false);

        return new FullViewHolder(view);
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, so RecyclerView has no position to bind.
        return items != null ? items.size() : 0;
    }

    public class FullViewHolder extends RecyclerView.ViewHolder {
        public TextView title, rating, viewCount;
        public ImageView thumbnail;
        public LinearLayout rootLayout;
        public AnimateHorizontalProgressBar progressBar;

        public FullViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image);
            title = view.findViewById(R.id.text);
            rating = view.findViewById(R.id.rating);
            viewCount = view.findViewById(R.id.view_counter);
            rootLayout = view.findViewById(R.id.rootLayout);
            progressBar = view.findViewById(R.id.animate_progress_bar);
        }
    }
}
