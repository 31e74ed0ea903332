package unnamed;

import com.fenlarex.jalvitro.imagepicker.beans.ImageItem;

import java.util.ArrayList;

/**
 * Events of the preview pager: the bars were shown or hidden, or an image was selected.
 */
public interface PreviewPhotoListener {
    void onBottomBarVisibilityChanged(int visibility);

    void onSelected(ImageItem item, ArrayList<ImageItem> selectedItems);
}
