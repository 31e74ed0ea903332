/*
 * Computes a request signature. The URL gets x-ts, x-token, x-device-id and x-client-version query
 * parameters and goes to EncUtils. For POST or PUT, the body text goes with it. A body that can't
 * be read, or doesn't look printable, is sent as null rather than raising an error.
 */
package unnamed

import android.net.Uri
import com.fenlarex.jalvitro.enctool.core.EncUtils
import com.fenlarex.jalvitro.interfaceapi.GatClient
import java.io.EOFException
import java.io.IOException
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer

object RequestSignatureUtils {

    @JvmStatic
    fun buildSignature(
        request: Request, token: String?, deviceId: String?, ts: String, clientVersion: String
    ): String {
        val url = request.url
        val body: String? = if ("POST".equals(request.method, ignoreCase = true)
            || "PUT".equals(request.method, ignoreCase = true)
        ) {
            try {
                readBodyAsString(request.body)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } else null
        // A null token or device id becomes an empty parameter, so every key is still present.
        val builder = Uri.parse(url.toString()).buildUpon().appendQueryParameter("x-ts", ts)
            .appendQueryParameter("x-token", token ?: "")
            .appendQueryParameter("x-device-id", deviceId ?: "")
            .appendQueryParameter("x-client-version", clientVersion)
        return EncUtils.getRequestSignatureWithUri(builder.build(), body)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readBodyAsString(requestBody: RequestBody?): String? {
        // Bodies with length 0, or with unknown length (-1), are treated as absent.
        if (requestBody == null || requestBody.contentLength() <= 0) {
            return null
        }

        val buffer = Buffer()
        try {
            requestBody.writeTo(buffer)
            if (isPrintableBody(buffer)) {
                return buffer.readString(GatClient.charset)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun isPrintableBody(buffer: Buffer): Boolean {
        return try {
            val peek = Buffer()
            // Samples at most 64 bytes and 16 code points, so a 10-byte body copies all 10 bytes.
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(peek, 0, byteCount)
            var i = 0
            while (i < 16 && !peek.exhausted()) {
                val cp = peek.readUtf8CodePoint()
                // A control character other than whitespace marks the body as binary. An
                // EOFException while reading also gives false.
                if (Character.isISOControl(cp) && !Character.isWhitespace(cp)) {
                    return false
                }
                i++
            }
            true
        } catch (e: EOFException) {
            false
        }
    }
}
