/*
 * Draws a vertical picker of text rows. Each row holds a resting offset y from the view centre
 * plus a temporary drag offset offsetY, and the row inside the band between lineTop and lineBottom
 * counts as selected. A touch move sets offsetY on every row. On release, either a fling thread
 * decelerates and then starts a settle thread, or a settle thread starts at once; the settle
 * animates to the nearest whole row and then adds the snapped distance to y. Worker threads post
 * messages to a handler instead of redrawing or notifying directly, and setData waits until no
 * fling or settle thread is recorded before it swaps in the rows.
 */
package com.fenlarex.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.fenlarex.R

import java.math.BigDecimal
import java.util.ConcurrentModificationException
import java.util.logging.Level

class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private var viewHeight: Int = 0
    private var viewWidth: Int = 0
    private var lineTop: Int = 0
    /**
     * The event y at ACTION_DOWN; each drag offset is measured from here, not from the previous
     * move.
     */
    private var downY: Float = 0f
    private var currentY: Float = 0f
    /**
     * currentY and previousY hold the last two move positions, and their difference serves as the
     * release velocity.
     */
    private var previousY: Float = 0f
    private var lineBottom: Int = 0
    private var listener: OnContentChangeListener? = null
    private var position: Int = 0
    /**
     * Any touch event sets this and release clears it; while it is true, running deceleration and
     * correction loops stop early.
     */
    private var touching: Boolean = false
    /**
     * Each field is non-null while its thread is running; isScrolling and isDataLoading read them,
     * and the handler clears them.
     */
    private var flingThread: Thread? = null
    private var settleThread: Thread? = null
    private var dataThread: Thread? = null
    private val textPaint: TextPaint by lazy(TextPaintFactory)
    /**
     * Built on first draw, so it keeps the lineColor and strokeWidth in effect at that moment;
     * later setLineColor calls do not change it.
     */
    private val linePaint: Paint by lazy {
        Paint().apply {
            color = lineColor
            strokeWidth = this@WheelView.strokeWidth
        }
    }
    /**
     * The gradient spans the viewWidth measured at first draw and runs from grey at both edges to
     * transparent in the middle.
     */
    private val coverPaint: Paint by lazy {
        val paint = Paint()
        paint.isAntiAlias = true
        //这里可以单独设置startColor，endColor，把color设成0000ffff展示更明显。
        paint.shader = LinearGradient(
            0f, 0f, 0f + this@WheelView.viewWidth * 1.0f, 0f,
            intArrayOf(
                Color.parseColor("#fff1f1f1"),
                Color.parseColor("#00ffffff"),
                Color.parseColor("#00ffffff"),
                Color.parseColor("#fff1f1f1")
            ), null,
            Shader.TileMode.MIRROR
        )
        paint
    }
    private var selectColor: Int = Color.BLACK
    private var normalColor: Int = Color.GRAY
    private var lineColor: Int = Color.GRAY
    private var rowNumber: Int = 7
    private var rowHeight: Int = 40
    private var textSize: Float = 22F
    /**
     * Every WheelItem.draw call overwrites this before using it, so its starting value never
     * reaches the screen.
     */
    private var fontSize: Float = 20F
    private var strokeWidth: Float = 0.5f
    /**
     * Touch and drawing work on these rows. displayItems holds the latest setData rows until
     * message 4 copies their references here, so afterwards both lists share the same WheelItem
     * objects.
     */
    private val items: MutableList<WheelItem> = ArrayList()
    private val displayItems: ArrayList<WheelItem> = ArrayList()
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the view; redraws and listener calls happen there, not on worker threads.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> invalidate()
                1 -> {
                    // Selection reports are dropped while a data swap is pending, since
                    // displayItems may already hold the new rows.
                    if (isDataLoading()) return

                    val bundle: Bundle = msg.data
                    val index = bundle.getInt("index")
                    // Reports only a changed index that still fits displayItems, so settling back
                    // onto the same row sends no callback.
                    if (this@WheelView.position != index && index < this@WheelView.displayItems.size) {
                        this@WheelView.position = index
                        this@WheelView.listener?.onContentChanged(
                            bundle.getString("content"),
                            index
                        )
                    }
                }
                2 -> this@WheelView.flingThread = null
                // Clears the field only if it still refers to the finishing thread, so a newer
                // settle thread started in the meantime stays recorded.
                3 -> if (msg.obj === this@WheelView.settleThread) this@WheelView.settleThread = null
                4 -> {
                    this@WheelView.items.clear()
                    this@WheelView.items.addAll(this@WheelView.displayItems)
                    // Keeps the old position if the new list still has that index, otherwise falls
                    // back to row 0; setPosition then rewrites every y relative to it.
                    if (this@WheelView.position >= this@WheelView.items.size) this@WheelView.position = 0
                    this@WheelView.setPosition(this@WheelView.position)
                    this@WheelView.dataThread = null
                    this@WheelView.invalidate()
                }
                else -> {
                }
            }
        }
    }

    companion object {
        private val TAG = WheelView::class.java.simpleName
    }

    /**
     * The defaults are in dp and go through dpToPx first; styled dimensions come back in pixels
     * and replace them. No attribute sets fontSize.
     */
    init {
        this.rowHeight = dpToPx(this.rowHeight.toFloat()).toInt()
        this.textSize = dpToPx(this.textSize)
        this.fontSize = dpToPx(this.fontSize)
        this.strokeWidth = dpToPx(this.strokeWidth)
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.WheelView)
        this.rowNumber = attributes.getInteger(R.styleable.WheelView_WV_RowCount, this.rowNumber)
        this.selectColor =
            attributes.getColor(R.styleable.WheelView_WV_SelectColor, this.selectColor)
        this.normalColor =
            attributes.getColor(R.styleable.WheelView_WV_NormalColor, this.normalColor)
        this.lineColor = attributes.getColor(R.styleable.WheelView_WV_LineColor, this.lineColor)
        this.rowHeight = attributes.getDimension(
            R.styleable.WheelView_WV_RowHeight,
            this.rowHeight.toFloat()
        ).toInt()
        this.textSize = attributes.getDimension(R.styleable.WheelView_WV_TextSize, this.textSize)
        this.strokeWidth =
            attributes.getDimension(R.styleable.WheelView_WV_StrokeWidth, this.strokeWidth)
        attributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Rows are drawn first, then the lines, then the cover, so the gradient lies over the
        // text.
        super.onDraw(canvas)
        this.drawItems(canvas)
        this.drawLines(canvas)
        this.drawCover(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.viewHeight = this.measuredHeight
        this.viewWidth = this.measuredWidth
        // A band one row tall, centred vertically; for example, height 280 with rowHeight 40 gives
        // lineTop 120 and lineBottom 160.
        this.lineTop = (this.viewHeight.toDouble() / 2.0 - this.rowHeight.toDouble() / 2.0).toInt()
        this.lineBottom = (this.viewHeight.toDouble() / 2.0 + this.rowHeight.toDouble() / 2.0).toInt()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Set before the empty check, so even an ignored touch marks the view as touched.
        this.touching = true
        if (this.items.isEmpty()) {
            return false
        }
        // Despite its name, this local holds the current event's y; the field this.downY keeps the
        // press position.
        val downY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.downY = downY
                this.currentY = downY
                this.previousY = downY
            }
            MotionEvent.ACTION_MOVE -> {
                // Passes the total drag since the press, because moveItems sets offsetY rather
                // than adding to it.
                this.moveItems(downY - this@WheelView.downY)
                this.previousY = this.currentY
                this.currentY = downY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.touching = false
                // A last move step over 10 px counts as a fling: the drag is first added to y as
                // whole rows with no callback, and the fling then starts from that step size.
                if (Math.abs(this.currentY - this.previousY) > 10.0f) {
                    this.snapToRow(downY - this.downY, false)
                    this.startFling(this.currentY - this.previousY)
                } else {
                    this.startSettle(downY - this.downY)
                }
            }
        }
        return true
    }

    fun getPosition(): Int {
        return this.position
    }

    /**
     * Row i starts rowHeight * i below the centre; setPosition replaces these y values once the
     * rows are swapped in.
     */
    fun setData(data: List<String>) {
        this.displayItems.clear()
        data.forEachIndexed { index, content ->
            this.displayItems.add(WheelItem(content, (this.rowHeight * index).toFloat(), index))
        }
        // A pending data thread copies displayItems only when its message is handled, so it also
        // picks up this newer list.
        if (this.dataThread != null) {
            return
        }
        // wait until scrolling stops before swapping in the new items
        val thread = Thread {
            // Polls every 10 ms until neither a fling thread nor a settle thread is recorded.
            while (this.isScrolling()) {
                try {
                    Thread.sleep(10L)
                } catch (e: InterruptedException) {
                    Log.w(Level.WARNING.name, "Interrupted!", e)
                    Thread.currentThread().interrupt()
                }
            }
            this.handler.sendEmptyMessage(4)
        }
        this.dataThread = thread
        this.dataThread?.start()
    }

    fun setLineColor(@ColorInt lineColor: Int) {
        this.lineColor = lineColor
    }

    fun setLineColorResources(@ColorRes colorResources: Int) {
        this.lineColor = ContextCompat.getColor(this.context, colorResources)
    }

    fun setNormalColor(@ColorInt normalColor: Int) {
        this.normalColor = normalColor
    }

    fun setNormalColorResources(@ColorRes colorResources: Int) {
        this.normalColor = ContextCompat.getColor(this.context, colorResources)
    }

    fun setOnContentChangeListener(listener: OnContentChangeListener?) {
        this.listener = listener
    }

    /**
     * A position above items.size is logged and ignored. Otherwise row i gets y = (i - position) *
     * rowHeight; for example, position 2 with rowHeight 40 puts rows 0, 1 and 2 at -80, -40 and 0.
     * With no rows, only the field changes.
     */
    fun setPosition(position: Int) {
        if (position.toFloat() > this.items.size.toFloat()) {
            Log.w(TAG, "position index over max size!")
        } else {
            this.position = position
            val lastIndex = this.items.size - 1
            if (0 <= lastIndex) {
                var i = 0
                while (true) {
                    this.items[i].y = ((i - position) * this.rowHeight).toFloat() * 1.0f
                    val next = i + 1
                    if (i == lastIndex) {
                        break
                    }
                    i = next
                }
            }
        }
    }

    /**
     * Only the field changes: the band follows at the next onMeasure, and existing rows keep y
     * values spaced by the old height.
     */
    fun setRowHeight(rowHeight: Int) {
        this.rowHeight = rowHeight
    }

    fun setRowNumber(rowNumber: Int) {
        this.rowNumber = rowNumber
    }

    fun setSelectColor(@ColorInt selectColor: Int) {
        this.selectColor = selectColor
    }

    fun setSelectColorResources(@ColorRes colorResources: Int) {
        this.selectColor = ContextCompat.getColor(this.context, colorResources)
    }

    /**
     * The value is stored as pixels, without the dp conversion the default gets.
     */
    fun setTextSize(textSize: Int) {
        this.textSize = textSize.toFloat()
    }

    fun reset() {
    }

    /**
     * Covers the band between the lines, inset by the stroke width so the lines themselves stay
     * uncovered.
     */
    private fun drawCover(canvas: Canvas) {
        val rect = Rect(
            0,
            this.lineTop + strokeWidth.toInt(),
            this.viewWidth,
            this.lineBottom - strokeWidth.toInt()
        )
        canvas.drawRect(rect, this.coverPaint)
    }

    private fun drawItems(canvas: Canvas) {
        val itemList = this.items
        val iterator = itemList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            item.draw(canvas)
        }
    }

    private fun drawLines(canvas: Canvas) {
        canvas.drawLine(
            0.0f,
            this.lineTop.toFloat(),
            this.viewWidth.toFloat(),
            this.lineTop.toFloat(),
            this.linePaint
        )
        canvas.drawLine(
            0.0f,
            this.lineBottom.toFloat(),
            this.viewWidth.toFloat(),
            this.lineBottom.toFloat(),
            this.linePaint
        )
    }

    /**
     * Clamps the drag, rounds it half-up to whole rows and adds that amount to every y while
     * resetting offsetY; for example, rowHeight 40 and offset 65 give 1.625 rows, rounded to 2, so
     * each y grows by 80.
     */
    private fun snapToRow(offset: Float, notify: Boolean) {
        val clamped = clampOffset(offset)
        val snapped = BigDecimal((clamped / this.rowHeight).toString()).setScale(
            0,
            BigDecimal.ROUND_HALF_UP
        ).toString().toFloat() * this.rowHeight
        val iterator = this.items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            item.offsetY = 0f
            item.y = item.y + snapped
            if (item.isSelected() && notify) {
                val message = Message()
                val bundle = Bundle()
                bundle.putString("content", item.content)
                bundle.putInt("index", item.index)
                message.data = bundle
                message.what = 1
                this.handler.sendMessage(message)
            }
        }
        this.handler.sendEmptyMessage(0)
    }

    /**
     * Prefixes one character with 0, so fraction 5 becomes "05" and 1.05 is not read as 1.5; null
     * stays null.
     */
    private fun padZero(value: String?): String? {
        val result: String? = if (value != null) {
            if (value.length <= 1) {
                "0$value"
            } else {
                value
            }
        } else {
            null
        }
        return result
    }

    /**
     * Each 10 ms tick lowers speed by 1, adds it to travelled and moves rows by speed + travelled,
     * with the sign of direction. For example, speed 3 gives speed/travelled pairs 2/2, 1/3 and
     * 0/3, moving 4, 4 and 3 and returning 3.
     */
    private fun decelerate(direction: Float, speed: Float, distance: Float): Float {
        var currentSpeed = speed
        var travelled = distance
        synchronized(this) {
            while (0.0f < currentSpeed) {
                currentSpeed -= 1.0f
                if (touching || currentSpeed < 0.0f) {
                    currentSpeed = 0.0f
                }
                travelled += currentSpeed
                val step = currentSpeed + travelled
                this.moveItems(if (direction < 0.0f) -step else step)
                try {
                    Thread.sleep(10L)
                } catch (e: InterruptedException) {
                    Log.w(Level.WARNING.name, "Interrupted!", e)
                    Thread.currentThread().interrupt()
                }
            }
            // speed is 0 here, so the result is the signed total travelled.
            val total = currentSpeed + travelled
            return if (direction < 0.0f) -total else total
        }
    }

    /**
     * The half-row terms cancel, so this is true when items[0].y + y > 0, meaning the first row
     * would sit below the centre.
     */
    private fun isAtTop(y: Float): Boolean {
        val firstItemTop = this.items[0].y + y
        val pixelsToCenter = this.rowHeight.toFloat() / 2.0f
        return firstItemTop + pixelsToCenter > pixelsToCenter
    }

    private fun isAtBottom(y: Float): Boolean {
        val lastItemTop = this.items[this.items.size - 1].y + y
        // True once the last item would pass above the centre.
        return lastItemTop < 0.0f
    }

    private fun isScrolling(): Boolean {
        return this.flingThread != null || this.settleThread != null
    }

    private fun isDataLoading(): Boolean {
        return this.dataThread != null
    }

    /**
     * Sets the clamped offset on every row, rather than adding to it, and requests a redraw; a
     * caught list exception is printed and ends the pass partway.
     */
    private fun moveItems(y: Float) {
        try {
            if (items.size == 0) {
                return
            }
            val finalDelta = clampOffset(y)
            this.items.iterator().forEach {
                it.offsetY = finalDelta
            }
            this.handler.sendEmptyMessage(0)
        } catch (index: IndexOutOfBoundsException) {
            index.printStackTrace()
        } catch (index: ConcurrentModificationException) {
            index.printStackTrace()
        }

    }

    /**
     * Moves offsetY toward the nearest row in steps of one hundredth of a row every 5 ms. For
     * example, offset 50 with rowHeight 40 gives "1.25": the fraction counts down through 1.24 and
     * onward to 1.00, moving rows to 49.6 and on down to 40. Fractions above 49 count up to 99
     * instead.
     */
    private fun correctOffset(offset: Float) {
        val rowsText = BigDecimal((offset / this.rowHeight).toString()).setScale(
            2,
            BigDecimal.ROUND_HALF_UP
        ).toString()
        val parts = Regex("\\.").split(rowsText, 0)
        val integerPart = parts[0].toInt()
        var fractionPart = parts[1].toInt()
        while (fractionPart in 1..98) {
            synchronized(this) {
                if (fractionPart > 49) {
                    ++fractionPart
                } else {
                    --fractionPart
                }
                var integerText: String? = "$integerPart"
                // "-0.25" parses to integer 0 and loses its sign, so the sign is added back for
                // offsets under one row.
                if (offset < 0.0f && integerPart == 0) {
                    integerText = "-$integerText"
                }
                this.moveItems((integerText + "." + this.padZero(fractionPart.toString())).toFloat() * this.rowHeight)
                if (this.touching) {
                    return
                }
                try {
                    Thread.sleep(5L)
                } catch (e: InterruptedException) {
                    Log.w(Level.WARNING.name, "Interrupted!", e)
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    /**
     * Clamps the velocity to ±80 and decelerates, then hands the clamped distance to startSettle;
     * that call assigns settleThread before the fling thread sends message 2.
     */
    @Synchronized
    private fun startFling(velocity: Float) {
        val thread = Thread {
            val clampedVelocity = velocity.coerceAtMost(80.0f).coerceAtLeast(-80.0f)
            val distance = decelerate(clampedVelocity, Math.abs(clampedVelocity), 0.0f)
            this.startSettle(clampOffset(distance))
            this.handler.sendEmptyMessage(2)
        }
        this.flingThread = thread
        this.flingThread?.start()
    }

    /**
     * Animates to the nearest row when the clamped offset is not a whole row. It then adds the
     * rounded row count to each y, resets offsetY, and posts message 1 for the selected row, 0 to
     * redraw, and 3 carrying this thread.
     */
    @Synchronized
    private fun startSettle(offset: Float) {
        val thread = Thread {
            val clamped = clampOffset(offset)
            val snapped =
                BigDecimal((clamped / this.rowHeight).toString()).setScale(
                    0,
                    BigDecimal.ROUND_HALF_UP
                ).toString().toFloat() * this.rowHeight
            if (clamped % this.rowHeight.toFloat() != 0.0f) {
                this.correctOffset(clamped)
            }
            for (item in items) {
                item.offsetY = 0.0f
                item.y = item.y + snapped
                if (item.isSelected()) {
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putString("content", item.content)
                    bundle.putInt("index", item.index)
                    message.data = bundle
                    message.what = 1
                    this.handler.sendMessage(message)
                }
            }
            this.handler.sendEmptyMessage(0)
            this.handler.sendMessage(this.handler.obtainMessage(3, Thread.currentThread()))
        }
        this.settleThread = thread
        this.settleThread?.start()
    }

    /**
     * Stops the first row from passing below the centre and the last row from passing above it,
     * returning the offset that puts that row exactly at the centre; for example, items[0].y 0
     * with offset 30 returns 0. On an empty list, the offset comes back unchanged.
     */
    private fun clampOffset(offset: Float): Float {
        return try {
            if (this.isAtTop(offset)) {
                0.0f - this.items[0].y
            } else if (this.isAtBottom(offset)) {
                0.0f - this.items[this.items.size - 1].y
            } else {
                offset
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            offset
        }
    }


    /**
     * Adding 0.5 makes later Int conversions round to nearest; at density 2, 22 dp becomes 44.5.
     */
    private fun dpToPx(dp: Float): Float {
        val metrics = this.resources.displayMetrics
        return dp * metrics.density + 0.5f
    }

    interface OnContentChangeListener {
        fun onContentChanged(content: String?, position: Int)
    }

    inner class WheelItem(
        val content: String,
        var y: Float,
        val index: Int,
        var offsetY: Float = 0.0f
    ) {
        fun draw(canvas: Canvas) {
            if (isInViewport()) {
                val rect = Rect()
                if (isSelected()) {
                    textPaint.color = selectColor
                } else {
                    textPaint.color = normalColor
                }
                // Shrinks text by dpToPx of the distance in rows, plus 2 px. At density 2 with
                // textSize 44.5, a row one row away gets 44.5 - 2.5 - 2 = 40, and the centred row
                // gets 42.
                this@WheelView.fontSize =
                    this@WheelView.textSize - dpToPx(Math.abs(this@WheelView.viewHeight.toFloat() / 2.0f - (this.offsetY + this.y + this@WheelView.viewHeight.toFloat() / 2.0f)) / this@WheelView.rowHeight.toFloat()) - 2
                textPaint.textSize = this@WheelView.fontSize
                textPaint.getTextBounds(this.content, 0, this.content.length, rect)
                val left =
                    (this@WheelView.viewWidth.toFloat() - rect.width().toFloat()) / 2.0f
                // The baseline sits half a text height below the centre, so the text is centred
                // when offsetY + y is 0.
                val top =
                    this@WheelView.viewHeight.toFloat() / 2.0f + rect.height().toFloat() / 2.0f
                canvas.drawText(
                    this.content,
                    left,
                    top + this.offsetY + this.y,
                    textPaint
                )
            }
        }

        fun isSelected(): Boolean {
            // Selected when offsetY + y lies strictly inside the band, for example between -20 and
            // 20 for rowHeight 40 on a view 280 tall.
            return this.offsetY + this.y + this@WheelView.viewHeight.toFloat() / 2.0f < this@WheelView.lineBottom.toFloat() && this.offsetY + this.y + this@WheelView.viewHeight.toFloat() / 2.0f > this@WheelView.lineTop.toFloat()
        }

        private fun isInViewport(): Boolean {
            // Widens the band by rowNumber / 2 rows on each side; with rowNumber 7, height 280 and
            // rowHeight 40, rows between -140 and 140 are drawn.
            val rowNumberHalf: Int = this@WheelView.rowNumber / 2
            return this.offsetY + this.y + this@WheelView.viewHeight.toFloat() / 2.0f < (this@WheelView.lineBottom + this@WheelView.rowHeight * rowNumberHalf).toFloat() && this.offsetY + this.y + this@WheelView.viewHeight.toFloat() / 2.0f > (this@WheelView.lineTop - this@WheelView.rowHeight * rowNumberHalf).toFloat()
        }


    }


}
