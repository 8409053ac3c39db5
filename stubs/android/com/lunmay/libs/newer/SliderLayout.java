// Stand-in for the image slider library's layout: a horizontal ViewPager of the slides added to it,
// with a "current / count" indicator.
package com.lunmay.libs.newer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lunmay.libs.newer.g.a;

import java.util.ArrayList;

public class SliderLayout extends RelativeLayout {

    /** Where the indicator stands. */
    public enum f_2 {
        Center_Bottom
    }

    private final ArrayList<a> slides = new ArrayList<>();
    private final ViewPager pager;
    private final TextView indicator;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = slides.get(position).createView();
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setBackgroundColor(0x99000000);
        indicator.setPadding(12, 4, 12, 4);
    }

    /** Adds a slide. */
    public void d(a slide) {
        slides.add(slide);
        pager.getAdapter().notifyDataSetChanged();
        showPosition();
    }

    public void setPresetIndicator(f_2 position) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        removeView(indicator);
        addView(indicator, params);
    }

    public void setCustomAnimation(com.lunmay.libs.newer.a.b animation) {
        pager.setPageTransformer(false, animation);
    }

    private void showPosition() {
        indicator.setText((pager.getCurrentItem() + 1) + " / " + slides.size());
    }
}
