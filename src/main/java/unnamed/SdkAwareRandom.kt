package unnamed

import kotlin.random.Random

/**
 * Supplies the default [Random], using [PlatformRandom] on SDK 34 and newer.
 */
open class SdkAwarePlatformSupport : PlatformSupport() {

    override fun createRandomImpl(): Random =
        if (isSdkAtLeast(34)) PlatformRandom() else super.createRandomImpl()

    /**
     * Returns `true` if the current SDK level is at least [sdkInt], or if it is unknown.
     */
    fun isSdkAtLeast(sdkInt: Int): Boolean {
        val buildSdk = BuildInfo.sdkInt

        // An unknown SDK counts as new enough, so PlatformRandom is chosen.
        return buildSdk == null || buildSdk >= sdkInt
    }

    object BuildInfo {

        /** SDK_INT value of current device, or `null` if it is unavailable. */
        val sdkInt: Int? = (try {
            // Read by reflection, so runtimes without android.os.Build get null instead of
            // failing.
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }
        catch (cause: Throwable) {
            // Any failure yields null. A value of 0 or below also becomes null.
            null
        })?.takeIf { it > 0 }

    }
}
