/*
 * A tab view that inflates home_tab_host into a RelativeLayout and shows a text label. When setUI
 * receives a non-empty icon URL, it also adds an ImageView in code above the label's container.
 * Selection toggles the label's gravity and its left compound drawable. When the width is not
 * exact, onMeasure sizes the tab itself by summing fixed dimensions with the measured text width.
 * It adds the icon height only once setUI has created the icon.
 */
package com.fenlarex.privilege.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.fenlarex.R

class TabHostView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null until setUI gets a non-empty URL; onMeasure uses its presence to decide whether
     * to add the icon height.
     */
    private var iconView: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.home_tab_host, this)
    }

    /**
     * Reused by every measure pass to receive the label's text bounds, avoiding an allocation per
     * pass.
     */
    private val textBounds = Rect()

    /**
     * When selected, the text is centred vertically with white_radius_circle as its left drawable;
     * when unselected, it is fully centred with no drawables.
     */
    private fun setTabSelected(selected: Boolean) {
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

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Called first so the children, including the label, are measured; textHeight below reads
        // that result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSpecMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        MeasureSpec.getMode(heightMeasureSpec)

        val widthSpecSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        val width: Int
        // With an exact width, the spec sizes are used as they are, and the height takes the spec
        // size whatever its mode.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize
            setMeasuredDimension(width, heightSpecSize)
        } else {
            val destDrawableWidth: Int =
                context.resources.getDimensionPixelSize(R.dimen.tab_place_holder_width)
            val imageHorizontalPadding: Float =
                context.resources.getDimension(R.dimen.tab_image_horizontal_padding)
            val destDrawableVerticalPadding: Float =
                context.resources.getDimension(R.dimen.tab_text_vertical_padding)
            val textHorizontalPadding: Float =
                context.resources.getDimension(R.dimen.tab_text_horizontal_padding)

            val str: String =
                findViewById<DrawableCenterTextView>(R.id.text)!!.getText().toString()
            findViewById<DrawableCenterTextView>(R.id.text)!!.paint.getTextBounds(str, 0, str.length, textBounds)

            // The vertical padding dimension is added into the width as well. Worked example:
            // placeholder 20px, image padding 4, text padding 6, text 50 wide and vertical padding
            // 2 give 82.0, truncated to 82.
            val getContentWidth: Float =
                destDrawableWidth + imageHorizontalPadding + textHorizontalPadding + textBounds.width() + destDrawableVerticalPadding

            val imageHeight: Int =
                context.resources.getDimensionPixelSize(R.dimen.tab_image_height)
            val textHeight: Int =
                findViewById<DrawableCenterTextView>(R.id.text)!!.getMeasuredHeight()
            // Height is the label's measured height, plus tab_image_height when an icon exists: 40
            // + 30 = 70 with an icon, 40 without.
            setMeasuredDimension(
                getContentWidth.toInt(),
                if (iconView != null) textHeight + imageHeight else textHeight
            )
        }
    }

    /**
     * Keeps the View's selected state and the label styling in step.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setTabSelected(selected)
    }

    fun setUI(
        tabIconUrl: String?,
        contentText: String,
        imageViewCallBack: ((String, ImageView) -> Unit)? = null
    ) {
        findViewById<DrawableCenterTextView>(R.id.text)!!.setText(contentText)
        // With no URL, the method returns after setting the text and leaves iconView as it was.
        if (tabIconUrl.isNullOrEmpty()) {
            return
        }

        val imageView: ImageView = ImageView(getContext())
        iconView =  imageView
        // The id lets the container be placed BELOW the icon through the rule added next.
        iconView!!.id =  R.id.tab_image_id
        val height: Int =
            resources.getDimensionPixelSize(R.dimen.tab_image_height)
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            height
        )
        val containerParams: RelativeLayout.LayoutParams =
            findViewById<RelativeLayout>(R.id.container)!!.getLayoutParams() as LayoutParams
        // Mutates the container's existing params in place; the addView that follows requests a
        // new layout.
        containerParams.addRule(RelativeLayout.BELOW, R.id.tab_image_id)
        iconView!!.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(iconView, params)
        if (imageViewCallBack != null) {
            // Loading the image from the URL is left to the caller's callback; without a callback,
            // the icon stays empty but still takes up its height.
            imageViewCallBack.invoke(tabIconUrl!!, iconView!!)
        }
    }
}
