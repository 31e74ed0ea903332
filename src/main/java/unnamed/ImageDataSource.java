/*
 * Reads the device's images from the media store on a background thread, newest first, and groups
 * them by directory. The callback gets, on the main thread, the folders (an "all images" folder
 * first) and then every image. Nothing is delivered once the activity is finishing.
 */
package unnamed;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.fenlarex.R;
import com.fenlarex.jalvitro.imagepicker.beans.ImageFolder;
import com.fenlarex.jalvitro.imagepicker.beans.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's images from the media store off the main thread, newest first, and groups them
 * by directory. The callback gets, on the main thread, the folders (an "all images" folder first)
 * and then every image; nothing is delivered once the activity is finishing.
 */
public class ImageDataSource {
    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.DATE_ADDED,
    };

    private final FragmentActivity activity;
    private final ImageDataCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageDataSource(FragmentActivity activity, ImageDataCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void load() {
        // Each call to load starts its own thread, and the results reach the callback only through
        // mainHandler.
        new Thread(() -> {
            List<ImageItem> images = queryImages();
            List<ImageFolder> folders = groupByFolder(images);
            mainHandler.post(() -> {
                // The check runs on the main thread at delivery time, so a page that closed during
                // the query gets neither callback.
                if (activity.isFinishing()) {
                    return;
                }
                callback.loadFolders(folders);
                callback.loadImages(images);
            });
        }, "ImageDataSource").start();
    }

    private List<ImageItem> queryImages() {
        List<ImageItem> images = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only rows with a size above 0 are returned, sorted by DATE_ADDED descending, and
            // that order carries into every folder.
            cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    MediaStore.Images.ImageColumns.SIZE + ">?", new String[]{"0"},
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            // A null cursor gives an empty list, so the callback still receives a single empty
            // "all images" folder.
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = ImageItem.fromCursor(cursor);
                // Rows without a path are dropped, because groupByFolder builds a File from
                // item.path.
                if (!TextUtils.isEmpty(item.path)) {
                    images.add(item);
                }
            }
        } catch (SecurityException e) {
            // storage permission withdrawn: nothing to show
        } finally {
            // The cursor is closed both after a normal read and after a SecurityException.
            if (cursor != null) {
                cursor.close();
            }
        }
        return images;
    }

    private List<ImageFolder> groupByFolder(List<ImageItem> images) {
        List<ImageFolder> folders = new ArrayList<>();
        // Every image goes into this folder and also into its directory's folder, so each image is
        // listed twice.
        ImageFolder all = new ImageFolder(activity.getString(R.string.picker_title_all_images), "/");
        for (ImageItem item : images) {
            all.addImage(item);
        }
        folders.add(all);
        // A LinkedHashMap keeps folders in order of first appearance, so the directory of the
        // newest image comes first. For example, images in /a, /b and /a give the folders all, a,
        // b.
        LinkedHashMap<String, ImageFolder> byDir = new LinkedHashMap<>();
        for (ImageItem item : images) {
            File dir = new File(item.path).getParentFile();
            // A path with no parent directory leaves the image only in the "all images" folder.
            if (dir == null) {
                continue;
            }
            ImageFolder folder = byDir.get(dir.getAbsolutePath());
            if (folder == null) {
                folder = new ImageFolder(dir.getName(), dir.getAbsolutePath());
                byDir.put(folder.path, folder);
            }
            folder.addImage(item);
        }
        folders.addAll(byDir.values());
        return folders;
    }
}
