/*
 * Lists the favourite wallpapers stored by DatabaseHelper in a three-column grid and lets the user
 * mark and remove them. FavouritiesMethod reads every saved row into designDetailsArrayList and
 * binds it to a FavoritesAdapter. That list is then shared by the select-all checkbox, the delete
 * button, the slideshow opened on a tap and the FavoriteItemSelectListner callback. Deleting
 * removes each marked entry from the database by its large image URL and also from the list,
 * keeping the grid and the table in step.
 */
package com.jalviro.topwallpapers2020.Activity;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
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
import com.jalviro.topwallpapers2020.Adapter.FavoritesAdapter;
import com.jalviro.topwallpapers2020.Database.DatabaseHelper;
import com.jalviro.topwallpapers2020.Fragments.SlideshowDialogFragment;
import com.jalviro.topwallpapers2020.Pojo.DesignDetails;
import com.jalviro.topwallpapers2020.ProjectUtils.FavoriteItemSelectListner;
import com.jalviro.topwallpapers2020.ProjectUtils.ProjectMethods;
import com.jalviro.topwallpapers2020.R;
import com.jalviro.topwallpapers2020.Service.OnRecyclerviewClickListener;
import com.jalviro.topwallpapers2020.Service.RecyclerTouchListener;

import java.util.ArrayList;

public class FavouritiesActivity extends AppCompatActivity implements View.OnClickListener,FavoriteItemSelectListner {
	private FavoritesAdapter dashBoardAdapter;

	private RecyclerView MainRecyclerView;
	/**
	 * Initialised empty in onCreate and replaced with loaded rows only when the table has any, so
	 * handlers that iterate it find an empty list rather than null when there are no favorites.
	 */
	private ArrayList<DesignDetails> designDetailsArrayList;
	private AdView mAdView;
	private CheckBox chk_select_all;
	private ImageButton btn_delete_all;
	private LinearLayout Id_ButtonLayout;
	/**
	 * Set to this and handed to the adapter as its selection callback.
	 */
	private FavoriteItemSelectListner listner;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Window features must be requested before any content is set, so this precedes
			// setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_favorites);
			listner = this;
			designDetailsArrayList = new ArrayList<>();
			MobileAds.initialize(this, getResources().getString(
					R.string.AppId));
			mAdView = findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			// Loads a new ad whenever the current one is closed.
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest);
				}
			});
			if (getSupportActionBar() != null) {
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setTitle("Favorites");
			}
			MainRecyclerView = findViewById(R.id.Id_MainRecyclerView);
			chk_select_all = findViewById(R.id.chk_select_all);
			btn_delete_all = findViewById(R.id.btn_delete_all);
			Id_ButtonLayout = findViewById(R.id.Id_ButtonLayout);
			// The selection bar stays hidden until an item is marked or select-all is checked.
			Id_ButtonLayout.setVisibility(View.GONE);
			chk_select_all.setVisibility(View.GONE);
			btn_delete_all.setVisibility(View.GONE);
			// Must follow the findViewById calls, since it binds the adapter to MainRecyclerView.
			FavouritiesMethod();
			MainRecyclerViewItemClick();
			chk_select_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checking flags every favorite and shows the delete button; unchecking clears
					// every flag and hides it, then the grid is redrawn.
					if (chk_select_all.isChecked()) {
						Id_ButtonLayout.setVisibility(View.VISIBLE);
						btn_delete_all.setVisibility(View.VISIBLE);
						for (DesignDetails designDetails : designDetailsArrayList) {
							designDetails.setSelected(true);
						}
					} else {
						Id_ButtonLayout.setVisibility(View.GONE);
						btn_delete_all.setVisibility(View.GONE);
						for (DesignDetails designDetails : designDetailsArrayList) {
							designDetails.setSelected(false);
						}
					}
					dashBoardAdapter.notifyDataSetChanged();
				}
			});
			btn_delete_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Walks the list from the end so remove(i) does not shift entries still to be
					// visited; each marked row is deleted from the favourites table by its large
					// image URL before it leaves the list.
					DatabaseHelper databaseHelper = new DatabaseHelper(FavouritiesActivity.this);
					for (int i = designDetailsArrayList.size()-1; i >=0; i--) {
						if (designDetailsArrayList.get(i).isSelected()) {
							databaseHelper.DeleteUrlFromFavourite(designDetailsArrayList.get(i).getLargeImage());
							designDetailsArrayList.remove(i);
							dashBoardAdapter.notifyDataSetChanged();
						}
					}
					// With items left the controls stay visible; an emptied list hides all of
					// them.
					if (designDetailsArrayList.size() > 0) {
						Id_ButtonLayout.setVisibility(View.VISIBLE);
						chk_select_all.setVisibility(View.VISIBLE);
						btn_delete_all.setVisibility(View.VISIBLE);
					} else {
						Id_ButtonLayout.setVisibility(View.GONE);
						chk_select_all.setVisibility(View.GONE);
						btn_delete_all.setVisibility(View.GONE);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void FavouritiesMethod() {
		try {
			DatabaseHelper databaseHelper = new DatabaseHelper(FavouritiesActivity.this);
			Cursor cursor = databaseHelper.GetAllUrls();
			String MediumImageUrl;
			String LargeImageUrl;
			// A null cursor skips loading, though the helper is still closed below; a cursor with
			// no rows only shows a toast.
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					designDetailsArrayList = new ArrayList<>();
					// Reads rows in order from the first, building one unselected item per row
					// from its MediumImageUrl and LargeImageUrl columns.
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						// retrieve the data from cursor.
						MediumImageUrl = cursor.getString(cursor.getColumnIndex("MediumImageUrl"));
						LargeImageUrl = cursor.getString(cursor.getColumnIndex("LargeImageUrl"));
						DesignDetails designDetails = new DesignDetails();
						designDetails.setMediumImage(MediumImageUrl);
						designDetails.setLargeImage(LargeImageUrl);
						designDetails.setSelected(false);
						designDetailsArrayList.add(designDetails);
						cursor.moveToNext();
					}
					// The adapter is built only when rows exist, so with no favorites
					// dashBoardAdapter stays null.
					dashBoardAdapter = new FavoritesAdapter(FavouritiesActivity.this, designDetailsArrayList,listner);
					GridLayoutManager layoutManager = new GridLayoutManager(FavouritiesActivity.this, 3);
					MainRecyclerView.setLayoutManager(layoutManager);
					MainRecyclerView.setHasFixedSize(true);
					LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(FavouritiesActivity.this, R.anim.layout_animation_down_to_up);
					MainRecyclerView.setLayoutAnimation(controller);
					MainRecyclerView.setItemAnimator(new DefaultItemAnimator());
					MainRecyclerView.setAdapter(dashBoardAdapter);
					dashBoardAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(FavouritiesActivity.this, "No favorites found..!", Toast.LENGTH_SHORT).show();
				}
				// The cursor is closed in both the empty and non-empty branches, before the helper
				// itself is closed.
				cursor.close();
			}
			databaseHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void MainRecyclerViewItemClick() {
		try {
			// A tap opens the slideshow dialog with the whole list under "images" and the tapped
			// index under "position".
			MainRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new OnRecyclerviewClickListener() {
				@Override
				public void onClick(View view, int position) {
					try {
						Bundle bundle = new Bundle();
						bundle.putSerializable("images", designDetailsArrayList);
						bundle.putInt("position", position);

						FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
						SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
						newFragment.setArguments(bundle);
						newFragment.show(ft, "slideshow");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {


		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returning true makes the inflated menu_uploaddata menu appear.
		getMenuInflater().inflate(R.menu.menu_uploaddata, menu);
		return true;
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog id 0 maps to the shared permission dialog; other ids use the default behaviour.
		return id == 0 ? ProjectMethods.PermissionDialog(this) : super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void FavoriteItemSelectListner() {
		Id_ButtonLayout.setVisibility(View.GONE);
		btn_delete_all.setVisibility(View.GONE);
		chk_select_all.setVisibility(View.GONE);
		for (int i = designDetailsArrayList.size()-1; i >=0; i--) {
			if (designDetailsArrayList.get(i).isSelected()) {
				Id_ButtonLayout.setVisibility(View.VISIBLE);
				btn_delete_all.setVisibility(View.VISIBLE);
				chk_select_all.setVisibility(View.VISIBLE);
			}
		}
	}
}
