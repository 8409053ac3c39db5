// Stand-in for the image slider library's slide: a title, an image url, a scale type, a Bundle of
// extras and a click listener; each kind of slide builds its own view.
package com.lunmay.libs.newer.g;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public abstract class a {

    /** Told when a slide is tapped. */
    public interface e_2 {
        void a(a slide);
    }

    /** How the slide's image is scaled. */
    public enum f_2 {
        Fit(ImageView.ScaleType.FIT_XY);

        final ImageView.ScaleType scaleType;

        f_2(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
        }
    }

    protected final Context context;
    private final Bundle bundle = new Bundle();
    protected String title;
    protected String imageUrl;
    protected f_2 scale = f_2.Fit;
    protected e_2 listener;

    protected a(Context context) {
        this.context = context;
    }

    /** Sets the title. */
    public a b(String title) {
        this.title = title;
        return this;
    }

    /** Sets the image url. */
    public a i(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /** Sets the scale type. */
    public a l(f_2 scale) {
        this.scale = scale;
        return this;
    }

    /** The slide's extras. */
    public Bundle c() {
        return bundle;
    }

    /** Sets the click listener. */
    public a k(e_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the slide's view. */
    public abstract View createView();
}
