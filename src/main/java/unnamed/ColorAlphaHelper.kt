/*
 * Returns color with its alpha byte replaced by alpha times 255.
 */
package unnamed

object ColorAlphaHelper {

    fun withAlpha(color: Int, alpha: Float): Int {
        return ((color and 0x00FFFFFF) or ((alpha * 255).toInt() shl 24))
    }
}
