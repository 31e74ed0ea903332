package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.fenlarex.jalvitro.stepcounter.local.StepDataDbHelper

/**
 * Counts today's steps from the step counter sensor, whose value is the steps since the phone
 * started. The first reading after registering only sets the base; each later one adds its rise
 * to today's record (a smaller value means the phone restarted, and counts whole). A new day
 * starts again from the day's stored record, or from 0. Every change is stored as a new row and
 * handed to the receiver.
 */
class StepSensorListener(context: Context, private val receiver: StepDataReceiver) : SensorEventListener {

    private val dbHelper = StepDataDbHelper(context)
    private var lastCounter = -1
    private var record: StepRecord? = null
    private var lastStamp = 0L

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_STEP_COUNTER) {
            return
        }
        val counter = event.values[0].toInt()
        val today = DateUtil.currentDate()
        var current = record
        if (current == null || current.date != today) {
            current = dbHelper.queryByDate(today) ?: StepRecord(today, null, 0)
        }
        val rise = when {
            lastCounter < 0 -> 0
            counter >= lastCounter -> counter - lastCounter
            else -> counter
        }
        lastCounter = counter
        if (rise > 0 || current.datetime == null) {
            current.step += rise
            // rows are ordered by this text, so each one is later than the one before
            lastStamp = maxOf(System.currentTimeMillis(), lastStamp + 1)
            current.datetime = DateUtil.formatTime(lastStamp, "yyyy-MM-dd HH:mm:ss.SSS")
            dbHelper.insertStepRecord(current)
        }
        record = current
        receiver.setStepData(current)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
