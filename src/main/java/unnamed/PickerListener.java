package unnamed;

import com.fenlarex.jalvitro.imagepicker.beans.ImageItem;

import java.util.ArrayList;

/**
 * What ImagePickerAdapter reports from the grid: the camera cell, a tap on a photo (its index in the
 * image list without the camera cell), a refused check at the limit, and checks and unchecks.
 */
public interface PickerListener {
    void onTakePhoto();

    void onPreview(ImageItem item, int position, boolean checked, ArrayList selectedItems);

    void onMaxChecked(int maxCount);

    void onSelected(ImageItem item);

    void onUnSelected(ImageItem item);
}
