/*
 * Lets callers ask whether compat padding is on and set a view's shadow padding and background
 * drawable.
 */
package material.shadow;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface ShadowViewDelegate {
    boolean isCompatPaddingEnabled();

    void setShadowPadding(int left, int top, int right, int bottom);

    void setBackgroundDrawable(@Nullable Drawable background);
}
