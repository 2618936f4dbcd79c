package app.data.network

import app.data.datasources.CacheDataSource
import com.squareup.moshi.Moshi
import it.torralin.hb3.achilleapi.infrastructure.Serializer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.UUID

/**
 * The client of the bank's backend: one Moshi, one OkHttp client and one Retrofit for the interfaces
 * of app/evmera/api. The base URL is a setting: the system property `bank.baseUrl`, else this machine.
 */
class BankNetwork(
    cacheDataSource: CacheDataSource,
    baseUrl: String = System.getProperty("bank.baseUrl") ?: DEFAULT_BASE_URL
) {
    val moshi: Moshi = Serializer.moshi

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(CommonArgumentsInterceptor(cacheDataSource))
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    fun <T> create(api: Class<T>): T = retrofit.create(api)

    companion object {
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"
    }
}

/**
 * Adds to every call the common headers and queries of the backend that the caller left out (passed
 * null): the session (SESSION_KEY, OAM_REMOTE_USER), a correlation id, the channel, the language and
 * the calling device.
 */
class CommonArgumentsInterceptor(private val cacheDataSource: CacheDataSource) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val url = request.url.newBuilder()
        fun query(name: String, value: String?) {
            if (value != null && request.url.queryParameter(name) == null) url.addQueryParameter(name, value)
        }
        query("idOperazione", UUID.randomUUID().toString())
        query("canale", cacheDataSource.channel)
        query("lingua", cacheDataSource.language)
        query("idApplicazioneChiamante", cacheDataSource.clientId)
        query("osApplicazioneChiamante", "Android")
        query("deviceIdApplicazioneChiamante", cacheDataSource.deviceId)

        val builder = request.newBuilder().url(url.build())
        fun header(name: String, value: String?) {
            if (value != null && request.header(name) == null) builder.header(name, value)
        }
        header("SESSION_KEY", cacheDataSource.sessionKey)
        header("OAM_REMOTE_USER", cacheDataSource.userCode)
        header("X-CorrelationID", UUID.randomUUID().toString())
        return chain.proceed(builder.build())
    }
}
