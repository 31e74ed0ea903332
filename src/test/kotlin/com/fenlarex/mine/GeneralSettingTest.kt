/*
 * Checks under Robolectric that choosing the second row of the font-size picker in
 * GeneralSettingActivity stores a scale of 1.2 in DisplayScaleHelper. It then checks that a page
 * opened afterwards is drawn at the scaled density and names the chosen size on its font row.
 * Every activity built by open is kept in screens so that tearDown can close it. tearDown also
 * puts the scale back to 1, so one test's choice does not carry into the next. The second test
 * starts from a stored 1.2 and checks that the picker opens on that row and that confirming it
 * keeps the scale.
 */
package com.fenlarex.mine

import android.os.Looper
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.wheelview.WheelView
import com.fenlarex.mine.activity.GeneralSettingActivity
import com.fenlarex.server.idleMainUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.DisplayScaleHelper

/** The general settings' font-size row: the size picked is the scale that the app's pages are drawn at. */
@RunWith(RobolectricTestRunner::class)
class GeneralSettingTest {

    /**
     * Controllers of every activity opened by open, in opening order; tearDown walks them to
     * pause, stop and destroy each one.
     */
    private val screens = mutableListOf<ActivityController<GeneralSettingActivity>>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        // The scale is stored through the application, so it outlives the activities; resetting it
        // here keeps the next test at the standard density.
        DisplayScaleHelper.setScale(RuntimeEnvironment.getApplication(), 1f)
    }

    /**
     * Builds, records and fully starts a GeneralSettingActivity (setup drives it through create,
     * start and resume), then returns the activity.
     */
    private fun open() = Robolectric.buildActivity(GeneralSettingActivity::class.java).also { screens.add(it) }.setup().get()

    @Test
    fun choosingTheLargeFontScalesTheAppsPages() {
        val page = open()
        // The density before any choice is made, which is the base the scaled density is compared
        // against.
        val standardDpi = page.resources.displayMetrics.densityDpi
        page.findViewById<android.view.View>(R.id.itemFontSetting)!!.performClick()
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // the wheel takes its rows on the main looper once they are built; then the large font is picked
        val wheel = picker.findViewById<WheelView>(R.id.wheel)!!
        // A position set before the rows arrive may not hold, so it is set again on each wait
        // until it reads back as 1.
        idleMainUntil { wheel.setPosition(1); wheel.getPosition() == 1 }
        picker.findViewById<TextView>(R.id.confirm)!!.performClick()
        // Runs whatever the confirm click posted, so the scale is stored before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1.2f, DisplayScaleHelper.getScale(page))
        val reopened = open()
        // For example, a page at 160 dpi must reopen at 192 dpi, allowing 1 dpi for rounding.
        assertEquals((standardDpi * 1.2f).toInt().toFloat(), reopened.resources.displayMetrics.densityDpi.toFloat(), 1f)
        val fontRow = reopened.findViewById<android.view.View>(R.id.itemFontSetting)!!
        assertTrue(allTexts(fontRow).containsAll(listOf("字体大小", reopened.getString(R.string.string_big_font))))
    }

    @Test
    fun thePickerOpensOnTheLargeFontInUseAndConfirmingItKeepsIt() {
        // the large font, picked before; the picker opens on it, so confirming it unmoved changes nothing
        DisplayScaleHelper.setScale(RuntimeEnvironment.getApplication(), 1.2f)
        val page = open()
        page.findViewById<android.view.View>(R.id.itemFontSetting)!!.performClick()
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Row 1 is the same row the first test picks to get 1.2.
        assertEquals(1, picker.findViewById<WheelView>(R.id.wheel)!!.getPosition())
        picker.findViewById<TextView>(R.id.confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1.2f, DisplayScaleHelper.getScale(page))
    }

    /**
     * Collects the text of every TextView under view, depth first; a leaf that is not a TextView
     * adds nothing.
     */
    private fun allTexts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
