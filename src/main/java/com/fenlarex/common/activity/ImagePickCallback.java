/*
 * Receives the image picker's chosen paths, keeps the first one on the bridge, and answers the web
 * page with that image as a Base64 string scaled to at most maxSize on each side.
 * WebJsBridge.openImagePicker creates it once media permissions are granted.
 */
package com.fenlarex.common.activity;

import android.graphics.Bitmap;

import com.fenlarex.jalvitro.utils.BitmapUtils;
import com.fenlarex.jalvitro.utils.CollectionUtils;

import java.io.File;
import java.util.List;

import unnamed.ImagePicker;
import unnamed.JsCallback;

class ImagePickCallback implements ImagePicker.PickerListener {
    public final WebJsBridge outer;
    public final int maxSize;
    public final JsCallback callback;


    public ImagePickCallback(WebJsBridge outer, int maxSize, JsCallback callback) {
        this.outer = outer;
        this.maxSize = maxSize;
        this.callback = callback;
    }

    @Override
    public void onCompleted(List<String> imgPathList) {
        // An empty list returns without completing the callback.
        if (CollectionUtils.isEmpty(imgPathList)) {
            return;
        }
        // Storing the path lets a later nativeUploadImage upload this same file; any extra paths
        // are ignored.
        outer.filePath = imgPathList.get(0);
        File file = new File(outer.filePath);
        Bitmap bitmap = BitmapUtils.getBitmap(file, maxSize, maxSize);
        String result = BitmapUtils.bitmap2StrByBase64(bitmap);
        callback.complete(result);
    }
}
