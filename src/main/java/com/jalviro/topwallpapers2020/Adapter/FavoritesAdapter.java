/*
 * Binds a list of DesignDetails to a grid of image cells. Each cell loads its medium image with
 * Glide and shows its checkbox only when the item is selected. A long press flips the selected
 * flag on the list's own object, rebinds that one cell and calls onSelectionChanged. By default
 * that hook tells the FavoriteItemSelectListner; DownloadsAdapter overrides it to tell its own
 * listener. The constructor keeps the caller's list rather than copying it, so the screen reads
 * selections straight from the same objects.
 */
package com.jalviro.topwallpapers2020.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalviro.topwallpapers2020.Pojo.DesignDetails;
import com.jalviro.topwallpapers2020.ProjectUtils.FavoriteItemSelectListner;
import com.jalviro.topwallpapers2020.R;

import java.util.ArrayList;

/**
 * The grid over the very list it is given, showing each medium image and whether it is selected.
 * A long press toggles the item's selection and tells the screen.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<DesignDetails> designDetailsArrayList;
    /**
     * May be null when a subclass overrides onSelectionChanged, as DownloadsAdapter does by
     * passing null here.
     */
    private final FavoriteItemSelectListner listner;

    public FavoritesAdapter(Context context, ArrayList<DesignDetails> designDetailsArrayList, FavoriteItemSelectListner listner) {
        this.context = context;
        this.designDetailsArrayList = designDetailsArrayList;
        this.listner = listner;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView Id_ItemImage;
        final CheckBox Id_ItemSelected;

        ViewHolder(View itemView) {
            super(itemView);
            Id_ItemImage = itemView.findViewById(R.id.Id_ItemImage);
            Id_ItemSelected = itemView.findViewById(R.id.Id_ItemSelected);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DesignDetails designDetails = designDetailsArrayList.get(position);
        // The medium image may be a URL or a local file path; Glide loads either string, and
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk.
        Glide.with(context).load(designDetails.getMediumImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.Id_ItemImage);
        // Cells are recycled, so both states are set on every bind; otherwise a reused cell could
        // keep another item's checkbox.
        holder.Id_ItemSelected.setVisibility(designDetails.isSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Reads the position at press time rather than capturing the bound position,
                // because items may have moved since this cell was bound.
                int pressed = holder.getAdapterPosition();
                DesignDetails longPressed = designDetailsArrayList.get(pressed);
                longPressed.setSelected(!longPressed.isSelected());
                // Rebinds only this cell, so its checkbox follows the new flag without redrawing
                // the grid.
                notifyItemChanged(pressed);
                onSelectionChanged();
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return designDetailsArrayList.size();
    }

    /**
     * Hook run after every toggle; subclasses replace it to notify a different listener.
     */
    protected void onSelectionChanged() {
        listner.FavoriteItemSelectListner();
    }
}
