/*
 * Builds and holds one shared WebRTC core for the process. The Builder collects the context, HTTP
 * client, Gson, loggers and library info, initializes WebRTC's PeerConnectionFactory with a root
 * EGL base and an audio device module, and returns a configured instance. The companion object
 * stores that instance, and init or initWithDefaults must run before getInstance, which throws
 * otherwise. The instance lazily creates a core handler thread, a single-thread executor and a
 * main-thread handler. release shuts the thread and executor down and frees the factory and EGL
 * base.
 */
package com.privator.core_av

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.HandlerThread
import android.os.Looper
import com.badoo.mobile.util.WeakHandler
import com.privator.android_common.logging.NetworkLogger
import com.privator.android_common.logging.PriorityLogger
import com.privator.core_av.networking.internal.models.AbstractHandshakeMessage
import com.privator.core_av.networking.models.DeviceInfo
import com.privator.core_av.networking.models.HostInfo
import com.privator.core_av.networking.models.LibInfo
import com.privator.core_av.utils.extensions.toWebrtcSeverity
import com.privator.core_av.utils.gson.AbstractSignalingMessageDeserializer
import com.privator.core_av.utils.gson.AbstractSignalingMessageSerializer
import com.privator.core_av.utils.gson.Base64ByteArrayAdapter
import com.privator.core_av.utils.logging.CoreLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.TreeTypeAdapter
import okhttp3.OkHttpClient
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.EglHelper
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * The constructor is private, so instances come only from Builder.build, or from a subclass inside
 * this class.
 */
open class PrivatorCoreAV private constructor() : PrivatorCoreAVInterface {

    /**
     * Assigned once in build; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var libInfo: LibInfo
        private set
    internal var mContext: Context? = null
    internal var rootEglBase: EglBase? = null
    internal var mAudioModule: AudioDeviceModule? = null
    internal var logger: PriorityLogger? = null
    var networkLogger: NetworkLogger? = null
    override lateinit var httpStack: OkHttpClient
    override lateinit var gson: Gson
    lateinit var peerConnectionFactory: PeerConnectionFactory
    /**
     * Reads SUPPORTED_ABIS first; if that throws, the catch joins the older CPU_ABI and CPU_ABI2
     * with a comma instead.
     */
    internal val deviceInfo = try {
        DeviceInfo(
            platformOS = Build.VERSION.RELEASE ?: "Unknown",
            sdkVersion = Build.VERSION.SDK_INT.toString(),
            name = Build.MANUFACTURER ?: "Unknown",
            arch = Build.SUPPORTED_ABIS.joinToString(","),
            model = Build.DEVICE ?: "Unknown"
        )
    } catch (nothingFound: Throwable) {
        DeviceInfo(
            platformOS = Build.VERSION.RELEASE ?: "Unknown",
            sdkVersion = Build.VERSION.SDK_INT.toString(),
            name = Build.MANUFACTURER ?: "Unknown",
            arch = "${Build.CPU_ABI},${Build.CPU_ABI2}",
            model = Build.DEVICE ?: "Unknown"
        )
    }

    /**
     * The HandlerThread starts on first access, and every later access reuses its looper.
     */
    internal val coreThread: WeakHandler by lazy { WeakHandler(HandlerThread("coreThread").also { it.start() }.looper) }
    /**
     * Only one thread runs, so submitted tasks execute one at a time in submission order.
     */
    internal val executor: ThreadPoolExecutor by lazy { Executors.newFixedThreadPool(1) as ThreadPoolExecutor }
    internal val mainThread: WeakHandler by lazy { WeakHandler(Looper.getMainLooper()) }

    /**
     * Each step is wrapped separately, so one failure does not skip the rest, for example an unset
     * peerConnectionFactory. Touching the lazy executor and coreThread here creates them if they
     * were never used. quitSafely lets messages that are already due finish.
     */
    override fun release() {
        runCatching { executor.shutdown() }
        runCatching { coreThread.looper.quitSafely() }
        runCatching { peerConnectionFactory.dispose() }
        runCatching { rootEglBase?.release() }
    }

    /**
     * Recomputed on every read from the package manager, with no caching.
     */
    internal val hostInfo: HostInfo
        get() {
            mContext?.apply {
                val packageName = applicationContext.packageName
                val pInfo = applicationContext?.packageManager?.getPackageInfo(packageName, 0)
                // Uses longVersionCode on API 28 and above, and the int versionCode otherwise. A
                // null pInfo makes versionCode null, which toString turns into the text "null".
                val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo?.longVersionCode else pInfo?.versionCode?.toLong()
                return HostInfo(
                    name = packageName,
                    versionCode = versionCode.toString()
                )
            }
            // Reached only when no context was set.
            return HostInfo(name = "null", versionCode = "null")
        }

    /**
     * Keeps only the application context, so no Activity is retained. The setters return this so
     * calls can be chained.
     */
    open class Builder(context: Context) {
        private val mContext: Context = context.applicationContext
        private var mHttpStack: OkHttpClient? = null
        private var mHttpStackBuilder: OkHttpClient.Builder? = null
        private var mGson: Gson? = null
        private var mGsonBuilder: GsonBuilder? = null
        /**
         * Runs when the Builder is constructed, so the stack it inspects is the one that created
         * the Builder.
         */
        private var mLibInfo: LibInfo = getLibInfo()
        private var mCoreLogger: CoreLogger? = null
        private var mNetworkLogger: NetworkLogger? = null

        fun setLogger(value: CoreLogger): Builder {
            this.mCoreLogger = value
            return this
        }

        fun setHttpStack(value: OkHttpClient): Builder {
            this.mHttpStack = value
            return this
        }

        fun setHttpStackBuilder(value: OkHttpClient.Builder): Builder {
            this.mHttpStackBuilder = value
            return this
        }

        fun setNetworkLogger(value: NetworkLogger): Builder {
            this.mNetworkLogger = value
            return this
        }

        /**
         * A Gson without tree adapters for both types is silently ignored, and build then falls
         * back to mGsonBuilder or the defaults.
         */
        fun setGson(value: Gson): Builder {
            if (!isValid(value)) return this
            mGson = value
            return this
        }

        private fun isValid(gson: Gson): Boolean {
            // Only the adapter class is checked, not which serializer it wraps. A plain Gson()
            // returns non-tree adapters and fails.
            return gson.getAdapter(AbstractHandshakeMessage::class.java) is TreeTypeAdapter<*> &&
                gson.getAdapter(ByteArray::class.java) is TreeTypeAdapter<*>
        }

        /**
         * Changes the passed GsonBuilder in place before keeping it.
         */
        fun setGsonBuilder(value: GsonBuilder): Builder {
            mGsonBuilder = applyGsonCustomization(value)
            return this
        }

        private fun applyGsonCustomization(gsonBuilder: GsonBuilder): GsonBuilder {
            return gsonBuilder.apply {
                this.setLenient()
                this.disableHtmlEscaping()
                this.registerTypeAdapter(AbstractHandshakeMessage::class.java, AbstractSignalingMessageSerializer())
                this.registerTypeAdapter(AbstractHandshakeMessage::class.java, AbstractSignalingMessageDeserializer())
                val adapter = Base64ByteArrayAdapter()
                // A hierarchy adapter also matches subtypes of ByteArray, not just the exact type.
                this.registerTypeHierarchyAdapter(ByteArray::class.java, adapter)
            }
        }

        // Locates the host app's BuildConfig through the call stack; falls back to the bundled version.
        private fun getLibInfo(): LibInfo {
            // Stays at this value if the lookup throws before the reassignment below.
            var packageName = "com.privator.core_av"
            val version = try {
                val filteredStack = Thread.currentThread().stackTrace.asList()
                    .filter { it.className.startsWith("com.privator") }
                val demoAppIndex = filteredStack.indexOfLast {
                    runCatching { Class.forName(it.className).asSubclass(Application::class.java) }.isSuccess
                }
                // The chosen frame is the one listed right after the last Application subclass
                // among com.privator frames. With no match, indexOfLast gives -1, so index 0 is
                // used. An out-of-range index or a missing BuildConfig ends in the catch and the
                // bundled version.
                val callerClassName = filteredStack[demoAppIndex + 1].className
                // A null package makes the !! throw, which lands in the catch.
                val buildConfig = Class.forName(Class.forName(callerClassName).`package`!!.name + ".BuildConfig")
                // If no field matches, firstOrNull gives null and toString yields the text "null",
                // not the fallback. The same applies to the version.
                packageName = buildConfig.fields
                    .firstOrNull { it.name == "APPLICATION_ID" || it.name == "LIBRARY_PACKAGE_NAME" }
                    ?.get(null).toString()
                buildConfig.fields
                    .firstOrNull { it.name == "VERSION_NAME" || it.name == "LIBRARY_VERSION_NAME" }
                    ?.get(null).toString()
            } catch (e: Throwable) {
                "2.3.6"
            }
            return LibInfo(packageName, version)
        }

        /**
         * Order matters here: PeerConnectionFactory.initialize must run before the EGL base, audio
         * module and factory are created.
         */
        fun build(): PrivatorCoreAVInterface {
            val coreAv = PrivatorCoreAV()
            coreAv.networkLogger = mNetworkLogger
            coreAv.logger = mCoreLogger
            coreAv.mContext = mContext
            coreAv.libInfo = mLibInfo
            // An explicit client wins over a builder, and a builder wins over a default client.
            coreAv.httpStack = mHttpStack ?: mHttpStackBuilder?.let { it.build() } ?: OkHttpClient.Builder().build()

            // A validated Gson wins over a builder, and a builder wins over a freshly customized
            // default.
            coreAv.gson = mGson ?: mGsonBuilder?.let { it.create() } ?: applyGsonCustomization(
                GsonBuilder()
            ).create()

            val options = PeerConnectionFactory.InitializationOptions.builder(mContext)
                .setFieldTrials("WebRTC-IntelVP8/Enabled/")
            // WebRTC logs are routed to the injected logger only when a CoreLogger was supplied,
            // at its priority mapped to a WebRTC severity.
            mCoreLogger?.let {
                val webrtcLogger = it.webrtcLogger
                options.setInjectableLogger(webrtcLogger, it.priority.toWebrtcSeverity())
            }
            // The internal tracer is on only for priority 1 or lower. Priority 2 gives false, and
            // no logger gives Int.MAX_VALUE, which also gives false.
            PeerConnectionFactory.initialize(
                options.setEnableInternalTracer((mCoreLogger?.priority
                    ?: Int.MAX_VALUE) <= 1)
                    .createInitializationOptions()
            )

            // This single EGL context is shared by the encoder and decoder factories below.
            coreAv.rootEglBase = EglHelper.create()
            coreAv.mAudioModule = JavaAudioDeviceModule.builder(mContext)
                .createAudioDeviceModule()
            coreAv.peerConnectionFactory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(DefaultVideoEncoderFactory(coreAv.rootEglBase!!.eglBaseContext, true, true))
                .setVideoDecoderFactory(DefaultVideoDecoderFactory(coreAv.rootEglBase!!.eglBaseContext))
                .setAudioDeviceModule(coreAv.mAudioModule)
                .createPeerConnectionFactory()
            coreAv.mAudioModule!!.release()
            return coreAv
        }
    }

    companion object {

        /**
         * Set by init, initWithDefaults and setSingletonInstance, and never reset to false.
         */
        private var initialized = false

        @Volatile
        private var singleton: PrivatorCoreAVInterface? = null

        /**
         * Throws a plain Throwable until an init method has run, even if setInstance already
         * stored a value.
         */
        fun getInstance(): PrivatorCoreAVInterface? {
            if (!initialized) throw Throwable("Please initialize the PrivatorCoreAV singleton!")

            return singleton
        }

        /** The core, or null before it is set; unlike [getInstance] it never throws. */
        val instance: PrivatorCoreAVInterface?
            @JvmName("instanceOrNull") get() = singleton

        /**
         * Does not set initialized, and passing null clears the stored instance.
         */
        fun setInstance(instance: PrivatorCoreAVInterface?) {
            singleton = instance
        }

        @JvmStatic
        fun init(builder: Builder): PrivatorCoreAVInterface {
            // The flag is set first so the getInstance calls below don't throw. Double-checked
            // locking on the volatile singleton builds only once; a later builder is ignored while
            // an instance exists.
            initialized = true
            if (getInstance() == null) {
                synchronized(PrivatorCoreAV::class.java) {
                    if (getInstance() == null) setInstance(builder.build())
                }
            }
            return getInstance()!!
        }

        @JvmStatic
        fun initWithDefaults(context: Context): PrivatorCoreAVInterface {
            // The default Builder is constructed only inside the lock when no instance exists, so
            // its stack-based library lookup runs from here.
            initialized = true
            if (getInstance() == null) {
                synchronized(PrivatorCoreAV::class.java) {
                    if (getInstance() == null) setInstance(Builder(context).build())
                }
            }
            return getInstance()!!
        }

        /**
         * Replaces any existing instance without checking it.
         */
        internal fun setSingletonInstance(coreAV: PrivatorCoreAV) {
            initialized = true
            synchronized(PrivatorCoreAV::class.java) {
                singleton = coreAV
            }
        }
    }
}
