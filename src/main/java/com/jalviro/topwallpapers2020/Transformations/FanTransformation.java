package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/**
 * Pages stay in place and fan out around the left edge of the screen: the page leaving to the
 * left swings out toward the viewer while the one coming in swings forward from behind.
 */
public class FanTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        page.setPivotX(0f);
        page.setTranslationX(-p * page.getWidth());
        page.setRotationY(90f * p);
    }
}
