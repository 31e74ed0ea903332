package unnamed

import com.fenlarex.jalvitro.stepcounter.entity.StepData

/**
 * Answer of HuaweiAuthHelper.readTodaySummation: today's steps, or why they could not be read.
 */
interface SummationCallback {
    fun onSuccess(stepData: StepData)

    fun onFailure(e: Exception)
}
