/*
 * Forwards attach and detach callbacks to AppLifecycle, passing the same context.
 */
package unnamed

import android.content.Context

class LifecycleHooks : LifecycleCallbacks {

    override fun onAttach(context: Context) {
        AppLifecycle.attach(context)
    }

    override fun onDetach(context: Context) {
        AppLifecycle.detach(context)
    }

}
