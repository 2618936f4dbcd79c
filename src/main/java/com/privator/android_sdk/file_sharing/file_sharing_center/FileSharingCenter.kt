/*
 * Builds and holds one process-wide file sharing configuration. A Builder collects the app id, the
 * environment and an optional http stack, gson and logger, and build() fills in defaults.
 * initWithBuilder stores the first centre in a volatile field that instance() returns. Upload code
 * reads the shared http stack and gson from there and uses its own defaults when no centre was
 * initialized.
 */
package com.privator.android_sdk.file_sharing.file_sharing_center

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.privator.android_common.logging.NetworkLogger
import com.privator.android_sdk.file_sharing.file_sharing_center.networking.models.LibInfo
import com.privator.android_sdk.file_sharing.file_sharing_center.networking.models.UserAgent
import okhttp3.OkHttpClient

/**
 * The file sharing module's set-up (as the whiteboard's and screen sharing's centres): the
 * environment files are uploaded to, the http stack and gson it uses, its network logger.
 */
class FileSharingCenter private constructor(
        val appId: String,
        val environment: Environment,
        private val httpStack: OkHttpClient,
        private val gson: Gson,
        val networkLogger: NetworkLogger?) {

    /**
     * The library id and version are fixed in code and reported through libInfo().
     */
    private val libInfo = LibInfo("com.privator.android_sdk", "2.1.2")

    /**
     * Built once from the device's Build fields; a null release, manufacturer or device reads as
     * Unknown.
     */
    private val userAgent = UserAgent(Build.VERSION.RELEASE ?: "Unknown", Build.VERSION.SDK_INT.toString(), Build.MANUFACTURER ?: "Unknown", Build.DEVICE ?: "Unknown")

    fun getHttpStack() = httpStack

    fun getGson() = gson

    internal fun libInfo() = libInfo

    internal fun userAgent() = userAgent

    class Builder(context: Context, private val appId: String) {

        private var environment: Environment? = null
        private var httpStack: OkHttpClient? = null
        private var httpStackBuilder: OkHttpClient.Builder? = null
        private var gson: Gson? = null
        private var gsonBuilder: GsonBuilder? = null
        private var networkLogger: NetworkLogger? = null

        fun withEnvironment(environment: Environment) = apply { this.environment = environment }

        fun withHttpStack(httpStack: OkHttpClient) = apply { this.httpStack = httpStack }

        fun withHttpStackBuilder(httpStackBuilder: OkHttpClient.Builder) = apply { this.httpStackBuilder = httpStackBuilder }

        fun withGson(gson: Gson) = apply { this.gson = gson }

        fun withGsonBuilder(gsonBuilder: GsonBuilder) = apply { this.gsonBuilder = gsonBuilder }

        fun withNetworkLogger(logger: NetworkLogger) = apply { this.networkLogger = logger }

        /**
         * An instance wins over a builder, which wins over a default. For example, with both
         * withHttpStack and withHttpStackBuilder set, the builder is ignored; with neither set, a
         * plain OkHttpClient() is used. Gson is chosen the same way. A blank appId such as " " or
         * a missing environment throws IllegalArgumentException.
         */
        fun build(): FileSharingCenter {
            if (appId.isBlank()) throw IllegalArgumentException("Invalid appId!!")
            return FileSharingCenter(appId,
                    environment ?: throw IllegalArgumentException("Please add a valid environment!"),
                    httpStack ?: httpStackBuilder?.build() ?: OkHttpClient(),
                    gson ?: gsonBuilder?.create() ?: Gson(),
                    networkLogger)
        }
    }

    companion object {
        /**
         * Volatile, so the unlocked first read in initWithBuilder sees a centre that another
         * thread published inside the lock.
         */
        @Volatile
        private var instance: FileSharingCenter? = null

        @JvmStatic
        fun instance(): FileSharingCenter? = instance

        /** The first centre built stays; later builders are ignored. */
        @JvmStatic
        fun initWithBuilder(builder: Builder): FileSharingCenter =
                instance ?: synchronized(FileSharingCenter::class.java) { instance ?: builder.build().also { instance = it } }
    }
}
