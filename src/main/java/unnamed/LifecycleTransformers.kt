package unnamed

import android.content.Context
import android.content.ContextWrapper
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Ties a stream to the life of the page (an RxAppCompatActivity, as every BaseActivity is) that
 * the given context belongs to. A context that belongs to no such page leaves the stream as it is.
 */
object LifecycleTransformers {

    /** Ends the stream when [view]'s page is destroyed. */
    @JvmStatic
    fun <T> createBindUntilDestroyTransformer(view: BaseView?): LifecycleBindTransformer<T> =
        createBindUntilContextDestroyTransformer(view?.context)

    /** Ends the stream when the page of [context] is destroyed. */
    @JvmStatic
    fun <T> createBindUntilContextDestroyTransformer(context: Context?): LifecycleBindTransformer<T> =
        LifecycleBindTransformer(activityProvider(context)?.bindUntilEvent<T>(ActivityEvent.DESTROY))

    /** Ends the stream at the event that matches the one the page was in when it subscribed. */
    @JvmStatic
    fun <T> createBindToLifecycleTransformer(context: Context?): LifecycleBindTransformer<T> =
        LifecycleBindTransformer(activityProvider(context)?.bindToLifecycle<T>())

    @Suppress("UNCHECKED_CAST")
    private fun activityProvider(context: Context?): LifecycleProvider<ActivityEvent>? {
        var c = context
        while (c != null) {
            if (c is LifecycleProvider<*>) {
                return c as LifecycleProvider<ActivityEvent>
            }
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }
}

/** A page-bound stream transformer; without a page it passes the stream through unchanged. */
class LifecycleBindTransformer<T>(private val lifecycle: LifecycleTransformer<T>?) :
    ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        lifecycle?.apply(upstream) ?: upstream
}
