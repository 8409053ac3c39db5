/*
 * Shows a list of GridItem entries as a grid in a RecyclerView, with LiteVideoAdapter supplying
 * the cells. The list travels through the fragment arguments: newInstance stores it under "items",
 * and onCreateView reads it back before building the adapter. For that reason the fragment has to
 * be created through newInstance.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.LiteVideoAdapter;

import com.cyratec.cinemaxxhubz.R;

import app.model.GridItem;
import app.utils.SpacingDecoration;

import java.util.ArrayList;

public class GridFragment extends Fragment {
    public RecyclerView recyclerView;
    LiteVideoAdapter adapter;
    ArrayList<GridItem> gridItems;
    public GridFragment() {
    }

    /**
     * The items go into the fragment's arguments, so each instance keeps its own list, also when
     * the system recreates it.
     */
    public static GridFragment newInstance(ArrayList<GridItem> items){
        GridFragment fragment = new GridFragment();
        Bundle args = new Bundle();
        args.putSerializable("items", items);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid, container, false);
        // getArguments() is null for an instance built with the bare constructor, and this line
        // would then fail; the cast relies on "items" holding an ArrayList of GridItem.
        gridItems = (ArrayList<GridItem>) getArguments().getSerializable("items");
        recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        SpacingDecoration itemDecoration = new SpacingDecoration(getActivity(), R.dimen.item_offset);
        // The column count comes from an integer resource, so it can differ by resource qualifiers
        // such as screen width without code changes.
        int numberOfColumn = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), numberOfColumn));

        recyclerView.addItemDecoration(itemDecoration);
        // The adapter gets the list object read from the arguments, so it shows the items in their
        // stored order.
        adapter = new LiteVideoAdapter(getActivity(), gridItems);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
