package unnamed

/**
 * Retrofit's Response with the raw body, under the name that this package's callers use.
 */
typealias Response2 = retrofit2.Response<okhttp3.ResponseBody>
