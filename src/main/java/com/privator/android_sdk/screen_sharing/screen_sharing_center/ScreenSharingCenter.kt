/*
 * Holds one process-wide set of SDK settings: app id, HTTP client, Gson, environment, loggers,
 * library info and device user agent. Builder gathers optional overrides, and build fills each
 * slot with the override or a default. The companion stores the result as the shared instance.
 * initialize keeps the first instance built, while register always replaces it. Reading instance
 * throws until one of these has run, so callers must initialize or register before using any
 * getter. Library info is read once, by walking the call stack when a Builder is constructed.
 */
package com.privator.android_sdk.screen_sharing.screen_sharing_center

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import com.badoo.mobile.util.WeakHandler
import com.privator.android_common.logging.NetworkLogger
import com.privator.android_common.logging.PriorityLogger
import com.privator.android_sdk.screen_sharing.screen_sharing_center.logging.ScreenSharingLogger
import com.privator.android_sdk.screen_sharing.screen_sharing_center.networking.models.LibInfo
import com.privator.android_sdk.screen_sharing.screen_sharing_center.networking.models.UserAgent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient

/** The ScreenSharingCenter singleton instance */
internal open class ScreenSharingCenter private constructor() {

    /**
     * This and the other lateinit fields are assigned only inside Builder.build, so the getters
     * below throw UninitializedPropertyAccessException on an instance not produced by build.
     */
    private lateinit var app_id: String
    private var logger: NetworkLogger? = null
    private var priorityLogger: PriorityLogger? = null
    private lateinit var libInfo: LibInfo
    private lateinit var httpStack: OkHttpClient
    private var environment: EnvironmentImpl? = null
    private lateinit var gson: Gson

    /**
     * Built from android.os.Build fields, with "Unknown" standing in for each field that is null.
     */
    val userAgent: UserAgent = try {
        UserAgent(
            Build.VERSION.RELEASE ?: "Unknown",
            Build.VERSION.SDK_INT.toString(),
            Build.MANUFACTURER ?: "Unknown",
            Build.DEVICE ?: "Unknown")
    } catch (t: Throwable) {
        UserAgent(
            Build.VERSION.RELEASE ?: "Unknown",
            Build.VERSION.SDK_INT.toString(),
            Build.MANUFACTURER ?: "Unknown",
            Build.DEVICE ?: "Unknown")
    }

    /**
     * The handler bound to the main looper is created on the first read of mainHandler, not at
     * construction.
     */
    private val handler: Lazy<WeakHandler> = lazy { WeakHandler(Looper.getMainLooper()) }

    fun getGson() = gson
    fun getAppId() = app_id
    fun getHttpStack() = httpStack
    fun getEnvironment() = environment
    fun getLibInfo() = libInfo
    fun getLogger() = logger
    fun getPriorityLogger() = priorityLogger
    val mainHandler: WeakHandler get() = handler.value

    /** Reset the singleton */
    open fun reset() {}

    companion object {
        /**
         * Becomes true in initialize or register and is never cleared; the instance getter checks
         * it.
         */
        var initialized = false
            private set

        /** @return ScreenSharingCenter instance */
        @Volatile
        var instance: ScreenSharingCenter? = null
            get() {
                // Because the initialize functions read instance through this getter, they set
                // initialized first; otherwise their own null check would throw here.
                if (!initialized) throw Throwable("Please initialize the ScreenSharingCenter singleton!!")
                return field
            }

        /**
         * Initialize the ScreenSharingCenter
         * @param context Context the application context
         * @param appId String your application Id
         *
         * @return a ScreenSharingCenter instance
         */
        @JvmStatic
        @Throws(Throwable::class)
        fun initialize(context: Context, appId: String): ScreenSharingCenter {

            when (appId.isBlank()) {
                false -> Unit
                true -> throw Throwable("Invalid appId!!")
            }

            // Set before reading instance, since the getter above throws while this is false.
            initialized = true
            // Double-checked locking: the unsynchronized check skips the lock once an instance
            // exists, and the check inside the lock stops two threads from both building.
            // @Volatile makes the stored instance visible to other threads.
            when (instance == null) {
                false -> Unit
                true -> synchronized(ScreenSharingCenter::class.java) {
                    when (instance == null) {
                        false -> Unit
                        true -> instance = Builder(context, appId).build()
                    }
                }
            }

            // An existing instance is returned as is; the appId passed here is then ignored.
            return instance!!
        }

        /**
         * Initialize the ScreenSharingCenter
         *
         * @return a ScreenSharingCenter instance
         */
        @JvmStatic
        fun initialize(builder: Builder): ScreenSharingCenter {
            initialized = true
            when (instance == null) {
                false -> Unit
                true -> synchronized(ScreenSharingCenter::class.java) {
                    when (instance == null) {
                        false -> Unit
                        // A builder passed after an instance already exists is never built.
                        true -> instance = builder.build()
                    }
                }
            }

            return instance!!
        }

        /**
         * Register an instance of ScreenSharingCenter built manually
         *
         * @param screenSharingCenter [ScreenSharingCenter]
         */
        fun register(screenSharingCenter: ScreenSharingCenter) {
            initialized = true

            // Unlike initialize, this overwrites any existing instance.
            synchronized(ScreenSharingCenter::class.java) { instance = screenSharingCenter }
        }
    }

    /**
     * Base Init builder for building centers
     *
     * @property mAppId identifier of your application
     */
    open class Builder(context: Context, private val mAppId: String) {

        /**
         * Runs while the Builder is being constructed, so the stack examined by readLibInfo is the
         * one that is creating this Builder.
         */
        private var libInfo: LibInfo = readLibInfo()

        private var userAgent: ScreenSharingLogger? = null
        private var context = context.applicationContext
        private var environment: Environment? = null
        private var networkLogger: NetworkLogger? = null
        private var mGsonBuilder: GsonBuilder? = null
        private var mGson: Gson? = null
        private var mHttpStackBuilder: OkHttpClient.Builder? = null
        private var mHttpStack: OkHttpClient? = null

        fun getAppId() = mAppId
        /**
         * @param value [Environment]
         */
        fun setEnvironment(value: Environment) = apply { this.environment = value }

        /** @param value NetworkLogger */
        fun setNetworkLogger(value: NetworkLogger) = apply {
            this.networkLogger = value
        }

        /**
         * @param value [ScreenSharingLogger]
         */
        fun setUserAgent(value: ScreenSharingLogger) = apply {
            this.userAgent = value
        }

        /**
         * @param value [OkHttpClient.Builder]
         */
        fun setHttpStackBuilder(value: OkHttpClient.Builder) = apply {
            this.mHttpStackBuilder = value
        }

        /**
         * @param value [OkHttpClient]
         */
        fun setHttpStack(value: OkHttpClient) = apply {
            this.mHttpStack = value
        }

        /**
         * @param value [Gson]
         */
        fun setGson(value: Gson) = apply { if (isValidGson(value)) this.mGson = value }

        /**
         * @param value [GsonBuilder]
         */
        fun setGsonBuilder(value: GsonBuilder) = apply {
            this.mGsonBuilder = applyGsonCustomization(value)
        }

        /**
         * Performs a check on the given Gson. If it is not acceptable, it is ignored.
         * @param gson [Gson]
         */
        private fun isValidGson(gson: Gson): Boolean {
            return true
        }

        /**
         * Allows customising your [GsonBuilder] before being converted to a [Gson] type.
         * @param gsonBuilder [GsonBuilder]
         */
        private fun applyGsonCustomization(gsonBuilder: GsonBuilder): GsonBuilder {
            return gsonBuilder
        }

        /** Reads and writes of the builder's settings for its property references (GsonProperty, ...). */
        internal companion object {
            /**
             * Each require function throws UninitializedPropertyAccessException naming the field
             * when that field was never set; the assign functions store without checks.
             */
            fun requireGson(b: Builder): Gson = b.mGson ?: throw UninitializedPropertyAccessException("mGson")
            fun assignGson(b: Builder, value: Gson) { b.mGson = value }
            fun requireGsonBuilder(b: Builder): GsonBuilder = b.mGsonBuilder ?: throw UninitializedPropertyAccessException("mGsonBuilder")
            fun assignGsonBuilder(b: Builder, value: GsonBuilder) { b.mGsonBuilder = value }
            fun requireHttpStack(b: Builder): OkHttpClient = b.mHttpStack ?: throw UninitializedPropertyAccessException("mHttpStack")
            fun assignHttpStack(b: Builder, value: OkHttpClient) { b.mHttpStack = value }
            fun requireHttpStackBuilder(b: Builder): OkHttpClient.Builder = b.mHttpStackBuilder ?: throw UninitializedPropertyAccessException("mHttpStackBuilder")
            fun assignHttpStackBuilder(b: Builder, value: OkHttpClient.Builder) { b.mHttpStackBuilder = value }
        }

        /** @return a ScreenSharingCenter configured with your params */
        fun build(): ScreenSharingCenter {
            return ScreenSharingCenter().apply {
                // Precedence is an explicit client first, then a client built from the supplied
                // OkHttpClient.Builder, then a default OkHttpClient.
                httpStack = mHttpStack ?: mHttpStackBuilder?.build()
                    ?: OkHttpClient.Builder().build()
                // Gson follows the same order: explicit Gson, then the supplied GsonBuilder, then
                // a fresh GsonBuilder.
                gson = mGson ?: mGsonBuilder?.create() ?: applyGsonCustomization(GsonBuilder()).create()
                app_id = mAppId
                logger = networkLogger
                // The ScreenSharingLogger passed to setUserAgent becomes the priority logger.
                priorityLogger = this@Builder.userAgent
                // Defaults to the sandbox configuration. Whatever Environment is used must be an
                // EnvironmentImpl, or this cast throws ClassCastException.
                environment = (this@Builder.environment ?: Environment.Configuration.sandbox()) as EnvironmentImpl
                libInfo = this@Builder.libInfo
            }
        }

        /**
         * Finds the app's BuildConfig by reflection to get a package name and version. Any failure
         * falls back to the default package name and a fixed version string.
         */
        private fun readLibInfo(): LibInfo {
            var packageName = "com.privator.android_sdk"
            val version = try {
                // Frames are ordered innermost first, so later indexes are callers of earlier
                // ones. For example, suppose the filtered frames are readLibInfo, Builder.<init>,
                // Companion.initialize and an Application subclass's onCreate at index 3. Then
                // callerIndex is 2, and the package of the initialize frame is searched for
                // BuildConfig.
                val filteredStack = Thread.currentThread().stackTrace.asIterable()
                    .filter { it.className.startsWith("com.privator") }
                // It's only Applications classes we're looking for; the caller follows the last one
                val demoAppIndex = filteredStack.indexOfLast { stackTrace ->
                    runCatching { Class.forName(stackTrace.className).asSubclass(Application::class.java) }.isSuccess
                }

                // The frame just inside the last Application subclass (the one it called) is taken
                // as the caller. With no such frame, indexOfLast gives -1 and the first com.privator
                // frame is used.
                val callerIndex = if (demoAppIndex >= 0) demoAppIndex - 1 else 0
                // If the Application frame is at index 0, callerIndex is -1 and this access
                // throws, so the fallback values are used.
                val callerClassName = filteredStack[callerIndex].className
                val driver = Class.forName(callerClassName)
                // Application ids in BuildConfig are static fields, so get(null) reads them
                // without an instance.
                val pack = driver.`package`!!
                val buildConfig = Class.forName(pack.name + ".BuildConfig")
                val libName = buildConfig.fields.firstOrNull {
                    it.name == "APPLICATION_ID" || it.name == "LIBRARY_PACKAGE_NAME" }
                // If neither field exists, this yields the text "null". packageName keeps that
                // value even if the version lookup below later throws.
                packageName = libName?.get(null).toString()
                val libVersion = buildConfig.fields.firstOrNull {
                    it.name == "VERSION_NAME" || it.name == "LIBRARY_VERSION_NAME" }

                // The try expression's value is this string. A missing version field likewise
                // gives "null" rather than the fallback.
                libVersion?.get(null).toString()
            } catch (exc: Throwable) { "2.1.2" }
            return LibInfo(packageName, version)
        }
    }
}
