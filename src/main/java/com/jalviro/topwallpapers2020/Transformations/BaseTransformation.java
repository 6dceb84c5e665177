package com.jalviro.topwallpapers2020.Transformations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shared by the slideshow animations: the page is first reset to fully shown, so nothing lingers
 * from an earlier position or from another animation the user switched away from, and pages at or
 * beyond -1 and 1 are hidden. Each animation then turns the page for its position.
 */
public abstract class BaseTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setTranslationX(0f);
        page.setTranslationY(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
        page.setRotationX(0f);
        page.setRotationY(0f);
        // Keeps the camera well back, so an edge turning toward the viewer is not distorted.
        page.setCameraDistance(page.getWidth() * 20f);
        page.setAlpha(1f);
        page.setVisibility(Math.abs(position) < 1f ? View.VISIBLE : View.INVISIBLE);
        transform(page, Math.max(-1f, Math.min(1f, position)));
    }

    /**
     * Turns the page for p, its position clamped to -1..1: -1 off to the left, 0 fully shown and
     * 1 off to the right.
     */
    protected abstract void transform(View page, float p);
}
