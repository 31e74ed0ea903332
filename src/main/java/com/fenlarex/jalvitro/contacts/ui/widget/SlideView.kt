/*
 * Draws a vertical strip of single-character items, such as an index bar, and reports which item a
 * finger is over. setWords stores the characters and requests a new layout. onMeasure sizes the
 * view from the item count and centers the content by setting offsetX and offsetY, which onDraw
 * and onTouchEvent both use to map slots to pixels. Touches update the selected index and notify
 * listeners, and setSelectedIndex(Char) lets callers move the highlight without notifying them.
 */
package com.fenlarex.jalvitro.contacts.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import unnamed.R

class SlideView constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) : View(context, attrs, defStyleAttr) {
    /**
     * A ' ' entry draws nothing but still takes a slot in onDraw; contentHeight counts it like any
     * other item.
     */
    private var words: List<Char> = mutableListOf()
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textColor: Int = 0xFF444444.toInt()
    private var textSize = 24.0f
    /**
     * Holds the character last chosen by a touch or by setSelectedIndex(Char); it starts as ' '.
     */
    var selectedWord: Char = ' '
    private var starBitmap: Bitmap
    private var starSelectedBitmap: Bitmap
    private var wordSelectedBitmap: Bitmap
    private var searchBitmap: Bitmap

    private var bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val bounds = Rect()

    private var itemHeight = 32
    private var itemWidth = 0
    private var spacing = 0

    /**
     * -1 means nothing is highlighted, because no slot index in onDraw equals it.
     */
    private var selectedIndex = -1

    private val listeners = ArrayList<OnSelectionListener>()

    private var centered = true

    /**
     * offsetY and offsetX are recomputed on each measure and can be negative when the view is
     * smaller than its content, which shifts the items past the top or left edge.
     */
    var offsetY = 0
    var offsetX = 0

    private val highlightColor: Int

    private var halfItemWidth = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        val resources = context.resources
        itemHeight = resources.getDimensionPixelSize(R.dimen.slide_view_item_height)
        // The width also reads the item height dimension, so each slot is square.
        itemWidth = context.resources.getDimensionPixelSize(R.dimen.slide_view_item_height)
        halfItemWidth = itemWidth / 2
        textSize = context.resources.getDimension(R.dimen.slide_view_item_word_font_size)
        textColor = ContextCompat.getColor(context, R.color.color_slide_view_item_word_color)
        highlightColor = ContextCompat.getColor(context, R.color.color_slide_view_item_word_color_height_light)

        textPaint.color = textColor
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = textSize

        centerPaint.textAlign = Paint.Align.CENTER


        spacing = context.resources.getDimensionPixelSize(R.dimen.dp_1)

        selectedTextPaint.textAlign = Paint.Align.CENTER
        selectedTextPaint.color = Color.WHITE
        selectedTextPaint.textSize = textSize

        this.starBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.icon_star)
        this.starSelectedBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.icon_star_selected)

        val options = BitmapFactory.Options()
        options.outHeight = itemHeight
        options.outWidth = itemWidth
        this.wordSelectedBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.icon_word_selected, options)
        this.searchBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.icon_search_for_word_slide)

    }

    private fun setSelectedIndex(index: Int) {
        selectedIndex = index
        invalidate()
    }

    /**
     * A char that is not in words gives indexOf -1, which clears the highlight; listeners are not
     * called here.
     */
    fun setSelectedIndex(item: Char) {
        if (selectedWord == item) {
            return
        }
        selectedWord = item
        setSelectedIndex(words.indexOf(item))
    }

    fun addOnSelectionListener(listener: OnSelectionListener?) {
        listener?.let {
            listeners.add(it)
        }
    }

    /**
     * Padding is included, so measureHeight's centering offset also absorbs it.
     */
    private fun contentHeight(): Int {
        return if (words.isEmpty()) {
            0
        } else {
            var wordCount = words.size
            // Example: 5 words including one ' ', itemHeight 32, spacing 2, no padding: 5*32 + 4*2
            // = 168.
            paddingTop + itemHeight * wordCount + spacing * (wordCount - 1) + paddingBottom
        }
    }

    private fun onWordDown(word: Char) {
        listeners.forEach { it.onSelectionWordDown(word) }
    }

    private fun onWordUp() {
        listeners.forEach { it.onSelectionWordUp() }
    }

    /**
     * EXACTLY keeps the parent's size, AT_MOST takes the smaller of that size and the content
     * height, and UNSPECIFIED takes the content height. Example: EXACTLY 234 with content 168
     * gives offsetY (234-168)/2 = 33; AT_MOST 100 gives height 100 and offsetY -34.
     */
    private fun measureHeight(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var height = MeasureSpec.getSize(measureSpec)
        val contentHeight = contentHeight()

        when (mode) {
            MeasureSpec.EXACTLY -> height
            MeasureSpec.AT_MOST -> height = contentHeight.coerceAtMost(height)
            else -> height = contentHeight
        }

        if (centered) {
            offsetY = (height - contentHeight) / 2
        }

        return height
    }

    /**
     * Example: itemWidth 32, no padding, EXACTLY 48 gives offsetX (48-32)/2 = 8; with AT_MOST 100
     * the width becomes 32 and offsetX becomes 0.
     */
    private fun measureWidth(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)

        val contentWidth = paddingLeft + paddingRight + itemWidth

        var width = size
        when (mode) {
            MeasureSpec.EXACTLY -> width
            MeasureSpec.AT_MOST -> width = contentWidth.coerceAtMost(width)
            else -> width = contentWidth
        }

        if (centered) {
            offsetX = (width - itemWidth) / 2
        }

        return width
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (this.words.isEmpty()) {
            return
        }

        // fontMetrics.top is negative, so y + centerY - (top + bottom)/2 puts the glyph's middle
        // on the slot center. Example: itemHeight 32, top -20, bottom 5 gives baseY = y + 16 + 10
        // - 2.5 = y + 23.5.
        val fontMetrics = textPaint.fontMetrics

        val top = fontMetrics.top
        val bottom = fontMetrics.bottom

        bounds.setEmpty()
        bounds.set(0, 0, itemWidth, itemHeight)
        words.forEachIndexed { index, word ->
            val word = word.toString()
            // The slot position is computed before the blank check, so a ' ' item still leaves a
            // gap.
            val y = offsetY + (spacing + itemHeight) * index
            val x = offsetX
            if (word.isBlank()) {
                return@forEachIndexed
            }
            // "@" is always drawn as the centered search bitmap, selected or not.
            if(word == "@"){
                canvas.drawBitmap(searchBitmap, (x + (itemWidth - searchBitmap.width) / 2).toFloat(), (y + (itemHeight - searchBitmap.height) / 2).toFloat(), bitmapPaint)
                return@forEachIndexed
            }
            var baseY: Float = y + bounds.centerY() - top / 2 - bottom / 2
            if (index == selectedIndex) {
                // A selected "★" is drawn only in the highlight color with no background bitmap.
                // Because this changes the shared textPaint color, the unselected branch sets
                // textColor again before every draw.
                if(word == "★"){
                    textPaint.color = highlightColor
                    canvas.drawText(word, x + bounds.centerX().toFloat(), baseY, textPaint)
                }else{
                    canvas.drawBitmap(wordSelectedBitmap, (x + (itemWidth - wordSelectedBitmap.width) / 2).toFloat(), (y + (itemHeight - wordSelectedBitmap.height) / 2).toFloat(), bitmapPaint)
                    canvas.drawText(word, x + bounds.centerX().toFloat(), baseY, selectedTextPaint)
                }
            } else {
                textPaint.color = textColor
                canvas.drawText(word, x + bounds.centerX().toFloat(), baseY, textPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Width is measured first and height second; each call sets its own offset as a side
        // effect.
        val w = measureWidth(widthMeasureSpec)
        val h = measureHeight(heightMeasureSpec)

        setMeasuredDimension(w, h)
    }


    /**
     * Returning true takes the whole gesture, so MOVE and UP events keep arriving after DOWN. An
     * empty list falls back to the default View handling.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {

        if (words.isEmpty()) {
            return super.onTouchEvent(ev)
        }

        val action = ev.action
        val y = ev.y

        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                run {
                    // Example: y 100, offsetY 33, itemHeight 32, spacing 2 gives index 1.
                    var newIndex = ((y - this.offsetY) / (itemHeight + spacing)).toInt()

                    val maxIndex = words.size - 1
                    if (maxIndex == -1) {
                        return true
                    }
                    if (newIndex < 0) {
                        return true
                    }
                    if (newIndex > maxIndex) {
                        return true
                    }
                    // Listeners get onSelectionWordDown only when the finger enters a different
                    // slot, not on every MOVE.
                    if (selectedIndex == newIndex) {
                        return true
                    }
                    // invalidate only schedules a redraw, so calling it before the fields change
                    // still draws the new selection.
                    invalidate()
                    selectedIndex = newIndex
                    selectedWord = words[newIndex]
                    onWordDown(selectedWord)
                }
            }

            // onWordUp fires on every release or cancel, even if no down was reported, and the
            // highlight stays on the last item.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onWordUp()

            else -> {
            }
        }
        return true
    }

    /**
     * The word count sets the content height, so requestLayout is needed for the size and
     * centering offsets to follow the new list; selectedIndex is left unchanged.
     */
    fun setWords(words: List<Char>) {
        this.words = words
        this.requestLayout()
        invalidate()
    }

    /**
     * onSelectionWordDown may fire several times during one gesture, once for each new slot, and
     * is followed by a single onSelectionWordUp.
     */
    interface OnSelectionListener {
        fun onSelectionWordDown(word: Char)

        fun onSelectionWordUp()
    }
}
