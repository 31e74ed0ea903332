/*
 * Writes a bitmap as a JPEG at quality 90 into the temp image directory under a unique name. It
 * then asks the media scanner to index the file and returns the absolute path, or null if writing
 * fails. saveBitmap only forwards to saveBitmapToTempDir.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.fenlarex.jalvitro.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

object BitmapSaver {

    @JvmStatic
    fun saveBitmap(context: Context, bm: Bitmap, fileName: String):String? {
        // 保存到临时图片目录
        return saveBitmapToTempDir(context, bm, fileName)
    }

    @JvmStatic
    fun saveBitmapToTempDir(context: Context, bm: Bitmap, fileName: String): String? {
        val tempPath = getTempDirectory(context)

        // Make sure temp directory exists
        if (!tempPath.exists()) {
            tempPath.mkdirs()
        }
        // Appending a random UUID and the current millis keeps repeated saves with the same
        // fileName apart, as in name_<uuid>_<millis>; no extension is added.
        val f = File(tempPath, fileName+"_"+ UUID.randomUUID()+"_"+System.currentTimeMillis())
        FileUtils.createOrExistsFile(f)
        try {
            FileOutputStream(f).use { fos ->
                bm.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
                fos.close()
            }
            // Notify gallery
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)))
            return f.absolutePath
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Reached only after an exception in the try block, which is printed and not rethrown.
        return null
    }

    fun getTempDirectory(context: Context): File {
        return FileUtils.getTempImageDir()
    }
}
