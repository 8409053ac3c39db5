/*
 * An item decoration that pads every list item by one fixed pixel offset on all four sides. The
 * offset is read once, from a dimension resource, when the decoration is built.
 */
package app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of a list the same offset on all four sides.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public SpacingDecoration(Context context, @DimenRes int dimenId) {
        // getDimensionPixelSize converts the dimension to whole pixels: 4dp at density 2 gives 8.
        offset = context.getResources().getDimensionPixelSize(dimenId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbouring items each add their own offset, so the gap between two items is twice the
        // offset, while list edges get it once.
        outRect.set(offset, offset, offset, offset);
    }
}
