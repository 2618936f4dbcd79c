package com.privator.communication_center

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.badoo.mobile.util.WeakHandler
import com.privator.android_common.logging.NetworkLogger
import com.privator.android_common.logging.PriorityLogger
import com.privator.communication_center.env.EnvironmentImpl
import com.privator.communication_center.networking.models.LibInfo
import com.privator.communication_center.networking.models.UserAgent
import com.privator.communication_center.utils.logging.CommCenterLogger
import com.privator.core_av.PrivatorCoreAV
import okhttp3.OkHttpClient

/**
 * The constructor is private, so instances come only from Builder.build().
 */
open class CommunicationCenter private constructor() : CommunicationCenterInterface {


    /**
     * Unique identifier of your application
     */
    internal lateinit var app_id: String
        private set

    /**
     * Environment definition
     */
    internal var environment: EnvironmentImpl? = null
        private set

    /**
     * Logger instance
     */
    internal var logger: PriorityLogger? = null
        private set

    /** Milliseconds an emitted request waits for its ack. */
    internal val requestTimeout: Long = 15000L

    /**
     * Network logger instance
     */
    var networkLogger: NetworkLogger? = null
        private set

    /**
     * Created on first use and bound to the main Looper.
     */
    internal val mainThread: WeakHandler by lazy { WeakHandler(Looper.getMainLooper()) }

    /**
     * Library identity
     */
    internal lateinit var libInfo: LibInfo
        private set

    /**
     * Identifies the device, os and os version
     */
    internal val userAgent: UserAgent

    /**
     * Assigned in build() from PrivatorCoreAV, so it can be read only after build().
     */
    override lateinit var httpStack: OkHttpClient

    override lateinit var gson: Gson

    /**
     * Requires PrivatorCoreAV to be initialized; otherwise the !! throws.
     */
    override fun release() {
        // release core-av module
        PrivatorCoreAV.getInstance()!!.release()
    }

    /**
     * Builder for the [CommunicationCenter] API.
     *
     * @param context     the default application context for this instance.
     * @param appId       your unique application identifier.
     */
    open class Builder(
        context: Context,
        private val appId: String
    ) {

        /**
         * Computed when the Builder is constructed, so the stack trace it reads belongs to the
         * code creating the Builder.
         */
        private var mLibInfo: LibInfo = getLibInfo()
        /**
         * Only the application context is kept, never the Context passed in.
         */
        private var mContext: Context? = context.applicationContext
        private var mCommCenterLogger: CommCenterLogger? = null
        private var mNetworkLogger: NetworkLogger? = null
        private var mEnvironment: Environment? = null
        private var mHttpStackBuilder: OkHttpClient.Builder? = null
        private var mHttpStack: OkHttpClient? = null
        private var mGsonBuilder: GsonBuilder? = null
        private var mGson: Gson? = null

        /**
         * Reads id and version from the BuildConfig of the calling module.
         */
        private fun getLibInfo(): LibInfo {
            return try {
                // Frames run from innermost to outermost. Example: filtered [A, B(Application), C]
                // gives index 1, so C's package is used. With no Application frame the index is -1
                // and frame 0 is used.
                val trace = Thread.currentThread().stackTrace.asList()
                val traceFiltered = trace.filter { it.className.startsWith("com.privator") }
                val index = traceFiltered.indexOfLast {
                    runCatching { Class.forName(it.className).asSubclass(Application::class.java) }.isSuccess
                }
                val packageName =
                    Class.forName(traceFiltered[index+1].className).`package`!!.name
                val classLoaded = Class.forName("$packageName.BuildConfig")
                // Field names cover both app and library BuildConfig. If neither exists,
                // null.toString() yields the string "null".
                val id = classLoaded.fields.find {
                    it.name == "APPLICATION_ID" || it.name == "LIBRARY_PACKAGE_NAME"
                }?.get(null).toString()
                val version = classLoaded.fields.find {
                    it.name == "VERSION_NAME" || it.name == "LIBRARY_VERSION_NAME"
                }?.get(null).toString()
                LibInfo(id, version)
            } catch (e: Throwable) {
                LibInfo("com.privator.communication_center", "1.2.16")
            }
        }

        /**
         * Build a [CommunicationCenter] instance with the current configuration.
         *
         * @return the [CommunicationCenter] implementation.
         */
        fun build(): CommunicationCenter {
            CommunicationCenter().apply {
                libInfo = mLibInfo
                app_id = appId
                networkLogger = mNetworkLogger
                logger = mCommCenterLogger
                // A null environment falls back to sandbox. Any Environment that is not an
                // EnvironmentImpl makes this cast throw.
                environment =
                    mEnvironment.let { it ?: Environment.Configuration.sandbox() } as EnvironmentImpl
                PrivatorCoreAV.init(PrivatorCoreAV.Builder(mContext!!).apply {
                    mNetworkLogger?.let { setNetworkLogger(it) }
                    when {
                        // A ready client wins over a builder; if both are set, the builder is
                        // ignored.
                        mHttpStack != null -> setHttpStack(mHttpStack!!)
                        mHttpStackBuilder != null -> setHttpStackBuilder(mHttpStackBuilder!!)
                    }
                    when {
                        // Same rule as the HTTP stack: a Gson instance wins over a GsonBuilder.
                        mGson != null -> setGson(mGson!!)
                        mGsonBuilder != null -> setGsonBuilder(mGsonBuilder!!)
                    }
                    mCommCenterLogger?.let { setLogger(it) }
                })
                // Read back after init so these match what core-av actually holds.
                gson = PrivatorCoreAV.getInstance()!!.gson
                httpStack = PrivatorCoreAV.getInstance()!!.httpStack
                // Returns from build() itself, not just from apply.
                return this
            }
        }

        /**
         * The app identifier.
         *
         * @return the identifier, unique to your app.
         */
        fun getAppId(): String {
            return appId
        }

        /**
         *  Set the [Environment]
         *
         * @param value the current environment.
         * @return the builder instance.
         */
        fun setEnvironment(value: Environment): Builder {
            mEnvironment = value
            return this
        }

        /**
         * Inject a custom gson instance to the api.
         *
         * @param value the gson instance
         * @return the builder instance.
         */
        fun setGson(value: Gson): Builder {
            // An invalid Gson returns early and leaves the previous value in place.
            mGson = if (!value.isValid()) return this else value
            return this
        }


        /**
         * Inject a custom gson builder instance to the api.
         *
         * @param value the gson builder instance
         * @return the builder instance.
         */
        fun setGsonBuilder(value: GsonBuilder): Builder {
            mGsonBuilder = value.applyGsonCustomization()
            return this
        }


        /**
         * Inject a custom HttpStack instance to the api.
         *
         * @param value the custom HttpStack instance
         * @return the builder instance.
         */
        fun setHttpStack(value: OkHttpClient) = apply { mHttpStack = value }

        /**
         * Inject a custom HttpStack builder instance to the api.
         *
         * @param value the custom HttpStack builder instance
         * @return the builder instance.
         */
        fun setHttpStackBuilder(value: OkHttpClient.Builder) =
            apply { mHttpStackBuilder = value }

        /**
         * The [CommCenterLogger] to add a logger to the api
         *
         * @param value the logger implementation
         * @return the builder instance
         */
        fun setLogger(value: CommCenterLogger) = apply { mCommCenterLogger = value }

        /**
         * The [NetworkLogger] to add a logger to the network layer of the api
         *
         * @param value the network logger implementation
         * @return the builder instance
         */
        fun setNetworkLogger(value: NetworkLogger) = apply { mNetworkLogger = value }

        private fun Gson.isValid(): Boolean {
            return true
        }

        private fun GsonBuilder.applyGsonCustomization(): GsonBuilder {
            return this
        }

    }

    companion object {

        /**
         * Volatile so the unlocked reads in the double-checked init see a fully built instance.
         */
        @Volatile
        @JvmField
        var instance: CommunicationCenterInterface? = null

        private var initialized: Boolean = false

        fun getInstance(): CommunicationCenterInterface? {
            // Throws until init, initWithDefaults or setSingletonInstance has run, even if an
            // instance was set directly.
            return if (!initialized) throw(Throwable("Please initialize the CommunicationCenter singleton!!")) else instance
        }

        fun setInstance(cci: CommunicationCenterInterface?) {
            instance = cci
        }

        @JvmStatic
        fun init(builder: Builder): CommunicationCenterInterface {
            // Must be set before getInstance() is called, or that call throws.
            initialized = true
            // Double-checked locking: build runs at most once, and later calls return the existing
            // instance, ignoring their builder.
            if (getInstance() == null) {
                synchronized(CommunicationCenter::class.java) {
                    if (getInstance() == null) {
                        setInstance(builder.build())
                    }
                }
            }
            return getInstance()!!
        }

        @Throws(Throwable::class)
        @JvmStatic
        fun initWithDefaults(
            context: Context,
            appId: String
        ): CommunicationCenterInterface {
            // A blank appId is rejected before any singleton state changes.
            if (appId.isBlank()) {
                throw(Throwable("Invalid appId!!"))
            }
            initialized = true
            if (getInstance() == null) {
                synchronized(CommunicationCenter::class.java) {
                    if (getInstance() == null) {
                        setInstance(Builder(context, appId).build())
                    }
                }
            }
            return getInstance()!!
        }

        /**
         * Replaces any existing instance unconditionally.
         */
        internal fun setSingletonInstance(communicationCenter: CommunicationCenter) {
            initialized = true
            synchronized(CommunicationCenter::class.java) {
                setInstance(communicationCenter)
            }
        }
    }

    init {
        // Null Build fields are replaced with "Unknown".
        userAgent = try {
            UserAgent(
                Build.VERSION.RELEASE ?: "Unknown",
                Build.VERSION.SDK_INT.toString(),
                Build.MANUFACTURER ?: "Unknown",
                Build.DEVICE ?: "Unknown"
            )
        } catch (e: Throwable) {
            UserAgent(
                Build.VERSION.RELEASE ?: "Unknown",
                Build.VERSION.SDK_INT.toString(),
                Build.MANUFACTURER ?: "Unknown",
                Build.DEVICE ?: "Unknown"
            )
        }
    }
}
