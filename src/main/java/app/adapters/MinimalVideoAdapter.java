/*
 * Binds GridItem entries into minimal RecyclerView rows with a name, a thumbnail, a rating and a
 * view count. onCreateViewHolder inflates a row from its own layout, MinimalViewHolder caches the
 * views, and onBindViewHolder fills them and wires the click. A click stores a
 * MinimalClickListener for that item in the shared callback field and hands it to
 * HomeActivity.showInterstitialWithCallback. The listener later calls openDetail, which starts
 * ChannelDetailsActivity. lastBoundPosition keeps the entrance animation to rows reached while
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
import com.cyratec.cinemaxxhubz.R;
import com.cyratec.cinemaxxhubz.ClickCallback;
import com.cyratec.cinemaxxhubz.ChannelDetailsActivity;
import com.cyratec.cinemaxxhubz.HomeActivity;

import app.anim.ViewAnimator;
import app.model.GridItem;

import java.util.ArrayList;

public class MinimalVideoAdapter extends RecyclerView.Adapter<MinimalVideoAdapter.MinimalViewHolder> {

    private ArrayList<GridItem> items;
    /**
     * Package-private; MinimalClickListener reads it when it calls openDetail.
     */
    Context context;
    /**
     * Overwritten by every row click, so only the last clicked item's listener is kept.
     */
    ClickCallback callback;

    // Track last position animated so we don't re-animate items on scroll
    private int lastBoundPosition = -1;
    private boolean animateEnabled = false;
    private int animStyle = 2;

    public MinimalVideoAdapter(Context context, ArrayList<GridItem> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Duration is always sent as "0" and no DurationFull extra is added; object fields that are
     * null arrive as the text "null".
     */
    final void openDetail(Context context, GridItem item) {

        Intent intent = new Intent(context, ChannelDetailsActivity.class);

        intent.putExtra("Id", String.valueOf(item.getId()));
        intent.putExtra("ChannelName", String.valueOf(item.getChannelName()));
        intent.putExtra("Image", String.valueOf(item.getImage()));
        intent.putExtra("Duration", String.valueOf("0"));
        intent.putExtra("Imageimgbackground", String.valueOf(item.getBackgroundImage()));

        context.startActivity(intent);
    }

    // Animate only when scrolling forward (newer item appears after lastBoundPosition)
    private void animateItem(View holder, int position) {
        // Only play animation if scrolling to new views
        if (position > lastBoundPosition) {
            ViewAnimator.animate(holder, animateEnabled ? position : -1, animStyle);
            // Only grows, so a row bound again after scrolling back skips the animation.
            lastBoundPosition = position;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MinimalViewHolder holder, int position) {
        // Relies on getItemCount returning 0 for a null list, which keeps RecyclerView from asking
        // for any position.
        GridItem item = items.get(position);

        holder.title.setText(item.getChannelName());

        // load the thumbnail with Glide
        Glide.with(context)
                .load("https://" + item.getImage())
                .placeholder(R.color.black)
                .transition(GenericTransitionOptions.with(R.anim.zoom))
                .error(R.drawable.ic_baseline_mo)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.thumbnail);

        holder.rating.setText("★"+ item.getRating());
        holder.viewCount.setText(item.getViews());

        holder.rootLayout.setOnClickListener(v -> {
            
            // A new listener per click binds the item captured at bind time, replacing any earlier
            // one in callback.
            setCallback(new MinimalClickListener(MinimalVideoAdapter.this, item));
            HomeActivity.showInterstitialWithCallback(context, callback);
        });

        animateItem(holder.itemView, position);
    }

    @Override
    public MinimalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vhyqpk, parent, false);

        return new MinimalViewHolder(view);
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class MinimalViewHolder extends RecyclerView.ViewHolder {
        public TextView title, rating, viewCount;
        public ImageView thumbnail;
        public LinearLayout rootLayout;

        public MinimalViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image);
            title = view.findViewById(R.id.text);
            rating = view.findViewById(R.id.rating);
            viewCount = view.findViewById(R.id.view_counter);
            rootLayout = view.findViewById(R.id.rootLayout);
        }
    }
}
