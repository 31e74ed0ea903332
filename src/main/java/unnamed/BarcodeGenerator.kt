/*
 * Renders text as Android bitmaps with ZXing. Content is encoded into a BitMatrix, then each set
 * module becomes an opaque black pixel and each unset one stays transparent in an ARGB_8888
 * bitmap. The QR path first crops the matrix to its enclosing rectangle, removing the blank margin
 * around the code. The Code 128 path keeps the matrix at its encoded size.
 */
package unnamed

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

object BarcodeGenerator {

    /**
     * 条形码，格式CODE_128
     *
     * @param content 内容
     * @throws WriterException
     */
    @Throws(WriterException::class)
    fun createCode128Bitmap(content: String, codeWidth: Int, codeHeight: Int): Bitmap {
        val bitMatrix =
            MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, codeWidth, codeHeight)
        val w: Int = bitMatrix.width
        val h: Int = bitMatrix.height
        // The buffer is row-major: pixel (x, y) sits at y * w + x, which is the layout setPixels
        // reads with stride w.
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                if (bitMatrix.get(x, y)) {
                    // -0x1000000 is 0xFF000000, opaque black. Untouched entries keep IntArray's
                    // initial 0, which is fully transparent.
                    pixels[y * w + x] = -0x1000000
                }
            }
        }
        val bitmap: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * QR_CODE
     *
     * @param content 内容
     * @throws WriterException
     */
    @Throws(WriterException::class)
    fun createQrCodeBitmap(content: String, codeWidth: Int, codeHeight: Int): Bitmap {
        //生成网格矩阵
        val bitMatrix =
            MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, codeWidth, codeHeight)
        //裁剪矩阵
        val bitMatrixNew = cropMatrix(bitMatrix!!)
        //生成bitmap
        val w: Int = bitMatrixNew.width
        // After cropping, w and h can be smaller than codeWidth and codeHeight, so the bitmap may
        // not match the requested size.
        val h: Int = bitMatrixNew.height
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                if (bitMatrixNew.get(x, y)) {
                    pixels[y * w + x] = -0x1000000
                }
            }
        }
        //bitmap
        val bitmap: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * 裁剪Bitmap四方的0字节
     *
     * @param srcMatrix 源矩阵
     * @return 裁剪后的矩阵
     */
    fun cropMatrix(srcMatrix: BitMatrix): BitMatrix {
        //接受数据的数组，下标0,1为左上角的坐标，2,3为宽和高
        val rectangle = srcMatrix.getEnclosingRectangle()
        //得到裁剪的矩形的宽度
        val widthNew = rectangle[2]
        //得到裁剪的矩形的高度
        val heightNew = rectangle[3]
        //创建出来新的矩阵对象
        val bitMatrixNew = BitMatrix(widthNew, heightNew)
        bitMatrixNew.clear()
        for (x in 0 until widthNew) {
            for (y in 0 until heightNew) {
                // Each destination bit copies the source bit shifted by the rectangle's left and
                // top. For example, with rectangle [4, 4, 21, 21], destination (0, 0) reads source
                // (4, 4).
                if (srcMatrix.get(rectangle[0] + x, rectangle[1] + y)) {
                    bitMatrixNew.set(x, y)
                }
            }
        }
        return bitMatrixNew
    }

    /**
     * 判断是否是纯数字
     */
    fun isNumeric(str: String): Boolean {
        // The * quantifier also accepts zero characters, so isNumeric("") returns true. Only the
        // digits 0 to 9 match.
        return str.matches(Regex("^[\\d]*$"))
    }
}
