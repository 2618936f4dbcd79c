/*
 * Lazily builds and caches one Retrofit ChatApi service for the SDK. getService returns the cached
 * service or calls buildService. buildService copies the ChatCommunicationCenter HTTP stack, sets
 * 60-second timeouts, adds a header interceptor and binds Retrofit to the configured environment's
 * base URL. setService replaces the cached service, and peekService reads it without building one.
 * ChatCommunicationCenter must be initialised with an environment before the first getService
 * call.
 */
package com.privator.android_chat_sdk.networking

import com.privator.android_chat_sdk.ChatCommunicationCenter
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Internal class used to provider the Retrofit http service
 */
internal class ChatApiClient private constructor() {

    companion object {
        /**
         * The holder object creates the instance on first access; because this is a var, callers
         * can reassign it.
         */
        var shared = SharedHolder.instance
    }

    private object SharedHolder {
        val instance = ChatApiClient()
    }

    private var service: ChatApi? = null

    private var httpClient: OkHttpClient? = null

    private fun buildService() : ChatApi {
        val builder: OkHttpClient.Builder = ChatCommunicationCenter.instance!!.httpStack.newBuilder()
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)

        builder.addInterceptor { chain: Interceptor.Chain ->

            val url: HttpUrl = chain.request().url
            val appId = ChatCommunicationCenter.instance?.app_id
            val builder: Request.Builder = chain.request().newBuilder()

            // Matching is a substring test on the full URL. Auth requests carry the app id as
            // apiKey and create requests carry it as appid, both plus platform headers; any other
            // URL passes through unchanged. appId!! throws if app_id is null.
            if (url.toString().contains(ChatApi.chatAuthPath)) {
                builder.addHeader("apiKey", appId!!)
                addHeaders(builder)
                chain.proceed(builder.build())
            } else if (url.toString().contains(ChatApi.chatCreatePath)) {
                builder.addHeader("appid", appId!!)
                addHeaders(builder)
                chain.proceed(builder.build())
            } else {
                chain.proceed(builder.build())
            }
        }
        httpClient = builder.build()

        // The base URL is url followed by path, for example the environment's host plus "/rest/".
        // A null environment skips this block and reaches the throw below.
        ChatCommunicationCenter.instance?.environment?.let {
            val environmentImpl = it as EnvironmentImpl

            val retrofit = Retrofit.Builder()
                    .baseUrl(environmentImpl.url + environmentImpl.path)
                    .client(httpClient!!)
                    .addConverterFactory(GsonConverterFactory.create(ChatCommunicationCenter.instance!!.gson))
                    .build()
            service = retrofit.create(ChatApi::class.java)
            return service!!
        }
        throw Throwable("Before connecting to Example servers you must initialize ChatCommunicationCenter class with a valid environment.")
    }

    private fun addHeaders(requestBuilder: Request.Builder) {
        // If platform info or any key is missing, the header is still sent with an empty-string
        // value rather than omitted.
        val platform = ChatCommunicationCenter.instance?.getPlatformInfo()?.optJSONObject("platform") ?: JSONObject()

        requestBuilder.addHeader("privator-client-name", platform.optString("clientName", ""))
        requestBuilder.addHeader("privator-client-version", platform.optString("clientVersion", ""))
        requestBuilder.addHeader("privator-platform-type", platform.optString("type", ""))
        requestBuilder.addHeader("privator-user-agent", platform.optString("userAgent", ""))
    }

    fun setService(service: ChatApi) {
        this.service = service
    }

    fun getService(): ChatApi = service ?: buildService()

    fun peekService(): ChatApi? {
        return service
    }
}
