/*
 * Two static factories that return Toast.makeText results without showing them, so the caller must
 * call show. Both build the same plain toast, and duration takes Toast.LENGTH_SHORT or
 * Toast.LENGTH_LONG.
 */
package ui.toast.custom;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the app's toasts; the caller shows them.
 */
public class ToastHelper {

    public static Toast makeToast(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeInfoToast(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
