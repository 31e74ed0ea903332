/*
 * Handles a long-press on a web image by showing a bottom sheet with a save option and, when a QR
 * scan of the fragment gives non-blank text, a QR option that passes that text to ConfigMessenger.
 * Saving checks storage permissions first on releases before Android 13. It then either loads the
 * bitmap from a URL or decodes the base64 part of a data string. The bitmap is written as a JPEG
 * into the public DCIM folder, the media scanner is told about the file, and a toast reports
 * success or failure.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView.HitTestResult
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.gatui.views.bottomsheet.GatBottomSheet
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.PermissionUtil
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.common.web.ui.WebFragment
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import java.io.File
import java.io.FileOutputStream

class WebImageSaver(private val fragment: WebFragment) {
    private val saveTag = "TAG_SAVE_PICTURE"
    private val qrTag = "RECOGNITION_IMG_QR"
    /**
     * Built once from the fragment when the saver is created; its callback receives a map from
     * each requested permission to whether it was granted.
     */
    private val permissionLauncher: ActivityResultHelper<Array<String>, Map<String, Boolean>> =
        PermissionLauncherFactory.permission(fragment)

    fun showImageMenu(activity: Activity, result: HitTestResult): Boolean {
        // Any hit that is not an image or an image inside a link returns false, so the caller can
        // handle it another way.
        if (result.type != HitTestResult.IMAGE_TYPE && result.type != HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false
        }
        // The scan runs once before the sheet opens, and the click handler reuses the same text.
        val resultText = QrCodeUtils.scanFragment(fragment)
        QrCodeUtils.vibrate3(activity)
        GatBottomSheet.BottomListSheetBuilder(activity)
            .setCancelText(R.string.string_cancel)
            .addItem(activity.getString(R.string.string_save_picture), saveTag)
            .also { builder ->
                if (!TextUtils.isEmpty(resultText.trim { it <= ' ' })) {
                    builder.addItem(activity.getString(R.string.string_recognition_image_qr), qrTag)
                }
            }
            .setOnSheetItemClickListener { dialog: QMUIBottomSheet, _: View?, _: Int, tag: String ->
                if (tag.contains(saveTag)) {
                    requestSaveImage(activity, result);
                } else if (tag.contains(qrTag)) {
                    ConfigMessenger.push(activity, resultText);
                }
                dialog.dismiss()
            }.build().show()
        return true
    }

    private fun requestSaveImage(activity: Activity, result: HitTestResult) {
        // From API 33 on, no storage permission is requested and the save starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            saveImageFromData(activity, result.extra);
        } else {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) { permissions: Map<*, *>? ->
                if (permissions!!.isEmpty() || permissions.values.all { (it as Boolean) }
                ) {
                    saveImageFromData(activity, result.extra);
                } else {
                    // On any denial the same two permissions go to the rationale helper, and
                    // nothing is saved.
                    PermissionUtil.ensureAllShouldShowRequestPermissionRationale(
                        activity, arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns false when creating, writing or closing the file throws; the finally block closes
     * the stream if compress or flush failed first.
     */
    private fun saveToGallery(context: Context, bmp: Bitmap, fileName: String): Boolean {
        val appDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        )
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        val file = File(appDir, fileName)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // Quality 100 is the highest JPEG quality; the file is always JPEG whatever the source
            // format was.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()

            // 通知系统刷新相册
            val uri = Uri.fromFile(file)
            // Without this broadcast the gallery may not list the new file until a later media
            // scan.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            fos?.close()
        }
        return true
    }

    private fun saveToGallery(context: Context, bmp: Bitmap) {
        // The timestamp keeps names distinct, so a millisecond value of 12345 gives
        // save_photo_12345.jpg.
        if (saveToGallery(context, bmp, "save_photo_" + System.currentTimeMillis() + ".jpg")) {
            ToastUtil.show(context, R.string.toast_save_to_photo_gallery)
        } else {
            ToastUtil.show(context, R.string.toast_save_fail)
        }
    }

    private fun saveImageFromData(context: Context, extra: String?) {
        try {
            LogUtil.d("extra:$extra")
            // A valid URL is loaded asynchronously, and the save happens in onBitmapLoaded.
            if (URLUtil.isValidUrl(extra)) {
                AppImageLoader.loadBitmap(context, extra, object : BitmapCallback {
                    override fun onBitmapLoaded(bitmap: Bitmap) {
                        saveToGallery(context, bitmap);
                    }

                    override fun onStart() {
                        ToastUtil.show(context, R.string.toast_save_fail)
                    }
                })
            } else if (extra != null && extra.contains(",")) {
                // Takes the segment between the first and second comma, so "a,b,c" yields "b".
                val base64Data = extra.split(",")[1]
                val bytes = Base64.decode(base64Data, Base64.NO_WRAP)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                // An undecodable payload gives a null bitmap, and the resulting exception reaches
                // the catch below, which shows the failure toast.
                saveToGallery(context, bitmap!!)
            } else {
                ToastUtil.show(context, R.string.toast_save_fail)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.show(context, R.string.toast_save_fail)
        }
    }
}
