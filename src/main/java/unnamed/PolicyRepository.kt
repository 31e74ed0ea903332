/*
 * Supplies config and device-registration requests as RxJava Observables backed by ApiClient.
 * Common config comes back as raw JSON, while fusing config is converted to FusingConfigEntity
 * with Gson. Registration first initializes HTProtectHelper, then on the io scheduler gathers app,
 * device, screen and advertising identifiers into a DeviceReqDto and posts it.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenlarex.application.GiveApplication
import com.fenlarex.application.HTProtectHelper
import com.fenlarex.jalvitro.utils.AndroidUtils
import com.fenlarex.jalvitro.utils.DeviceUtil
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.RomUtils
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.launch.entities.FusingConfigEntity
import com.fenlarex.launch.entities.req.DeviceReqDto
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import io.reactivex.Observable
import java.io.IOException
import java.util.UUID
import io.reactivex.ObservableSource

class PolicyRepository : PolicySource {

    override fun getCommonConfig(): Observable<JsonObject> {
        return ApiClient.getInstance()
            .get("api/v1/common/config", JsonObject::class.java)
    }

    override fun getFusingConfig(): Observable<FusingConfigEntity?> {
        return ApiClient.getInstance().get(
            "api2/v1/common/fusing_config",
            JsonObject::class.java
        ).map(FusingConfigMapper::invoke)
    }

    override fun registerDevice(context: Context): Observable<*> {
        // Runs on the calling thread before the stream exists, so the later requestToken call in
        // the mapper always comes after it.
        HTProtectHelper.initProtect()
        // The string only starts the stream; the mapper ignores its argument and does all its work
        // on subscription, on the io scheduler.
        return Observable.just("registerDeviceId")
            .subscribeOn(SchedulerProvider.io())
            .unsubscribeOn(SchedulerProvider.io())
            .flatMap(DeviceRegisterMapper(context)::invoke)
    }

    /**
     * Builds the registration body from the context and returns the POST Observable that flatMap
     * then subscribes to.
     */
    class DeviceRegisterMapper(private val context: Context) :
        UnaryFunction<String, ObservableSource<*>?> {
        override fun invoke(p0: String): ObservableSource<*> {
            val token = HTProtectHelper.requestToken()

            val screenResolution = ScreenUtils.getScreenResolution(context)

            val versionName = AndroidUtils.getInstance().getVersionName(context)
            val model = DeviceUtil.getInstance().getModel()
            val brand = DeviceUtil.getInstance().getBrand()
            val deviceName = DeviceUtil.getDeviceName(context)
            val systemVersion = DeviceUtil.getInstance().getOsVersion()
            val osName = DeviceUtil.getOSName()
            // Joins the first two resolution entries, for example 1080 and 2340 give 1080x2340.
            val displayResolution = screenResolution[0].toString() + "x" + screenResolution[1]
            //api 2.0 registe device
            val dto = DeviceReqDto(
                versionName,
                brand,
                deviceName,
                "2",
                displayResolution,
                JsonObject(),
                model,
                osName,
                systemVersion,
                token
            )

            // Further device details go into a separate JSON object set as dto.extras before the
            // post; property names are sent exactly as written.
            val extras = JsonObject()
            extras.addProperty("clint_device_id", DeviceUtil.getInstance().getDeviceId(context))
            extras.addProperty("install_id", DeviceUtil.getInstance().getInstallId(context))
            extras.addProperty("mac_addr", DeviceUtil.getMacAddress())
            extras.addProperty("density", ScreenUtils.getInstance().getDensity(context))
            extras.addProperty("density_dpi", ScreenUtils.getInstance().getDensityDpi(context))
            extras.addProperty(
                "device_height_has_virtual_key",
                ScreenUtils.getInstance().getScreenHeightHasVirtualKey(context)
            )
            extras.addProperty("status_bar_height", ScreenUtils.getInstance().statusBarHeight)
            extras.addProperty("is_root_device", DeviceUtil.isRootOfDevice())
            extras.addProperty("is_adb_enable", DeviceUtil.isAdbEnabled(context))
            extras.addProperty("is_emulator", DeviceUtil.isEmulator())
            extras.addProperty("is_tablet", DeviceUtil.isTablet(context))
            extras.addProperty("abis", DeviceUtil.getABIsText())
            extras.addProperty("android_id", DeviceUtil.getAndroidID(context))
            extras.addProperty(
                "manufacturer_info",
                DeviceUtil.getInstance().getDeviceManufacturerInfo()
            )
            extras.addProperty("sdk_version_name", DeviceUtil.getSDKVersionName())
            extras.addProperty("sdk_version_code", DeviceUtil.getSDKVersionCode())
            // Called here on the io scheduler; yields the id, or an empty string when the lookup
            // returns null or throws IOException.
            val oaid = AdvertisingIdProvider.getAdvertisingId()
            extras.addProperty("oaid", oaid)
            extras.addProperty("rom_info", RomUtils.getRomInfo().toString())
            // A new random UUID is created on every registration, so this value differs between
            // calls.
            extras.addProperty("random_id", UUID.randomUUID().toString())
            extras.addProperty("build_info", DeviceUtil.getBuildInfo(context))
            dto.extras = extras

            // This Observable is the flatMap result, so subscribers receive the server's JSON
            // response.
            return ApiClient.getInstance().post("api/v2/common/device/register", dto, JsonObject::class.java)
        }
    }

    private object FusingConfigMapper :
        UnaryFunction<JsonObject?, FusingConfigEntity?> {
        override fun invoke(p0: JsonObject?): FusingConfigEntity? {
            // Gson returns null when given a null object, so the mapper's result can be null.
            return Gson().fromJson(p0, FusingConfigEntity::class.java)
        }

    }

    /**
     * Named companion so the nested mapper can call getAdvertisingId through AdvertisingIdProvider
     * despite the function being private.
     */
    companion object AdvertisingIdProvider {
        /**
         * 获取广告id
         *
         * @return
         */
        private fun getAdvertisingId(): String {
            var advertisingId = ""
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(GiveApplication.getInstance())
                if (info != null) {
                    // Only a non-null info replaces the empty default; exceptions other than
                    // IOException are not caught here and propagate.
                    advertisingId = info.id
                    LogUtil.i(
                        "getAdvertisingIdInfo id=" + advertisingId +
                                ", isLimitAdTrackingEnabled=" + info.isLimitAdTrackingEnabled
                    )
                }
            } catch (e: IOException) {
                LogUtil.i("getAdvertisingIdInfo Exception: $e")
            }
            return advertisingId
        }
    }
}
