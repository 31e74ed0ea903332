/*
 * Copies a bitmap's pixels into a ZXing luminance source, binarises it and lets a multi-format
 * reader search it for a supported code, returning the decoded text.
 */
package unnamed

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * Reads a QR code or barcode from a bitmap with ZXing; null when the bitmap holds none.
 */
class BitmapCodeDecoder private constructor() {

    /**
     * TRY_HARDER trades speed for accuracy; with no format hint, the reader tries every format it
     * supports.
     */
    private val hints = mapOf(
        DecodeHintType.TRY_HARDER to true,
        DecodeHintType.CHARACTER_SET to "UTF-8"
    )

    fun decode(bitmap: Bitmap?): String? {
        bitmap ?: return null
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))
        return try {
            MultiFormatReader().decode(binaryBitmap, hints).text
        } catch (e: ReaderException) {
            null
        }
    }

    companion object {
        val instance = BitmapCodeDecoder()
    }
}
