package com.fenlarex.server

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.route.api.AiRouteHub
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The pages a test opens, as the app starts them, closed again by [close]. */
class Screens(private val context: Context) {

    private val controllers = mutableListOf<ActivityController<*>>()

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    /** Builds the page that the app started last, which must be of type. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return open(type, intent)
    }

    /** Opens a page by its route with string or int extras, as app code does. */
    fun <T : Activity> route(type: Class<T>, route: String, vararg extras: Pair<String, Any>): T {
        val builder = AiRouteHub.getInstance().build(route)
        extras.forEach { (key, value) -> if (value is Int) builder.withInt(key, value) else builder.withString(key, value.toString()) }
        builder.navigate(context)
        return next(type)
    }

    /** The page comes back to the front, as after another app (a payment's) was shown over it. */
    fun resume(page: Activity) = controllers.first { it.get() === page }.pause().resume()

    fun close() = controllers.reversed().forEach { it.pause().stop().destroy() }
}

/** Runs what the main looper holds (answers, posted clicks) for a moment. */
fun settle() = repeat(20) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(20)
}

/** The root views of the windows on screen (pages, dialogs, popups), the newest first. */
fun windows(): List<View> =
    ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").reversed()

private fun tree(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { tree(view.getChildAt(it)) } else emptyList()

/** The views shown in all windows, the newest window first. */
fun shownViews(): List<View> = windows().flatMap { tree(it) }.filter { it.isShown }

/** The texts shown in all windows, the newest window first. */
fun texts(): List<String> = shownViews().filterIsInstance<TextView>().map { it.text.toString() }

/** The first shown view of type T, the newest window first. */
inline fun <reified T : View> shown(): T = shownViews().first { it is T } as T

/** Clicks the shown text (or the view around it that takes the click), as a finger would. */
fun click(text: String) {
    var view: View = shownViews().first { it is TextView && it.text.toString() == text }
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
    settle()
}

/** Scrolls the list to its last row and pulls it up past its footer, as a finger asking for more does. */
fun pullUpAtTheEnd(ptr: PtrRecyclerView) {
    ptr.recyclerView.scrollToPosition(ptr.recyclerView.adapter!!.itemCount - 1)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    val now = SystemClock.uptimeMillis()
    listOf(1000f, 700f, 400f, 100f).forEachIndexed { i, y ->
        val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
        ptr.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, y, 0))
    }
    ptr.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100f, 100f, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
}
