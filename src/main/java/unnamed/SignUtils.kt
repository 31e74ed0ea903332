package unnamed

import android.util.Base64

/**
 * The sign carried by the receive-code QR link (ReceiveCodeActivity) and read back by the
 * transfer page (TransferAccountActivity): the employee uid as URL-safe Base64 of its decimal text.
 */
object SignUtils {

    private const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    @JvmStatic
    fun sign(uid: Int): String =
        Base64.encodeToString(uid.toString().toByteArray(Charsets.UTF_8), FLAGS)

    /** The uid a sign stands for; 0 when the sign can't be read. */
    @JvmStatic
    fun decode(sign: String?): Int {
        if (sign.isNullOrEmpty()) return 0
        return try {
            String(Base64.decode(sign, FLAGS), Charsets.UTF_8).trim().toInt()
        } catch (e: IllegalArgumentException) {
            0
        }
    }
}
