package unnamed

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Rx schedulers the app subscribes and observes on.
 */
object SchedulerProvider {
    /** Blocking work: network and disk. */
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    /** CPU-bound background work. */
    @JvmStatic
    fun background(): Scheduler = Schedulers.computation()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
