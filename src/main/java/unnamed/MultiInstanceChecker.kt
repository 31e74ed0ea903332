/*
 * Checks a fixed list of cloning-tool packages in two ways, through the package manager and by
 * probing each package's data directory; either check returns true on the first hit.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import java.io.File

/**
 * Looks for the well-known "dual app" / app-cloning tools on the device.
 */
object MultiInstanceChecker {

    private val knownMultiInstancePackages = listOf(
        "com.lbe.parallel.intl",
        "com.parallel.space.lite",
        "com.excelliance.dualaid",
        "com.lody.virtual",
        "com.qihoo.magic",
        "com.bly.dkplat",
        "io.va.exposed"
    )

    fun isKnownMultiInstanceAppInstalled(context: Context): Boolean {
        return knownMultiInstancePackages.any {
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, so reaching
                // the next line means the package is installed.
                context.packageManager.getPackageInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    fun isKnownMultiInstanceDataDirectoryExists(): Boolean {
        return knownMultiInstancePackages.any { File("/data/data/$it").exists() }
    }
}
