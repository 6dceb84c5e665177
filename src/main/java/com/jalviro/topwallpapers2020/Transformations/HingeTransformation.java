package com.jalviro.topwallpapers2020.Transformations;

import android.view.View;

/**
 * The page on the left stays put and swings down from its top-left corner, like a door coming
 * off one hinge, fading as it goes; the page on the right slides in as usual underneath.
 */
public class HingeTransformation extends BaseTransformation {
    @Override
    protected void transform(View page, float p) {
        if (p < 0f) {
            page.setPivotX(0f);
            page.setPivotY(0f);
            page.setTranslationX(-p * page.getWidth());
            page.setRotation(-90f * p);
            page.setAlpha(1f + p);
        }
    }
}
