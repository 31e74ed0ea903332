/*
 * Text view whose typeface is loaded from the bundled iconfont.ttf asset each time one is
 * constructed, so its text is drawn with that icon font.
 */
package com.fenlarex.jalvitro.gatui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class IconFontView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        typeface = Typeface.createFromAsset(context.assets, "font_gat/iconfont.ttf")
    }
}
