// Stand-in for the image slider library's page animation: a page fades as it slides out.
package com.lunmay.libs.newer.a;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class b implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f - Math.min(1f, Math.abs(position)));
    }
}
