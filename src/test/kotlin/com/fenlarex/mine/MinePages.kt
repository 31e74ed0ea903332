package com.fenlarex.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.server.StandInRule
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mine part's pages as the tests open them: by route or by the intent a page started, against the stand-in. */
class MinePages : StandInRule() {

    fun login(phone: String) = server.logInThroughApp(context, phone)

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T = screens.open(type, intent)

    fun <T : Activity> openRoute(route: String, type: Class<T>): T {
        AiRouteHub.getInstance().build(route).navigate(context)
        return openStarted(type)
    }

    /** The next activity that the app started, checked to be type, opened. */
    fun <T : Activity> openStarted(type: Class<T>): T = open(type, started(type))

    fun started(type: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleMainUntil { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return intent
    }
}

/** The first text view under this view that shows text, or null; a list lays out all its rows first. */
fun View.textView(text: String): TextView? {
    if (this is RecyclerView && childCount < (adapter?.itemCount ?: 0)) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 10_000)
    }
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).textView(text)?.let { return it }
    return null
}

fun Activity.shows(text: String): Boolean = window.decorView.textView(text) != null

/** The view's laid-out height in dp. */
fun View.heightDp(): Float = height / resources.displayMetrics.density

/** Waits until the page shows text, then clicks the row (or view) that holds it. */
fun Activity.click(text: String) {
    idleMainUntil { shows(text) }
    var view: View = window.decorView.textView(text)!!
    while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
    view.performClick()
}
