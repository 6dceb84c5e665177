/*
 * Exercises the Favorites screen: favourites are stored through AppDriver's favourite helper
 * before the activity starts, and the tests read back both the grid and the rows in the favourites
 * database. They cover the three-column grid with its ad view and home button, the empty-list
 * toast, selection by long press and by the select-all box, deleting selected rows, and opening
 * the slideshow at a tapped image. The private helpers keep the setup and the two recurring
 * checks, the stored row count and the visibility of the selection controls, in one place.
 */
package com.jalviro.topwallpapers2020;

import static com.jalviro.topwallpapers2020.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.jalviro.topwallpapers2020.Activity.FavouritiesActivity;
import com.jalviro.topwallpapers2020.Database.DatabaseHelper;
import com.jalviro.topwallpapers2020.Fragments.SlideshowDialogFragment;
import com.jalviro.topwallpapers2020.Pojo.DesignDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FavouritesScreenTest {
    /**
     * Favourites are stored before the activity starts, so the first load reads them. Each
     * favourite pairs an m-numbered URL with an l-numbered one; for example, count 2 gives m0/l0
     * and m1/l1. The l URL is the one later expected as the large image.
     */
    private FavouritiesActivity withFavourites(int count) {
        for (int i = 0; i < count; i++) {
            favourite("http://127.0.0.1:9/m" + i + ".png", "http://127.0.0.1:9/l" + i + ".png");
        }
        return start(FavouritiesActivity.class);
    }

    private int storedRows(FavouritiesActivity activity) {
        // A fresh DatabaseHelper on the same context counts what deletion actually wrote to the
        // database, independent of the adapter.
        return new DatabaseHelper(activity).GetAllUrls().getCount();
    }

    private boolean controlsShown(FavouritiesActivity activity) {
        // Both the bar and the delete button must be visible; if either is hidden, the controls
        // count as not shown.
        return activity.findViewById(R.id.Id_ButtonLayout).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.btn_delete_all).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensStoredFavouritesAsThreeColumnGridAndHomeClosesIt() {
        FavouritiesActivity activity = withFavourites(2);
        assertEquals("Favorites", activity.getSupportActionBar().getTitle());
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid(activity).getLayoutManager()).getSpanCount());
        assertNotNull(activity.findViewById(R.id.adView));
        assertFalse(controlsShown(activity));
        // Robolectric sends the home item as an options-menu click, and the activity must finish
        // in response.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noFavouritesShowsToast() {
        FavouritiesActivity activity = withFavourites(0);
        assertEquals("No favorites found..!", ShadowToast.getTextOfLatestToast());
        assertNull(grid(activity).getAdapter());
    }

    @Test
    public void longPressSelectsAndSelectAllChecksOrClearsEveryItem() {
        FavouritiesActivity activity = withFavourites(3);
        // Long-pressing item 1 selects it and shows the controls. A second long press on the same
        // item deselects it, and with no selection left the controls hide again.
        longPress(activity, 1);
        assertTrue(controlsShown(activity));
        assertEquals(View.VISIBLE, grid(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Id_ItemSelected).getVisibility());
        longPress(activity, 1);
        assertFalse(controlsShown(activity));

        longPress(activity, 0);
        // Select-all also checks the items that were not long-pressed; idle lets the adapter
        // rebind so all three marks show.
        activity.findViewById(R.id.chk_select_all).performClick();
        idle();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, grid(activity).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.Id_ItemSelected).getVisibility());
        }
        // A second click clears the whole selection, which hides the controls and every selection
        // mark.
        activity.findViewById(R.id.chk_select_all).performClick();
        idle();
        assertFalse(controlsShown(activity));
        assertEquals(View.GONE, grid(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Id_ItemSelected).getVisibility());
    }

    @Test
    public void deleteRemovesOnlySelectedFavouritesAndAnEmptiedGridHidesControls() {
        FavouritiesActivity activity = withFavourites(3);
        longPress(activity, 1);
        // Only item 1 is selected, so one row goes: 3 becomes 2 in the database and the grid, and
        // the controls stay up for the remaining items.
        activity.findViewById(R.id.btn_delete_all).performClick();
        idle();
        assertEquals(2, storedRows(activity));
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        assertTrue(controlsShown(activity));

        // Select-all and delete take the remaining two rows to zero. The adapter stays set with 0
        // items, unlike the null adapter of an empty start, and the controls and select-all box
        // are hidden.
        activity.findViewById(R.id.chk_select_all).performClick();
        activity.findViewById(R.id.btn_delete_all).performClick();
        idle();
        assertEquals(0, storedRows(activity));
        assertEquals(0, grid(activity).getAdapter().getItemCount());
        assertFalse(controlsShown(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.chk_select_all).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tapOpensSlideshowAtThatImage() {
        FavouritiesActivity activity = withFavourites(3);
        DialogFragment slideshow = tap(activity, 2);
        assertTrue(slideshow instanceof SlideshowDialogFragment);
        assertEquals(2, ((ViewPager) slideshow.getView().findViewById(R.id.viewpager)).getCurrentItem());
        // The slideshow gets the whole list under the "images" key; index 2 holds the third
        // favourite's large URL, l2.png, matching the pager's current item.
        assertEquals("http://127.0.0.1:9/l2.png", ((ArrayList<DesignDetails>) slideshow.getArguments().getSerializable("images")).get(2).getLargeImage());
    }
}
