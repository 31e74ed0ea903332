/*
 * Shows text messages in toasts built from a layout and a text view id, and can be called from any
 * thread. The companion lazily builds two centered helpers, one with a default layout and one with
 * a success layout, plus a main-looper Handler. showSuccess and instance both use the success
 * helper. A Builder collects the layout, view id, duration and position, and build wraps it in a
 * ToastHelper. show moves to the main thread when needed, then display creates the Toast once per
 * helper and only updates its text afterwards.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.fenlarex.jalvitro.gatui.views.ResIds

class ToastHelper private constructor(private val builder: Builder) {

    companion object {

        /**
         * Created on first use, so no Handler is built until a message arrives off the main
         * thread.
         */
        private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }

        private val defaultToastLazy = lazy {
            createBuilder(ResIds.layout.layout_toast_default, ResIds.id.text)
                .setPosition(Gravity.CENTER,0,0)
                .build()
        }

        private val successToastLazy = lazy {
            createBuilder(ResIds.layout.layout_toast_success, ResIds.id.text)
                .setPosition(Gravity.CENTER,0,0)
                .build()
        }

        val instance: ToastHelper
            get() = successToastLazy.value

        /** Shows message in the success-styled toast. */
        fun showSuccess(context: Context, message: String?) {
            successToastLazy.value.show(context, message)
        }

        private val mainHandler: Handler
            get() = handlerLazy.value

        fun createBuilder(
            layoutId: Int,
            tvId: Int
        ) = Builder(false, null, layoutId, tvId)
    }

    private var toast: Toast? = null

    private var textView: TextView? = null

    fun initToast(context: Context) {
        // The Toast and its text view are built only once per helper, from the first context
        // passed; later calls reuse them.
        if (toast == null) {
            toast = Toast(context)
            val layout = builder.layout ?: LayoutInflater.from(context).inflate(builder.layoutId, null)

            textView = layout.findViewById(builder.tvId)
            toast?.view = layout
            toast?.duration = builder.duration
            // A gravity of 0 leaves the platform's default position; both companion toasts set
            // CENTER, so setGravity runs for them.
            if (builder.gravity != 0) {
                toast?.setGravity(builder.gravity, builder.offsetX, builder.offsetY)
            }
        }
    }

    fun show(context: Context, message: String?) {

        if (message == null) return

        // Only the application context reaches display, so the cached Toast never keeps the
        // caller's context.
        val applicationContext = context.applicationContext

        if (Looper.myLooper() == Looper.getMainLooper()) {
            display(applicationContext, message)
        } else {
            mainHandler.post { display(applicationContext, message) }
        }
    }

    fun display(context: Context, message: String) {
        try {
            initToast(context)
            // Builders from createBuilder pass false, so they take the else branch and write into
            // the looked-up text view.
            if (builder.isDefault) {
                toast?.setText(message)
                toast?.show()
            } else {
                textView?.text = message
                toast?.show()
            }
        } catch (e: Exception) {
            // Failures while showing the toast are ignored
        }
    }


    class Builder(
        val isDefault: Boolean,
        val layout: View? = null,
        val layoutId: Int = 0,
        val tvId: Int = 0
    ) {

        /**
         * No setter exists, so duration stays 0, which is Toast.LENGTH_SHORT.
         */
        var duration: Int = 0
            private set

        var gravity: Int = 0
            private set

        var offsetX: Int = 0
            private set

        var offsetY: Int = 0
            private set

        fun build() = ToastHelper(this)

        fun setPosition(gravity: Int, offsetX: Int, offsetY: Int): Builder {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
            return this
        }
    }
}
