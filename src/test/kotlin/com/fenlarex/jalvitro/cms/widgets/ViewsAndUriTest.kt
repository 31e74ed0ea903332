/*
 * Checks single views and one router URI helper, each built directly on the Robolectric
 * application with no server. Measure specs are passed by hand, and the results are compared with
 * resources or exact values.
 */
package com.fenlarex.jalvitro.cms.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.input.GatInputView
import com.fenlarex.jalvitro.gatui.views.input.InputContentType
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.unirouter.pathconfig.appendQueryParameter
import com.fenlarex.jalvitro.watermark.WatermarkDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** Views measure, show and draw as asked; the router's URIs keep appended values whole. */
@RunWith(RobolectricTestRunner::class)
class ViewsAndUriTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * UNSPECIFIED lets a view pick its own height, which is what the first test reads.
     */
    private val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    private fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

    @Test
    fun onePlusTwoViewMeasuresItsImageRow() {
        val view = GOnePlusTwoViewImpl(context)
        view.measure(exactly(720), unspecified)
        // At 720 px wide, the height must equal the dp_160 dimension, read from resources so that
        // the screen density doesn't matter.
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.dp_160), view.measuredHeight)
    }

    @Test
    fun inputWithATopLabelKeepsAnExactHeight() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.label, "姓名").addAttribute(android.R.attr.orientation, "vertical").build()
        val input = GatInputView(context, attrs)
        input.measure(exactly(720), exactly(300))
        assertEquals(300, input.measuredHeight)
    }

    @Test
    fun amountKeepsItsValueWhenFormattedUnderACommaLocale() {
        val before = Locale.getDefault()
        // Germany's locale writes decimals with a comma, and the finally block restores the old
        // default so later tests don't inherit it.
        Locale.setDefault(Locale.GERMANY)
        try {
            val input = GatInputView(context).apply { setContentType(InputContentType.Decimal) }
            val edit = input.findViewById<EditText>(R.id.content)!!
            edit.setText("12.5")
            // Losing focus formats the amount. A second pass over the already formatted text must
            // still read 12.50 as a number under the comma locale.
            repeat(2) { edit.onFocusChangeListener.onFocusChange(edit, false) }
            assertEquals("12.50", input.contentText)
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun listShowsTheLoadingViewWhileLoading() {
        val list = PtrRecyclerView(context)
        list.showLoading()
        val loading = list.loadingLayout!!.getStateView(R.layout.layout_empty_view_loading_default)
        assertEquals(View.VISIBLE, loading.visibility)
    }

    @Test
    fun appendedValueStaysWholeAndBeforeTheFragment() {
        // The value holds &, a space and #, any of which would split or cut the query if left raw.
        // The checks read the value back whole, keep a=1 and keep the fragment top.
        val uri = Uri.parse("gatgive://page/list?a=1#top").appendQueryParameter("params", "{\"q\":\"a&b #c\"}")!!
        assertEquals("{\"q\":\"a&b #c\"}", uri.getQueryParameter("params"))
        assertEquals("1", uri.getQueryParameter("a"))
        assertEquals("top", uri.fragment)
    }

    @Test
    fun watermarkLeavesTheCanvasUnrotated() {
        // keeps the rotation that save and restore take back, as a canvas does
        val canvas = object : Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            var turned = 0f
            val saved = ArrayDeque<Float>()
            override fun rotate(degrees: Float) { turned += degrees }
            override fun save(): Int { saved.addLast(turned); return super.save() }
            override fun restore() { turned = saved.removeLast(); super.restore() }
        }
        WatermarkDrawable(context).apply { setBounds(0, 0, 200, 200) }.draw(canvas)
        // Every rotation the drawable makes inside a save is undone by its restore, so the net
        // turn after draw is 0.
        assertEquals(0f, canvas.turned, 0f)
    }
}
