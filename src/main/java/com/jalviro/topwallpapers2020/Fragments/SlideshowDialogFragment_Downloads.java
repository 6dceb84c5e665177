/*
 * Shows the downloaded wallpapers in a full-screen dialog that pages through them. It has buttons
 * to delete, set as wallpaper, share, run an automatic slideshow and pick a page animation.
 * onCreateView reads the list and the start index from the arguments, binds the inner pager
 * adapter and wires each button. The page change listener keeps selectedPosition in step with the
 * visible page, and the delete, set and share actions read that index. Set and share both look for
 * the image under a folder named after the app on external storage, and fall back to a download
 * task when the file is missing. The chosen animation is saved as a string from "1" to "17" and
 * reapplied by LoadTransformations each time the view is created.
 */
package com.jalviro.topwallpapers2020.Fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.support.v7.app.AlertDialog;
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
import com.jalviro.topwallpapers2020.Activity.DownloadListActivity;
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
 * Lives as a full-screen dialog that closes on the back button, a device back press, or a
 * confirmed delete, which also finishes the host activity.
 */
public class SlideshowDialogFragment_Downloads extends DialogFragment {
    private String TAG = SlideshowDialogFragment_Downloads.class.getSimpleName();
    /**
     * List received under the "images" argument, with indexes that match pager positions. The
     * adapter, the slideshow step and every button handler read from it.
     */
    private ArrayList<DesignDetails> imageFetchingArrayList;
    private MyViewPagerAdapter myViewPagerAdapter;
    private ViewPager viewPager;
    /**
     * Index of the page on screen. It is seeded from the "position" argument and then rewritten by
     * onPageSelected. Delete, set and share act on the entry at this index.
     */
    private int selectedPosition = 0;
    private ImageButton Id_BackButton, Id_DeleteImage, Id_SetasWallpaper, Id_ShareWallpaper, Id_SlideShowPlay, Id_SlideShowStop, Id_Settings;

    /**
     * One instance per page animation, all built by LoadTransformations. Both the settings dialog
     * and the saved choice select among them by a number from 1 to 17.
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
    CubeOutDepthTransformation cubeOutDepthTransformation;
    HingeTransformation hingeTransformation;
    GateTransformation gateTransformation;
    FanTransformation fanTransformation;
    SpinnerTransformation spinnerTransformation;
    VerticalShutTransformation verticalShutTransformation;

    /**
     * Callers must put "images" and "position" into the arguments before showing the fragment,
     * because onCreateView reads both with no fallback.
     */
    public static SlideshowDialogFragment_Downloads newInstance() {
        return new SlideshowDialogFragment_Downloads();
    }

    /**
     * Replaced on each start, because a cancelled Timer cannot be scheduled again. StartSlideShow
     * therefore always builds a fresh one.
     */
    Timer slideshowTimer;
    /**
     * Built at construction, so it is bound to the looper of the thread that creates the fragment,
     * normally the main thread. Timer ticks are posted here so that the pager is only changed from
     * that thread.
     */
    final Handler slideshowHandler = new Handler();

    /**
     * Moves forward one page every 2000 ms, after a first delay of 500 ms, until the last page,
     * then stops itself and restores the play button. For example, three images starting at index
     * 0 move to 1 at 0.5 s and to 2 at 2.5 s. At 4.5 s the last-page check cancels the timer.
     */
    private void StartSlideShow() {
        final Runnable slideshowRunnable = new Runnable() {
            public void run() {
                // On the last page the show ends instead of moving. The play handler only starts a
                // show for a non-empty list, so size() - 1 is at least 0 here.
                if (viewPager.getCurrentItem() == imageFetchingArrayList.size() - 1) {
                    slideshowTimer.cancel();
                    // Clears steps that were already posted but have not run yet, so none of them
                    // moves the pager after the stop.
                    slideshowHandler.removeCallbacksAndMessages(null);
                    Id_SlideShowPlay.setVisibility(View.VISIBLE);
                    Id_SlideShowStop.setVisibility(View.GONE);
                }
                else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
        };
        slideshowTimer = new Timer();
        // The TimerTask runs on the timer's background thread, which must not touch views, so each
        // tick is handed to the handler.
        slideshowTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                slideshowHandler.post(slideshowRunnable);
            }
        }, 500, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the slideshow ends a running show, so no step reaches the removed pager.
        if (slideshowTimer != null) {
            slideshowTimer.cancel();
        }
        slideshowHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A back press always dismisses the dialog, whatever its cancelable setting, instead of
        // using Dialog's default back handling.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image_slider_downloads, container, false);
        // The permission request is started before the views are wired. Its result arrives later
        // in onRequestPermissionsResult and does not hold up inflation.
        checkPermission();
        viewPager = view.findViewById(R.id.viewpager);
        Id_BackButton = view.findViewById(R.id.Id_BackButton);
        Id_SetasWallpaper = view.findViewById(R.id.Id_SetasWallpaper);
        Id_ShareWallpaper = view.findViewById(R.id.Id_ShareWallpaper);
        Id_DeleteImage = view.findViewById(R.id.Id_DeleteImage);
        Id_Settings = view.findViewById(R.id.Id_Settings);
        Id_SlideShowStop = view.findViewById(R.id.Id_SlideShowStop);
        Id_SlideShowPlay = view.findViewById(R.id.Id_SlideShowPlay);
        // Only the play button shows at first. The two buttons swap visibility as the show starts
        // and stops.
        Id_SlideShowStop.setVisibility(View.GONE);
        // Both arguments are required: a null bundle makes this line throw. A missing "position"
        // reads as 0.
        imageFetchingArrayList = (ArrayList<DesignDetails>) getArguments().getSerializable("images");
        selectedPosition = getArguments().getInt("position");

        myViewPagerAdapter = new MyViewPagerAdapter();
        // The adapter must be set before setCurrentItem, because the pager ignores a current-item
        // request while it has no adapter or no pages.
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // selectedPosition was already set from the arguments. This matters for index 0, since
        // jumping to the page that is already current does not fire onPageSelected.
        setCurrentItem(selectedPosition);
        // Must run after viewPager is assigned, because the saved animation is applied to the
        // pager right away.
        LoadTransformations();
        Id_BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Id_SlideShowPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-list guard keeps the slideshow step from working with a last index of
                // -1.
                if(imageFetchingArrayList.size()>0) {
                    Id_SlideShowPlay.setVisibility(View.GONE);
                    Id_SlideShowStop.setVisibility(View.VISIBLE);
                    StartSlideShow();
                }
            }
        });
        Id_SlideShowStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Id_SlideShowPlay.setVisibility(View.VISIBLE);
                Id_SlideShowStop.setVisibility(View.GONE);
                // The stop button is only visible while a show runs, and the play handler creates
                // slideshowTimer in that same click, so the timer exists by the time stop can be
                // tapped.
                slideshowTimer.cancel();
                slideshowHandler.removeCallbacksAndMessages(null);
            }
        });
        Id_DeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at click time. The confirm handler deletes that entry
                // even if the page changes while the dialog is open.
                AlertMessage("Delete Image", "Are you sure delete this image..?",selectedPosition);
            }
        });
        Id_SetasWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageFetchingArrayList.size()>0) {
                    // The string from getLargeImage() supplies the last path segment that names
                    // the stored file.
                    SetWallpaperMethod(imageFetchingArrayList.get(selectedPosition).getLargeImage().toString());
                }
            }
        });
        Id_ShareWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageFetchingArrayList.size()>0) {
                    DownloadImageSharing(imageFetchingArrayList.get(selectedPosition).getLargeImage().toString());
                }
            }
        });
        Id_Settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageFetchingArrayList.size()>0) {
                    AnimationSettings();
                }
            }
        });
        return view;
    }
    public void setOnHeadlineSelectedListener(OnHeadlineSelectedListener listener)
    {
    }

    /**
     * Pages are plain views inflated for each position. Each view is both added to the container
     * and returned as its own key.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        View currentView;
        private LayoutInflater layoutInflater;
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
               // With no activity attached, getActivity() is null and this call throws. The catch
               // below prints the error.
               layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                currentView = layoutInflater.inflate(R.layout.image_fullscreen_preview, container, false);

                ImageView imageViewPreview = currentView.findViewById(R.id.image_preview);

                DesignDetails image = imageFetchingArrayList.get(position);

                // Glide shows the raw animation resource as a thumbnail until the full image
                // arrives, and caches both the source and the resized results on disk.
                // dontTransform applies no Glide transformation, so the image keeps the view's own
                // scale type.
                Glide.with(getActivity())
                        .load(image.getLargeImage())
                        .thumbnail(Glide.with(getActivity()).load(R.raw.large_anim))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontTransform()
                        .into(imageViewPreview);

                container.addView(currentView);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            // Any exception is printed, not rethrown, and the last inflated view is returned.
            return currentView;
        }
        @Override
        public int getItemPosition(Object object) {
            // The key returned by instantiateItem is the page view, so its tag is looked up in the
            // list. A found entry reports its current index. Anything else, including a null tag,
            // gives POSITION_NONE, so the pager removes that page when notifyDataSetChanged runs.
            DesignDetails tag=(DesignDetails)((View)object).getTag();
            int index=imageFetchingArrayList.indexOf(tag);
            if(index>=0){
                return index;
            }
            else {
                return POSITION_NONE;
            }
        }



        @Override
        public int getCount() {
            return imageFetchingArrayList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only the view; the list entry stays in imageFetchingArrayList.
            container.removeView((View) object);
        }
    }

    //  page change listener
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            try {
                // Only selection matters here: the new index becomes the target of delete, set and
                // share. Scroll callbacks are left empty.
                selectedPosition = position;
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };

    /**
     * Jumps without animation, so the pager opens directly on the tapped image.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
    }



    /**
     * On API 23 and later, if any of the seven permissions is denied, all seven are requested
     * together under code 100. Earlier versions grant them at install, so nothing is asked there.
     */
    private void checkPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((getActivity().checkSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_DENIED) || (getActivity().checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_DENIED)
                    || (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                    || (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) || (getActivity().checkSelfPermission(Manifest.permission.SET_WALLPAPER) == PackageManager.PERMISSION_DENIED) || (getActivity().checkSelfPermission(Manifest.permission.SET_WALLPAPER_HINTS) == PackageManager.PERMISSION_DENIED) || (getActivity().checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_DENIED)) {
                String permissions[] = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER, Manifest.permission.SET_WALLPAPER_HINTS, Manifest.permission.ACCESS_NETWORK_STATE};
                requestPermissions(permissions, 100);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Counts the denials in the reply for code 100. For example, two denied out of seven gives
        // cnt 2 and shows the activity's dialog 0. An empty result array, as after an interrupted
        // request, counts 0 and shows nothing.
        if (requestCode == 100) {
            int cnt = 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    cnt += 1;
                }
            }
            if (cnt > 0) {
                getActivity().showDialog(0);
            }
        }
    }
    /**
     * Uses the downloaded copy when it exists. Otherwise it hands the URL to a download task, but
     * only when a network connection is available; without one it shows a toast.
     */
    private void SetWallpaperMethod(String ImageUrl) {
        try {

                // The name keeps its leading slash: "a/b/pic.jpg" gives "/pic.jpg". A string with
                // no '/' gives index -1, so substring throws and the outer catch prints it without
                // any message to the user.
                String ImageName  = ImageUrl.substring(ImageUrl.lastIndexOf('/'), ImageUrl.length());
                // The path is the external storage root, then a folder named by the app_name
                // string, then the image name. DownloadImageSharing builds the same path, so both
                // methods look for the same files.
                File DownloadedFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + ImageName);
                if(DownloadedFile.exists()) {
                    Toast.makeText(getActivity(), "Loading Please Wait..!", Toast.LENGTH_LONG).show();

                    // ARGB_8888 decodes at full colour depth, four bytes per pixel. A 1080 x 1920
                    // image therefore takes 1080 * 1920 * 4 = 8,294,400 bytes in memory.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeFile(DownloadedFile.toString(), options);
                   ProjectMethods.ChangeWallpaper(getActivity(),bitmap);
                }
                else{
                    if (ProjectMethods.haveNetworkConnection(getActivity())) {

                            if (ImageUrl.length() > 0) {
                                // Only the constructor is called and the object is not kept, so
                                // any work happens from inside it.
                                new DownloadSetWallpaperTask(getActivity(), ImageUrl);
                            } else {
                                Toast.makeText(getActivity(), "No Data Found.!", Toast.LENGTH_LONG).show();
                            }

                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection..!", Toast.LENGTH_LONG).show();
                    }

                }


        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    /**
     * Opens a radio list of seventeen animations with the saved one checked. Picking one saves its
     * number, applies it to the pager and closes the list.
     */
    public void AnimationSettings() {
        try {

            final Dialog dialogAlertBox = new Dialog(getActivity(), R.style.DialogTheme);
            dialogAlertBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogAlertBox.setContentView(R.layout.menu_dialog_screen);
            dialogAlertBox.setCancelable(true);
            dialogAlertBox.setCanceledOnTouchOutside(true);
            dialogAlertBox.show();
            RadioGroup Id_RGAnimations =dialogAlertBox.findViewById(R.id.Id_RGAnimations);
            RadioButton Id_Transformation1 =dialogAlertBox.findViewById(R.id.Id_Transformation1);
            RadioButton Id_Transformation2 =dialogAlertBox.findViewById(R.id.Id_Transformation2);
            RadioButton Id_Transformation3 =dialogAlertBox.findViewById(R.id.Id_Transformation3);
            RadioButton Id_Transformation4 =dialogAlertBox.findViewById(R.id.Id_Transformation4);
            RadioButton Id_Transformation5 =dialogAlertBox.findViewById(R.id.Id_Transformation5);
            RadioButton Id_Transformation6 =dialogAlertBox.findViewById(R.id.Id_Transformation6);
            RadioButton Id_Transformation7 =dialogAlertBox.findViewById(R.id.Id_Transformation7);
            RadioButton Id_Transformation8 =dialogAlertBox.findViewById(R.id.Id_Transformation8);
            RadioButton Id_Transformation9 =dialogAlertBox.findViewById(R.id.Id_Transformation9);
            RadioButton Id_Transformation10 =dialogAlertBox.findViewById(R.id.Id_Transformation10);
            RadioButton Id_Transformation11 =dialogAlertBox.findViewById(R.id.Id_Transformation11);
            RadioButton Id_Transformation12 =dialogAlertBox.findViewById(R.id.Id_Transformation12);
            RadioButton Id_Transformation13 =dialogAlertBox.findViewById(R.id.Id_Transformation13);
            RadioButton Id_Transformation14 =dialogAlertBox.findViewById(R.id.Id_Transformation14);
            RadioButton Id_Transformation15 =dialogAlertBox.findViewById(R.id.Id_Transformation15);
            RadioButton Id_Transformation16 =dialogAlertBox.findViewById(R.id.Id_Transformation16);
            RadioButton Id_Transformation17 =dialogAlertBox.findViewById(R.id.Id_Transformation17);


            // The saved choice is checked before the listener is attached, so this first check
            // neither saves again nor closes the dialog. A value outside "1" to "17" leaves every
            // button unchecked.
            String IsSelectedAnimation = AppUtils.getSharedPreferenceFoRnotificationValue("IsSelectedAnimation");
            if (IsSelectedAnimation.equalsIgnoreCase("1")) {
                Id_Transformation1.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("2")) {
                Id_Transformation2.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("3")) {
                Id_Transformation3.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("4")) {
                Id_Transformation4.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("5")) {
                Id_Transformation5.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("6")) {
                Id_Transformation6.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("7")) {
                Id_Transformation7.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("8")) {
                Id_Transformation8.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("9")) {
                Id_Transformation9.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("10")) {
                Id_Transformation10.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("11")) {
                Id_Transformation11.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("12")) {
                Id_Transformation12.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("13")) {
                Id_Transformation13.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("14")) {
                Id_Transformation14.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("15")) {
                Id_Transformation15.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("16")) {
                Id_Transformation16.setChecked(true);
            } else if (IsSelectedAnimation.equalsIgnoreCase("17")) {
                Id_Transformation17.setChecked(true);
            }
            Id_RGAnimations.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                    // These numbers must match the ones in LoadTransformations, which turns the
                    // saved string back into the same transformer the next time the view is
                    // created.
                    if(checkedId==R.id.Id_Transformation1){
                        AppUtils.updateSharedPreference("IsSelectedAnimation","1");
                        // Passing true asks the pager to draw pages from last to first, the order
                        // the transformer is applied with.
                        viewPager.setPageTransformer(true,simpleTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation2){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","2");
                        viewPager.setPageTransformer(true,zoomOutTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation3){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","3");
                        viewPager.setPageTransformer(true, clockSpinTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation4){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","4");
                        viewPager.setPageTransformer(true,fidgetSpinTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation5){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","5");
                        viewPager.setPageTransformer(true,verticalFlipTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation6){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","6");
                        viewPager.setPageTransformer(true,horizontalFlipTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation7){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","7");
                        viewPager.setPageTransformer(true,popTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation8){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","8");
                        viewPager.setPageTransformer(true,fadeOutTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation9){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","9");
                        viewPager.setPageTransformer(true,cubeOutRotationTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation10){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","10");
                        viewPager.setPageTransformer(true,cubeInRotationTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation11){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","11");
                        viewPager.setPageTransformer(true,cubeInScalingTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation12){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","12");
                        viewPager.setPageTransformer(true,cubeOutDepthTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation13){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","13");
                        viewPager.setPageTransformer(true,hingeTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation14){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","14");
                        viewPager.setPageTransformer(true,gateTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation15){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","15");
                        viewPager.setPageTransformer(true,fanTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation16){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","16");
                        viewPager.setPageTransformer(true,spinnerTransformation);
                    }
                    else if(checkedId==R.id.Id_Transformation17){

                        AppUtils.updateSharedPreference("IsSelectedAnimation","17");
                        viewPager.setPageTransformer(true,verticalShutTransformation);
                    }
                    // One tap both applies the choice and closes the list, so the user sees the
                    // new animation at once.
                    if(dialogAlertBox!=null){
                        dialogAlertBox.cancel();
                        dialogAlertBox.dismiss();
                    }
                }
            });
            // Returning false leaves every key to default handling, so back still cancels the
            // cancelable dialog.
            dialogAlertBox.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                     KeyEvent event) {
                    return false;
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds all seventeen transformers each time the view is created, then applies the saved one.
     * With no recognised saved value, no transformer is set and the pager keeps its default slide.
     */
    private void LoadTransformations(){

         simpleTransformation = new SimpleTransformation();
         zoomOutTransformation = new ZoomOutTransformation();
         clockSpinTransformation = new Clock_SpinTransformation();
         fidgetSpinTransformation = new FidgetSpinTransformation();
         verticalFlipTransformation = new VerticalFlipTransformation();
         horizontalFlipTransformation = new HorizontalFlipTransformation();
         popTransformation = new PopTransformation();
         fadeOutTransformation = new FadeOutTransformation();
         cubeOutRotationTransformation = new CubeOutRotationTransformation();
         cubeInRotationTransformation = new CubeInRotationTransformation();
         cubeInScalingTransformation = new CubeInScalingTransformation();
         cubeOutDepthTransformation = new CubeOutDepthTransformation();
         hingeTransformation = new HingeTransformation();
         gateTransformation = new GateTransformation();
         fanTransformation = new FanTransformation();
         spinnerTransformation= new SpinnerTransformation();
         verticalShutTransformation= new VerticalShutTransformation();
        String IsSelectedAnimation = AppUtils.getSharedPreferenceFoRnotificationValue("IsSelectedAnimation");
        if (IsSelectedAnimation.equalsIgnoreCase("1")) {
            viewPager.setPageTransformer(true,simpleTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("2")) {
            viewPager.setPageTransformer(true,zoomOutTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("3")) {
            viewPager.setPageTransformer(true, clockSpinTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("4")) {
            viewPager.setPageTransformer(true,fidgetSpinTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("5")) {
            viewPager.setPageTransformer(true,verticalFlipTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("6")) {
            viewPager.setPageTransformer(true,horizontalFlipTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("7")) {
            viewPager.setPageTransformer(true,popTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("8")) {
            viewPager.setPageTransformer(true,fadeOutTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("9")) {
            viewPager.setPageTransformer(true,cubeOutRotationTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("10")) {
            viewPager.setPageTransformer(true,cubeInRotationTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("11")) {
            viewPager.setPageTransformer(true,cubeInScalingTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("12")) {
            viewPager.setPageTransformer(true,cubeOutDepthTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("13")) {
            viewPager.setPageTransformer(true,hingeTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("14")) {
            viewPager.setPageTransformer(true,gateTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("15")) {
            viewPager.setPageTransformer(true,fanTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("16")) {
            viewPager.setPageTransformer(true,spinnerTransformation);
        } else if (IsSelectedAnimation.equalsIgnoreCase("17")) {
            viewPager.setPageTransformer(true,verticalShutTransformation);
        }


    }
    public interface OnHeadlineSelectedListener
    {
        public void onArticleSelected();
    }
    /**
     * Asks for confirmation before deleting. NO only closes the dialog. YES deletes the file at
     * the given index and reopens the downloads list.
     */
    public void AlertMessage(String title,String message,int position) {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try
                    {
                        // Here getLargeImage() is used as a local file path. An index past the end
                        // of the list throws, and the catch swallows it, so nothing is deleted.
                        File imageFile = new File(imageFetchingArrayList.get(position).getLargeImage());
                       // When the file is already gone, nothing happens and no message appears.
                       if( imageFile.exists()){

                           imageFile.delete();
                           Toast.makeText(getActivity(), "Image Deleted Successfully..!",
                                   Toast.LENGTH_LONG).show();
                           // The host activity is finished and the downloads list is started with
                           // CLEAR_TOP. That flag closes any activities above an existing instance
                           // of the list in the task, so the user returns to a list opened by this
                           // intent.
                           Intent intent = new Intent(getActivity(),DownloadListActivity.class);
                           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                           getActivity().finish();
                           getActivity().startActivity(intent);
                       }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            builder.create().show();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shares the downloaded copy through a chooser. When the file is missing, it falls back to a
     * download task, under the same network check as SetWallpaperMethod.
     */
    private void DownloadImageSharing(String ImageUrl) {
        try {
            String ImageName  = ImageUrl.substring(ImageUrl.lastIndexOf('/'), ImageUrl.length());
            File DownloadedFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + ImageName);
            if(DownloadedFile.exists()){
                try {
                    Intent lIntent = new Intent(Intent.ACTION_SEND);
                    lIntent.setType("image/jpeg/png/audio/mp3/text/plain/webp/jpg");
                    // The authority must match a FileProvider declared in the manifest, or
                    // getUriForFile throws. The content URI lets other apps receive the file
                    // without a raw file path.
                    Uri uri = FileProvider.getUriForFile(getActivity(), "com.jalviro.topwallpapers2020.fileprovider", DownloadedFile);
                    lIntent.putExtra(android.content.Intent.EXTRA_STREAM,uri);
                    // Extra text built from this app's package name is sent along with the image.
                    lIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());

                    // The chooser lets the user pick the target app each time, even if a default
                    // is set.
                    startActivity(Intent.createChooser(lIntent, "Share Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                if (ProjectMethods.haveNetworkConnection(getActivity())) {


                        if (ImageUrl.length() > 0) {
                            new DownloadWhatsAppTask(getActivity(), ImageUrl);
                        } else {
                            Toast.makeText(getActivity(), "No Data Found.!", Toast.LENGTH_LONG).show();
                        }



                } else {
                    Toast.makeText(getActivity(), "No Internet Connection..!", Toast.LENGTH_LONG).show();
                }

            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


}
