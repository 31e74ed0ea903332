package unnamed

import android.content.Context
import android.os.Bundle
import com.fenlarex.jalvitro.stepcounter.local.StepDataHandler

/**
 * Runs the step counting of this process: start registers the step sensor (once), stop lets it go.
 */
object StepServiceController {

    private var handler: StepDataHandler? = null

    /** The running counter, or null while counting is stopped. */
    @JvmStatic
    fun handler(): StepDataHandler? = handler

    /**
     * extras tells why counting (re)starts: "intent_name_boot" after the phone started,
     * "intent_name_0_separate" at midnight.
     */
    @JvmStatic
    fun start(context: Context, extras: Bundle?) {
        Logger.log("StepServiceController", "start " + extras?.keySet())
        val current = handler ?: StepDataHandler(context).also { handler = it }
        if (!current.listening) {
            current.registerSensor()
        }
    }

    /** shutdown: the phone is going off, so today's count stays as last stored. */
    @JvmStatic
    fun stop(context: Context, shutdown: Boolean) {
        Logger.log("StepServiceController", "stop, shutdown=$shutdown")
        handler?.unregisterSensor()
        handler = null
    }
}
