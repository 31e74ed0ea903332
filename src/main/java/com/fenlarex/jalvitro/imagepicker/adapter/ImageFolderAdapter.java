/*
 * Lists image folders for a picker, each row showing the folder's cover, name and image count, and
 * marks one chosen row with an indicator. Rows are inflated once and reused through a ViewHolder
 * stored as the view's tag. setSelectedPosition moves the indicator and asks the list to redraw
 * its rows.
 */
package com.fenlarex.jalvitro.imagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarex.jalvitro.imagepicker.beans.ImageFolder;

import java.util.List;

import unnamed.ImagePickerResources;
import unnamed.ImageLoaderHolder;

public class ImageFolderAdapter extends BaseAdapter {
    public Context context;
    public List<ImageFolder> folders;
    /**
     * Cover width and height in pixels, taken from a 72dp dimension and passed to the image loader
     * for each cover.
     */
    public int imageSize;

    /**
     * Index of the marked row; a value that matches no position marks no row.
     */
    public int selectedPosition;

    public ImageFolderAdapter(Context context, List<ImageFolder> folders, int selectedPosition) {
        this.context = context;
        this.folders = folders;
        imageSize = context.getResources().getDimensionPixelSize(ImagePickerResources.DimenRes.dp_72);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A fresh row gets a ViewHolder, which attaches itself as the tag; a reused row reads
            // that tag back.
            convertView = LayoutInflater.from(context).inflate(ImagePickerResources.LayoutRes.layout_image_pick_folder_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageFolder folder = getItem(position);
        holder.name.setText(folder.name);
        // The count is followed by the unit string with no space between them, e.g. 12 gives "12"
        // and then the piece string.
        holder.size.setText(String.format("%d%s", folder.count, context.getResources().getString(ImagePickerResources.PickerStrings.piece)));
        ImageLoaderHolder.getInstance().getConfig().getImageLoader().displayImage(holder.cover, folder.cover, imageSize, imageSize);
        if (selectedPosition == position) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space in the row layout.
            holder.indicator.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView size;
        public ImageView indicator;

        public ViewHolder(View view) {
            cover = (ImageView) view.findViewById(ImagePickerResources.IdRes.cover);
            name = (TextView) view.findViewById(ImagePickerResources.IdRes.name);
            size = (TextView) view.findViewById(ImagePickerResources.IdRes.size);
            indicator = (ImageView) view.findViewById(ImagePickerResources.IdRes.indicator);
            // Storing the holder as the tag lets getView skip findViewById on reused rows.
            view.setTag(this);
        }
    }
}
