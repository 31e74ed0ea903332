/*
 * Builds a vertical tab cell from the item_privilege_tab layout, holding an image and a
 * DrawableCenterTextView. setUI fills in the image and label, and setSelected switches the label
 * between a centred plain look and an icon-led look.
 */
package com.fenlarex.privilege

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.fenlarex.R

class TabItemView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // Passing this as the parent attaches the inflated children here, so the findViewById
        // lookups below find text and image.
        LayoutInflater.from(context).inflate(R.layout.item_privilege_tab, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Selected shows the tab icon at the label's start. Otherwise a 0 resource clears every
        // compound drawable and the label is centred.
        if (selected) {
            findViewById<DrawableCenterTextView>(R.id.text).gravity = Gravity.CENTER_VERTICAL
            findViewById<DrawableCenterTextView>(R.id.text).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_tab_item_selected, 0, 0, 0
            )
        } else {
            findViewById<DrawableCenterTextView>(R.id.text).gravity = Gravity.CENTER
            findViewById<DrawableCenterTextView>(R.id.text).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0
            )
        }
    }

    fun setUI(imageUrl: String?, contentText: String, loadImage: ((String, ImageView) -> Unit)? = null) {
        // GONE also frees the image's space. A non-empty URL with no loadImage leaves the image
        // visible but unloaded.
        if (imageUrl.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.image).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
            loadImage?.invoke(imageUrl, findViewById(R.id.image))
        }
        findViewById<DrawableCenterTextView>(R.id.text).text = contentText
    }
}
