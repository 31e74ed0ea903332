/*
 * Wraps the HMS Health Kit to check whether step data access is granted and to read today's step
 * total. The constructor builds a SettingController and a DataController, so both lateinit fields
 * are set before any public method uses them. queryHealthAuthorization asks the settings
 * controller for authorization and, if that returns true, confirms it with a real step read,
 * reporting the outcome through OnAuthorizationCallback. readTodaySummation reads the same step
 * data, sums it into a StepData for a SummationCallback, and logs failures by HiHealth status code
 * where the message allows.
 */
package com.fenlarex.jalvitro.stepcounter.helper

import android.content.Context
import com.fenlarex.jalvitro.stepcounter.callback.OnAuthorizationCallback
import com.fenlarex.jalvitro.stepcounter.entity.StepData
import com.fenlarex.jalvitro.stepcounter.exception.NoDataException
import com.fenlarex.jalvitro.stepcounter.exception.NotInstallHealthAppException
import com.fenlarex.jalvitro.utils.LogUtil
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hmf.tasks.Task
import com.huawei.hms.hihealth.DataController
import com.huawei.hms.hihealth.HiHealthOptions
import com.huawei.hms.hihealth.HiHealthStatusCodes
import com.huawei.hms.hihealth.HuaweiHiHealth
import com.huawei.hms.hihealth.SettingController
import com.huawei.hms.hihealth.data.DataType
import com.huawei.hms.hihealth.data.Field
import com.huawei.hms.hihealth.data.SampleSet
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import unnamed.SummationCallback

class HuaweiAuthHelper(private val mContext: Context) {
    private val logTag = "HuaweiAuthHelper"

    private lateinit var mSettingController: SettingController
    private lateinit var dataController: DataController

    /**
     * Both controllers must be built here, because the public methods dereference the lateinit
     * fields without checking whether they are set.
     */
    init {
        initSettingController()
        initDataController(mContext)
    }

    /**
     * 初始化SettingController
     */
    private fun initSettingController() {
        LogUtil.i(logTag, "HiHealthKitClient connect to service")
        // The settings controller is built from options with no data types, unlike the data
        // controller below.
        val hiHealthOptions: HiHealthOptions = HiHealthOptions.builder().build()
        val signInHuaweiId: AuthHuaweiId =
            HuaweiIdAuthManager.getExtendedAuthResult(hiHealthOptions)
        mSettingController = HuaweiHiHealth.getSettingController(mContext, signInHuaweiId)
    }

    /**
     * 初始化DataController
     */
    private fun initDataController(context: Context) {
        // Requests the continuous step delta type, which is the only type that readStepSummation
        // and readTodaySummation read.
        val hiHealthOptions: HiHealthOptions = HiHealthOptions.builder()
            .addDataType(DataType.DT_CONTINUOUS_STEPS_DELTA, 0)
            .build()
        val signInHuaweiId: AuthHuaweiId =
            HuaweiIdAuthManager.getExtendedAuthResult(hiHealthOptions)
        dataController = HuaweiHiHealth.getDataController(context, signInHuaweiId)
    }

    /**
     * 查询华为健康应用的授权列表
     */
    fun queryHealthAuthorization(callback: OnAuthorizationCallback?) {
        LogUtil.d(logTag, "begin to queryHealthAuthorization")
        val authorizationListTask: Task<Boolean> = mSettingController.healthAppAuthorization
        authorizationListTask
            .addOnSuccessListener(fun(isAuthorization: Boolean) {
                LogUtil.i(logTag, "queryHealthAuthorization result is $isAuthorization")
                // Comparing against true lets only an explicit true proceed; false is reported as
                // NoDataException.
                if (true == isAuthorization) {
                    // Authorization alone does not count as success: onAuthSuccess fires only
                    // after a step read also succeeds.
                    readStepSummation(callback)
                } else notifyAuthFailure(callback, NoDataException())
            })
            .addOnFailureListener(fun(e: Exception?) {
                // A null exception is replaced with a generic one, so notifyAuthFailure always
                // receives a non-null value.
                if (e != null) {
                    LogUtil.i(logTag, "queryHealthAuthorization has exception")
                    notifyAuthFailure(callback, e)
                } else notifyAuthFailure(callback, Exception("Authorization failed"))
            })
    }

    /**
     * 查询当天步数
     */
    private fun readStepSummation(callback: OnAuthorizationCallback?) {
        val todaySummationTask: Task<SampleSet> =
            dataController.readTodaySummation(DataType.DT_CONTINUOUS_STEPS_DELTA)
        // The returned SampleSet is ignored, since only a successful read matters here. Failures
        // from this read go straight to onAuthFailed and skip the "50033" mapping in
        // notifyAuthFailure.
        todaySummationTask.addOnSuccessListener(object : OnSuccessListener<SampleSet> {
            override fun onSuccess(sampleSet: SampleSet) {
                LogUtil.d(logTag, "read todaySummationTask in is success")
                callback?.onAuthSuccess()
            }
        })
        todaySummationTask.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                LogUtil.d(logTag, "read todaySummationTask in is failure")
                callback?.onAuthFailed(e)
            }
        })
    }

    private fun notifyAuthFailure(callback: OnAuthorizationCallback?, e: Exception) {
        // Only a message exactly equal to "50033" becomes NotInstallHealthAppException; every
        // other exception is passed on unchanged.
        val result = if ("50033" == e.message) {
            NotInstallHealthAppException()
        } else {
            e
        }
        callback?.onAuthFailed(result)
    }

    fun readTodaySummation(callback: SummationCallback) {
        val todaySummationTask: Task<SampleSet> =
            dataController.readTodaySummation(DataType.DT_CONTINUOUS_STEPS_DELTA)
        todaySummationTask.addOnSuccessListener(object : OnSuccessListener<SampleSet> {
            override fun onSuccess(response: SampleSet) {
                LogUtil.d(logTag, "Success read today summation from HMS core")
                // Parsing and delivery happen on the task's success listener, so the callback is
                // invoked asynchronously after readTodaySummation returns.
                deliverStepData(response, callback)
                LogUtil.d(logTag, "*******************************")
            }
        })
        todaySummationTask.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                reportReadFailure(e, "readTodaySummation", callback)
            }
        })
    }

    private fun reportReadFailure(e: Exception, action: String, callback: SummationCallback?) {
        // The callback is notified first; the code after this only chooses the log text.
        callback?.onFailure(e)
        val errorCode = e.message ?: ""
        // A purely numeric message is a HiHealth status code
        if (Pattern.compile("[0-9]*").matcher(errorCode).matches() && errorCode.toIntOrNull() != null) {
            val message: String = HiHealthStatusCodes.getStatusCodeMessage(
                errorCode.toInt()
            )
            LogUtil.d(logTag, "$action failure $errorCode:$message")
        } else {
            LogUtil.d(logTag, "$action failure $errorCode")
        }
    }

    private fun deliverStepData(response: SampleSet?, callback: SummationCallback?) {
        if (response == null) {
            // A null set is reported as a failure with the message "No Data" rather than as a
            // result of zero steps.
            callback?.onFailure(Exception("No Data"))
            return
        }
        var steps = 0L
        // Set the date format
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Ends up holding the end date of the last sample point. With no sample points it stays
        // empty, and steps stays 0.
        var dateString = ""
        // Print the sampling data retrieved
        for (dp in response.samplePoints) {
            LogUtil.d(
                logTag,
                "Sample point type: " + dp.dataType.name
            )
            LogUtil.d(
                logTag,
                "Start: " + dateFormat.format(Date(dp.getStartTime(TimeUnit.MILLISECONDS)))
            )
            dateString = dateFormat.format(Date(dp.getEndTime(TimeUnit.MILLISECONDS)))
            LogUtil.d(logTag, "End: $dateString")
            // Every field of each point is logged, but only FIELD_STEPS adds to the total. For
            // example, points holding 1200 and 300 steps give 1500.
            for (field in dp.dataType.fields) {
                if (field == Field.FIELD_STEPS) {
                    steps += dp.getFieldValue(field).asIntValue()
                }
                LogUtil.d(
                    logTag,
                    "Field: " + field.name + " Value: " + dp.getFieldValue(field)
                )
            }
        }
        val stepData = StepData()
        stepData.step = steps
        stepData.date = dateString
        callback?.onSuccess(stepData)
    }

    companion object
}
