/*
 * Scales each ViewPager page by its offset from the centre, with one linear mapping. A page at
 * position 0 is drawn at MAX_SCALE. A page one full width away or further is drawn at MIN_SCALE.
 */
package com.example.zhm.dapp.Shopping_Mall;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MAX_SCALE = 1.2f;
    public static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        // Positions are already clamped to -1..1, so this gives 1 at the centre and falls to 0 at
        // either edge; e.g. position -0.25 gives 0.75, so scale = 0.9 + 0.75 * 0.3 = 1.125.
        float tempScale = position < 0 ? 1 + position : 1 - position;

        float slope = (MAX_SCALE - MIN_SCALE);
        float scaleValue = MIN_SCALE + tempScale * slope;

        // scale value ranges from MIN_SCALE to MAX_SCALE
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);

        // below API 19 the parent has to be re-laid out
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }
    }
}
