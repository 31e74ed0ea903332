package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/**
 * Starts a screen by its class, with its extras given as name to value pairs.
 */
object ActivityLauncher {

    @JvmStatic
    fun startActivity(context: Context, target: Class<out Activity>, extras: Array<Pair<String, Any?>> = emptyArray()) {
        val intent = Intent(context, target).putExtras(bundleOf(*extras))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun startActivityForResult(activity: Activity, target: Class<out Activity>, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, target), requestCode)
    }
}
