/*
 * Starts a gallery pick or a camera shot by recording a result handler in a static field and
 * opening BridgeActivity with a type extra. When the result comes back, the handler writes the
 * image to a timestamped JPEG under the app's Pictures/img directory and answers the JsCallback
 * with a JSON of code, msg and, on success, a localId naming that file. A cancelled result,
 * missing data or a failed write gives code "-9999" and no body. Only one pick is tracked at a
 * time, since a new start replaces the stored handler.
 */
package com.quatarex.BHCore.BHCorePicture.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.quatarex.BHCore.BHCorePicture.manager.bridge.ActivityResultHandler;
import com.quatarex.BHCore.BHCorePicture.manager.bridge.BridgeActivity;
import com.quatarex.BHCore.BHCoreRecordVideo.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.BHCoreFileUtils;

/**
 * Picks a photo from the gallery or takes one with the camera (through BridgeActivity), keeps a
 * copy under the app's Pictures/img and answers {code: "0000", msg, body: {localId:
 * "bhfile://img/<name>"}}, the address BHActivity's pages load it by; a cancelled or failed pick
 * answers code "-9999".
 */
public class TakePhotoManager {

    /** The MIME type the gallery is asked for. */
    public static String galleryArgument = "image/*";
    /** The handler of the pick in progress; BridgeActivity reads it when it starts. */
    public static ActivityResultHandler resultHandler;

    /**
     * Type 0 is passed to BridgeActivity for a gallery pick.
     */
    public static void choosePhoto(Activity activity, JsCallback callback) {
        start(activity, 0, callback);
    }

    /**
     * Type 1 is passed to BridgeActivity for a camera shot.
     */
    public static void takePhoto(Activity activity, JsCallback callback) {
        start(activity, 1, callback);
    }

    private static void start(Activity activity, int type, JsCallback callback) {
        // Set before the activity starts so the handler is already in place when results arrive;
        // the application context keeps the calling activity out of it.
        resultHandler = new PhotoResultHandler(activity.getApplicationContext(), callback);
        Intent intent = new Intent(activity, BridgeActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    private static class PhotoResultHandler implements ActivityResultHandler {
        private final Context context;
        private final JsCallback callback;

        PhotoResultHandler(Context context, JsCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void handleResult(int requestCode, int resultCode, Intent data) {
            File file = null;
            // A result other than RESULT_OK, or null data, leaves file null and leads to the
            // "-9999" answer.
            if (resultCode == Activity.RESULT_OK && data != null) {
                File dir = BHCoreFileUtils.getDirectory(context, Environment.DIRECTORY_PICTURES, "img");
                // Named by the current time in milliseconds, so each saved image gets its own file
                // name.
                file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                // Request code 100 is taken as a content Uri to copy byte for byte; any other code
                // as a Bitmap in the "data" extra, compressed to JPEG.
                boolean saved = requestCode == 100 ? copy(data.getData(), file) : save((Bitmap) data.getParcelableExtra("data"), file);
                // A failed copy or save drops the file, so the caller never receives a localId for
                // a file that was not written.
                if (!saved) {
                    file = null;
                }
            }
            // The callback is called exactly once per result, with either the success or the
            // failure JSON.
            callback.onResult(file == null ? response("-9999", "未获取到图片", null) : response("0000", "success", file));
        }

        private boolean copy(Uri uri, File target) {
            if (uri == null) {
                return false;
            }
            // Both streams close on every path; a null stream from the resolver throws at read and
            // ends in the catch, returning false.
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        private boolean save(Bitmap bitmap, File target) {
            if (bitmap == null) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                // JPEG at quality 90; the result of compress decides success.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        private JSONObject response(String code, String msg, File file) {
            JSONObject json = new JSONObject();
            try {
                json.put("code", code);
                json.put("msg", msg);
                if (file != null) {
                    json.put("body", new JSONObject().put("localId", "bhfile://img/" + file.getName()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        public void release() {
            // Clears the static field only if it still points to this handler, so a newer pick
            // started since keeps its own handler.
            if (resultHandler == this) {
                resultHandler = null;
            }
        }
    }
}
