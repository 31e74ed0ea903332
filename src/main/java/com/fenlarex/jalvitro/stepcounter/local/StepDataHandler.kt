/*
 * Holds the current step record and registers a listener on the device's step counter sensor. It
 * passes itself to StepSensorListener as the StepDataReceiver, and setStepData replaces the held
 * record.
 */
package com.fenlarex.jalvitro.stepcounter.local

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import unnamed.DateUtil
import unnamed.StepDataReceiver
import unnamed.StepRecord
import unnamed.StepSensorListener

class StepDataHandler(context: Context) : StepDataReceiver {

    /**
     * Set only by registerSensor. It is true only when the manager, the sensor and the listener
     * all exist and registerListener accepted the registration.
     */
    var listening: Boolean = false
        private set
    private val context: Context = context.applicationContext

    private var stepData: StepRecord? = null

    // Sensor Manager & listener
    private var sensorManager: SensorManager? = null
    private var stepSensor: Sensor? = null
    private var sensorListener: StepSensorListener? = null

    override fun setStepData(stepData: StepRecord?) {
        this.stepData = stepData
    }

    fun getStepData(): StepRecord? {
        // If stepData is not initialized yet, start with an empty record of 0 steps
        if (stepData == null) {
            // Created lazily, with both dates set to the current date and a count of 0, so callers
            // never get null from this method.
            stepData = StepRecord(DateUtil.currentDate(), DateUtil.currentDate(), 0)
        }
        return stepData
    }

    fun registerSensor() {
        // Get the sensor manager
        if (sensorManager == null) {
            // The safe cast leaves the field null if the service is missing or is not a
            // SensorManager, which keeps listening false.
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

        }

        // Get step counter if available
        if (stepSensor == null) {
            // On devices without a step counter this stays null, and each later call retries the
            // lookup.
            stepSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        }

        // Initialize sensor listener
        if (sensorListener == null) {
            sensorListener = StepSensorListener(context, this)
        }

        // Register sensors
        listening = (sensorManager != null && stepSensor != null && sensorListener != null &&
                sensorManager!!.registerListener(sensorListener, stepSensor, SensorManager.SENSOR_DELAY_FASTEST))

    }

    fun unregisterSensor() {
        if (listening) {
            // Skipped when registration never succeeded.
            sensorManager?.unregisterListener(sensorListener, stepSensor)
        }
    }
}
