/*
 * Reads a QR or bar code out of an on-screen view and gives a short vibration.
 * recognitionFragmentContent draws the fragment's code view into a bitmap and tries
 * BitmapCodeDecoder first. If that finds nothing, it falls back to a ZBar scan, which converts the
 * pixels to greyscale Y800 and looks only for the symbol type that ScanSettings names. A decode
 * failure ends in an empty string, not null.
 */
package com.fenlarex.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioAttributes
import android.os.Build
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
import unnamed.BitmapCodeDecoder
import unnamed.ScanSettings

object LongTouchQRCodeUtils {
    private fun loadBitmapFromView(v: View?): Bitmap? {
        if (v == null) return null
        // ARGB_4444 stores each pixel in two bytes.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        // Shifting by the scroll offset draws the visible part of a scrolled view at the bitmap
        // origin.
        canvas.translate(-v.scrollX.toFloat(), -v.scrollY.toFloat())
        v.draw(canvas)
        return bitmap
    }

    private fun processBitmapDataForZbar(bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        try {
            val width = bitmap.width
            val height = bitmap.height
            // RGB4 matches the packed ints from getPixels, and convert turns them into the
            // greyscale Y800 format before the scan.
            val barcode = Image(width, height, "RGB4")
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            barcode.setData(pixels)
            val image = barcode.convert("Y800")
            return processData(image)
        } catch (ignore: Exception) {
        }
        return null
    }

    private fun processData(barcode: Image): String? {
        val imageScanner = ImageScanner()
        // Sets a density of 3 on both axes, so every third line is scanned, then turns all
        // symbologies off and enables only the type from ScanSettings.
        imageScanner.setConfig(Symbol.NONE, Config.X_DENSITY, 3)
        imageScanner.setConfig(Symbol.NONE, Config.Y_DENSITY, 3)
        imageScanner.setConfig(Symbol.NONE, Config.ENABLE, 0)
        imageScanner.setConfig(ScanSettings.instance.config().symbolType(), Config.ENABLE, 1)
        val result = imageScanner.scanImage(barcode)
        var resultStr: String? = null
        if (result != 0) {
            val symSet = imageScanner.results
            // Keeps the last non-empty text it sees, but stops at the first non-empty symbol whose
            // type is not NONE.
            for (sym in symSet) {
                val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String(sym.dataBytes, StandardCharsets.UTF_8)
                } else {
                    sym.data
                }
                if (!TextUtils.isEmpty(data)) {
                    resultStr = data
                    if (sym.type != Symbol.NONE) {
                        break
                    }
                }
            }
        }
        return resultStr
    }

    fun recognitionFragmentContent(fragment: Fragment): String {
        val bitmap = fragment.view?.findViewById<View>(R.id.iv_convert_qr_code)?.let { loadBitmapFromView(it) }
        var result = BitmapCodeDecoder.instance.decode(bitmap)
        if (result == null) {
            result = processBitmapDataForZbar(bitmap)
        }
        if (TextUtils.isEmpty(result)) {
            result = ""
        }
        // The non-null assertion holds because the empty check above turned null into an empty
        // string.
        return result!!
    }

    fun vibrate(activity: Activity) {
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and later take a VibrationEffect, and older releases use the millisecond
            // overload; both vibrate for 100 ms.
            vibrator.vibrate(
                VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE), null as AudioAttributes?
            )
        } else {
            vibrator.vibrate(100)
        }
    }
}
