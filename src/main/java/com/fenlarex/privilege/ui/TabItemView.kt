/*
 * A vertical LinearLayout tab that inflates home_tab_item, whose layout already holds the image
 * and text views, and only toggles them. setUI hides or shows the image and sets the label.
 * setSelected swaps the label's gravity and left drawable in the same way TabHostView does.
 */
package com.fenlarex.privilege.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenlarex.R

class TabItemView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    /**
     * The shorter constructors pass a null attribute set and style 0 here, so inflation happens
     * once per instance.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.home_tab_item, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Adds nothing to LinearLayout's own measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            findViewById<DrawableCenterTextView>(R.id.text)!!.gravity = Gravity.CENTER_VERTICAL
            findViewById<DrawableCenterTextView>(R.id.text)!!.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.white_radius_circle,
                0,
                0,
                0
            )
        } else {
            findViewById<DrawableCenterTextView>(R.id.text)!!.gravity = Gravity.CENTER
            findViewById<DrawableCenterTextView>(R.id.text)!!.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
    }

    fun setUI(
        tabIconUrl: String?,
        contentText: String,
        imageViewCallBack: ((String, ImageView) -> Unit)? = null
    ) {
        // A null or empty URL hides the image with GONE so it takes no space; otherwise the image
        // is shown and, if a callback is given, handed over with the URL to load.
        if (tabIconUrl.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.image)!!.visibility = GONE
        } else {
            findViewById<ImageView>(R.id.image)!!.visibility = VISIBLE
            if (imageViewCallBack != null) {
                imageViewCallBack.invoke(tabIconUrl!!, findViewById<ImageView>(R.id.image)!!)
            }
        }

        findViewById<DrawableCenterTextView>(R.id.text)!!.setText(contentText)
    }
}
