package unnamed

/**
 * Takes the step record that StepSensorListener has just updated.
 */
interface StepDataReceiver {
    fun setStepData(stepData: StepRecord?)
}
