package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * RxJava's io scheduler, under the name the cash desk uses.
 */
object IoScheduler {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
