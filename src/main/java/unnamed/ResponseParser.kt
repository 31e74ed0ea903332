package unnamed

import java.io.IOException
import okhttp3.ResponseBody
import okhttp3.internal.http.RealResponseBody
import okio.GzipSource
import okio.buffer
import retrofit2.Response

/**
 * Utility class for parsing HTTP response data.
 */
object ResponseParser {

    /**
     * Parses the HTTP response body into the specified data type.
     * Handles both regular and GZIP-compressed responses.
     *
     * @param t The HTTP response to parse
     * @param tClass The Class object representing the target data type
     * @return The parsed object of type T, or null if the response or its body is missing or empty
     * @throws IOException if an I/O error occurs while reading the response
     */
    @JvmStatic
    @Throws(IOException::class)
    fun <T> parseResponse(t: Response<ResponseBody>?, tClass: Class<T>): T? {
        if (t == null) return null
        val responseBody = t.body() ?: return null

        // Gzip bodies are decompressed from the raw stream; other bodies are read as a plain
        // string.
        return if (isGzipEncoded(t)) {
            parseGzippedResponse(t, responseBody, tClass)
        } else {
            // An empty or missing body string returns null instead of being passed to Gson.
            val stringContent = t.body()?.string()
            return if (stringContent.isNullOrEmpty()) {
                null
            } else {
                GsonUtils.fromJson(stringContent, tClass)
            }
        }

    }

    /**
     * Checks if the response has GZIP encoding.
     */
    private fun isGzipEncoded(response: Response<ResponseBody>): Boolean {
        // The header match ignores case, and a missing header counts as not gzip.
        return "gzip".equals(response.headers()["Content-Encoding"], ignoreCase = true)
    }

    /**
     * Parses a GZIP-encoded response body.
     */
    @Throws(IOException::class)
    private fun <T> parseGzippedResponse(
        t: Response<ResponseBody>,
        responseBody: ResponseBody,
        tClass: Class<T>
    ): T? {
        // A missing Content-Length becomes 0; a non-numeric value throws NumberFormatException.
        val contentLength = t.headers()["Content-Length"]?.toLong() ?: 0L
        // Decompression is streamed, so the JSON text only exists after string() below.
        val decompressedSource = GzipSource(responseBody.source()).buffer()
        val decompressedBody = RealResponseBody(
            "application/json;charset=utf-8",
            contentLength,
            decompressedSource
        )

        return GsonUtils.fromJson(decompressedBody.string(), tClass)
    }
}
