package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import java.io.File

/**
 * Checks of the environment the app runs in: debuggable build, Xposed hooks, a tracer attached,
 * an emulator, or a virtual (multi-open) container.
 */
object EmulatorChecks {

    fun isDebuggable(context: Context): Boolean {
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    /**
     * True when the Xposed bridge class can be loaded into this process.
     */
    fun isXposedExist(): Boolean {
        return try {
            Class.forName("de.robv.android.xposed.XposedBridge")
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * True when /proc/self/status names a tracer (TracerPid other than 0).
     */
    fun isBeingTraced(): Boolean {
        return try {
            File("/proc/self/status").readLines()
                .firstOrNull { it.startsWith("TracerPid:") }
                ?.substringAfter(":")?.trim()?.toIntOrNull()?.let { it != 0 } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Judges from the build properties and emulator files; the matched evidence is passed to
     * [onDetail], e.g. "hardware=ranchu".
     */
    fun isEmulator(context: Context, onDetail: (String?) -> Unit): Boolean {
        val evidence = mutableListOf<String>()
        val fingerprint = Build.FINGERPRINT ?: ""
        if (fingerprint.startsWith("generic") || fingerprint.contains("emulator")) {
            evidence.add("fingerprint=$fingerprint")
        }
        val model = Build.MODEL ?: ""
        if (model.contains("Emulator") || model.contains("Android SDK built for")) {
            evidence.add("model=$model")
        }
        val hardware = Build.HARDWARE ?: ""
        if (hardware == "goldfish" || hardware == "ranchu" || hardware.contains("vbox")) {
            evidence.add("hardware=$hardware")
        }
        if ((Build.PRODUCT ?: "").contains("sdk")) {
            evidence.add("product=${Build.PRODUCT}")
        }
        listOf("/dev/qemu_pipe", "/dev/socket/qemud", "/system/lib/libc_malloc_debug_qemu.so")
            .filter { File(it).exists() }
            .forEach { evidence.add("file=$it") }
        if (evidence.isEmpty()) {
            return false
        }
        onDetail(evidence.joinToString("; "))
        return true
    }

    /**
     * A virtual container runs the app under its own process; the process name then no longer
     * starts with the app's package name.
     */
    fun isRunningInVirtualApk(processName: String?): Boolean {
        if (processName.isNullOrEmpty()) {
            return false
        }
        val packageName = ProcessInfoUtil.getPackageName() ?: return false
        return !processName.startsWith(packageName)
    }
}
