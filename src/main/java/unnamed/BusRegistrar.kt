package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenlarex.jalvitro.cms.ui.TangramFragment.BusSupportSubscriber

/**
 * Joins a screen's handleTabSelectedEvent to the CMS tab bus (TabSelectionBus) and leaves the bus
 * again when the screen is destroyed.
 */
object BusRegistrar {
    @JvmStatic
    fun <T> register(subscriber: T) where T : LifecycleOwner, T : BusSupportSubscriber {
        val handler = TabSelectionBus.getInstance().wrapHandler(subscriber, "handleTabSelectedEvent")
        TabSelectionBus.getInstance().register(handler)
        subscriber.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                TabSelectionBus.getInstance().unregister(handler)
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
