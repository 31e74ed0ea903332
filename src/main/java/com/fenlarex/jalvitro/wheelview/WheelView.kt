/*
 * Draws a vertical list of text rows that the user drags, flings and settles so that one row sits
 * in the middle selector band, and reports that row through ContentChangeListener. Each Row keeps
 * a committed baseY plus a transient offset, and the row whose baseY + offset is near zero is
 * centered. Touch moves set offset on every row. Fling, settle and data-swap work runs on
 * background threads that sleep between steps and post numbered messages to messageHandler, which
 * redraws, records the selection, clears the thread fields and swaps data into rows.
 */
package com.fenlarex.jalvitro.wheelview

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
import com.fenlarex.jalvitro.gatui.views.R
import java.math.BigDecimal
import java.util.ConcurrentModificationException
import java.util.logging.Level
import kotlin.math.abs

/**
 * 带动画曲线效果的滚轮选择器
 */
class WheelView : View {

    // 配置项
    private var selectColor: Int = Color.BLACK

    private var normalColor: Int = Color.GRAY

    private var lineColor: Int = Color.GRAY

    /**
     * Row spacing in pixels after init; it is also the height of the selector band and the unit
     * that offsets are rounded to.
     */
    private var rowHeight = 40

    private var textSize: Float = 22F

    private var scaledTextSize = 20F

    private var strokeWidth: Float = 0.5F

    // 运行时常量
    private var viewHeight = 0

    private var viewWidth = 0

    /**
     * Edges of the middle band, one row high, set in onMeasure; a row is selected while its center
     * lies strictly between them.
     */
    private var selectorTop = 0

    private var selectorBottom = 0

    // 运行状态
    private var downY = 0.0f

    private var currentY = 0.0f

    /**
     * Together with currentY, holds the last two move samples; their difference chooses between
     * fling and settle on release and becomes the fling speed.
     */
    private var previousY = 0.0f

    private var contentChangeListener: ContentChangeListener? = null

    private var position = 0

    /**
     * Cleared on up or cancel; the animation loops check it so that a new touch stops them early.
     */
    private var touching = false

    private var flingThread: Thread? = null

    private var scrollThread: Thread? = null

    private var populateThread: Thread? = null

    private var rowNumber = 7

    /**
     * Rows that are drawn and dragged; data is filled by setData and copied into rows only by
     * message 4.
     */
    private val rows = ArrayList<Row>()

    private val data = ArrayList<Row>()

    private companion object {
        val TAG: String = WheelView::class.java.simpleName
    }

    interface ContentChangeListener {
        fun onContentChange(content: String?, index: Int)
    }

    // 0: redraw, 1: selection changed, 2: fling done, 3: scroll done, 4: apply new data
    private val messageHandler = object : Handler() {
        // The Handler is built without a looper, so these cases run on the looper of the thread
        // that constructed the view, where the background threads hand over their results.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> invalidate()

                1 -> {
                    // While new data waits to be swapped in, selections from the old rows are
                    // dropped so that they do not move position on the new list.
                    if (isPopulating()) {
                        return
                    }
                    val bundle = msg.data
                    val i = bundle.getInt("index")
                    if (position != i && i < data.size) {
                        position = i
                        contentChangeListener?.onContentChange(bundle.getString("content"), i)
                    }
                }

                2 -> flingThread = null

                3 -> if (msg.obj === scrollThread) scrollThread = null

                // Rows and data then share the same Row objects, and a later setData rebuilds
                // only data.
                4 -> {
                    rows.clear()
                    rows.addAll(data)
                    populateThread = null
                    invalidate()
                }

            }
        }
    }

    private val mTextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG)
    }

    private val linePaint by lazy {
        Paint().apply {
            color = lineColor
            strokeWidth = this@WheelView.strokeWidth
        }
    }

    /**
     * Built once, on first draw, from the width measured at that time; the gradient runs across
     * that width and mirrors beyond it.
     */
    private val coverPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            shader = LinearGradient(
                0f,
                0f,
                viewWidth * 1.0f,
                0f,
                intArrayOf(
                    Color.parseColor("#fff1f1f1"),
                    Color.parseColor("#00ffffff"),
                    Color.parseColor("#00ffffff"),
                    Color.parseColor("#fff1f1f1")
                ),
                null,
                Shader.TileMode.MIRROR
            )
        }
    }

    /**
     * Runs before the constructor body and turns the dp defaults into pixels; attribute values
     * read there then replace them as pixel dimensions.
     */
    init {
        rowHeight = dpToPx(rowHeight.toFloat()).toInt()
        textSize = dpToPx(textSize)
        scaledTextSize = dpToPx(scaledTextSize)
        strokeWidth = dpToPx(strokeWidth)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WheelView)
        rowNumber = array.getInteger(R.styleable.WheelView_row_number, rowNumber)
        selectColor = array.getColor(R.styleable.WheelView_selector_color, selectColor)
        normalColor = array.getColor(R.styleable.WheelView_normal_color, normalColor)
        lineColor = array.getColor(R.styleable.WheelView_line_color, lineColor)
        rowHeight =
            array.getDimension(R.styleable.WheelView_row_height, rowHeight.toFloat()).toInt()
        textSize = array.getDimension(R.styleable.WheelView_text_size, textSize)
        strokeWidth = array.getDimension(R.styleable.WheelView_stroke_width, strokeWidth)
        array.recycle()
    }

    private fun dpToPx(dpValue: Float): Float {
        val scale = resources.displayMetrics.density
        // Adds half a pixel so that callers truncating with toInt round to the nearest value: at
        // density 2, 40 dp gives 80.5, then 80.
        return dpValue * scale + 0.5f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRows(canvas)
        drawLines(canvas)
        drawCover(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewHeight = measuredHeight
        viewWidth = measuredWidth
        // With viewHeight 280 and rowHeight 40, selectorTop is 120 and selectorBottom is 160.
        selectorTop = ((viewHeight - rowHeight) / 2.0).toInt()
        selectorBottom = ((viewHeight / 2.0) + (rowHeight / 2.0)).toInt()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        touching = true
        if (rows.isEmpty()) {
            return false
        }
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = y
                previousY = y
                currentY = y
            }

            MotionEvent.ACTION_MOVE -> {
                // Passes the total distance since the down, because moveBy sets offsets absolutely
                // instead of adding to them.
                moveBy(y - downY)
                previousY = currentY
                currentY = y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                // A last move step over 10 px counts as a fling: the drag is first committed to
                // whole rows without reporting, and then that step is used as the fling speed;
                // otherwise the drag is settled.
                if (abs(currentY - previousY) > 10.0f) {
                    finishScroll(y - downY, false)
                    startFling(currentY - previousY)
                } else {
                    startScroll(y - downY)
                }
            }
        }
        return true
    }

    private fun drawRows(canvas: Canvas) {
        for (row in rows) {
            row.drawRow(canvas)
        }
    }

    private fun drawLines(canvas: Canvas) {
        linePaint.color = lineColor
        canvas.drawLine(
            0f,
            selectorTop.toFloat(),
            viewWidth.toFloat(),
            selectorTop.toFloat(),
            linePaint
        )
        canvas.drawLine(
            0f,
            selectorBottom.toFloat(),
            viewWidth.toFloat(),
            selectorBottom.toFloat(),
            linePaint
        )
    }

    private fun drawCover(canvas: Canvas) {
        canvas.drawRect(
            Rect(
                0,
                strokeWidth.toInt() + selectorTop,
                viewWidth,
                selectorBottom - strokeWidth.toInt()
            ),
            coverPaint
        )
    }

    /**
     * Clamps the drag, rounds it to whole rows, resets each row's offset to 0 and adds the rounded
     * amount to its baseY; when isfinal is true, it also posts message 1 for the row now in the
     * band.
     */
    private fun finishScroll(offsetY: Float, isfinal: Boolean) {
        val f1 = clampOffset(offsetY)
        // Half-up rounding goes away from zero: with rowHeight 40, 55 px is 1.375 rows and commits
        // 40, while -60 px is -1.5 rows and commits -80.
        val f3 = BigDecimal((f1 / rowHeight).toString()).setScale(
            0,
            BigDecimal.ROUND_HALF_UP
        ).toString().toFloat() * rowHeight
        for (row in rows) {
            row.offset = 0.0f
            row.baseY += f3
            if (row.isSelected() && isfinal) {
                val message = Message()
                val bundle = Bundle()
                bundle.putString("content", row.content)
                bundle.putInt("index", row.index)
                message.data = bundle
                message.what = 1
                messageHandler.sendMessage(message)
            }
        }
        messageHandler.sendEmptyMessage(0)
    }

    /**
     * Rebuilds data with rows one rowHeight apart starting at 0, so item 0 starts centered; rows
     * is left unchanged here.
     */
    fun setData(data: List<String>) {
        this.data.clear()
        position = 0
        for ((i, s) in data.withIndex()) {
            this.data.add(Row(s, (i * rowHeight).toFloat(), i))
        }
        // A thread that is already waiting copies whatever data holds at the moment it posts
        // message 4, so one such thread is enough.
        if (populateThread != null) {
            return
        }
        populateThread = Thread { waitThenRefresh() }
        populateThread?.start()
    }

    /**
     * Polls every 10 ms until no fling or scroll thread is set, so rows are not swapped while an
     * animation is moving them.
     */
    private fun waitThenRefresh() {
        while (isFlingingOrScrolling()) {
            try {
                Thread.sleep(10L)
            } catch (e: InterruptedException) {
                Log.w(Level.WARNING.name, "Interrupted!", e)
                Thread.currentThread().interrupt()
            }
        }
        messageHandler.sendEmptyMessage(4)
    }

    /**
     * Stops the first row from going below the center and the last row from going above it: with
     * baseY 0, 40 and 80, a drag of 30 becomes 0 and a drag of -100 becomes -80.
     */
    private fun clampOffset(offsetY: Float): Float {
        var offsetY = offsetY
        try {
            if (isAtTop(offsetY)) {
                offsetY = 0f - rows[0].baseY
            } else if (isAtBottom(offsetY)) {
                offsetY = 0f - rows[rows.size - 1].baseY
            }
            return offsetY
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return offsetY
    }

    private fun isAtTop(offsetY: Float): Boolean {
        val f1 = rows[0].baseY + offsetY
        return f1 + rowHeight / 2.0f > rowHeight / 2.0f
    }

    private fun isAtBottom(offsetY: Float): Boolean {
        return rows[rows.size - 1].baseY + offsetY < 0f
    }

    /**
     * Sets the same clamped offset on every row and asks for a redraw; it is called from the UI
     * thread and from the animation threads, and index or concurrent-modification errors are
     * printed.
     */
    private fun moveBy(offsetY: Float) {
        try {
            if (rows.size == 0) {
                return
            }
            val f1 = clampOffset(offsetY)
            for (row in rows) {
                row.offset = f1
            }
            messageHandler.sendEmptyMessage(0)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on flingThread: it decelerates from the clamped speed, settles the clamped end distance
     * on a new scroll thread, then posts message 2 to clear flingThread.
     */
    private fun flingScroll(offsetY: Float) {
        // limit the fling speed to [-80, 80]
        val b1 = offsetY.coerceAtMost(80f).coerceAtLeast(-80f)
        startScroll(clampOffset(animateScroll(b1, abs(b1), 0.0f)))
        messageHandler.sendEmptyMessage(2)
    }

    // Steps the fractional row offset towards the nearest row, one hundredth per step
    private fun smoothSettle(offset: Float) {
        // With rowHeight 40, an offset of 52 is 1.30 rows and steps from 1.29 down to 1.00; an
        // offset of 1.70 rows steps up to 1.99 and stops there, leaving settleScroll to commit 2
        // rows.
        val bigDecimal = BigDecimal((offset / rowHeight).toString()).setScale(
            2,
            BigDecimal.ROUND_HALF_UP
        ).toString()
        val split = bigDecimal.split("\\.".toRegex())
        val integerNumber = split[0].toInt()
        var firstDecimal = split[1].toInt()
        while (firstDecimal in 1..98) {
            synchronized(this) {
                if (firstDecimal > 49) {
                    firstDecimal++
                } else {
                    firstDecimal--
                }
                // For offsets between -1 and 0, the integer part parses as 0 and loses its sign,
                // so the minus is added back.
                val str = (if (offset < 0.0F && integerNumber == 0) {
                    "-" + integerNumber.toString()
                } else {
                    integerNumber.toString()
                }) + "." + padZero(firstDecimal.toString())
                moveBy(str.toFloat() * rowHeight)
                if (touching) {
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
     * Runs on scrollThread: it animates the clamped offset toward the nearest whole row, stopping
     * early on touch. It then commits the rounded row count into baseY, reports the centered row
     * and clears scrollThread through message 3.
     */
    private fun settleScroll(offsetY: Float) {
        val f2 = clampOffset(offsetY)
        val bigDecimal =
            BigDecimal((f2 / rowHeight).toString()).setScale(0, BigDecimal.ROUND_HALF_UP)
                .toString()
        val f3 = bigDecimal.toFloat() * rowHeight
        if (f2 % rowHeight != 0f) {
            smoothSettle(f2)
        }

        for (row in rows) {
            row.offset = 0.0f
            row.baseY += f3
            if (row.isSelected()) {
                val message = Message()
                val bundle = Bundle()
                bundle.putString("content", row.content)
                bundle.putInt("index", row.index)
                message.data = bundle
                message.what = 1
                messageHandler.sendMessage(message)
            }
        }
        messageHandler.sendEmptyMessage(0)
        // Sends the current thread along so that message 3 clears scrollThread only if no newer
        // scroll has replaced it.
        messageHandler.obtainMessage(3, Thread.currentThread()).sendToTarget()
    }

    /**
     * Each 10 ms step lowers height by 1, adds it to previousH and moves by previousH + height in
     * the sign of offset; a touch sets height to zero. With speed 3 the moves are 4, 4 and 3 px,
     * and 3 is returned.
     */
    private fun animateScroll(offset: Float, height: Float, previousH: Float): Float {
        var height = height
        var previousH = previousH
        synchronized(this) {
            while (0.0f < height) {
                height -= 1.0f
                if (touching || height < 0f) {
                    height = 0.0f
                }
                previousH += height
                moveBy(if (offset < 0.0f) -(previousH + height) else previousH + height)
                try {
                    Thread.sleep(10L)
                } catch (e: InterruptedException) {
                    Log.w(Level.WARNING.name, "Interrupted!", e)
                    Thread.currentThread().interrupt()
                }
            }
            return if (offset < 0.0f) -(previousH + height) else previousH + height
        }
    }

    private fun isFlingingOrScrolling(): Boolean {
        return flingThread != null || scrollThread != null
    }

    private fun isPopulating(): Boolean {
        return populateThread != null
    }

    /**
     * Pads one-digit hundredths so that 5 becomes 05 and 1.05 is not read as 1.5.
     */
    private fun padZero(number: String?): String? {
        return if (number == null || number.length > 1) number else "0$number"
    }

    /**
     * Returns the last selection set by message 1, setPosition or setData, which is not a live
     * read of the centered row.
     */
    fun getPosition(): Int {
        return position
    }

    fun setTextSize(textSize: Int) {
        this.textSize = textSize.toFloat()
    }

    fun setRowHeight(rowHeight: Int) {
        this.rowHeight = rowHeight
    }

    fun setRowNumber(rowNumber: Int) {
        this.rowNumber = rowNumber
    }

    @Synchronized
    fun startFling(offsetY: Float) {
        flingThread = Thread { flingScroll(offsetY) }
        flingThread?.start()
    }

    @Synchronized
    fun startScroll(offsetY: Float) {
        scrollThread = Thread { settleScroll(offsetY) }
        scrollThread?.start()
    }

    fun refresh() {
    }

    /**
     * Moves only the data rows so that the given index gets baseY 0 and sits centered; after
     * message 4, rows holds the same objects, so the shown rows move too. No listener is called.
     */
    fun setPosition(position: Int) {
        if (position >= data.size) {
            Log.w(TAG, "position index over max size!")
            return
        }
        this.position = position
        val b = data.size
        for (i in 0 until b) {
            data[i].baseY = (i - position) * rowHeight * 1.0f
        }
    }

    fun setLineColor(@ColorInt lineColor: Int) {
        this.lineColor = lineColor
    }

    fun setLineColorResources(@ColorRes colorResources: Int) {
        lineColor = ContextCompat.getColor(context, colorResources)
    }

    fun setSelectColor(@ColorInt selectColor: Int) {
        this.selectColor = selectColor
    }

    fun setSelectColorResources(@ColorRes colorResources: Int) {
        selectColor = ContextCompat.getColor(context, colorResources)
    }

    fun setNormalColor(@ColorInt normalColor: Int) {
        this.normalColor = normalColor
    }

    fun setNormalColorResources(@ColorRes colorResources: Int) {
        normalColor = ContextCompat.getColor(context, colorResources)
    }

    fun setOnContentChangeListener(onContentChangeListener: ContentChangeListener?) {
        contentChangeListener = onContentChangeListener
    }

    inner class Row constructor(
        val content: String,
        var baseY: Float,
        val index: Int,
        var offset: Float = 0.0f
    ) {

        fun drawRow(canvas: Canvas) {
            if (!isVisible()) {
                return
            }
            val rect = Rect()
            if (isSelected()) {
                mTextPaint.color = selectColor
            } else {
                mTextPaint.color = normalColor
            }
            // Text shrinks with distance from the center: at density 2 with the default 22 dp, the
            // centered row gets 44.5 - 0.5 - 2 = 42 px and a row one step away gets 44.5 - 2.5 - 2
            // = 40 px.
            scaledTextSize =
                textSize - dpToPx(
                    abs((viewHeight / 2.0f) - (offset + baseY + viewHeight / 2.0f)) / rowHeight
                ) - 2
            mTextPaint.textSize = scaledTextSize
            val a1 = content
            mTextPaint.getTextBounds(a1, 0, a1.length, rect)
            val f1 = (viewWidth - rect.width()) / 2.0f
            val f2 = (viewHeight / 2.0f) + (rect.height() / 2.0f)
            canvas.drawText(content, f1, f2 + offset + baseY, mTextPaint)
        }

        fun isVisible(): Boolean {
            // With rowNumber 7, a row is drawn while its center lies within three row heights
            // beyond either edge of the band.
            val i = rowNumber / 2
            return offset + baseY + viewHeight / 2.0f < selectorBottom + rowHeight * i && offset + baseY + viewHeight / 2.0f > selectorTop - rowHeight * i
        }

        fun isSelected(): Boolean {
            return offset + baseY + viewHeight / 2.0f < selectorBottom && offset + baseY + viewHeight / 2.0f > selectorTop
        }
    }
}
