/*
 * Keeps a user display scale that is cached in memory and stored through SpUtilsForGive under one
 * key. wrapContext uses it to build a Context whose density makes the screen width equal 360 dp
 * times that scale. getScale loads the stored value lazily, with 1 as the default.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.utils.SpUtilsForGive

object DisplayScaleHelper {
    /**
     * A value of 0 means not loaded yet, so the next getScale reads storage.
     */
    var scale = 0f
    var scaleEnabled = true
    fun getScale(context: Context?): Float {
        if (scale == 0f) {
            scale = SpUtilsForGive.getFloat(context, "app_display_scale", 1f)
        }
        return scale
    }

    fun setScale(context: Context, displayScale: Float): Boolean {
        // Only scales in (0, 4] are stored; a false return means nothing changed.
        val inner = displayScale > 0F && displayScale <= 4F
        if (inner) {
            SpUtilsForGive.putFloat(context, "app_display_scale", displayScale)
            scale = displayScale
        }
        return inner
    }

    fun wrapContext(context: Context, isSet: Boolean): Context {
        val resources = context.resources
        scaleEnabled = isSet
        val userScale = if (isSet) getScale(context) else 1f
        // Density is chosen so that the screen width spans 360 dp, times the user scale
        val displayScale = (resources.displayMetrics.widthPixels / 360f) * userScale
        // Resets font scale so the system font setting does not enlarge text further.
        resources.configuration.fontScale =  1f
        val dpi = 160
        resources.configuration.densityDpi = (dpi * displayScale).toInt()
        val updateContext = context.createConfigurationContext(resources.configuration)
        return updateContext
    }
}
