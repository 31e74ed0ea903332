/*
 * Shows images in a RecyclerView grid, optionally led by a camera cell, and tracks which images
 * the user has checked, up to a maximum. When showCamera is set, the items list holds a null
 * placeholder at index 0, so adapter positions match cells and bindPhoto draws that position as
 * the camera button. Checked images live in selectedItems. That list is passed to the listener on
 * preview and returned by getSelectedItems, so callers share the same list. Clicks go to the
 * optional PickerListener, and scroll state comes from a listener registered in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.jalvitro.imagepicker.beans.ImageItem;
import com.fenlarex.jalvitro.imagepicker.widget.SquareRelelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by adapter position: the images, plus a leading null when showCamera is true.
     */
    public ArrayList items = new ArrayList();

    public PickerListener listener;

    /**
     * The selection limit that isFull checks; with 0, no image can be checked.
     */
    public int maxCount;
    public Context context;
    public ArrayList selectedItems = new ArrayList();


    //是否需要显示相机
    public boolean showCamera;
    public int mode;
    /**
     * True while the RecyclerView is dragging or settling, kept current by the scroll listener
     * added in the constructor.
     */
    public boolean scrolling;

    public ImagePickerAdapter(final RecyclerView recyclerView, List<ImageItem> images, int maxCount, boolean showCamera,int mode) {
        this.context = recyclerView.getContext();
        this.maxCount = maxCount;
        // showCamera must be set before setItems runs below, because setItems reads it to insert
        // the camera placeholder.
        this.showCamera = showCamera;
        this.mode = mode;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        setItems(images);
    }


    public void updateItems(List images) {
        setItems(images);
        // Every cell is redrawn, because the whole list was replaced.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder itemViewHolder = (PhotoViewHolder) holder;
            // With the camera enabled, position 0 holds null; bindPhoto handles that position
            // before item is used.
            ImageItem item = (ImageItem) items.get(position);
            bindPhoto(itemViewHolder, item, position,scrolling);
        }
    }

    public void bindPhoto(PhotoViewHolder holder, final ImageItem item, final int position,boolean isScrolling) {
        SquareRelelativeLayout cell = (SquareRelelativeLayout) holder.getView(ImagePickerResources.IdRes.photo_cell);


        // The camera cell returns early and leaves the photo listeners and layout in their camera
        // state.
        if (showCamera && position == 0) {
            cell.checkBox.setVisibility(View.GONE);
            cell.photoView.clearColorFilter();
            cell.setBackgroundColor(Color.parseColor("#666666"));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            cell.photoView.setLayoutParams(params);
            cell.photoView.setImageResource(ImagePickerResources.DrawableRes.ic_attachment_camera);
            cell.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onTakePhoto();
                }
            });
            return;
        }
        // Holders are recycled, so a photo cell may still carry the camera cell's centered
        // wrap-content params and hidden checkbox; both are reset below.
        cell.photoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (selectedItems.contains(item)) {
            cell.photoView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            cell.checkBox.setChecked(true);
        } else {
            cell.photoView.clearColorFilter();
            cell.checkBox.setChecked(false);
        }

        cell.checkBox.setVisibility( mode ==  2 ? View.GONE : View.VISIBLE );

        cell.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The preview index counts images only: with the camera cell shown, adapter
                    // position 3 becomes 2.
                    int skipPosition = showCamera ? position - 1 : position;
                    listener.onPreview(
                            item,
                            skipPosition,
                            cell.checkBox.isChecked(),
                            selectedItems
                    );
                }
            }
        });
        // Loads item.path into the cell through the globally configured image loader.
        ImageLoaderHolder.getInstance().getConfig().getImageLoader().displayImage(cell.photoView, item.path);

        cell.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cell.checkBox.isChecked()) {
                    // If this branch is reached while the list is full, for example with maxCount
                    // 9 and 9 selected, the box is unchecked and the limit is reported, and the
                    // item is not added.
                    if (isFull()) {
                        if (listener != null)
                            listener.onMaxChecked(maxCount);
                        cell.checkBox.setChecked(false);
                        return;
                    }
                    selectedItems.add(item);
                    cell.photoView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    if (listener != null) {
                        listener.onSelected(item);
                    }
                } else {
                    // ArrayList.remove and the contains check above both match by
                    // ImageItem.equals.
                    selectedItems.remove(item);
                    cell.photoView.clearColorFilter();
                    if (listener != null) {
                        listener.onUnSelected(item);
                    }
                }
            }
        });

    }

    public ArrayList getSelectedItems() {
        // Returns the live list, not a copy, so a caller's changes show in cells on their next
        // bind.
        return selectedItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        view = LayoutInflater.from(context).inflate(ImagePickerResources.LayoutRes.layout_image_pick_item, parent, false);
        holder = new PhotoViewHolder(view);

        return holder;
    }

    public final boolean isFull() {
        // Uses >=, so a list larger than maxCount, for example one passed to setSelectedItems,
        // also counts as full.
        return selectedItems.size() >= maxCount;
    }

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    public final void setItems(List items) {
        // The caller's images are copied into items, so later changes to that list reach the
        // adapter only through another updateItems; no redraw is triggered here.
        this.items.clear();
        if (showCamera)
            this.items.add(0, null);
        this.items.addAll(items);
    }

    public void setSelectedItems(ArrayList selectedItems) {
        // A null argument becomes a new empty list; otherwise the caller's list is kept by
        // reference and changed by later checkbox clicks.
        if (selectedItems == null) {
            this.selectedItems = new ArrayList();
        } else {
            this.selectedItems = selectedItems;
        }
        notifyDataSetChanged();
    }
}
