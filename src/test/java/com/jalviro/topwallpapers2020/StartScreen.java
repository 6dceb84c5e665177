/*
 * Each test builds its activity with setup, runs pending main-looper work, then draws the decor
 * view into an ARGB_8888 bitmap of the window's laid-out size and writes it as a PNG at quality
 * 100. The native graphics mode on the class makes the canvas draw real pixels, so the saved
 * picture shows the screen.
 */
package com.jalviro.topwallpapers2020;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalviro.topwallpapers2020.Activity.DownloadListActivity;
import com.jalviro.topwallpapers2020.Activity.FavouritiesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a screen under Robolectric, the host here: `mvn test -Dtest=StartScreen#favourites`
 * or `#downloads`. It saves a picture of the window under target/ and prints the title and the
 * latest toast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void favourites() throws Exception {
        show(Robolectric.buildActivity(FavouritiesActivity.class).setup().get(), "favourites");
    }

    @Test
    public void downloads() throws Exception {
        show(Robolectric.buildActivity(DownloadListActivity.class).setup().get(), "downloads");
    }

    private void show(AppCompatActivity activity, String name) throws Exception {
        // Idling runs queued main-thread work, such as loads and toasts, before the window is
        // drawn and the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // createBitmap throws if the window's width or height is zero, so this needs a laid-out
        // window.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The target/ folder must exist relative to the working directory. Try-with-resources
        // closes the stream even if compress throws.
        try (FileOutputStream png = new FileOutputStream("target/" + name + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen: " + activity.getSupportActionBar().getTitle() + ", saved target/" + name + ".png");
        System.out.println("Latest toast: " + ShadowToast.getTextOfLatestToast());
    }
}
