/*
 * Helpers that fetch an Activity's or fragment's root view, failing with IllegalStateException
 * through error() instead of returning null.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.common.fragment.BaseFragment

fun requireRootView(activity: Activity): View {
    val root = activity.findViewById<ViewGroup>(android.R.id.content)
        ?: error("Activity has no content view")

    // The content frame must hold exactly one child: zero or several children both fail, so the
    // returned view is unambiguous.
    if (root.childCount == 0) error("Content view has no children. Provide root view explicitly")

    if (root.childCount > 1) error("More than one child view found in Activity content view")
    return root.getChildAt(0)
}
fun requireFragmentContentView(fragment: BaseFragment): View = fragment.contentView

/** The same, called on the fragment. */
@JvmName("requireContentViewOf")
fun BaseFragment.requireFragmentContentView(): View = contentView
fun requireActivityContentView(activity: BaseActivity): View =
    activity.contentView ?: error("Activity has no content view")
/**
 * Throws IllegalArgumentException when no view has this id.
 */
fun Activity.findRequiredView(id: Int): View = ActivityCompat.requireViewById(this, id)
