/*
 * Converts a throwable from a network request into an ApiException with a numeric code and a
 * localized message. toApiException tests its conditions in a fixed order, and the first match
 * wins: connectivity first, then specific exception types. withApiErrors applies this mapping to
 * an RxJava Observable, so subscribers see mapped ApiException errors. The strings are resolved
 * with the ApiClient singleton's context.
 */
package unnamed

import android.content.Context
import android.net.ParseException

import com.google.gson.JsonParseException
import com.fenlarex.jalvitro.network.circuitbreaker.CircuitBreakerException
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.network.exceptions.BusinessException
import com.fenlarex.jalvitro.network.exceptions.RefreshDeviceIdErrorException
import com.fenlarex.jalvitro.network.exceptions.RefreshTokenExpiredException
import com.fenlarex.jalvitro.utils.NetworkUtils
import io.reactivex.Observable

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONException

import retrofit2.HttpException

internal object NetErrorMapper {
    /**
     * Resource ids for messages shared across branches. netErrorRes serves timeouts, parse
     * failures, unknown hosts and the fallback.
     */
    private val netErrorRes    = NetworkResources.string.net_error
    private val connectionErrorRes     = NetworkResources.string.net_connection_error
    private val networkDisconnectedRes = NetworkResources.string.network_no_connected
    private val tokenExpiredRes       = NetworkResources.string.net_token_has_expires
    private val deviceIdErrorRes      = NetworkResources.string.deivice_id_error

    /**
     * Returns null when the throwable is null or has no message.
     */
    @JvmStatic
    fun messageOf(t: Throwable?): String? = t?.message

    fun resolveString(context: Context, resId: Int): String =
        context.resources.getString(resId)

    /**
     * Connectivity is checked before the error type. Example: a SocketTimeoutException on a
     * disconnected device becomes -1005 with the no-connection text, not -1006.
     */
    fun toApiException(context: Context, error: Throwable): ApiException = when {
        !NetworkUtils.isNetworkConnected(context) ->
            ApiException(-1005, resolveString(context, networkDisconnectedRes), error)

        // Circuit-breaker failures get -1004 and their own message.
        error is CircuitBreakerException ->
            ApiException(-1004, resolveString(context, NetworkResources.string.circuit_breaker_exception), error)

        error is ConnectException ->
            ApiException(-1005, resolveString(context, connectionErrorRes), error)

        error is SocketTimeoutException ->
            ApiException(-1006, resolveString(context, netErrorRes), error)

        // The HTTP status becomes the ApiException code. Example: 404 gives code 404 with the
        // net_error_404 text, while 418 gives code 418 with the net_error_other text.
        error is HttpException -> {
            // Maps the HTTP status code to a readable message
            val httpErrorMsg = when (error.code()) {
                400 -> context.resources.getString(NetworkResources.string.net_error_400)
                401 -> context.getString(NetworkResources.string.net_error_401)
                403 -> context.getString(NetworkResources.string.net_error_403)
                404 -> context.getString(NetworkResources.string.net_error_404)
                405 -> context.getString(NetworkResources.string.net_error_405)
                413 -> context.getString(NetworkResources.string.net_error_413)
                429 -> context.getString(NetworkResources.string.net_error_429)
                500 -> context.getString(NetworkResources.string.net_error_500)
                502 -> context.getString(NetworkResources.string.net_error_502)
                503 -> context.getString(NetworkResources.string.net_error_503)
                504 -> context.getString(NetworkResources.string.net_error_504)
                else -> context.getString(NetworkResources.string.net_error_other)
            }
            ApiException(error.code(), httpErrorMsg, error)
        }

        // Business errors keep the server's own code and message without any resource lookup.
        error is BusinessException ->
            ApiException(error.errorCode, error.errorMsg, error)

        // An expired refresh token reports 401, the same code as HTTP 401 but with a different
        // message.
        error is RefreshTokenExpiredException ->
            ApiException(401, resolveString(context, tokenExpiredRes), error)

        error is RefreshDeviceIdErrorException ->
            ApiException(1008210101, resolveString(context, deviceIdErrorRes), error)

        // All three parse-exception types share -1007. Any error not matched above falls through
        // to -1000.
        error is JsonParseException || error is JSONException || error is ParseException ->
            ApiException(-1007, resolveString(context, netErrorRes), error)

        error is UnknownHostException ->
            ApiException(-1008, resolveString(context, netErrorRes), error)

        else ->
            ApiException(-1000, resolveString(context, netErrorRes), error)
    }

    /** The request, failing with toApiException's ApiException (in ApiClient's context) where it fails. */
    @JvmStatic
    fun <T> withApiErrors(request: Observable<T>): Observable<T> {
        // The context is read once per withApiErrors call, not once per error.
        val context = ApiClient.getInstance().context
        // Emitted values pass through unchanged. An upstream error is replaced by the mapped
        // ApiException, which receives the original throwable as its third argument.
        return request.onErrorResumeNext { t: Throwable -> Observable.error<T>(toApiException(context, t)) }
    }
}
