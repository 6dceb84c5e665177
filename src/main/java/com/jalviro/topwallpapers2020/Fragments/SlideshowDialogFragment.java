/*
 * Full-screen dialog that pages through a list of wallpaper entries passed in as arguments,
 * loading each large image with Glide and letting the user share it, download it, set it as the
 * wallpaper, or mark it as a favourite in a local database. The ViewPager's page-change listener
 * keeps selectedPosition in step with the visible page, and every button handler and the favourite
 * check read that index, so it is the shared state that ties the screen together. A Timer-driven
 * slideshow posts page advances onto a main-thread Handler. A settings dialog stores a numbered
 * page animation in shared preferences, and that animation is reapplied each time the view is
 * built. An interstitial ad is loaded up front and may be shown on every fifth page change.
 */
package com.jalviro.topwallpapers2020.Fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.jalviro.topwallpapers2020.Database.DatabaseHelper;
import com.jalviro.topwallpapers2020.DownloadTasks.DownloadAllTypeTask;
import com.jalviro.topwallpapers2020.DownloadTasks.DownloadSetWallpaperTask;
import com.jalviro.topwallpapers2020.DownloadTasks.DownloadWhatsAppTask;
import com.jalviro.topwallpapers2020.Pojo.DesignDetails;
import com.jalviro.topwallpapers2020.ProjectUtils.AppUtils;
import com.jalviro.topwallpapers2020.ProjectUtils.ProjectMethods;
import com.jalviro.topwallpapers2020.R;
import com.jalviro.topwallpapers2020.Transformations.Clock_SpinTransformation;
import com.jalviro.topwallpapers2020.Transformations.CubeInRotationTransformation;
import com.jalviro.topwallpapers2020.Transformations.CubeInScalingTransformation;
import com.jalviro.topwallpapers2020.Transformations.CubeOutDepthTransformation;
import com.jalviro.topwallpapers2020.Transformations.CubeOutRotationTransformation;
import com.jalviro.topwallpapers2020.Transformations.FadeOutTransformation;
import com.jalviro.topwallpapers2020.Transformations.FanTransformation;
import com.jalviro.topwallpapers2020.Transformations.FidgetSpinTransformation;
import com.jalviro.topwallpapers2020.Transformations.GateTransformation;
import com.jalviro.topwallpapers2020.Transformations.HingeTransformation;
import com.jalviro.topwallpapers2020.Transformations.HorizontalFlipTransformation;
import com.jalviro.topwallpapers2020.Transformations.PopTransformation;
import com.jalviro.topwallpapers2020.Transformations.SimpleTransformation;
import com.jalviro.topwallpapers2020.Transformations.SpinnerTransformation;
import com.jalviro.topwallpapers2020.Transformations.VerticalFlipTransformation;
import com.jalviro.topwallpapers2020.Transformations.VerticalShutTransformation;
import com.jalviro.topwallpapers2020.Transformations.ZoomOutTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * newInstance attaches no arguments, so the caller must call setArguments before the view is
 * built, passing a serializable ArrayList<DesignDetails> under "images" and an int under
 * "position"; without a bundle, onCreateView throws on the null arguments.
 */
public class SlideshowDialogFragment extends DialogFragment {

    /**
     * Callback type taken by setOnHeadlineSelectedListener, with a single no-argument method.
     */
    public interface OnHeadlineSelectedListener {
        public void onArticleSelected();
    }


    private String TAG = SlideshowDialogFragment.class.getSimpleName();


    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * The outline and red favourite buttons share one spot and are always toggled as a pair, so
     * exactly one of them shows the current image's favourite state.
     */
    private ImageButton Id_ShareWallpaper, Id_DownloadWallpaper, Id_SetasWallpaper, Id_Favourite, Id_FavouriteRed;
    private ImageButton Id_Settings, Id_SlideShowPlay, Id_SlideShowStop;


    /**
     * Pages to show, read from the "images" argument; the adapter's count and every button handler
     * index into it by selectedPosition.
     */
    private ArrayList<DesignDetails> imageFetchingArrayList;
    /**
     * Index of the page on screen. It starts from the "position" argument, is then updated only in
     * onPageSelected, and is read by the share, download, set-wallpaper and favourite handlers and
     * by CheckFavorities.
     */
    private int selectedPosition = 0;
    /**
     * Created anew by each StartSlideShow call and cancelled by the stop button, by the slideshow
     * reaching the last page, or in onDestroy.
     */
    Timer slideTimer;
    /**
     * Built with no Looper argument, so it binds to the thread that constructs the fragment;
     * runnables posted to it from the Timer's background thread therefore run where the pager and
     * buttons can be touched.
     */
    final Handler slideshowHandler = new Handler();
    /**
     * Interstitial ad loaded in onCreateView and requested again after each close, so that a later
     * fifth page change can find one loaded.
     */
    private InterstitialAd FullScreenAdd;
    /**
     * Counts page selections since the last ad opportunity; it wraps back to 0 on reaching 5.
     */
    private int CountAdd = 0;


    /**
     * One instance per numbered animation choice, 1 to 17 in the order declared here;
     * LoadTransformations builds them all, and both LoadTransformations and AnimationSettings pick
     * one by the stored number.
     */
    SimpleTransformation simpleTransformation;
    ZoomOutTransformation zoomOutTransformation;
    Clock_SpinTransformation clockSpinTransformation;
    FidgetSpinTransformation fidgetSpinTransformation;
    VerticalFlipTransformation verticalFlipTransformation;
    HorizontalFlipTransformation horizontalFlipTransformation;
    PopTransformation popTransformation;
    FadeOutTransformation fadeOutTransformation;
    CubeOutRotationTransformation cubeOutRotationTransformation;
    CubeInRotationTransformation cubeInRotationTransformation;
    CubeInScalingTransformation cubeInScalingTransformation;
    CubeOutDepthTransformation   cubeOutDepthTransformation;
    HingeTransformation          hingeTransformation;
    GateTransformation           gateTransformation;
    FanTransformation            fanTransformation;
    SpinnerTransformation        spinnerTransformation;
    VerticalShutTransformation   verticalShutTransformation;



    /**
     * Returns a bare instance; see the class comment for the bundle that onCreateView expects.
     */
    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The default Dialog back handling cancels only when the dialog is cancelable; this
        // override always dismisses, so back closes the slideshow and no cancel event is fired.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created in onCreateDialog, which is why it sits
        // in onCreate; the fullscreen, no-title theme set here is what getTheme() returns there.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);

        // The permission request runs on every view creation. Its answer arrives later in
        // onRequestPermissionsResult, and the setup below goes on without waiting for it.
        checkPermission();
        viewPager = v.findViewById(R.id.viewpager);
        Id_SetasWallpaper = v.findViewById(R.id.Id_SetasWallpaper);
        Id_ShareWallpaper = v.findViewById(R.id.Id_ShareWallpaper);
        Id_DownloadWallpaper = v.findViewById(R.id.Id_DownloadWallpaper);
        Id_Favourite = v.findViewById(R.id.Id_Favourite);
        Id_FavouriteRed = v.findViewById(R.id.Id_FavouriteRed);
        Id_Settings = v.findViewById(R.id.Id_Settings);
        Id_SlideShowStop = v.findViewById(R.id.Id_SlideShowStop);
        Id_SlideShowPlay = v.findViewById(R.id.Id_SlideShowPlay);
        // Play and stop sit in one spot, so only one is visible at a time; stop and the red heart
        // start hidden.
        Id_SlideShowStop.setVisibility(View.GONE);
        Id_FavouriteRed.setVisibility(View.GONE);


        // Initializes the mobile ads SDK with the app id resource, then starts loading one
        // interstitial so that it can be ready by the fifth page change.
        MobileAds.initialize(getActivity(), getString(R.string.AppId));
        FullScreenAdd = new InterstitialAd(getActivity());
        FullScreenAdd.setAdUnitId(getResources().getString(R.string.FullScreenId));
        FullScreenAdd.loadAd(new AdRequest.Builder().build());
        // A shown interstitial cannot be shown again, so closing it triggers a fresh load request
        // for the next opportunity.
        FullScreenAdd.setAdListener(new AdListener() {
            public void onAdClosed() {
                try {
                    FullScreenAdd.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FullScreenAdd.loadAd(new AdRequest.Builder().build());
            }
        });


        // The list must be read before setAdapter, because the pager calls getCount and
        // instantiateItem on it as soon as it lays out.
        imageFetchingArrayList = (ArrayList<DesignDetails>) getArguments().getSerializable("images");
        selectedPosition = getArguments().getInt("position");

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Jumps straight to the tapped image, without scrolling through the earlier pages.
        setCurrentItem(selectedPosition);
        // Relies on selectedPosition and the list being set above; it shows the red heart if the
        // opening image is already a favourite.
        CheckFavorities();
        // Must follow the viewPager lookup, because it installs the saved page animation on that
        // pager.
        LoadTransformations();


        Id_ShareWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against an empty list before indexing into it.
                if (imageFetchingArrayList.size() > 0) {
                    DownloadImageSharing(imageFetchingArrayList.get(selectedPosition).getLargeImage().toString());
                }
            }
        });

        Id_SetasWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetWallpaperMethod(imageFetchingArrayList.get(selectedPosition).getLargeImage().toString());
            }
        });

        Id_Settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationSettings();
            }
        });


        // An empty list makes get throw; the catch here logs the error and nothing else happens.
        Id_DownloadWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DownloadImageMethod(imageFetchingArrayList.get(selectedPosition).getLargeImage().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Id_SlideShowPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding play while a show runs means StartSlideShow cannot be entered twice, so
                // only one Timer is live at a time.
                Id_SlideShowPlay.setVisibility(View.GONE);
                Id_SlideShowStop.setVisibility(View.VISIBLE);
                StartSlideShow();
            }
        });
        Id_SlideShowStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Id_SlideShowPlay.setVisibility(View.VISIBLE);
                Id_SlideShowStop.setVisibility(View.GONE);
                // slideTimer is set at this point, because stop only becomes visible after play
                // has run StartSlideShow. cancel stops further ticks, and
                // removeCallbacksAndMessages(null) drops an advance that was already posted but
                // has not run yet.
                slideTimer.cancel();
                slideshowHandler.removeCallbacksAndMessages(null);
            }
        });

        Id_Favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
                    // Stores both the medium and the large URL. The boolean result alone decides
                    // which heart is shown: true gives the red one, false keeps the outline.
                    boolean Isinsert = databaseHelper.Insert_ImageUrls(imageFetchingArrayList.get(selectedPosition).getMediumImage(), imageFetchingArrayList.get(selectedPosition).getLargeImage());
                    if (Isinsert) {
                        Toast.makeText(getActivity(), "Added Favourite List..!", Toast.LENGTH_SHORT).show();
                        Id_FavouriteRed.setVisibility(View.VISIBLE);
                        Id_Favourite.setVisibility(View.GONE);
                    } else {
                        Id_Favourite.setVisibility(View.VISIBLE);
                        Id_FavouriteRed.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        Id_FavouriteRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
                    // Rows are matched by the large image URL, the same key that CheckFavorities
                    // compares against.
                    databaseHelper.DeleteUrlFromFavourite(imageFetchingArrayList.get(selectedPosition).getLargeImage());
                    Toast.makeText(getActivity(), "Removed From Favourite List..!", Toast.LENGTH_SHORT).show();
                    Id_FavouriteRed.setVisibility(View.GONE);
                    Id_Favourite.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        return v;
    }


    //  page change listener
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Runs for swipes, slideshow advances and programmatic jumps alike; it is the only place
        // where selectedPosition follows the pager.
        @Override
        public void onPageSelected(int position) {
            try {
                selectedPosition = position;
                CheckFavorities();
                // Ad cadence: selections 1 through 4 only count up. The fifth resets CountAdd to 0
                // and shows the ad only if ProjectMethods.IsShowFullscreenAdd is true and loading
                // has finished; otherwise that chance is skipped and counting starts over.
                CountAdd = CountAdd + 1;
                if (CountAdd == 5) {
                    CountAdd = 0;
                    if (ProjectMethods.IsShowFullscreenAdd) {
                        if (FullScreenAdd.isLoaded()) {
                            FullScreenAdd.show();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Starts from the outline heart, then scans every stored row and switches to the red heart
     * when a LargeImageUrl equals the current image's large URL, ignoring case. A null or empty
     * cursor leaves the outline heart in place. An exception is logged and leaves whichever heart
     * state had been reached.
     */
    private void CheckFavorities() {
        try {
            Id_Favourite.setVisibility(View.VISIBLE);
            Id_FavouriteRed.setVisibility(View.GONE);
            DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
            Cursor cursor = databaseHelper.GetAllUrls();
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String url = cursor.getString(cursor.getColumnIndex("LargeImageUrl"));
                        if (url.equalsIgnoreCase(imageFetchingArrayList.get(selectedPosition).getLargeImage().toString())) {
                            Id_Favourite.setVisibility(View.GONE);
                            Id_FavouriteRed.setVisibility(View.VISIBLE);
                        }
                        cursor.moveToNext();
                    }

                }
                cursor.close();
            }
            databaseHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the image into a folder named after the app on external storage, unless a file
     * with the URL's last path segment already exists there.
     */
    private void DownloadImageMethod(String imgurl) {
        try {
            // The name keeps its leading slash: for .../walls/sea.jpg it is /sea.jpg, giving
            // <root>/<app_name>//sea.jpg, which java.io.File collapses to a single separator. For
            // a URL with no '/', lastIndexOf returns -1, substring throws, and the catch below
            // logs it.
            String ImageName = imgurl.substring(imgurl.lastIndexOf('/'), imgurl.length());
            String FilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + ImageName;
            File DownloadedFile = new File(FilePath);
            if (DownloadedFile.exists()) {
                Toast.makeText(getActivity(), "This Wallpaper Already Downloaded!", Toast.LENGTH_SHORT).show();
            } else {
                // The connection is checked only when no local copy exists, so an already
                // downloaded wallpaper is still found while offline.
                if (ProjectMethods.haveNetworkConnection(getActivity())) {
                    if (imgurl.length() > 0) {
                        // Only the constructor is called here, and nothing is returned to this
                        // fragment.
                        new DownloadAllTypeTask(getActivity(), imgurl);
                    } else {
                        Toast.makeText(getActivity(), "No Data Found.!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection..!", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shares the local copy when it exists. Otherwise, given a connection, it hands the URL to
     * DownloadWhatsAppTask and shares nothing itself. The file check uses the same path rule as
     * DownloadImageMethod and SetWallpaperMethod, so all three must stay in sync.
     */
    private void DownloadImageSharing(String imgurl) {
        try {
            String ImageName = imgurl.substring(imgurl.lastIndexOf('/'), imgurl.length());
            String FilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + ImageName;
            File DownloadedFile = new File(FilePath);
            if (DownloadedFile.exists()) {
                try {
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("image/jpeg/png/audio/mp3/text/plain/webp/jpg");
                    // A content URI from FileProvider is sent instead of a file path. The
                    // authority string must match the provider declared for the app, or
                    // getUriForFile throws and the inner catch logs it.
                    Uri uri = FileProvider.getUriForFile(getActivity(), "com.jalviro.topwallpapers2020.fileprovider", DownloadedFile);
                    i.putExtra(Intent.EXTRA_STREAM,
                            uri);
                    // The text extra carries the app's store page, built from the package name.
                    i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                    // createChooser shows the app picker every time, instead of using a remembered
                    // default.
                    startActivity(Intent.createChooser(i, "Share Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (ProjectMethods.haveNetworkConnection(getActivity())) {
                    if (imgurl.length() > 0) {
                        new DownloadWhatsAppTask(getActivity(), imgurl);
                    } else {
                        Toast.makeText(getActivity(), "No Data Found.!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection..!", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
    }


    /**
     * Supplies one page per list entry. Each page is a freshly inflated view that also serves as
     * its own key object, which is why isViewFromObject compares by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        /**
         * Holds the view most recently inflated; that view is what instantiateItem returns.
         */
        View currentView;


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                currentView = layoutInflater.inflate(R.layout.image_fullscreen_preview, container, false);

                ImageView imageViewPreview = currentView.findViewById(R.id.image_preview);

                DesignDetails image = imageFetchingArrayList.get(position);

                // Glide fetches the large image and shows the raw animation resource as a
                // thumbnail while it loads. It keeps both the source and the decoded data in its
                // disk cache and applies no crop or scale transform.
                Glide.with(getActivity()).load(image.getLargeImage())
                        .thumbnail(Glide.with(getActivity()).load(R.raw.large_anim)).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontTransform()
                        .into(imageViewPreview);


                // The adapter has to add the view to the container itself; the pager only keeps
                // the returned object.
                container.addView(currentView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return currentView;
        }

        @Override
        public int getCount() {
            // Read on each pager layout, so it always reflects the list passed in the arguments.
            return imageFetchingArrayList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getItemPosition(Object object) {
            // Called by the pager on notifyDataSetChanged. A view whose tag is found in the list
            // keeps that index; any other view is reported as POSITION_NONE and is destroyed and
            // rebuilt.
            DesignDetails tag = (DesignDetails) ((View) object).getTag();
            int position = imageFetchingArrayList.indexOf(tag);
            if (position >= 0) {
                return position;
            } else {
                return POSITION_NONE;
            }
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100, the one that checkPermission uses, is handled.
        switch (requestCode) {
            case 100: {
                int errorCount = 0;
                // Counts the denials in the results. For example, two denied out of seven gives
                // errorCount 2, and any count above 0 makes the activity show its dialog with id
                // 0. An empty results array counts 0 and shows nothing.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        errorCount = errorCount + 1;
                    }
                }
                if (errorCount > 0) {

                    getActivity().showDialog(0);
                }
            }
        }
    }

    /**
     * Runtime checks exist only from API 23 (M); below that the method does nothing. If any one of
     * the seven permissions is denied, all seven are requested together under code 100.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.INTERNET) ==
                    PackageManager.PERMISSION_DENIED ||
                    getActivity().checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) ==
                            PackageManager.PERMISSION_DENIED ||
                    getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_DENIED ||
                    getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_DENIED ||
                    getActivity().checkSelfPermission(Manifest.permission.SET_WALLPAPER) ==
                            PackageManager.PERMISSION_DENIED ||
                    getActivity().checkSelfPermission(Manifest.permission.SET_WALLPAPER_HINTS) ==
                            PackageManager.PERMISSION_DENIED ||
                    getActivity().checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) ==
                            PackageManager.PERMISSION_DENIED) {
                String[] permissions = {
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.SET_WALLPAPER,
                        Manifest.permission.SET_WALLPAPER_HINTS,
                        Manifest.permission.ACCESS_NETWORK_STATE
                };

                // The fragment's requestPermissions routes the answer back to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(permissions, 100);
            }
        }
    }

    /**
     * A background Timer ticks after 500 ms and then every 2000 ms, and each tick posts
     * slideRunnable to slideshowHandler. For example, with four images and the show started on
     * index 1, the ticks at 0.5 s and 2.5 s move to pages 2 and 3, and the tick at 4.5 s finds the
     * last page and stops the show.
     */
    private void StartSlideShow() {
        final Runnable slideRunnable = new Runnable() {
            public void run() {
                // At the last index the show ends itself: the timer is cancelled, pending posts
                // are dropped and the play button comes back.
                if (viewPager.getCurrentItem() == imageFetchingArrayList.size() - 1) {
                    slideTimer.cancel();
                    slideshowHandler.removeCallbacksAndMessages(null);
                    Id_SlideShowPlay.setVisibility(View.VISIBLE);
                    Id_SlideShowStop.setVisibility(View.GONE);
                } else {
                    // Smooth scrolling lets the chosen page animation play. It also fires
                    // onPageSelected, which updates selectedPosition, the hearts and the ad
                    // counter.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
        };

        slideTimer = new Timer();
        slideTimer.schedule(new TimerTask() {
            public void run() {
                // TimerTask.run executes on the Timer's own thread, which is why the advance is
                // posted to the handler instead of being called directly.
                slideshowHandler.post(slideRunnable);
            }
        }, 500, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the slideshow ends a running show, so no step reaches the removed pager.
        if (slideTimer != null) {
            slideTimer.cancel();
        }
        slideshowHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Sets the wallpaper from the local copy when one exists, decoding it fully in memory first.
     * Otherwise, given a connection, it passes the URL to DownloadSetWallpaperTask.
     */
    private void SetWallpaperMethod(String imgurl) {
        try {
            String ImageName = imgurl.substring(imgurl.lastIndexOf('/'), imgurl.length());
            String FilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + ImageName;
            File DownloadedFile = new File(FilePath);
            if (DownloadedFile.exists()) {

                Toast.makeText(getActivity(), "Loading Please Wait..!", Toast.LENGTH_LONG).show();
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 image takes about 8.3 MB once
                // decoded.
                bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // decodeFile returns null for a file it cannot decode; the result goes to
                // ProjectMethods.ChangeWallpaper as it is.
                Bitmap bitmapFile = BitmapFactory.decodeFile(DownloadedFile.toString(), bmOptions);
                ProjectMethods.ChangeWallpaper(getActivity(), bitmapFile);

            } else {
                if (ProjectMethods.haveNetworkConnection(getActivity())) {
                    if (imgurl.length() > 0) {
                        new DownloadSetWallpaperTask(getActivity(), imgurl);
                    } else {
                        Toast.makeText(getActivity(), "No Data Found.!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection..!", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Animation Settings
    public void AnimationSettings() {
        try {
            // Builds a small chooser dialog with 17 radio buttons, one per animation number; it
            // closes itself as soon as a choice is made.
            final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.menu_dialog_screen);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();


            final RadioGroup Id_RGAnimations = dialog.findViewById(R.id.Id_RGAnimations);
            final RadioButton Id_Transformation1 = dialog.findViewById(R.id.Id_Transformation1);
            final RadioButton Id_Transformation2 = dialog.findViewById(R.id.Id_Transformation2);
            final RadioButton Id_Transformation3 = dialog.findViewById(R.id.Id_Transformation3);
            final RadioButton Id_Transformation4 = dialog.findViewById(R.id.Id_Transformation4);
            final RadioButton Id_Transformation5 = dialog.findViewById(R.id.Id_Transformation5);
            final RadioButton Id_Transformation6 = dialog.findViewById(R.id.Id_Transformation6);
            final RadioButton Id_Transformation7 = dialog.findViewById(R.id.Id_Transformation7);
            final RadioButton Id_Transformation8 = dialog.findViewById(R.id.Id_Transformation8);
            final RadioButton Id_Transformation9 = dialog.findViewById(R.id.Id_Transformation9);
            final RadioButton Id_Transformation10 = dialog.findViewById(R.id.Id_Transformation10);
            final RadioButton Id_Transformation11 = dialog.findViewById(R.id.Id_Transformation11);
            final RadioButton Id_Transformation12 = dialog.findViewById(R.id.Id_Transformation12);
            final RadioButton Id_Transformation13 = dialog.findViewById(R.id.Id_Transformation13);
            final RadioButton Id_Transformation14 = dialog.findViewById(R.id.Id_Transformation14);
            final RadioButton Id_Transformation15 = dialog.findViewById(R.id.Id_Transformation15);
            final RadioButton Id_Transformation16 = dialog.findViewById(R.id.Id_Transformation16);
            final RadioButton Id_Transformation17 = dialog.findViewById(R.id.Id_Transformation17);


            // Preselects the stored number, held as text from "1" to "17"; any other value leaves
            // no button checked. This runs before the listener is attached, so the preselection
            // neither rewrites the preference nor closes the dialog.
            String SelectedAnimation = AppUtils.getSharedPreferenceFoRnotificationValue("IsSelectedAnimation");
            if (SelectedAnimation.equalsIgnoreCase("1")) {
                Id_Transformation1.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("2")) {
                Id_Transformation2.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("3")) {
                Id_Transformation3.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("4")) {
                Id_Transformation4.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("5")) {
                Id_Transformation5.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("6")) {
                Id_Transformation6.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("7")) {
                Id_Transformation7.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("8")) {
                Id_Transformation8.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("9")) {
                Id_Transformation9.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("10")) {
                Id_Transformation10.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("11")) {
                Id_Transformation11.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("12")) {
                Id_Transformation12.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("13")) {
                Id_Transformation13.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("14")) {
                Id_Transformation14.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("15")) {
                Id_Transformation15.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("16")) {
                Id_Transformation16.setChecked(true);
            }else if (SelectedAnimation.equalsIgnoreCase("17")) {
                Id_Transformation17.setChecked(true);
            }


            // Choosing a button stores its number and applies the matching transformer straight
            // away. These number-to-transformer pairs must match the ones in LoadTransformations,
            // which reapplies the choice the next time the view is built.
            Id_RGAnimations.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (checkedId == R.id.Id_Transformation1) {//1
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "1");
                        // Every choice passes true, which makes the pager draw its pages in
                        // reverse order.
                        viewPager.setPageTransformer(true,simpleTransformation);
                    }  else if (checkedId == R.id.Id_Transformation2) {//2
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "2");
                        viewPager.setPageTransformer(true,zoomOutTransformation);
                    } else if (checkedId == R.id.Id_Transformation3) {//3
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "3");
                        viewPager.setPageTransformer(true,clockSpinTransformation);
                    } else if (checkedId == R.id.Id_Transformation4) {//4
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "4");
                        viewPager.setPageTransformer(true,fidgetSpinTransformation);
                    }else if (checkedId == R.id.Id_Transformation5) {//5
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "5");
                        viewPager.setPageTransformer(true,verticalFlipTransformation);
                    } else if (checkedId == R.id.Id_Transformation6) {//6
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "6");
                        viewPager.setPageTransformer(true,horizontalFlipTransformation);
                    } else if (checkedId == R.id.Id_Transformation7) {//7
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "7");
                        viewPager.setPageTransformer(true,popTransformation);
                    } else if (checkedId == R.id.Id_Transformation8) {//8
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "8");
                        viewPager.setPageTransformer(true,fadeOutTransformation);
                    }  else if (checkedId == R.id.Id_Transformation9) {//9
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "9");
                        viewPager.setPageTransformer(true, cubeOutRotationTransformation);
                    } else if (checkedId == R.id.Id_Transformation10) {//10
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "10");
                        viewPager.setPageTransformer(true, cubeInRotationTransformation);
                    } else if (checkedId == R.id.Id_Transformation11) {//11
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "11");
                        viewPager.setPageTransformer(true, cubeInScalingTransformation);
                    }else if (checkedId == R.id.Id_Transformation12) {//12
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "12");
                        viewPager.setPageTransformer(true,cubeOutDepthTransformation);
                    } else if (checkedId == R.id.Id_Transformation13) {//13
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "13");
                        viewPager.setPageTransformer(true, hingeTransformation);
                    } else if (checkedId == R.id.Id_Transformation14) {//14
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "14");
                        viewPager.setPageTransformer(true, gateTransformation);
                    } else if (checkedId == R.id.Id_Transformation15) {//15
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "15");
                        viewPager.setPageTransformer(true, fanTransformation);
                    }else if (checkedId == R.id.Id_Transformation16) {//16
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "16");
                        viewPager.setPageTransformer(true,spinnerTransformation);
                    } else if (checkedId == R.id.Id_Transformation17) {//17
                        AppUtils.updateSharedPreference("IsSelectedAnimation", "17");
                        viewPager.setPageTransformer(true, verticalShutTransformation);
                    }
                    // Closes the chooser once the choice has been saved and applied.
                    if (dialog != null) {
                        dialog.cancel();
                        dialog.dismiss();
                    }
                }
            });


            // Returning false leaves every key to the default handling, so back still cancels the
            // cancelable chooser.
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                     KeyEvent event) {
                    return false;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnHeadlineSelectedListener(OnHeadlineSelectedListener listener) {
    }


    /**
     * Creates all 17 transformers once, so the settings dialog can switch between them without new
     * allocations, then applies the saved choice. If no recognised number is stored, the pager
     * keeps its default slide with no transformer.
     */
    private void LoadTransformations() {
        simpleTransformation = new SimpleTransformation();
        zoomOutTransformation = new ZoomOutTransformation();
        clockSpinTransformation = new Clock_SpinTransformation();
        fidgetSpinTransformation = new FidgetSpinTransformation();
        verticalFlipTransformation = new VerticalFlipTransformation();
        horizontalFlipTransformation = new HorizontalFlipTransformation();
        popTransformation = new  PopTransformation();
        fadeOutTransformation = new FadeOutTransformation();
        cubeOutRotationTransformation = new CubeOutRotationTransformation();
        cubeInRotationTransformation = new CubeInRotationTransformation();
        cubeInScalingTransformation = new CubeInScalingTransformation();
        cubeOutDepthTransformation = new CubeOutDepthTransformation();
        hingeTransformation = new HingeTransformation();
        gateTransformation = new GateTransformation();
        fanTransformation = new FanTransformation();
        spinnerTransformation = new SpinnerTransformation();
        verticalShutTransformation = new VerticalShutTransformation();
        String SelectedAnimation = AppUtils.getSharedPreferenceFoRnotificationValue("IsSelectedAnimation");
        if(SelectedAnimation.equalsIgnoreCase("1")){//1
            viewPager.setPageTransformer(true,simpleTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("2")){//2
            viewPager.setPageTransformer(true,zoomOutTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("3")){//3
            viewPager.setPageTransformer(true,clockSpinTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("4")){//4
            viewPager.setPageTransformer(true,fidgetSpinTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("5")){//5
            viewPager.setPageTransformer(true,verticalFlipTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("6")){//6
            viewPager.setPageTransformer(true,horizontalFlipTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("7")){//7
            viewPager.setPageTransformer(true,popTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("8")){//8
            viewPager.setPageTransformer(true,fadeOutTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("9")){//9
            viewPager.setPageTransformer(true,cubeOutRotationTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("10")){//10
            viewPager.setPageTransformer(true,cubeInRotationTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("11")){//11
            viewPager.setPageTransformer(true,cubeInScalingTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("12")){//12
            viewPager.setPageTransformer(true,cubeOutDepthTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("13")){//13
            viewPager.setPageTransformer(true,hingeTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("14")){//14
            viewPager.setPageTransformer(true,gateTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("15")){//15
            viewPager.setPageTransformer(true,fanTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("16")){//16
            viewPager.setPageTransformer(true,spinnerTransformation);
        }else if(SelectedAnimation.equalsIgnoreCase("17")){//17
            viewPager.setPageTransformer(true,verticalShutTransformation);
        }

    }


}
