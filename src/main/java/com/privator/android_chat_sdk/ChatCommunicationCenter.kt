package com.privator.android_chat_sdk

import android.app.Application
import android.content.Context
import android.os.Build
import com.privator.android_chat_sdk.networking.Environment
import com.privator.android_chat_sdk.networking.EnvironmentImpl
import com.privator.android_chat_sdk.utils.ChatLogger
import com.privator.android_chat_sdk.utils.DeviceInfo
import com.privator.android_chat_sdk.utils.LibraryInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * CommunicationCenter
 *
 */
class ChatCommunicationCenter private constructor() {

    lateinit var httpStack: OkHttpClient

    lateinit var gson: Gson

    internal var app_id: String? = null

    internal var environment: Environment? = null

    internal var logger: ChatLogger? = null

    internal lateinit var libInfo: LibraryInfo
        private set

    internal val userAgent: DeviceInfo = try {

        DeviceInfo(
            Build.VERSION.RELEASE ?: "Unknown",
            Build.VERSION.SDK_INT.toString(),
            Build.MANUFACTURER ?: "Unknown",
            Build.DEVICE ?: "Unknown"
        )
    } catch (e: Throwable) {
        DeviceInfo(
            Build.VERSION.RELEASE ?: "Unknown",
            Build.VERSION.SDK_INT.toString(),
            Build.MANUFACTURER ?: "Unknown",
            Build.DEVICE ?: "Unknown"
        )
    }

    /**
     * Get information about environment where the sdk is running
     *
     * @return environment related info
     */
    internal fun getPlatformInfo(): JSONObject = JSONObject().apply {
        put("apiVersion", "0.0.0")
        put("platform", JSONObject().apply {
            put("type", "android")
            // Reads libInfo from this instance.
            put("clientName", libInfo.libName)
            put("clientVersion", libInfo.libVersion)
            put("userAgent", userAgent.toString())
        })
    }

    /**
     * BUILDER
     *
     * @param context
     * @param appId id of the instrumental application
     */
    class Builder(context: Context, private val appId: String) {

        /**
         * Keeping the application context avoids holding a shorter-lived Context such as an
         * Activity.
         */
        private var context: Context = context.applicationContext
        private var mGsonBuilder: GsonBuilder? = null
        private var mGson: Gson? = null
        private var mHttpStackBuilder: OkHttpClient.Builder? = null
        private var mHttpStack: OkHttpClient? = null
        private var mEnvironment: Environment? = null
        private var mLogger: ChatLogger? = null
        /**
         * Runs while the Builder is constructed, so the stack trace is that of the Builder's
         * caller.
         */
        private var mLibInfo: LibraryInfo = getLibInfo()

        // Reads name and version from the BuildConfig of the first caller after the Application subclass in the stack
        private fun getLibInfo(): LibraryInfo {
            var appId = "com.privator.android_chat_sdk"
            val appVersion = try {

                var list = Thread.currentThread().stackTrace.toList()
                // Only com.privator frames are kept, so an Application subclass outside that
                // package is never matched.
                list = list.filter { it.className.startsWith("com.privator") }
                val baseAppIdx = list.indexOfLast {
                    // A class that fails to load or isn't an Application both count as no match.
                    kotlin.runCatching { Class.forName(it.className).asSubclass(Application::class.java) }.isSuccess
                }
                // When no Application subclass is found, indexOfLast gives -1, so the first
                // com.privator frame is used; an empty list throws and falls back to defaults.
                val clazz = list[baseAppIdx + 1]
                val clazzLoaded = Class.forName(clazz.className)
                val packageName = clazzLoaded.`package`!!.name
                val BuildConfigClass = Class.forName("$packageName.BuildConfig")
                // When neither field exists, the default package name and version are kept.
                appId = BuildConfigClass.fields.find { it.name == "APPLICATION_ID" || it.name == "LIBRARY_PACKAGE_NAME" }?.get(null)?.toString() ?: appId
                BuildConfigClass.fields.find { it.name == "VERSION_NAME" || it.name == "LIBRARY_VERSION_NAME" }?.get(null)?.toString() ?: "0.0.32"
            } catch (e: Throwable) {
                "0.0.32"
            }
            return LibraryInfo(appId, appVersion)
        }

        /**
         * SET ENVIRONMENT
         *
         */
        fun setEnvironment(value: Environment): Builder = this.apply {
            mEnvironment = value
        }

        /**
         * SET GSON
         *
         */
        fun setGson(value: Gson): Builder {
            if (!isValid(value)) return this
            mGson = value
            applyGsonCustomization(value)
            return this
        }

        /**
         * SET GSON BUILDER
         */
        fun setGsonBuilder(value: GsonBuilder): Builder {
            mGsonBuilder = value
            applyGsonCustomization(value)
            return this
        }

        /**
         * SET HTTP STACK
         *
         */
        fun setHttpStack(value: OkHttpClient): Builder = apply { mHttpStack = value }

        /**
         * SET HTTP STACK BUILDER
         *
         */
        fun setHttpStackBuilder(value: OkHttpClient.Builder): Builder = apply {
            mHttpStackBuilder = value
        }

        /**
         * SET LOGGER
         *
         * @param chatLogger custom logger implementation
         */
        fun setLogger(chatLogger: ChatLogger): Builder = this.apply { mLogger = chatLogger }

        /**
         * BUILD
         *
         */
        fun build(): ChatCommunicationCenter {
            val communicationCenter = ChatCommunicationCenter()
            // Precedence: explicit client, then configured builder, then a default client.
            communicationCenter.httpStack = mHttpStack ?: mHttpStackBuilder?.build() ?: OkHttpClient.Builder().build()
            communicationCenter.gson = mGson ?: mGsonBuilder?.create() ?: applyGsonCustomization(GsonBuilder()).create()
            communicationCenter.app_id = appId
            // Any Environment implementation is accepted.
            communicationCenter.environment = mEnvironment ?: Environment.Configuration.sandbox()
            communicationCenter.logger = mLogger
            communicationCenter.libInfo = mLibInfo
            return communicationCenter
        }

        private fun applyGsonCustomization(gson: Gson) = gson

        private fun applyGsonCustomization(gsonBuilder: GsonBuilder) = gsonBuilder

        private fun isValid(gson: Gson): Boolean = true
    }

    /**
     * COMPANION
     *
     */
    companion object {

        @Volatile
        private var INSTANCE: ChatCommunicationCenter? = null
        private var initialized: Boolean = false

        /** The communication center, or null before init; unlike [getInstance] it never throws. */
        val instance: ChatCommunicationCenter?
            @JvmName("instanceOrNull") get() = INSTANCE

        /**
         * INSTANCE
         *
         * @throws Throwable
         */
        fun getInstance(): ChatCommunicationCenter? {
            // Throws before any init call; after init it may still return null until an instance
            // is set.
            if (!initialized) throw Throwable("Please init the ChatCommunicationCenter singleton!!")
            return INSTANCE
        }

        /**
         * INIT
         *
         * @param builder configured builder
         */
        @JvmStatic
        fun init(builder: Builder): ChatCommunicationCenter {
            // Set first so the getInstance() checks below don't throw.
            initialized = true
            // Double-checked locking on the volatile INSTANCE; a later call returns the existing
            // instance and ignores its builder.
            if (getInstance() == null) synchronized(ChatCommunicationCenter::class.java) { if (getInstance() == null) setInstance(builder.build()) }
            return getInstance()!!
        }

        /**
         * INIT WITH DEFAULTS
         *
         * @param context
         * @param appId instrumental app identifier
         * @param apiKey API key
         * @return an instance of the communication center
         * @throws Throwable
         */
        @JvmStatic
        @Throws(Throwable::class)
        fun initWithDefaults(context: Context, appId: String, apiKey: String): ChatCommunicationCenter {
            // Rejected before the initialized flag is set.
            if (appId.isBlank())
                throw Throwable("Invalid appId!!")
            initialized = true
            if (getInstance() == null)
                synchronized(ChatCommunicationCenter::class.java) { if (getInstance() == null) setInstance(Builder(context, appId).build()) }
            return getInstance()!!
        }

        /**
         * SET INSTANCE
         */
        fun setInstance(chatCommunicationCenter: ChatCommunicationCenter?) {
            INSTANCE = chatCommunicationCenter
        }

        internal fun release() {
            // The instance is cleared as well, so a later init builds a new one.
            getInstance()?.app_id = null
            getInstance()?.environment = null
            setInstance(null)
        }

        internal fun setSingletonInstance(chatCommunicationCenter: ChatCommunicationCenter) {
            initialized = true
            // Replaces any existing instance unconditionally, unlike init.
            synchronized(ChatCommunicationCenter::class.java) { setInstance(chatCommunicationCenter) }
        }
    }
}
