/*
 * Tests the slideshow dialog that the Downloads screen opens on a saved file. The open helper
 * seeds two files, starts the activity and taps a cell, and keeps the activity in a field for
 * later checks. shownFile maps the pager's current page back to its file through the "images"
 * argument list. The tests cover closing, autoplay, setting the wallpaper, sharing through the
 * file provider, choosing a page animation, and deleting through the confirm dialog.
 */
package com.jalviro.topwallpapers2020;

import static com.jalviro.topwallpapers2020.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;

import com.jalviro.topwallpapers2020.Activity.DownloadListActivity;
import com.jalviro.topwallpapers2020.Pojo.DesignDetails;
import com.jalviro.topwallpapers2020.ProjectUtils.AppUtils;
import com.jalviro.topwallpapers2020.Transformations.FanTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

/** The slideshow of saved files, opened from the Downloads screen. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowDownloadsTest {
    private DownloadListActivity activity;

    /**
     * Every test starts from the same two files, so position must be 0 or 1.
     */
    private DialogFragment open(int position) throws Exception {
        saved("a.png");
        saved("b.png");
        activity = start(DownloadListActivity.class);
        return tap(activity, position);
    }

    @SuppressWarnings("unchecked")
    private File shownFile(DialogFragment slideshow) {
        ArrayList<DesignDetails> images = (ArrayList<DesignDetails>) slideshow.getArguments().getSerializable("images");
        return new File(images.get(pager(slideshow).getCurrentItem()).getLargeImage());
    }

    @Test
    public void backClosesIt() throws Exception {
        DialogFragment slideshow = open(0);
        click(slideshow, R.id.Id_BackButton);
        // The slideshow is looked up by its "slideshow" tag; null means the back button removed it
        // from the fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("slideshow"));
    }

    @Test
    public void playAdvancesAndStopsOnLastPageAndStopHalts() throws Exception {
        DialogFragment slideshow = open(0);
        playStopsOnLastPageAndStopHalts(slideshow);
    }

    @Test
    public void setsWallpaperSharesAndChoosesAnimationFromTheFile() throws Exception {
        DialogFragment slideshow = open(1);
        // The name is read before any click, because the shared URI checked later must end with
        // it.
        String name = shownFile(slideshow).getName();

        click(slideshow, R.id.Id_SetasWallpaper);
        assertEquals("Wallpaper Set Successfully..!", ShadowToast.getTextOfLatestToast());
        // Robolectric's WallpaperManager shadow keeps the bitmap last set for the system flag, so
        // a non-null bitmap shows the wallpaper was set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        click(slideshow, R.id.Id_ShareWallpaper);
        // A saved file is shared as a content URI from the app's file provider, under its
        // "downloads" path and ending in the file name.
        assertEquals("content://com.jalviro.topwallpapers2020.fileprovider/downloads/" + name, sharedUri(activity));

        click(slideshow, R.id.Id_Settings);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.Id_Transformation15)).setChecked(true);
        assertEquals("15", AppUtils.getSharedPreferenceFoRnotificationValue("IsSelectedAnimation"));
        // mPageTransformer is a private field of ViewPager, so it is read by reflection.
        assertTrue(ReflectionHelpers.getField(pager(slideshow), "mPageTransformer") instanceof FanTransformation);
    }

    @Test
    public void deleteAsksThenDeletesTheFileAndReopensDownloads() throws Exception {
        DialogFragment slideshow = open(1);
        File shown = shownFile(slideshow);
        click(slideshow, R.id.Id_DeleteImage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(shown.exists());

        click(slideshow, R.id.Id_DeleteImage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(shown.exists());
        assertEquals("Image Deleted Successfully..!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Intent reopen = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadListActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(1, grid(start(DownloadListActivity.class)).getAdapter().getItemCount());
    }
}
