package unnamed

import android.app.Activity
import android.view.View
import com.fenlarex.jalvitro.common.activity.BaseActivity

/**
 * A BaseActivity's own page layout (see requireActivityContentView(BaseActivity)); for any other
 * Activity, the single view set as its content (see requireRootView).
 */
fun requireActivityContentView(activity: Activity): View =
    if (activity is BaseActivity) requireActivityContentView(activity) else requireRootView(activity)

/** The same, called on the Activity. */
@JvmName("requireContentViewOf")
fun Activity.requireActivityContentView(): View = requireActivityContentView(this)
