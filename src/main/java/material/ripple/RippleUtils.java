/*
 * Static helpers for ripple colors that cannot be instantiated. One checks whether a view's state
 * array is both enabled and active, and the other turns a possibly null ColorStateList into a
 * non-null one, logging a warning for one color combination on some Android versions.
 */
package material.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class RippleUtils {
    /**
     * Computed once at class load from the running device's API level.
     */
    public static final boolean SDK_AT_LEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    @VisibleForTesting
    static final String TAG = RippleUtils.class.getSimpleName();
    /**
     * Used only to probe the color a ripple list gives for the enabled and pressed state.
     */
    private static final int[] ENABLED_PRESSED_STATE_SET = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

    private RippleUtils() {
    }

    /**
     * Returns true only if the array holds state_enabled and at least one of state_focused,
     * state_pressed or state_hovered. Order and duplicates do not matter, and an empty array
     * gives false.
     */
    public static boolean hasEnabledActiveState(@NonNull int[] viewState) {
        boolean hasEnabled = false;
        boolean hasActive = false;
        int count = viewState.length;
        for(int index = 0; index < count; ++index) {
            int state = viewState[index];
            // state_enabled is tested first; every other value falls through to the three
            // active-state checks.
            if (state == android.R.attr.state_enabled) {
                hasEnabled = true;
            } else {
                if (state == android.R.attr.state_focused) {
                    hasActive = true;
                }

                if (state == android.R.attr.state_pressed) {
                    hasActive = true;
                }

                if (state == android.R.attr.state_hovered) {
                    hasActive = true;
                }
            }
        }

        if (hasEnabled && hasActive) {
            return true;
        } else {
            return false;
        }
    }

    @NonNull
    public static ColorStateList sanitizeRippleColor(@Nullable ColorStateList rippleColor) {
        // A null input becomes a fully transparent list, so callers always get a non-null result.
        if (rippleColor != null) {
            // Only on API 22 through 27: for example, a default color of 0x00000000 with a pressed
            // color of 0x33000000 logs the warning; the list is returned unchanged either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(rippleColor.getDefaultColor()) == 0 && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }

            return rippleColor;
        } else {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
    }
}
