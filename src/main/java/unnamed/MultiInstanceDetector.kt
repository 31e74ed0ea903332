package unnamed

import android.content.Context
import android.os.Process
import java.io.File

/**
 * Signs that this copy of the app runs inside a cloning container rather than on its own.
 */
object MultiInstanceDetector {

    /**
     * True when another package's process runs under this app's uid (a container hosts several
     * apps under one uid). Each such process name is passed to [onFound].
     */
    fun checkSameUid(onFound: (String) -> Unit): Boolean {
        val myUid = Process.myUid()
        val ownPackage = ProcessInfoUtil.getPackageName() ?: return false
        var found = false
        File("/proc").listFiles()?.forEach { dir ->
            val pid = dir.name.toIntOrNull() ?: return@forEach
            try {
                val uidLine = File(dir, "status").readLines().firstOrNull { it.startsWith("Uid:") }
                val uid = uidLine?.substringAfter(":")?.trim()?.split(Regex("\\s+"))?.firstOrNull()?.toIntOrNull()
                if (uid != myUid || pid == Process.myPid()) return@forEach
                val name = File(dir, "cmdline").readText().trim { it <= ' ' || it == '\u0000' }
                if (name.isNotEmpty() && !name.startsWith(ownPackage)) {
                    found = true
                    onFound(name)
                }
            } catch (e: Exception) {
                // processes of other uids are not readable
            }
        }
        return found
    }

    /**
     * The private data directory should be /data/user/N/<package> or /data/data/<package>; a
     * container puts it under its own directory. The directory is passed to [onLog].
     */
    fun checkPrivateFilePath(context: Context, onLog: (String) -> Unit): Boolean {
        val dataDir = context.applicationInfo.dataDir ?: return false
        onLog("privateFilePath: $dataDir")
        val expected = listOf("/data/data/${context.packageName}", "/data/user/")
        if (!expected.any { dataDir.startsWith(it) }) {
            return true
        }
        return dataDir.startsWith("/data/user/") &&
            !dataDir.matches(Regex("/data/user/\\d+/${Regex.escape(context.packageName)}"))
    }

    /**
     * The package of a cloning container mapped into this process (seen in /proc/self/maps), or
     * null. [packageName] limits the search to that package when given.
     */
    fun checkMultiApk(packageName: String?): String? {
        val ownPackage = ProcessInfoUtil.getPackageName() ?: return null
        return try {
            File("/proc/self/maps").readLines()
                .asSequence()
                .mapNotNull { line -> Regex("/data/(?:app|data)/(?:~~[^/\\s]+/)?([^/\\s]+)").find(line)?.groupValues?.get(1) }
                .map { it.substringBefore('-') }
                .filter { it != ownPackage && (packageName == null || it == packageName) }
                .firstOrNull { !it.startsWith("com.android") && !it.startsWith("com.google") }
        } catch (e: Exception) {
            null
        }
    }

    fun isRunInVirtual(): Boolean {
        return checkMultiApk(null) != null
    }
}
