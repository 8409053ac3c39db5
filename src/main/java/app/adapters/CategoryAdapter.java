/*
 * Binds a list of CategoryItem to cards inflated from item_category. Each bind sets the name,
 * starts a Glide load of the category image into the card, and attaches a click listener that
 * opens MovieListActivity with the category's id and name as extras. The list is kept by reference
 * as the constructor receives it, and the context passed in is the one used both for Glide and for
 * starting the activity.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyratec.cinemaxxhubz.MovieListActivity;
import com.cyratec.cinemaxxhubz.R;

import app.model.CategoryItem;

import java.util.ArrayList;

/**
 * The home category row: each card shows a category's image and name, and a tap opens its movie
 * list.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * May be null; getItemCount then reports 0, so no bind ever reads it.
     */
    private ArrayList<CategoryItem> items;
    Context context;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryItem item = items.get(position);

        holder.name.setText(item.getCategoryName());

        Glide.with(context)
                .load("https://" + item.getCategoryImage())
                .placeholder(R.color.black)
                .error(R.drawable.ic_baseline_mo)
                .centerCrop()
                .into(holder.image);

        // The listener is replaced on every bind and captures that bind's item, so a recycled card
        // opens the category it currently shows.
        holder.rootLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, MovieListActivity.class);
            // The numeric cid travels as a string extra, so 7 arrives as "7" under the key "Id".
            intent.putExtra("Id", String.valueOf(item.getCid()));
            intent.putExtra("name", item.getCategoryName());
            context.startActivity(intent);
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself and the parent is
        // only used for layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);

        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;
        public LinearLayout rootLayout;

        public CategoryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.text);
            rootLayout = view.findViewById(R.id.rootLayout);
        }
    }
}
