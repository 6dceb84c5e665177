/*
 * Checks each of the seventeen page transformers after every other one, itself included, for
 * leftover state. A page is pushed through an earlier transformer's off-centre positions, then
 * through the tested one, and must end fully shown at position 0. That is 17 × 17 = 289 pairs.
 */
package com.jalviro.topwallpapers2020;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalviro.topwallpapers2020.Transformations.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransformationsTest {
    @Test
    public void everyAnimationLeavesThePageFullyShownAtZero() {
        ViewPager.PageTransformer[] all = {new SimpleTransformation(), new ZoomOutTransformation(),
                new Clock_SpinTransformation(), new FidgetSpinTransformation(), new VerticalFlipTransformation(),
                new HorizontalFlipTransformation(), new PopTransformation(), new FadeOutTransformation(),
                new CubeOutRotationTransformation(), new CubeInRotationTransformation(), new CubeInScalingTransformation(),
                new CubeOutDepthTransformation(), new HingeTransformation(), new GateTransformation(),
                new FanTransformation(), new SpinnerTransformation(), new VerticalShutTransformation()};
        for (ViewPager.PageTransformer earlier : all) {
            for (ViewPager.PageTransformer transformer : all) {
                // Each pair gets a fresh 300×500 page, so only the earlier transformer can leave
                // state on it; the layout gives a size to any math based on width or height.
                View page = new View(RuntimeEnvironment.getApplication());
                page.layout(0, 0, 300, 500);
                // -0.6 and 1.5 place the page to the left and more than one page to the right,
                // where a transformer may hide, fade, scale, move or rotate it.
                earlier.transformPage(page, -0.6f);
                earlier.transformPage(page, 1.5f);
                // Passing 0.4 before 0 checks that the tested transformer resets each property
                // itself when the page is centred.
                transformer.transformPage(page, 0.4f);
                transformer.transformPage(page, 0f);
                // Naming the pair in each message shows which combination failed.
                String name = transformer.getClass().getSimpleName() + " after " + earlier.getClass().getSimpleName();
                assertEquals(name, View.VISIBLE, page.getVisibility());
                // The 1e-4 tolerance absorbs float rounding in the computed properties.
                assertEquals(name, 1f, page.getAlpha(), 1e-4);
                assertEquals(name, 1f, page.getScaleX(), 1e-4);
                assertEquals(name, 1f, page.getScaleY(), 1e-4);
                assertEquals(name, 0f, page.getTranslationX(), 1e-4);
                assertEquals(name, 0f, page.getTranslationY(), 1e-4);
                assertEquals(name, 0f, page.getRotation(), 1e-4);
                assertEquals(name, 0f, page.getRotationX(), 1e-4);
                assertEquals(name, 0f, page.getRotationY(), 1e-4);
            }
        }
    }
}
