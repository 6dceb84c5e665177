/*
 * Drives the Downloads screen under Robolectric through its visible views, using the helpers
 * statically imported from AppDriver to seed files, start the activity, press grid cells and wait.
 * Each test follows one path: listing saved files as a grid, the toast when the downloads folder
 * is absent, selection and deletion checked against the files on disk, a tap opening the downloads
 * slideshow at the tapped index, and the dialog shown when one requested permission is refused.
 * Assertions read both the UI and the folder, so both must agree for a test to pass.
 */
package com.jalviro.topwallpapers2020;

import static com.jalviro.topwallpapers2020.AppDriver.*;
import static org.junit.Assert.*;

import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.topwallpapers2020.Activity.DownloadListActivity;
import com.jalviro.topwallpapers2020.Fragments.SlideshowDialogFragment_Downloads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {
    @Test
    public void opensSavedFilesAsGrid() throws Exception {
        saved("a.png");
        saved("b.png");
        DownloadListActivity activity = start(DownloadListActivity.class);
        // The expected String is compared with equals, so this passes only when the title is a
        // plain String and not some other CharSequence.
        assertEquals("Downloads", activity.getSupportActionBar().getTitle());
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        // A null latest toast shows the screen raised no "No Data Found!" message for a folder
        // that does hold files.
        assertNull(ShadowToast.getTextOfLatestToast());
        ImageView cell = grid(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Id_ItemImage);
        // The cell image loads asynchronously, so the test polls until the first cell's drawable
        // is set instead of asserting at once.
        await(() -> cell.getDrawable() != null);
    }

    @Test
    public void missingDownloadFolderShowsToast() {
        // The test depends on the downloads folder not existing; this fails fast if anything
        // created it first.
        assertFalse(downloads().exists());
        DownloadListActivity activity = start(DownloadListActivity.class);
        assertEquals("No Data Found!", ShadowToast.getTextOfLatestToast());
        // With no data the activity sets no adapter at all, not an empty one.
        assertNull(grid(activity).getAdapter());
    }

    @Test
    public void selectAllAndDeleteSelectedFilesFromStorage() throws Exception {
        saved("a.png");
        saved("b.png");
        saved("c.png");
        DownloadListActivity activity = start(DownloadListActivity.class);
        // The long press on cell 0 selects that cell and makes the select-all box visible.
        longPress(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chk_select_all).getVisibility());
        // Only the long-pressed cell is selected, so the delete removes one of three files: 3
        // becomes 2 on disk and in the adapter.
        activity.findViewById(R.id.btn_delete_all).performClick();
        idle();
        assertEquals(2, downloads().list().length);
        assertEquals(2, grid(activity).getAdapter().getItemCount());

        // Two clicks check and then clear every item, so the delete that follows has nothing
        // selected and both files remain.
        activity.findViewById(R.id.chk_select_all).performClick();
        activity.findViewById(R.id.chk_select_all).performClick();
        activity.findViewById(R.id.btn_delete_all).performClick();
        assertEquals(2, downloads().list().length);

        // One click selects both remaining files; deleting them empties the folder, and with
        // nothing left the button bar is hidden.
        activity.findViewById(R.id.chk_select_all).performClick();
        activity.findViewById(R.id.btn_delete_all).performClick();
        idle();
        assertEquals(0, downloads().list().length);
        assertEquals(View.GONE, activity.findViewById(R.id.Id_ButtonLayout).getVisibility());
    }

    @Test
    public void tapOpensDownloadsSlideshowAtThatFile() throws Exception {
        saved("a.png");
        saved("b.png");
        DownloadListActivity activity = start(DownloadListActivity.class);
        DialogFragment slideshow = tap(activity, 1);
        assertTrue(slideshow instanceof SlideshowDialogFragment_Downloads);
        // The pager must start on index 1, the tapped cell, not on the first page.
        assertEquals(1, ((ViewPager) slideshow.getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void refusedPermissionShowsDialogZero() {
        DownloadListActivity activity = start(DownloadListActivity.class);
        // One grant and one denial: a single refused permission among the results is enough to
        // raise the dialog.
        activity.onRequestPermissionsResult(100, new String[]{"a", "b"},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The text is read from the platform's android.R.id.message view, so this checks the
        // dialog's body.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("permissions"));
    }
}
