/*
 * Tests the slideshow of online images that the Favorites screen opens. The open helper stores
 * favourites on the server from AppDriver's server() under a folder unique to each test, starts
 * the activity and taps a cell, so the paths in requested show which images were fetched. The
 * tests cover loading each visited page's large image, the two favourite buttons, downloading with
 * its no-network and failure cases, setting and sharing either from a saved file or after a
 * download, autoplay, the saved page animation, and the dialog on a refused permission. open sets
 * activity, folder and base, which the helpers and assertions read afterwards.
 */
package com.jalviro.topwallpapers2020;

import static com.jalviro.topwallpapers2020.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalviro.topwallpapers2020.Activity.FavouritiesActivity;
import com.jalviro.topwallpapers2020.Database.DatabaseHelper;
import com.jalviro.topwallpapers2020.ProjectUtils.AppUtils;
import com.jalviro.topwallpapers2020.Transformations.VerticalFlipTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

/** The slideshow of online images, opened from the Favorites screen. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {
    private FavouritiesActivity activity;
    private String folder;
    private String base;

    /** Favourites l0.png, l1.png, ... on the image server, a fresh folder each test. */
    private DialogFragment open(int count, int position) throws IOException {
        // The nanoTime folder differs between tests, so a path found in requested can only come
        // from the current test.
        folder = "/" + System.nanoTime();
        base = server() + folder;
        for (int i = 0; i < count; i++) {
            favourite(base + "/m" + i + ".png", base + "/l" + i + ".png");
        }
        activity = start(FavouritiesActivity.class);
        return tap(activity, position);
    }

    private void noNetwork() {
        // With no active network the app sees itself as offline for the clicks that follow.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void pagesLoadTheirLargeImagesAndSwipingMovesTheFavouriteIcon() throws Exception {
        DialogFragment slideshow = open(3, 0);
        // The first page's large image is fetched once the slideshow shows, and the red icon shows
        // because l0 is stored.
        await(() -> requested.contains(folder + "/l0.png"));
        assertTrue(shown(slideshow, R.id.Id_FavouriteRed));
        // Removing l2 from the database behind the slideshow means page 2 must check the database
        // when it becomes current.
        new DatabaseHelper(activity).DeleteUrlFromFavourite(base + "/l2.png");
        // Five page changes pass the interstitial's turn; the stand-in has none loaded.
        for (int page : new int[]{1, 2, 1, 0, 2}) {
            pager(slideshow).setCurrentItem(page);
            idle();
        }
        await(() -> requested.contains(folder + "/l2.png"));
        assertFalse(shown(slideshow, R.id.Id_FavouriteRed));
        assertTrue(shown(slideshow, R.id.Id_Favourite));
    }

    @Test
    public void favouriteButtonsRemoveAndAddTheShownImage() throws Exception {
        DialogFragment slideshow = open(2, 1);
        // Removing the shown image, l1, leaves 1 of 2 rows and swaps in the plain icon; adding it
        // back restores 2 rows and the red icon.
        click(slideshow, R.id.Id_FavouriteRed);
        assertEquals("Removed From Favourite List..!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DatabaseHelper(activity).GetAllUrls().getCount());
        assertTrue(shown(slideshow, R.id.Id_Favourite));

        click(slideshow, R.id.Id_Favourite);
        assertEquals("Added Favourite List..!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, new DatabaseHelper(activity).GetAllUrls().getCount());
        assertTrue(shown(slideshow, R.id.Id_FavouriteRed));
    }

    @Test
    public void downloadSavesOnceAndNeedsNetwork() throws Exception {
        DialogFragment slideshow = open(3, 0);
        // The download runs asynchronously and is saved under the last segment of the large URL,
        // so the test waits first for the file and then for the success toast.
        click(slideshow, R.id.Id_DownloadWallpaper);
        File file = new File(downloads(), "l0.png");
        await(file::exists);
        await(() -> "Wallpaper Saved Successfully..!".equals(ShadowToast.getTextOfLatestToast()));

        // A second download of the same page is refused at once because the file already exists.
        click(slideshow, R.id.Id_DownloadWallpaper);
        assertEquals("This Wallpaper Already Downloaded!", ShadowToast.getTextOfLatestToast());

        // Offline, the download for page 1 is refused before any file is created.
        noNetwork();
        pager(slideshow).setCurrentItem(1);
        click(slideshow, R.id.Id_DownloadWallpaper);
        assertEquals("No Internet Connection..!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(downloads(), "l1.png").exists());
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        // The server has no gone.png under "/missing", so the fetch fails; the app must report the
        // failure and leave no file behind.
        base = server() + "/missing";
        favourite(base + "/m.png", base + "/gone.png");
        activity = start(FavouritiesActivity.class);
        click(tap(activity, 0), R.id.Id_DownloadWallpaper);
        await(() -> "Download Failed..!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(downloads(), "gone.png").exists());
    }

    @Test
    public void setWallpaperFromSavedFileElseAfterDownloading() throws Exception {
        DialogFragment slideshow = open(2, 0);
        // With l0.png already saved, setting the wallpaper uses that file at once, so no await is
        // needed before the toast check.
        saved("l0.png");
        click(slideshow, R.id.Id_SetasWallpaper);
        assertEquals("Wallpaper Set Successfully..!", ShadowToast.getTextOfLatestToast());
        Bitmap fromSavedFile = wallpaper();
        assertNotNull(fromSavedFile);

        pager(slideshow).setCurrentItem(1);
        click(slideshow, R.id.Id_SetasWallpaper);
        // Page 1 has no saved file, so the app downloads it first. The shadow's bitmap becomes a
        // different object only after that, and the downloaded file stays.
        await(() -> wallpaper() != fromSavedFile);
        assertTrue(new File(downloads(), "l1.png").exists());
    }

    @Test
    public void shareSendsSavedFileElseDownloadsItFirst() throws Exception {
        DialogFragment slideshow = open(2, 0);
        saved("l0.png");
        click(slideshow, R.id.Id_ShareWallpaper);
        // A saved file is shared at once. For page 1 the share intent starts only after a
        // download, so the test waits until peekNextStartedActivity finds it.
        assertEquals("content://com.jalviro.topwallpapers2020.fileprovider/downloads/l0.png", sharedUri(activity));

        pager(slideshow).setCurrentItem(1);
        click(slideshow, R.id.Id_ShareWallpaper);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("content://com.jalviro.topwallpapers2020.fileprovider/downloads/l1.png", sharedUri(activity));
    }

    @Test
    public void playAdvancesAndStopsOnLastPageAndStopHalts() throws Exception {
        DialogFragment slideshow = open(3, 1);
        playStopsOnLastPageAndStopHalts(slideshow);
    }

    @Test
    public void chosenAnimationIsSavedAppliedAndRestored() throws Exception {
        DialogFragment slideshow = open(2, 0);
        click(slideshow, R.id.Id_Settings);
        Dialog settings = ShadowDialog.getLatestDialog();
        ((RadioButton) settings.findViewById(R.id.Id_Transformation5)).setChecked(true);
        idle();
        assertEquals("5", AppUtils.getSharedPreferenceFoRnotificationValue("IsSelectedAnimation"));
        assertTrue(ReflectionHelpers.getField(pager(slideshow), "mPageTransformer") instanceof VerticalFlipTransformation);
        assertFalse(settings.isShowing());

        // After dismissing and reopening at another image, the saved value is read again: the new
        // pager uses the same transformer, and the settings dialog shows option 5 checked.
        slideshow.dismiss();
        idle();
        DialogFragment reopened = tap(activity, 1);
        assertTrue(ReflectionHelpers.getField(pager(reopened), "mPageTransformer") instanceof VerticalFlipTransformation);
        click(reopened, R.id.Id_Settings);
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.Id_Transformation5)).isChecked());
    }

    @Test
    public void refusedPermissionShowsHostDialogZero() throws Exception {
        DialogFragment slideshow = open(1, 0);
        // The refusal goes to the slideshow fragment, yet the check looks at the latest dialog
        // shown, expecting the same permissions text as on the Downloads screen.
        slideshow.onRequestPermissionsResult(100, new String[]{"a"}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("permissions"));
    }
}
