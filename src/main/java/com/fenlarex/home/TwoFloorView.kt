/*
 * A RelativeLayout that inflates its layout into itself, looks up its title, description, back and
 * action views once in init, and then only forwards text, listeners and visibility to them through
 * small setters. Init also measures the header height and shifts the lower layout down by the
 * screen height minus that height, so at first only the header part sits on screen.
 */
package com.fenlarex.home

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlarex.jalvitro.gatui.views.RoundButton
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.sdk.R

class TwoFloorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val backButton: ImageView
    private val actionButton: RoundButton
    private val titleView: TextView
    private val descView: TextView
    private val headerHeight: Int
    private val belowLayoutOffset: Int
    fun setTitle(text: String) {
        titleView.text = text
    }

    fun setBackBtn(l: View.OnClickListener) {
        backButton.setOnClickListener(l)
    }

    fun setDesc(text: String) {
        descView.text = text
    }

    /**
     * Takes one of the View visibility constants (VISIBLE, INVISIBLE or GONE) and applies it to
     * the action button as is.
     */
    fun setButton(visibility: Int) {
        actionButton.visibility = visibility
    }

    /**
     * Each call sets the label and replaces any earlier click listener; the clicked view is
     * ignored and only the block runs.
     */
    fun setButtonDesc(text: String, block: () -> Unit) {
        actionButton.text = text
        actionButton.setOnClickListener(OnClickListener { v: View? -> block() })
    }

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.two_floor_layout, this)
        // requireViewById throws when the id is absent, so the inflated layout must contain all
        // four ids or construction fails.
        titleView = root.requireViewById(R.id.title)
        descView = root.requireViewById(R.id.desc)
        actionButton = root.requireViewById(R.id.btn_start)
        backButton = root.requireViewById(R.id.back_btn)
        // Lets a long description scroll inside its TextView instead of being cut off.
        descView.movementMethod = ScrollingMovementMethod.getInstance()
        headerHeight = context.resources.getDimensionPixelSize(R.dimen.two_floor_header_height)
        // Push the lower part just below the header, off the visible screen
        belowLayoutOffset = ScreenUtils.getInstance().getScreenHeight(context) - headerHeight
        // With a 2000 px screen and a 300 px header the offset is 1700 px; translationY moves only
        // where the layout is drawn, not its measured bounds.
        requireViewById<RelativeLayout>(com.fenlarex.R.id.below_layout).translationY = belowLayoutOffset.toFloat()
    }
}
