package unnamed

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.widget.TextView

/**
 * Text measuring helpers for TextViews that are not laid out yet.
 */
object TextViewUtils {

    /**
     * How many lines [textView]'s text takes at [width] pixels (less its horizontal padding),
     * with its paint, line spacing and no line limit.
     */
    @JvmStatic
    fun getLineCount(textView: TextView, width: Int): Int {
        val text = textView.text ?: return 0
        val contentWidth = (width - textView.paddingLeft - textView.paddingRight).coerceAtLeast(0)
        val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, contentWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                .setIncludePad(textView.includeFontPadding)
                .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(text, textView.paint, contentWidth, Layout.Alignment.ALIGN_NORMAL,
                textView.lineSpacingMultiplier, textView.lineSpacingExtra, textView.includeFontPadding)
        }
        return layout.lineCount
    }
}
