/*
 * Shows the manager authentication dialog fragment for the given manager id, but only when the
 * context is a FragmentActivity.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity

import com.fenlarex.assistant.ui.AssistantManagerAuthFragment

/**
 * 小助手启动类
 *
 */
object AssistantLauncher {
    @JvmStatic
    fun showAuthFragment(context: Context?, manager_id: String?) {
        // A null context or any non-FragmentActivity context returns silently and shows nothing.
        if (context == null || context !is FragmentActivity) return
        val fragmentManager = context.supportFragmentManager
        AssistantManagerAuthFragment.newInstance(manager_id).show(
            fragmentManager,
            "assistant_start_manager_Authentication"
        )
    }
}
