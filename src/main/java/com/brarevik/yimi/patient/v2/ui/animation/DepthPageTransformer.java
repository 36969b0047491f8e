/*
 * Sets alpha and translation from each page's position, so a page leaving leftward slides away
 * opaque while the incoming right-hand page stays in place and fades in.
 */
package com.brarevik.yimi.patient.v2.ui.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            view.setAlpha(1);
            view.setTranslationX(0);
        } else if (position <= 1) { // (0,1]
            view.setAlpha(1 - position);
            // At position 0.5, a 1080 px page shifts back 540 px and shows at alpha 0.5.
            view.setTranslationX(pageWidth * -position);
        } else { // (1,+Infinity]
            view.setAlpha(0);
        }
    }
}
