/*
 * Holds one process-wide set of SDK dependencies (an OkHttp client, a Gson instance, loggers, an
 * environment, the app id and library info), created through the nested Builder. The companion's
 * init or initWithBuilder must run before getInstance, which throws until init, initWithBuilder or
 * registerInstance marks the singleton as initialized. The Builder collects optional overrides
 * through chained with* calls. build() fills each gap with a default and copies the values into a
 * fresh CollaborationCenter. Library id and version are found by reflection on the call stack when
 * the Builder is constructed.
 */
package com.privator.android_sdk.whiteboard.collaboration_center

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.badoo.mobile.util.WeakHandler
import com.privator.android_common.logging.NetworkLogger
import com.privator.android_common.logging.PriorityLogger
import com.privator.android_sdk.whiteboard.collaboration_center.logging.UserAgentSource
import com.privator.android_sdk.whiteboard.collaboration_center.networking.models.LibInfo
import com.privator.android_sdk.whiteboard.collaboration_center.networking.models.UserAgent
import okhttp3.OkHttpClient

open class CollaborationCenter private constructor() {
    /**
     * Created on the first read of mainHandler and bound to the main looper, so work posted to it
     * runs on the main thread.
     */
    private val lazyMainHandler: Lazy<WeakHandler> = lazy { WeakHandler(Looper.getMainLooper()) }
    val mainHandler: WeakHandler get() = lazyMainHandler.value

    /**
     * Assigned by build(), which uses the sandbox configuration when no environment was given.
     */
    var environment: EnvironmentImpl? = null
        private set

    val userAgent: UserAgent

    lateinit var libInfo: LibInfo
        private set

    lateinit var app_id: String
        private set

    open fun shutdown() {
    }

    init {
        userAgent = try {
            // Each nullable Build field falls back to "Unknown". SDK_INT is an int, so it is
            // turned into a string directly.
            UserAgent(Build.VERSION.RELEASE ?: "Unknown",
                    Build.VERSION.SDK_INT.toString(),
                    Build.MANUFACTURER ?: "Unknown",
                    Build.DEVICE ?: "Unknown")
        } catch (e: Throwable) {
            UserAgent(
                    Build.VERSION.RELEASE ?: "Unknown",
                    Build.VERSION.SDK_INT.toString(),
                    Build.MANUFACTURER ?: "Unknown",
                    Build.DEVICE ?: "Unknown")
        }
    }

    /**
     * The lateinit properties are assigned only by build(). Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var httpStack: OkHttpClient
        private set

    var networkLogger: NetworkLogger? = null
        private set

    var priorityLogger: PriorityLogger? = null
        private set

    lateinit var gson: Gson
        private set

    companion object {
        /**
         * Volatile, so a thread that sees a non-null instance at the unlocked check also sees its
         * fully built state. The double-checked locking in init and initWithBuilder relies on
         * this.
         */
        @Volatile
        private var instance: CollaborationCenter? = null
        private var initialized = false

        @JvmStatic
        @Throws(Throwable::class)
        fun init(context: Context, appId: String): CollaborationCenter {
            // A blank id throws before initialized is set, so getInstance keeps throwing if
            // nothing else has initialized the singleton.
            if (appId.isBlank()) throw Throwable("Invalid appId!!")
            // Set before the checks below because getInstance throws while initialized is false.
            // From here on it returns null until an instance exists.
            setInitialized(true)
            if (getInstance() == null) {
                synchronized(CollaborationCenter::class.java) {
                    // Checked again under the lock, so two threads that both pass the first check
                    // build only one instance. A later call with another appId returns the
                    // existing instance unchanged.
                    if (getInstance() == null) {
                        instance = Builder(context, appId).build()
                    }
                }
            }
            return getInstance()!!
        }

        /**
         * Takes the same double-checked path as init, but with a caller-configured Builder and no
         * appId check. The builder is ignored if an instance already exists.
         */
        @JvmStatic
        fun initWithBuilder(builder: Builder): CollaborationCenter {
            setInitialized(true)
            if (getInstance() == null) {
                synchronized(CollaborationCenter::class.java) {
                    if (getInstance() == null) {
                        instance = builder.build()
                    }
                }
            }
            return getInstance()!!
        }

        private fun setInitialized(initialized: Boolean) {
            this.initialized = initialized
        }

        fun isInitialized(): Boolean {
            return initialized
        }

        /**
         * Throws until init, initWithBuilder or registerInstance sets initialized. After that it
         * can still return null, for example after setInstance(null).
         */
        fun getInstance(): CollaborationCenter? =
                if (isInitialized()) instance else throw (Throwable("Please initialize the CollaborationCenter singleton!!"))

        /**
         * Leaves initialized untouched. After setInstance(null), getInstance returns null and the
         * next init builds a new instance.
         */
        fun setInstance(encoreDroid: CollaborationCenter?) {
            instance = encoreDroid
        }

        /**
         * Unlike init, this replaces any existing instance without checking.
         */
        fun registerInstance(collaborationCenter: CollaborationCenter) {
            setInitialized(true)
            synchronized(collaborationCenter::class.java) { setInstance(collaborationCenter) }
        }
    }

    open class Builder(context: Context, appId: String) {

        val appId: String = appId

        /**
         * Runs during construction, before context is assigned, so the stack walk sees the frames
         * that are creating this Builder. readLibInfo does not read context.
         */
        private val libInfo: LibInfo = readLibInfo()

        /**
         * Only the application context is kept, never the context object that was passed in.
         */
        private val context: Context = context.applicationContext

        private var httpStack: OkHttpClient? = null
        private var httpStackBuilder: OkHttpClient.Builder? = null

        fun withHttpStackBuilder(httpStackBuilder: OkHttpClient.Builder) = apply {
            this.httpStackBuilder = httpStackBuilder
        }

        /**
         * A client set here takes precedence over any builder from withHttpStackBuilder, whatever
         * the call order, as build() shows.
         */
        fun withHttpStack(httpStack: OkHttpClient) = apply {
            this.httpStack = httpStack
        }

        private var gson: Gson? = null
        private var gsonBuilder: GsonBuilder? = null

        fun withGson(gson: Gson) = apply {
            if (isValidGson(gson)) this.gson = gson
        }

        fun withGsonBuilder(gsonBuilder: GsonBuilder) = apply {
            // The customization is applied when the builder is stored, so build() only calls
            // create() on it.
            this.gsonBuilder = gsonBuilder.applyGsonCustomization()
        }

        private var networkLogger: NetworkLogger? = null

        fun withNetworkLogger(logger: NetworkLogger) = apply {
            this.networkLogger = logger
        }

        private var userAgentSource: UserAgentSource? = null

        fun withUserAgentSource(userAgentSource: UserAgentSource) = apply {
            this.userAgentSource = userAgentSource
        }

        private var environment: Environment? = null

        fun withEnvironment(environment: Environment) = apply {
            this.environment = environment
        }

        // Resolves id and version from the calling app's BuildConfig, falling back to the SDK defaults
        private fun readLibInfo(): LibInfo {
            // These defaults are returned whenever a reflective step below throws.
            var appId = "com.privator.android_sdk"
            var version = "2.1.2"

            try {
                // Only com.privator frames are kept. Index 0 is the innermost one, and higher
                // indices are callers further out.
                val stack = Thread.currentThread().stackTrace.filter { it.className.startsWith("com.privator") }
                // Searches from the outermost com.privator frame inward and takes the first whose
                // class is an Application subclass. Example: with four filtered frames and the
                // Application at index 2, index 3 fails, index 2 matches, and the class at index 3
                // is loaded next.
                val applicationIndex = stack.indices.reversed().firstOrNull {
                    try {
                        // asSubclass throws ClassCastException for a class that is not an
                        // Application, and forName can throw as well. Both cases count as no
                        // match.
                        Class.forName(stack[it].className).asSubclass(Application::class.java)
                        true
                    } catch (e: Throwable) {
                        false
                    }
                } ?: -1

                // Takes the caller of that Application frame. With -1 this is index 0, the
                // innermost com.privator frame. An index past the end throws, and the catch keeps
                // the defaults.
                val clazz = Class.forName(stack[applicationIndex + 1].className)
                // A class without a package makes !! throw, and the catch keeps the defaults.
                val pkg = clazz.`package`!!
                val buildConfigClass = Class.forName(pkg.name + ".BuildConfig")

                // Application modules expose APPLICATION_ID and library modules expose
                // LIBRARY_PACKAGE_NAME, so either name is accepted. If neither field exists,
                // toString() on the null result gives the text "null", which replaces the default.
                appId = (buildConfigClass.fields.firstOrNull { it.name == "APPLICATION_ID" || it.name == "LIBRARY_PACKAGE_NAME" }?.get(null)).toString()
                version = (buildConfigClass.fields.firstOrNull { it.name == "VERSION_NAME" || it.name == "LIBRARY_VERSION_NAME" }?.get(null)).toString()
            } catch (e: Throwable) {
                // ignore
            }
            return LibInfo(appId, version)
        }

        fun build(): CollaborationCenter {

            val collaborationCenter = CollaborationCenter()

            // Order of precedence: an explicit client, then a client built from the stored
            // builder, then a plain default client.
            collaborationCenter.httpStack = httpStack ?: (httpStackBuilder?.let { builder -> builder.build() } ?: OkHttpClient.Builder().build())
            // Gson follows the same order: an explicit instance, then the stored builder, then a
            // new customized builder.
            collaborationCenter.gson = gson ?: (gsonBuilder?.let { builder -> builder.create() }
            ?: GsonBuilder().applyGsonCustomization().create())
            collaborationCenter.app_id = this.appId
            collaborationCenter.networkLogger = networkLogger
            // The UserAgentSource passed to withUserAgentSource becomes the priority logger.
            // Without one, the priority logger stays null.
            collaborationCenter.priorityLogger = userAgentSource
            // The cast throws ClassCastException for any Environment that is not an
            // EnvironmentImpl, so build() fails instead of returning.
            collaborationCenter.environment = (environment ?: Environment.Configuration.sandbox()) as EnvironmentImpl
            collaborationCenter.libInfo = libInfo
            return collaborationCenter
        }

        /**
         * Returns the same builder unchanged, so the default Gson has the settings of
         * GsonBuilder().create().
         */
        private fun GsonBuilder.applyGsonCustomization() = this

        // Read and write the settings through the builder's property references (GsonProperty, ...).
        internal fun requireGson(): Gson = gson ?: throw UninitializedPropertyAccessException("mGson")
        internal fun assignGson(value: Gson) { gson = value }
        /**
         * Each require function throws UninitializedPropertyAccessException when its value was
         * never set, as an unset lateinit would. The assign functions skip the check and
         * customization that withGson and withGsonBuilder apply.
         */
        internal fun requireGsonBuilder(): GsonBuilder = gsonBuilder ?: throw UninitializedPropertyAccessException("mGsonBuilder")
        internal fun assignGsonBuilder(value: GsonBuilder) { gsonBuilder = value }
        internal fun requireHttpStack(): OkHttpClient = httpStack ?: throw UninitializedPropertyAccessException("mHttpStack")
        internal fun assignHttpStack(value: OkHttpClient) { httpStack = value }
        internal fun requireHttpStackBuilder(): OkHttpClient.Builder = httpStackBuilder ?: throw UninitializedPropertyAccessException("mHttpStackBuilder")
        internal fun assignHttpStackBuilder(value: OkHttpClient.Builder) { httpStackBuilder = value }

        /**
         * Returns true for every argument, so withGson stores any Gson it is given.
         */
        private fun isValidGson(gson: Gson) = true
    }
}
