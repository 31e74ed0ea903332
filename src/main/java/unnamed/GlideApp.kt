/*
 * Static entry points that forward to Glide. get returns the shared Glide instance for the
 * context. Every with overload asks Glide for the request manager of the given scope and casts it
 * down to GlideRequestManager.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide

/**
 * Glide's generated entry point: each `with`
 * hands back the app's [GlideRequestManager], which the generated module's factory builds.
 */
object GlideApp {
    @JvmStatic
    fun get(context: Context): Glide = Glide.get(context)

    /**
     * The cast throws ClassCastException if the manager Glide returns is not a
     * GlideRequestManager.
     */
    @JvmStatic
    fun with(context: Context): GlideRequestManager = Glide.with(context) as GlideRequestManager

    @JvmStatic
    fun with(activity: Activity): GlideRequestManager = Glide.with(activity) as GlideRequestManager

    @JvmStatic
    fun with(activity: FragmentActivity): GlideRequestManager = Glide.with(activity) as GlideRequestManager

    @JvmStatic
    fun with(fragment: Fragment): GlideRequestManager = Glide.with(fragment) as GlideRequestManager

    @JvmStatic
    fun with(view: View): GlideRequestManager = Glide.with(view) as GlideRequestManager
}
