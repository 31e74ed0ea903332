package unnamed

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The Android main thread's scheduler, for observeOn before touching views.
 */
fun mainScheduler(): Scheduler = AndroidSchedulers.mainThread()
