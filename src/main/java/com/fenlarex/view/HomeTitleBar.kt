/*
 * A title bar inflated from widget_home_titlebar, with a left title, a centre title and a right
 * icon button, recoloured from a TitleBarTheme. hasRightAction remembers the last visibility set
 * through setRightButtonVisibility. applyTheme re-applies that visibility to the button.
 * setTitleAlpha cross-fades the two titles from one alpha value, and the centre title fades out
 * three times as fast as the left one appears.
 */
package com.fenlarex.view

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.IconFontView
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.mine.entities.resp.TitleBarTheme

class HomeTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttrs: Int = 0) : RelativeLayout(context, attrs, defStyleAttrs) {

    /**
     * Defaults to false, so applyTheme hides the right button unless it was made visible first.
     */
    var hasRightAction: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_home_titlebar, this)
    }

    /**
     * Returns false only for a null theme. A colour is applied only when it is non-empty and
     * parses; otherwise that part keeps its current colour.
     */
    fun applyTheme( theme: TitleBarTheme?):Boolean{
        if (theme == null)
            return false

        if (!theme.fontTitleColor.isNullOrEmpty()) {
            ColorUtils.parseColor(theme.fontTitleColor)?.apply {
                findViewById<TextView>(R.id.titleCenter)?.setTextColor(this)
                findViewById<TextView>(R.id.titleLeft)?.setTextColor(this)
            }
        }

        if (!theme.fontBackgroundColor.isNullOrEmpty()) {
            ColorUtils.parseColor(theme.fontBackgroundColor)?.apply {
                findViewById<RelativeLayout>(R.id.rlActionBar)?.setBackgroundColor(this)
                // Unqualified, so the whole bar is coloured as well as the inner action bar.
                setBackgroundColor(this)
            }
        }

        if (!theme.fontIconColor.isNullOrEmpty()) {
            ColorUtils.parseColor(theme.fontIconColor)?.apply {
                findViewById<IconFontView>(R.id.btnRightAction)?.setTextColor(this)
            }
        }

        // Runs on every themed call, bringing the button in line with hasRightAction whatever its
        // current state.
        findViewById<IconFontView>(R.id.btnRightAction)?.let {
            it.visibility  = if (hasRightAction) View.VISIBLE else View.GONE
        }

        return true
    }

    fun setRightButtonClickAction(onClickListener: OnClickListener) {
        findViewById<IconFontView>(R.id.btnRightAction)?.setOnClickListener(onClickListener)
    }

    fun setRightButtonVisibility(visibility: Int) {
        hasRightAction = visibility == View.VISIBLE
        findViewById<IconFontView>(R.id.btnRightAction)?.visibility = visibility
    }

    fun setTitle(left: String, middle: String) {
        findViewById<TextView>(R.id.titleLeft)?.text = left
        findViewById<TextView>(R.id.titleCenter)?.text = middle
    }

    fun setTitleAlpha(alpha: Float) {
        findViewById<TextView>(R.id.titleLeft)?.alpha = alpha
        // At alpha 0 the left title is hidden and the centre is fully opaque. At alpha 0.2 the
        // centre title drops to 0.4, and from about 0.33 its computed alpha reaches 0.
        findViewById<TextView>(R.id.titleCenter)?.alpha = 1 - 3 * alpha
        // The elevation property exists from API 21. Below 0.7 the bar gets a 10-pixel shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            elevation = if (alpha < 0.7) 10f else 0f
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.titleLeft)?.text = title
        findViewById<TextView>(R.id.titleCenter)?.text = title
    }

    fun setTitle(titleRes: Int) {
        val title = context.resources.getString(titleRes)
        setTitle(title)
    }

    fun setPaddingSmart(activity: Activity) {
    }
}
