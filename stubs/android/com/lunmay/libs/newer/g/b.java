// Stand-in for the image slider library's text slide: the image with the title over its top edge.
package com.lunmay.libs.newer.g;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class b extends a {

    public b(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        FrameLayout frame = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(scale.scaleType);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x99000000);
        text.setPadding(16, 8, 16, 8);
        frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        Glide.with(context).load(imageUrl).into(image);
        frame.setOnClickListener(v -> {
            if (listener != null) {
                listener.a(this);
            }
        });
        return frame;
    }
}
