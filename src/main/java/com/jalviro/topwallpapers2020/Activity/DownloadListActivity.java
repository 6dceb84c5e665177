/*
 * Shows the wallpapers returned by ProjectMethods.getFilePaths as a three-column grid, lets the
 * user mark items, and deletes the marked ones through ProjectMethods.DeleteFolder. The imagePaths
 * list is shared by the adapter, the select-all checkbox, the delete button and the slideshow
 * opened on a tap. Selection and removal changes made here are followed by notifyDataSetChanged.
 * The adapter reports selection changes back through the IsSelectedOneItem callback, which shows
 * or hides the delete controls. On API 23 and later onCreate asks for storage and network
 * permissions, and shows a dialog if any of them is refused.
 */
package com.jalviro.topwallpapers2020.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalviro.topwallpapers2020.Adapter.DownloadsAdapter;
import com.jalviro.topwallpapers2020.Fragments.SlideshowDialogFragment_Downloads;
import com.jalviro.topwallpapers2020.Pojo.DesignDetails;
import com.jalviro.topwallpapers2020.ProjectUtils.IsSelectedOneItem;
import com.jalviro.topwallpapers2020.ProjectUtils.ProjectMethods;
import com.jalviro.topwallpapers2020.R;
import com.jalviro.topwallpapers2020.Service.OnRecyclerviewClickListener;
import com.jalviro.topwallpapers2020.Service.RecyclerTouchListener;

import java.util.ArrayList;

public class DownloadListActivity extends AppCompatActivity implements IsSelectedOneItem {
	private RecyclerView Id_MainRecyclerView;
	private DownloadsAdapter dashBoardAdapter;
	private AdView mAdView;
	/**
	 * Passed to the adapter and serialized into the slideshow bundle; each item carries its own
	 * selected flag, which the checkbox and delete handlers read and write.
	 */
	private ArrayList<DesignDetails> imagePaths;
	/**
	 * Set to this in onCreate and handed to the adapter as its IsSelectedOneItem callback.
	 */
	private IsSelectedOneItem listner;
	private CheckBox chk_select_all;
	private ImageButton btn_delete_all;
	private LinearLayout Id_ButtonLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			// Window features must be requested before setContentView adds content, so the
			// no-title and fullscreen setup comes first.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_downloads);
			// The permission request is asynchronous: the file listing below runs without waiting
			// for the answer, which arrives later in onRequestPermissionsResult.
			checkPermission();
			if (getSupportActionBar() != null){
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setTitle("Downloads");
				getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
			}
			listner = this;
			imagePaths = new ArrayList<>();
			Id_MainRecyclerView = findViewById(R.id.Id_MainRecyclerView);
			chk_select_all = findViewById(R.id.chk_select_all);
			btn_delete_all = findViewById(R.id.btn_delete_all);
			Id_ButtonLayout = findViewById(R.id.Id_ButtonLayout);
			// The selection bar starts hidden; IsSelectedOneItem and the delete handler reveal it
			// once something is selected.
			Id_ButtonLayout.setVisibility(View.GONE);
			chk_select_all.setVisibility(View.GONE);
			btn_delete_all.setVisibility(View.GONE);
			// Replaces the empty list created above; InitilizeGridLayout must run after this
			// because it decides from this list's size whether to build an adapter.
			imagePaths = ProjectMethods.getFilePaths(this);
			InitilizeGridLayout();
			MainRecyclerViewItemClick(Id_MainRecyclerView);
			MobileAds.initialize(this,getString(R.string.AppId));
			mAdView =  findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			// Requests a fresh ad each time the current one is closed.
			mAdView.setAdListener(new AdListener(){
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest);
				}
			});


			chk_select_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checking marks every item selected and shows the delete button; unchecking
					// clears all flags and hides the bar again, then the grid is redrawn to
					// reflect the flags.
					if(chk_select_all.isChecked()){
						Id_ButtonLayout.setVisibility(View.VISIBLE);
						btn_delete_all.setVisibility(View.VISIBLE);
						for(DesignDetails designDetails:imagePaths){
							designDetails.setSelected(true);
						}
					}else {
						Id_ButtonLayout.setVisibility(View.GONE);
						btn_delete_all.setVisibility(View.GONE);
						for(DesignDetails designDetails:imagePaths){
							designDetails.setSelected(false);
						}
					}
					dashBoardAdapter.notifyDataSetChanged();
				}
			});

			btn_delete_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Walks backwards so that remove(i) only shifts items already visited; e.g.
					// with items 0 and 2 selected in a list of three, index 2 is removed first,
					// then index 0, leaving the old item 1.
					for(int i = imagePaths.size()-1;i>=0;i--){
						if(imagePaths.get(i).isSelected()){
							String imagePath = imagePaths.get(i).getLargeImage();
							// Keeps the last path segment including its leading slash, e.g.
							// "/dir/pic.jpg" yields "/pic.jpg", and that name is what DeleteFolder
							// receives.
							String pathName = imagePath.substring(imagePath.lastIndexOf('/'),imagePath.length());
							ProjectMethods.DeleteFolder(pathName,DownloadListActivity.this);
							imagePaths.remove(i);
							dashBoardAdapter.notifyDataSetChanged();
						}
					}
					// After deletion the controls stay shown while items remain and are all hidden
					// once the list is empty.
					if(imagePaths.size() > 0){
						Id_ButtonLayout.setVisibility(View.VISIBLE);
						chk_select_all.setVisibility(View.VISIBLE);
						btn_delete_all.setVisibility(View.VISIBLE);
					}else {
						Id_ButtonLayout.setVisibility(View.GONE);
						chk_select_all.setVisibility(View.GONE);
						btn_delete_all.setVisibility(View.GONE);
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void InitilizeGridLayout(){
		// With an empty list no adapter is created and only a toast is shown, so dashBoardAdapter
		// stays null in that case.
		if (imagePaths.size()>0){
			dashBoardAdapter=new DownloadsAdapter(DownloadListActivity.this, imagePaths,listner);
			GridLayoutManager layoutManager=new GridLayoutManager(DownloadListActivity.this,3);
			Id_MainRecyclerView.setLayoutManager(layoutManager);
			Id_MainRecyclerView.setHasFixedSize(true);
			LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(DownloadListActivity.this, R.anim.layout_animation_down_to_up);
			Id_MainRecyclerView.setLayoutAnimation(controller);
			Id_MainRecyclerView.setItemAnimator(new DefaultItemAnimator());
			Id_MainRecyclerView.setAdapter(dashBoardAdapter);
		}else {
			Toast.makeText(DownloadListActivity.this, "No Data Found!", Toast.LENGTH_SHORT).show();
		}
	}
	private void MainRecyclerViewItemClick(RecyclerView recyclerView) {
		try{
			// A tap opens the slideshow dialog, passing the whole list under "images" and the
			// tapped index under "position".
			recyclerView.addOnItemTouchListener(new RecyclerTouchListener(DownloadListActivity.this, new OnRecyclerviewClickListener() {
				@Override
				public void onClick(View view, int position) {
					try{
						Bundle bundle = new Bundle();
						bundle.putSerializable("images", imagePaths);
						bundle.putInt("position", position);

						FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
						SlideshowDialogFragment_Downloads newFragment = SlideshowDialogFragment_Downloads.newInstance();
						newFragment.setArguments(bundle);
						newFragment.show(ft, "slideshow");
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void checkPermission(){
		// Runtime permission checks exist only from API 23; earlier versions skip this block.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			if(checkSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_DENIED ||
					checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_DENIED ||
					checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
					checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
					checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_DENIED)
			{
				// Request code 100 is the value onRequestPermissionsResult matches on.
				requestPermissions(new String[]{Manifest.permission.INTERNET,Manifest.permission.ACCESS_WIFI_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_NETWORK_STATE},100);
			}
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Counts refusals among the answers; a single denied permission is enough to show dialog
		// 0.
		if(requestCode == 100) {
			int noAccessCount = 0;
			for(int grantResult:grantResults ) {
				if(grantResult == PackageManager.PERMISSION_DENIED){
					noAccessCount++;
				}
			}
			if(noAccessCount > 0) {
				showDialog(0);
			}
		}
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog id 0 maps to the shared permission dialog from ProjectMethods; other ids fall
		// back to the default.
		return id == 0 ? ProjectMethods.PermissionDialog(this) : super.onCreateDialog(id);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back closes the activity directly, the same as the up arrow in onOptionsItemSelected.
		finish();
	}

	@Override
	public void IsSelectedOneItem() {
		Id_ButtonLayout.setVisibility(View.GONE);
		btn_delete_all.setVisibility(View.GONE);
		chk_select_all.setVisibility(View.GONE);
		for (int i = imagePaths.size()-1; i >=0; i--) {
			if (imagePaths.get(i).isSelected()) {
				Id_ButtonLayout.setVisibility(View.VISIBLE);
				btn_delete_all.setVisibility(View.VISIBLE);
				chk_select_all.setVisibility(View.VISIBLE);
			}
		}
	}
}
