/*
 * Test helper that drives the app through Robolectric as a user would. It seeds favourites into
 * the database and PNG files into the download folder, and serves a tiny PNG from a local HTTP
 * server. It starts screens with permissions granted and simulates long presses, taps and
 * slideshow button clicks. Downloads run on real background threads, so await alternates sleeping
 * with idling the main looper until a condition holds. The server and its request log are static
 * and shared by every test in the JVM.
 */
package com.jalviro.topwallpapers2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jalviro.topwallpapers2020.Database.DatabaseHelper;
import com.jalviro.topwallpapers2020.ProjectUtils.ProjectMethods;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Drives the app in tests as a user would: seeds its data, starts screens, taps and waits. */
public class AppDriver {
    /** Paths the image server was asked for; it answers 404 for any path holding "missing". */
    public static final List<String> requested = new CopyOnWriteArrayList<>();
    /**
     * Created lazily by server() and never stopped.
     */
    private static HttpServer server;

    /**
     * A 4x4 RGB image with all pixels zero, which is black; it is used for both server responses
     * and seeded files.
     */
    public static byte[] png() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", bytes);
        return bytes.toByteArray();
    }

    /** Starts the local image server once and answers its base URL. */
    public static synchronized String server() throws IOException {
        // The synchronized method and this null check make sure only one server is ever started.
        if (server == null) {
            final byte[] png = png();
            // Port 0 lets the operating system pick a free port, which is read back in the return
            // line.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                requested.add(path);
                boolean missing = path.contains("missing");
                // A length of -1 sends a 404 with no body; otherwise the header carries the exact
                // PNG size.
                exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : png.length);
                if (!missing) {
                    exchange.getResponseBody().write(png);
                }
                exchange.close();
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void favourite(String medium, String large) {
        // Uses the application context, so rows land in the same database the screens read.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).Insert_ImageUrls(medium, large);
    }

    public static File downloads() {
        return ProjectMethods.getDownloadFolder(RuntimeEnvironment.getApplication());
    }

    /**
     * Writes a file as if it had been downloaded; mkdirs is needed because each test starts with
     * empty external storage.
     */
    public static File saved(String name) throws IOException {
        File file = new File(downloads(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png());
        return file;
    }

    /** Starts a screen with every permission the app asks for already granted. */
    public static <T extends Activity> T start(Class<T> screen) {
        // Grants the permissions up front so the screens' permission checks pass during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SET_WALLPAPER, Manifest.permission.SET_WALLPAPER_HINTS);
        // FileProvider keeps its roots for the JVM's life; each test has a new external storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // setup() takes the activity through create, start, resume and visible.
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Runs work that setup posted to the main thread, such as the grid's first layout.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, giving background work real time. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 200 rounds of 50 ms, about 10 seconds, and then the assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.Id_MainRecyclerView);
    }

    public static void longPress(Activity activity, int position) {
        // Calls the item's long-click listener directly, without touch events; the item must
        // already be laid out, or the view holder lookup yields null.
        grid(activity).findViewHolderForAdapterPosition(position).itemView.performLongClick();
        idle();
    }

    /** Taps a grid item and answers the slideshow it opens. */
    public static DialogFragment tap(FragmentActivity activity, int position) {
        RecyclerView grid = grid(activity);
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        // The item's centre in grid coordinates, since getX and getY are relative to the parent.
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point form a single tap that RecyclerTouchListener
        // reports.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // Looks the dialog up by the tag "slideshow"; answers null if none is attached.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("slideshow");
    }

    /** The file URI of the share that the activity started through a chooser. */
    public static String sharedUri(Activity activity) {
        // getNextStartedActivity removes the intent it answers, so another call sees the next
        // started one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).toString();
    }

    public static void click(DialogFragment slideshow, int id) {
        // performClick runs the button's listener without going through touch dispatch.
        slideshow.getView().findViewById(id).performClick();
        idle();
    }

    public static ViewPager pager(DialogFragment slideshow) {
        return slideshow.getView().findViewById(R.id.viewpager);
    }

    /** Play advances to the last page and stops there by itself; Stop halts it at once. */
    public static void playStopsOnLastPageAndStopHalts(DialogFragment slideshow) throws InterruptedException {
        ViewPager pager = pager(slideshow);
        int last = pager.getAdapter().getCount() - 1;
        click(slideshow, R.id.Id_SlideShowPlay);
        // Pressing Play shows the Stop button at once.
        assertTrue(shown(slideshow, R.id.Id_SlideShowStop));
        await(() -> pager.getCurrentItem() == last);
        await(() -> shown(slideshow, R.id.Id_SlideShowPlay));
        assertFalse(shown(slideshow, R.id.Id_SlideShowStop));

        // The second half restarts from page 0 and stops right away, then checks that the page
        // never moved.
        pager.setCurrentItem(0);
        click(slideshow, R.id.Id_SlideShowPlay);
        click(slideshow, R.id.Id_SlideShowStop);
        // Real sleep before idling, so any advance still scheduled would have run and changed the
        // page.
        Thread.sleep(1200);
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shown(slideshow, R.id.Id_SlideShowPlay));
    }

    public static boolean shown(DialogFragment slideshow, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
        return slideshow.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }
}
