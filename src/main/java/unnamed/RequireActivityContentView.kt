package unnamed

import android.app.Activity
import android.view.View

/** The single view set as the Activity's content (see requireRootView). */
fun requireActivityContentView(activity: Activity): View = requireRootView(activity)

/** The same, called on the Activity. */
@JvmName("requireContentViewOf")
fun Activity.requireActivityContentView(): View = requireRootView(this)
