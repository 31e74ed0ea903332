package unnamed

import android.view.View

/**
 * Styles a view whose shape a LayoutHelper draws: the theme's press animator (which raises the
 * elevation) is dropped so the helper's own shadow elevation is the one shown.
 */
object ViewStyler {

    fun <T : View> apply(view: T): T {
        view.stateListAnimator = null
        return view
    }
}
