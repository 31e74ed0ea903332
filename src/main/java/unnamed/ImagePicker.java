/*
 * Collects picker settings through chained setters. start then requests storage permissions, plus
 * camera permission when showCamera is set, and once they are granted it opens ImagePickerActivity
 * for a result. The request code passes from start through checkPermissionAndStart to
 * startActivityForResult, which runs on the fragment if one is set and otherwise on the activity.
 * A denied request only shows a toast. The completion listener is a static field shared by all
 * instances.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.fenlarex.jalvitro.imagepicker.activity.ImagePickerActivity;
import com.fenlarex.jalvitro.utils.ToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;

/**
 * 先设置类型、最大个数、列数、已选中的图片以及是否显示相机，
 * 然后调用start()申请权限并开始选择图片
 *
 */

public class ImagePicker {
    public interface PickerListener {
        void onCompleted(List<String> images);
    }

    /**
     * Each constructor resets this to null, so setListener has to be called after from2, or the
     * listener is lost.
     */
    public static PickerListener listener;
    public int sendTextRes = PickerResources.PickerStrings.general_send;
    /**
     * Defaults: selectMode 1, maxCount 1, four grid columns, no camera entry and no preselected
     * images.
     */
    public int selectMode = 1;
    public int maxCount = 1;
    public Fragment fragment;
    public int columnCount = 4;
    public String title;
    public ArrayList selectedImages;
    public boolean showCamera = false;
    public Activity activity;
    public PermissionHelper permissionHelper;


    private ImagePicker(Activity activity) {
        this.activity = activity;
        listener = null;
        permissionHelper = new PermissionHelper(activity);
    }


    private ImagePicker(Fragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
        listener = null;
        permissionHelper = new PermissionHelper(activity);
    }


    /**
     * The only public factory. It leaves fragment null, so startPickerActivity launches from the
     * activity.
     */
    public static ImagePicker from2(Activity activity) {
        return new ImagePicker(activity);
    }

    public static PickerListener getListener() {
        return listener;
    }

    public static void setListener(PickerListener listener) {
        ImagePicker.listener = listener;
    }

    // Every caller passes the count to setSelectMode and the mode (1 multi, 2 single) to setMaxCount.
    public ImagePicker setSelectMode(int selectMode) {
        this.maxCount = selectMode;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.selectMode = maxCount;
        return this;
    }

    public ImagePicker setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public ImagePicker setSelectedImages(ArrayList selectedImages) {
        this.selectedImages = selectedImages;
        return this;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /**
     * The requestCode is handed unchanged to startActivityForResult, so the caller's
     * onActivityResult can match the result.
     */
    public void start(int requestCode) {
        checkPermissionAndStart(requestCode);
    }

    public final void startPickerActivity(int requestCode) {
        // Fails early if no image loader has been registered with ImageLoaderHolder, before any
        // intent is built.
        if (ImageLoaderHolder.getInstance().getImageLoader() == null) {
            throw new IllegalArgumentException("you must call ImagePicker.getInstance().init() first");
        }

        // All picker settings go into the intent, including sendTextRes and title, which have no
        // setter here.
        Intent intent = ImagePickerActivity.getIntent(selectMode, maxCount, columnCount, selectedImages, showCamera, sendTextRes, title);

        // The fragment takes priority so the result reaches the fragment's onActivityResult.
        // setClass still uses activity as the context, so activity must be non-null in this branch
        // too.
        if (fragment != null) {
            intent.setClass(activity, ImagePickerActivity.class);
            fragment.startActivityForResult(intent, requestCode);

        } else if (activity != null) {
            intent.setClass(activity, ImagePickerActivity.class);
            activity.startActivityForResult(intent, requestCode);

        } else {
            throw new IllegalArgumentException("you must call from() first");
        }

    }

    public final void checkPermissionAndStart(int requestCode){
        // From Android 13 (TIRAMISU) on, the code requests READ_MEDIA_IMAGES and READ_MEDIA_VIDEO.
        // On older versions it requests READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
        String perm1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        String perm2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        Observable<Boolean> observable;
        String permDenyMessage;
        // CAMERA is added to the request only when showCamera is set, and the denial message
        // changes to match.
        if (showCamera){
            observable = permissionHelper.request(perm1, perm2, Manifest.permission.CAMERA);
            permDenyMessage = "没有拍照或者存储权限";
        }else {
            observable = permissionHelper.request(perm1, perm2);
            permDenyMessage = "没有存储权限";
        }

        // onNext gets the Boolean emitted by permissionHelper: false shows the denial toast, and
        // true launches the picker. onError and onComplete do nothing.
        observable.subscribe(new ResultObserver<Boolean>() {
            @Override
            public void onNext(Boolean t) {
                if (!t) {
                    ToastUtil.show(getActivity(ImagePicker.this), permDenyMessage);
                } else {
                    launchPicker(ImagePicker.this, requestCode);
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Static accessors used by the anonymous observer to reach the enclosing picker.
     */
    public static Activity getActivity(ImagePicker imagePicker) {
        return imagePicker.activity;
    }

    public static void launchPicker(ImagePicker imagePicker, int requestCode) {
        imagePicker.startPickerActivity(requestCode);
    }

    /**
     * A source-retention marker with no members, so nothing of it remains at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PickerMode {
    }
}
