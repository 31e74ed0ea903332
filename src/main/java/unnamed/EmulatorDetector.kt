/*
 * Gathers signals about the device and process into a JSONObject, plus one risk flag. These
 * include root, debuggable, Xposed, tracing, emulator, multi-instance, virtual-app and
 * mock-location checks. Each check is called once per collectRiskInfo call, and its result is both
 * logged in the JSON and, for some checks, added to the flag.
 */
package unnamed

import android.content.Context
import android.location.LocationManager
import com.fenlarex.jalvitro.utils.AndroidUtils
import com.fenlarex.jalvitro.utils.DeviceUtil
import com.fenlarex.jalvitro.utils.LogUtil
import org.json.JSONObject

object EmulatorDetector {

    @Suppress("MissingPermission")
    fun isGpsEnabled(context: Context): Boolean {
        // With no location service, the result is false instead of throwing.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    private fun appendEmulatorInfo(element: String?): String {
        LogUtil.d("Emulator\n $element")
        // The `!!` throws if the emulator callback passes null.
        return element!!
    }

    private fun logSameUid(s: String) {
        LogUtil.d("hasSameUid \n $s")
    }

    private fun logDebug(s: String) {
        LogUtil.d(s)
    }


    @Suppress("NestedLambdaShadowedImplicitParameter")
    fun collectRiskInfo(context: Context): Pair<Boolean, JSONObject> {
        // Stays empty unless the emulator check invokes its callback; the latest callback value
        // wins.
        var deviceInfo = ""
        val isRoot = DeviceUtil.isRootOfDevice()
        val isDebug = EmulatorChecks.isDebuggable(context)
        val isXposedExist = EmulatorChecks.isXposedExist()
        val isBeingTraced = EmulatorChecks.isBeingTraced()
        val isEmulator = EmulatorChecks.isEmulator(context) {
            deviceInfo = appendEmulatorInfo(it)
        }
        val dataDir = context.applicationInfo.dataDir
        LogUtil.d("dataDir: $dataDir")
        val processName = ProcessInfoUtil.getProcessName()
        val packageName = context.packageName
        val appName = AndroidUtils.getAppName(context)
        val isRunInVirtualApk = EmulatorChecks.isRunningInVirtualApk(processName)
        val hasSameUid = MultiInstanceDetector.checkSameUid {
            logSameUid(it)
        }
        val hasMultiPrivateFilePath = MultiInstanceDetector.checkPrivateFilePath(context) {
            logDebug(it)
        }
        val multiApkPackageName = MultiInstanceDetector.checkMultiApk(null)
        val isKnownMultiInstanceAppInstalled = MultiInstanceChecker.isKnownMultiInstanceAppInstalled(context)
        val isKnownMultiInstanceDataDirExists = MultiInstanceChecker.isKnownMultiInstanceDataDirectoryExists()
        val isRunInVirtual = MultiInstanceDetector.isRunInVirtual()
        val isMockLocationEnabled = MockLocationChecker.isMockLocationEnabled(context)
        val isTopActivitySelf = ProcessInfoUtil.isTopActivitySelf(context)
        // putOpt skips null values, so a null processName, appName or multiApkPackageName leaves
        // its key out of the JSON.
        val jsonObject = JSONObject()
                .putOpt("isMockLocationEnabled", isMockLocationEnabled)
                .putOpt("isRoot", isRoot)
                .putOpt("isDebug", isDebug)
                .putOpt("processName", processName)
                .putOpt("packageName", packageName)
                .putOpt("appName", appName)
                .putOpt("multiApkPackageName", multiApkPackageName)
                .putOpt("isXposedExist", isXposedExist)
                .putOpt("isBeingTracedByJava", isBeingTraced)
                .putOpt("isEmulator", isEmulator)
                .putOpt("hasSameUid", hasSameUid)
                .putOpt("isTopActivitySelf", isTopActivitySelf)
                .putOpt("hasMultiPrivateFilePath", hasMultiPrivateFilePath)
                .putOpt("isRunningInVirtualApk", isRunInVirtualApk)
                .putOpt("isRunInVirtual", isRunInVirtual)
                .putOpt("isKnownMultiInstanceAppInstalled", isKnownMultiInstanceAppInstalled)
                .putOpt("isKnownMultiInstanceDataDirectoryExists", isKnownMultiInstanceDataDirExists)
                .putOpt("deviceInfo", deviceInfo)

        // Only these seven signals set the flag. Root, debug, multiApkPackageName, the two known
        // multi-instance checks, isRunInVirtual and isTopActivitySelf are reported in the JSON but
        // don't affect it. For example, a rooted device with nothing else detected returns false.
        val riskFound = isMockLocationEnabled or isXposedExist or isBeingTraced or isEmulator or
                hasSameUid or hasMultiPrivateFilePath or isRunInVirtualApk
        return Pair(riskFound, jsonObject)
    }
}
