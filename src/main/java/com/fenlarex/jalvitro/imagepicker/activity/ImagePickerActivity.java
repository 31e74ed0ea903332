/*
 * Reads its options from the launch intent and fills a grid from ImageDataSource's loadFolders and
 * loadImages callbacks. It keeps the chosen items in selectedItems, which is handed to the adapter
 * and from which the bottom bar and the results are built. Grid events come back through the
 * PickerListener methods: selection changes refresh the bottom bar, a tap opens the preview or
 * ends a single pick, and the camera cell starts a capture into a file. The preview and the camera
 * both report back through onActivityResult, and every exit with a selection goes through
 * finishWithResult.
 */
package com.fenlarex.jalvitro.imagepicker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.imagepicker.adapter.ImageFolderAdapter;
import com.fenlarex.jalvitro.imagepicker.beans.ImageFolder;
import com.fenlarex.jalvitro.imagepicker.beans.ImageItem;
import com.fenlarex.jalvitro.imagepicker.widget.ImagePickerBottomLayout;
import com.fenlarex.jalvitro.utils.AlertDialogUtils;
import com.fenlarex.jalvitro.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageDataCallback;
import unnamed.ImageDataSource;
import unnamed.ImagePicker;
import unnamed.ImagePickerAdapter;
import unnamed.PickerListener;

/**
 * The image picker (route /image_picker/index): the device's images in a grid, newest first, with a
 * folder list under the title. In multi mode (1) each cell has a check box, up to the max count, and
 * a tap opens the preview; in single mode (2) a tap picks that image at once. An optional first cell
 * takes a photo. The selection goes back as RESULT_OK with the ImageItem list under
 * EXTRA_SELECTED_IMAGES, and as paths to ImagePicker's listener.
 */
public class ImagePickerActivity extends FragmentActivity implements ImageDataCallback, PickerListener {

    public static final int MODE_MULTI = 1;
    public static final int MODE_SINGLE = 2;

    /**
     * Shared with the preview activity, so its result and this one's use the same key.
     */
    public static final String EXTRA_SELECTED_IMAGES = ImagePreviewActivity.EXTRA_SELECTED_IMAGES;
    private static final String EXTRA_SELECT_MODE = "ImagePickerActivity.extra.select.mode";
    private static final String EXTRA_MAX_COUNT = "ImagePickerActivity.extra.max.count";
    private static final String EXTRA_COLUMN_COUNT = "ImagePickerActivity.extra.column.count";
    private static final String EXTRA_SHOW_CAMERA = "ImagePickerActivity.extra.show.camera";
    private static final String EXTRA_SEND_TEXT = "ImagePickerActivity.extra.send.text";
    private static final String EXTRA_TITLE = "ImagePickerActivity.extra.title";
    /**
     * photoFile is saved under this key because the activity can be recreated while the camera app
     * holds the capture.
     */
    private static final String STATE_PHOTO_FILE = "ImagePickerActivity.state.photo.file";

    private static final int REQUEST_PREVIEW = 1001;
    private static final int REQUEST_TAKE_PHOTO = 1002;

    private int selectMode;
    private int maxCount;
    private int columnCount;
    private boolean showCamera;
    private int sendTextRes;
    private String title;

    private TextView titleView;
    private ImagePickerBottomLayout bottomLayout;
    private ImagePickerAdapter adapter;
    private ListPopupWindow folderPopup;
    private ImageFolderAdapter folderAdapter;

    private final List<ImageFolder> folders = new ArrayList<>();
    private final ArrayList<ImageItem> allImages = new ArrayList<>();
    /**
     * Replaced, not only changed, when the preview returns, so each replacement is passed to the
     * adapter again.
     */
    private ArrayList<ImageItem> selectedItems = new ArrayList<>();
    /**
     * Target of the current camera capture; null until a capture starts.
     */
    private File photoFile;

    /**
     * The intent carries no target; ImagePicker sets the class before starting it.
     */
    public static Intent getIntent(int selectMode, int maxCount, int columnCount, ArrayList selectedImages,
                                   boolean showCamera, int sendTextRes, String title) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECT_MODE, selectMode);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_COLUMN_COUNT, columnCount);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_SEND_TEXT, sendTextRes);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The capture target is restored first, so a camera result arriving after recreation still
        // finds its file.
        String photoPath = savedInstanceState == null ? null : savedInstanceState.getString(STATE_PHOTO_FILE);
        if (photoPath != null) {
            photoFile = new File(photoPath);
        }
        setContentView(R.layout.activity_image_picker);
        // Must run before the views below, which read the fields it sets.
        handleIntent(getIntent());

        titleView = findViewById(R.id.picker_title);
        titleView.setText(TextUtils.isEmpty(title) ? getString(R.string.picker_title_all_images) : title);
        titleView.setOnClickListener(v -> showFolders());
        findViewById(R.id.picker_back).setOnClickListener(v -> finish());

        bottomLayout = findViewById(R.id.picker_bottom);
        bottomLayout.setTextHint(sendTextRes);
        bottomLayout.setSendBtnClickListener(v -> {
            if (!selectedItems.isEmpty()) {
                finishWithResult(selectedItems);
            }
        });
        // a single pick leaves at the tap, so there is nothing to send
        bottomLayout.setVisibility(selectMode == MODE_SINGLE ? View.GONE : View.VISIBLE);

        RecyclerView recyclerView = findViewById(R.id.picker_recycler);
        // At least one column, so a zero or negative count from the intent still gives a grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, Math.max(1, columnCount)));
        // Starts empty; loadImages fills it once the data source calls back.
        adapter = new ImagePickerAdapter(recyclerView, new ArrayList<ImageItem>(), maxCount, showCamera, selectMode);
        adapter.setSelectedItems(selectedItems);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Shows a selection passed in through the intent right away.
        updateBottom();

        // This activity is the callback, so loadFolders and loadImages below receive the results.
        new ImageDataSource(this, this).load();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(STATE_PHOTO_FILE, photoFile.getAbsolutePath());
        }
    }

    private void handleIntent(Intent intent) {
        // Defaults when an extra is missing: single mode, at most one image, four columns, no
        // camera cell.
        selectMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 1);
        columnCount = intent.getIntExtra(EXTRA_COLUMN_COUNT, 4);
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        sendTextRes = intent.getIntExtra(EXTRA_SEND_TEXT, R.string.general_send);
        title = intent.getStringExtra(EXTRA_TITLE);
        ArrayList<ImageItem> selected = intent.getParcelableArrayListExtra(EXTRA_SELECTED_IMAGES);
        if (selected != null) {
            // Copied, so changes here do not touch the caller's list.
            selectedItems = new ArrayList<>(selected);
        }
    }

    @Override
    public void loadFolders(List<ImageFolder> imageFolders) {
        // Refills the same list object that showFolders gives the folder adapter, so a popup
        // already built only needs a refresh.
        folders.clear();
        folders.addAll(imageFolders);
        if (folderAdapter != null) {
            folderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadImages(List<ImageItem> imageItems) {
        allImages.clear();
        allImages.addAll(imageItems);
        // The grid first shows every image; a folder pick later replaces what it shows.
        adapter.updateItems(allImages);
    }

    private void showFolders() {
        // Nothing to show until the data source has delivered folders.
        if (folders.isEmpty()) {
            return;
        }
        // Built once on first use and reused; position 0 starts as the chosen folder.
        if (folderPopup == null) {
            folderAdapter = new ImageFolderAdapter(this, folders, 0);
            folderPopup = new ListPopupWindow(this);
            folderPopup.setAdapter(folderAdapter);
            folderPopup.setAnchorView(findViewById(R.id.picker_toolbar));
            folderPopup.setModal(true);
            folderPopup.setOnItemClickListener((parent, view, position, id) -> {
                folderAdapter.setSelectedPosition(position);
                ImageFolder folder = folderAdapter.getItem(position);
                titleView.setText(folder.name);
                // Only the grid changes; allImages stays the full list that the preview works on.
                adapter.updateItems(folder.images);
                folderPopup.dismiss();
            });
        }
        folderPopup.show();
    }

    private void updateBottom() {
        String send = getString(sendTextRes);
        // With items selected the label is formatted with the send text, the count and the
        // maximum, e.g. two picked out of nine.
        bottomLayout.sendButton.setText(selectedItems.isEmpty() ? send
                : getString(R.string.picker_send_count, send, selectedItems.size(), maxCount));
        bottomLayout.sendButton.setEnabled(!selectedItems.isEmpty());
        long total = 0;
        for (ImageItem item : selectedItems) {
            total += item.size;
        }
        // Total size of the selection in parentheses, e.g. (2.5 MB); blank while the total is 0.
        bottomLayout.sizeText.setText(total > 0 ? "(" + Formatter.formatShortFileSize(this, total) + ")" : "");
    }

    @Override
    public void onTakePhoto() {
        // App-specific pictures directory, or a folder in the cache when external storage is
        // unavailable.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getCacheDir(), "Pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Timestamped name so each capture gets a new file; kept in photoFile for
        // onActivityResult.
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The camera app writes through a content URI rather than the file path; the flags below
        // grant it write and read access.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            // No app handles the capture intent.
            ToastUtil.show(this, getString(R.string.picker_take_photo_failed));
        }
    }

    @Override
    public void onPreview(ImageItem item, int position, boolean checked, ArrayList selected) {
        // In single mode a tap is the whole pick: the activity ends with just this item.
        if (selectMode == MODE_SINGLE) {
            ArrayList<ImageItem> single = new ArrayList<>();
            single.add(item);
            finishWithResult(single);
            return;
        }
        // the preview pages through all images, so the index is the one in the full list
        int pos = allImages.indexOf(item);
        // indexOf compares by path (ImageItem.equals); an item not found gives -1, which opens the
        // preview at the first image.
        ImagePreviewActivity.start(this, allImages, selectedItems, maxCount, Math.max(pos, 0), checked, REQUEST_PREVIEW);
    }

    @Override
    public void onMaxChecked(int max) {
        // Called by the adapter when a check would pass the limit, and by the camera result when
        // the selection is already full.
        AlertDialogUtils.newBuilder(this)
                .setContent(getString(R.string.string_beyong_max, max))
                .setOKBtn(R.string.string_i_know)
                .setOKBtnTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .show();
    }

    @Override
    public void onSelected(ImageItem item) {
        updateBottom();
    }

    @Override
    public void onUnSelected(ImageItem item) {
        updateBottom();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview's selection replaces this one, null counting as empty, and the grid and
        // bottom bar follow it.
        if (requestCode == REQUEST_PREVIEW && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<ImageItem> selected = data.getParcelableArrayListExtra(EXTRA_SELECTED_IMAGES);
            selectedItems = selected == null ? new ArrayList<>() : selected;
            adapter.setSelectedItems(selectedItems);
            updateBottom();
            // The preview can ask to finish; with an empty selection the picker stays open.
            if (data.getBooleanExtra(ImagePreviewActivity.EXTRA_FINISH, false) && !selectedItems.isEmpty()) {
                finishWithResult(selectedItems);
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            // A cancelled capture, or a missing or empty file, adds nothing.
            if (resultCode != Activity.RESULT_OK || photoFile == null || !photoFile.exists() || photoFile.length() == 0) {
                return;
            }
            ImageItem photo = new ImageItem();
            photo.name = photoFile.getName();
            photo.path = photoFile.getAbsolutePath();
            photo.size = photoFile.length();
            // Milliseconds to seconds, the unit of addTime.
            photo.addTime = photoFile.lastModified() / 1000;
            ArrayList<ImageItem> result = new ArrayList<>();
            // In multi mode the photo joins the current selection; if that is already at maxCount,
            // e.g. 9 of 9, the warning shows and the photo is not added. In single mode the result
            // is the photo alone.
            if (selectMode != MODE_SINGLE) {
                result.addAll(selectedItems);
                if (result.size() >= maxCount) {
                    onMaxChecked(maxCount);
                    return;
                }
            }
            result.add(photo);
            finishWithResult(result);
        }
    }

    /**
     * Returns the items twice: as the activity result and, if ImagePicker has a listener set, as a
     * list of paths.
     */
    private void finishWithResult(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_SELECTED_IMAGES, items);
        setResult(Activity.RESULT_OK, data);
        ImagePicker.PickerListener listener = ImagePicker.getListener();
        if (listener != null) {
            List<String> paths = new ArrayList<>();
            for (ImageItem item : items) {
                paths.add(item.path);
            }
            listener.onCompleted(paths);
        }
        finish();
    }
}
