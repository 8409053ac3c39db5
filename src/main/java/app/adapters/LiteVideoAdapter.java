/*
 * Binds GridItem entries into compact RecyclerView rows with a name, a thumbnail, a rating and a
 * view count, without any progress bar. onCreateViewHolder inflates a row, LiteViewHolder caches
 * its views, and onBindViewHolder fills them and wires the click. A click stores a
 * LiteClickListener for that item in the shared callback field and passes it to
 * HomeActivity.showInterstitialWithCallback. The listener then calls back into openDetail, which
 * starts ChannelDetailsActivity. lastBoundPosition limits the entrance animation to rows reached
 * while scrolling forward.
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

public class LiteVideoAdapter extends RecyclerView.Adapter<LiteVideoAdapter.LiteViewHolder> {

    private ArrayList<GridItem> items;
    /**
     * Package-private; LiteClickListener reads it to start the detail activity.
     */
    Context context;
    /**
     * Replaced on every row click, so it holds only the listener for the last clicked item.
     */
    ClickCallback callback;

    // Track last position animated so we don't re-animate items on scroll
    private int lastBoundPosition = -1;
    private boolean animateEnabled = false;
    private int animStyle = 2;

    public LiteVideoAdapter(Context context, ArrayList<GridItem> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Unlike FullVideoAdapter, Duration is always the string "0" and no DurationFull extra is
     * sent.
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
            // Never reset, so rows revisited while scrolling back are not animated again.
            lastBoundPosition = position;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(LiteViewHolder holder, int position) {
        // Returns before touching any view if the list is null; getItemCount already reports zero
        // rows in that case.
        if (items == null) return;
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
            // The listener holds this adapter and this row's item, and both of its methods call
            // openDetail.
            setCallback(new LiteClickListener(LiteVideoAdapter.this, item));
            HomeActivity.showInterstitialWithCallback(context, callback);
        });

        animateItem(holder.itemView, position);
    }

    @Override
    public LiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yrsdqb, parent, false);

        return new LiteViewHolder(view);
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class LiteViewHolder extends RecyclerView.ViewHolder {
        public TextView title, rating, viewCount;
        public ImageView thumbnail;
        public LinearLayout rootLayout;

        public LiteViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image);
            title = view.findViewById(R.id.text);
            rating = view.findViewById(R.id.rating);
            viewCount = view.findViewById(R.id.view_counter);
            rootLayout = view.findViewById(R.id.rootLayout);
        }
    }
}
