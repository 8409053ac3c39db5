package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratec.cinemaxxhubz.R;

import app.model.GridItem;

import java.util.ArrayList;

/**
 * The featured row: LiteVideoAdapter's cards in a larger layout that also shows the mini
 * description. Taps open the detail screen the same way.
 */
public class FeaturedMovieAdapter extends LiteVideoAdapter {

    private ArrayList<GridItem> items;

    public FeaturedMovieAdapter(Context context, ArrayList<GridItem> items) {
        super(context, items);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(LiteViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView miniDescription = holder.itemView.findViewById(R.id.mini_description);
        miniDescription.setText(items.get(position).getMiniDescription());
    }

    @Override
    public LiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_featured, parent, false));
    }
}
