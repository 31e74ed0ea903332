/*
 * Hashes the file returned by checkCachedFile with SHA-1 and compares the result with the value v
 * from the URL parts. Only on a match is v stored under name through SpUtilsForGive.
 */
package unnamed

import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import java.io.File
import java.security.MessageDigest
import kotlin.jvm.internal.Lambda

internal class Sha1VerifyAction(private val downloadTask: OfflineUrlResolver) : Lambda<Unit>(0),
    NullaryFunction<Unit> {
    override fun invoke() {
        val md = MessageDigest.getInstance("SHA-1")
        md.update(FileUtils.readBytes(downloadTask.checkCachedFile().first))
        val digest = md.digest()
        val sb = StringBuilder()
        for (b in digest) {
            // Each byte becomes two lowercase hex digits, so 0x0a gives "0a" and the 20-byte
            // digest gives 40 characters. These must equal v exactly, letter case included.
            sb.append(String.format("%02x", b))
        }
        val sha1V = sb.toString()
        val (name, v) = downloadTask.getUrlParts()
        LogUtil.d("sha1V:$sha1V v:$v")
        if (sha1V == v) {
            SpUtilsForGive.putString(downloadTask.context, name, v)
            LogUtil.d("Download success!")
        } else {
            LogUtil.d("Sha1 error!")
        }
    }
}
