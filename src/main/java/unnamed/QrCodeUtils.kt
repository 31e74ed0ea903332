/*
 * Reads a code from what a view shows. captureView renders a View into a bitmap; decodeQrCode
 * copies that bitmap's pixels into a ZBar image, converts it to the grayscale Y800 format and
 * passes it to scanBarcode. scanBarcode configures an ImageScanner for a single symbol type and
 * returns the decoded text. scanFragment chains these on a fragment's web view, trying
 * BitmapCodeDecoder first and this ZBar path second. vibrate3 gives a short haptic pulse.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.fenlarex.R
import java.nio.charset.StandardCharsets
import net.sourceforge.zbar.Config
import net.sourceforge.zbar.Image
import net.sourceforge.zbar.ImageScanner
import net.sourceforge.zbar.Symbol

object QrCodeUtils {

    fun captureView(v: View?): Bitmap? {
        if (v == null) return null
        // The bitmap takes the view's current width and height; a view that has not been laid out
        // has zero size, and createBitmap throws on a zero dimension.
        val screenshot = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_4444)
        val c = Canvas(screenshot)
        // Shifting by the negative scroll offsets draws the currently scrolled, visible region at
        // the bitmap's origin instead of the top of the content.
        c.translate(-v.scrollX.toFloat(), -v.scrollY.toFloat())
        v.draw(c)
        return screenshot
    }

    fun decodeQrCode(bitmap: Bitmap?): String? {
        bitmap ?: return null
        return try {
            val width = bitmap.width
            val height = bitmap.height
            val barcode = net.sourceforge.zbar.Image(width, height, "RGB4")
            val data = IntArray(width * height)
            // This fills one Int per pixel, row by row; the stride equals width, so rows are
            // packed with no padding.
            bitmap.getPixels(data, 0, width, 0, 0, width, height)
            barcode.setData(data)

            scanBarcode(barcode.convert("Y800"))
        } catch (e: Exception) {
            null
        }
    }

    fun scanBarcode(barcode: Image): String? {
        val scanner = ImageScanner()
        // Sets the scan density to 3 on both axes, which ZBar uses as the stride between scan
        // lines.
        scanner.setConfig(Symbol.NONE, Config.X_DENSITY, 3)
        scanner.setConfig(Symbol.NONE, Config.Y_DENSITY, 3)
        // All symbologies are disabled first, and then only the type chosen by ScanSettings is
        // enabled, so no other code type is reported.
        scanner.setConfig(
            Symbol.NONE,
            Config.ENABLE,
            0
        )
        scanner.setConfig(
            ScanSettings.instance.config().symbolType(),
            Config.ENABLE,
            1
        )

        var result: String? = null
        val nsym = scanner.scanImage(barcode)

        // scanImage returns the number of symbols found; when it is zero, result stays null.
        if (nsym != 0) {
            val symSet = scanner.results
            for (sym in symSet) {
                val resultBeforeTrim = String(sym.dataBytes, StandardCharsets.UTF_8)
                if (!TextUtils.isEmpty(resultBeforeTrim)) {
                    result = resultBeforeTrim
                    // Non-empty text is kept. The loop stops at the first such symbol whose type
                    // is non-zero; otherwise later non-empty symbols overwrite it and the last one
                    // wins.
                    if (sym.type != 0) break
                }
            }
        }
        return result
    }


    fun scanFragment(fragment: Fragment): String {
        val webView: View? = fragment.view?.findViewById(R.id.webView)
        val bitmap = captureView(webView)
        // If both decoders return null, an empty string is returned.
        return BitmapCodeDecoder.instance.decode(bitmap) ?: decodeQrCode(bitmap) ?: ""
    }

    fun vibrate3(activity: Activity) {
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A 100 ms one-shot vibration at default amplitude; VibrationEffect requires API 26.
        vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE), null as AudioAttributes?)
    }
}
