/*
 * The schedule method builds the broadcast intent, wraps it in a PendingIntent and hands it to
 * AlarmManager for the coming midnight. The alarm fires once, so each later night needs another
 * schedule call.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.fenlarex.jalvitro.stepcounter.receiver.StepAlertReceive
import java.util.Calendar

/**
 * Sets the alarm that sends StepAlertReceive "action_step_alert" at the next midnight, where the
 * step count of a new day begins.
 */
object StepAlertScheduler {

    @JvmStatic
    fun schedule(context: Context) {
        val intent = Intent(context, StepAlertReceive::class.java)
            .setAction("action_step_alert")
            .putExtra("intent_name_0_separate", true)
        // With request code 0 and FLAG_UPDATE_CURRENT, every call yields the same PendingIntent,
        // so calling again replaces the pending alarm instead of adding a second one.
        val pending = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Adding a day before zeroing the time always gives the next day's 00:00. At 23:50 that is
        // ten minutes away; exactly at midnight it is a full day away, never now.
        val midnight = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, midnight.timeInMillis, pending)
    }
}
