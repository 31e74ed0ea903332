/*
 * Lazily builds a Retrofit client for the Lottie files API. The first access to retrofit also
 * initializes okHttpClient, which has a 30-second connect timeout, and gson, which maps lower-case
 * underscore JSON keys to camel-case fields. All three are created at most once per provider
 * instance.
 */
package unnamed

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * lottie 请求 Api 提供者
 */
class LottieApiProvider {
    val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    val gson by lazy {
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }
    val retrofit by lazy {
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://api.lottiefiles.com/")
            .addConverterFactory(defaultJsonConverter(gson))
            .addCallAdapterFactory(defaultCallAdapterFactory())
            .build()
    }
}
