package unnamed;

import com.fenlarex.jalvitro.imagepicker.beans.ImageFolder;
import com.fenlarex.jalvitro.imagepicker.beans.ImageItem;

import java.util.List;

/**
 * Receives what ImageDataSource read from the media store, on the main thread: the folders first,
 * then every image, newest first.
 */
public interface ImageDataCallback {
    void loadFolders(List<ImageFolder> imageFolders);

    void loadImages(List<ImageItem> imageItems);
}
