package unnamed

import android.content.Context
import android.content.ContextWrapper
import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.ObservableTransformer

/**
 * Binds a request to the lifecycle of the screen it was made for: an RxFragment/RxActivity
 * (directly, through a BaseView, or through a Context that wraps one) disposes it when
 * destroyed. A target with no lifecycle leaves the stream as it is.
 */
object RxTransformers {

    @JvmStatic
    fun <T> bindTo(target: Any?): ObservableTransformer<T, T> {
        val provider = findProvider(target)
            ?: return ObservableTransformer { upstream -> upstream }
        return ObservableTransformer { upstream -> upstream.compose(provider.bindToLifecycle<T>()) }
    }

    @JvmStatic
    fun <T> bindToLifecycle(target: Any?): ObservableTransformer<T, T> = bindTo(target)

    @JvmStatic
    fun <T> bindContext(context: Context?): ObservableTransformer<T, T> = bindTo(context)

    private fun findProvider(target: Any?): LifecycleProvider<*>? {
        var current = target
        while (current != null) {
            when (current) {
                is LifecycleProvider<*> -> return current
                is BaseView -> current = current.context
                is ContextWrapper -> {
                    val base = current.baseContext
                    current = if (base === current) null else base
                }
                else -> return null
            }
        }
        return null
    }
}
