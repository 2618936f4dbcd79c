package com.privator.android_sdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.privator.android_chat_sdk.ChatCommunicationCenter
import com.privator.android_sdk.call.notification.CallNotificationListener
import com.privator.android_sdk.call.notification.ContextCallNotificationListener
import com.privator.android_sdk.chat.notification.ChatNotificationListener
import com.privator.android_sdk.chat.notification.ContextChatNotificationListener
import com.privator.android_sdk.file_sharing.file_sharing_center.FileSharingCenter
import com.privator.android_sdk.file_sharing.notification.FileSharingNotificationListener
import com.privator.android_sdk.file_sharing.notification.FileSharingNotificationListenerImpl
import com.privator.android_sdk.notification.PrivatorNotificator
import com.privator.android_sdk.screen_sharing.notification.ScreenSharingNotificationListener
import com.privator.android_sdk.screen_sharing.notification.WeakContextNotificationListener
import com.privator.android_sdk.screen_sharing.screen_sharing_center.ScreenSharingCenter
import com.privator.android_sdk.utils.PrivatorSDKLogger
import com.privator.android_sdk.utils.provider.UserDetailsFormatter
import com.privator.android_sdk.utils.provider.UserDetailsProvider
import com.privator.android_sdk.whiteboard.collaboration_center.CollaborationCenter
import com.privator.android_sdk.whiteboard.notification.WhiteboardNotificationListener
import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.CommunicationCenterInterface
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference
import java.security.InvalidParameterException

/**
 * Entry point to the SDK library
 *
 * Initialize the SDK through [init], passing a [Configuration]
 *
 * @see .Configuration
 */
open class PrivatorSDK private constructor(
        internal var applicationContext: Context,
        callSdk: CommunicationCenterInterface?,
        chatSdk: ChatCommunicationCenter?,
        whiteboardSdk: CollaborationCenter?,
        fileSharingSdk: FileSharingCenter?,
        screenSharingSdk: ScreenSharingCenter?,
        logger: PrivatorSDKLogger?,
        userDetailsProvider: UserDetailsProvider?,
        userDetailsFormatter: UserDetailsFormatter?,
        disableUnexpectedExceptionHandling: Boolean) : PrivatorSDKInterface {

    /**
     * The holder of the call sdk object, use this reference to access
     * all the call sdk methods.
     */
    internal var callSdk: CommunicationCenterInterface? = callSdk

    /**
     * The holder of the chat sdk object, use this reference to access
     * all the chat sdk methods.
     */
    internal var chatSdk: ChatCommunicationCenter? = chatSdk

    /**
     * The holder of the file sharing sdk object, use this reference to access
     * all the file sharing sdk methods.
     */
    internal var fileSharingSdk: FileSharingCenter? = fileSharingSdk

    /**
     * The holder of the whiteboard sdk object, use this reference to access
     * all the whiteboard sdk methods.
     */
    internal var whiteboardSdk: CollaborationCenter? = whiteboardSdk

    /**
     * The holder of the screen share sdk object, use this reference to access
     * all the screen share sdk methods.
     */
    internal var screenSharingSdk: ScreenSharingCenter? = screenSharingSdk

    /**
     * The holder of the debug logger reference
     */
    internal var logger: PrivatorSDKLogger? = logger

    /**
     * the UserDetailsProvider implementation
     */
    internal var userDetailsProvider: UserDetailsProvider? = userDetailsProvider

    /**
     * the UserDetailsFormatter implementation
     */
    internal var userDetailsFormatter: UserDetailsFormatter? = userDetailsFormatter

    /**
     * True if unexpected exception handling is disabled
     */
    internal var disableUnexpectedExceptionHandling = disableUnexpectedExceptionHandling

    /**
     * Holds a reference to the environment chosen
     */
    internal lateinit var environment: Environment

    /**
     * Holds a reference to the gson used by the sdk
     */
    override lateinit var gson: Gson

    /**
     * Holds a reference to the http stack used by the sdk
     */
    override lateinit var httpStack: OkHttpClient

    /**
     * Companion object. Contains static methods for instantiating
     * this class
     */
    companion object {
        const val DESIGN_PREFS = "PrivatorSDKDesignPrefs"

        private var initialized = false

        /**
         * Volatile so that a thread passing the unlocked check in init sees a fully published
         * instance.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PrivatorSDKInterface? = null

        /**
         * It initializes the SDK library with options that have been configured in the input configuration class
         *
         * @param configuration the configuration class
         * @return an instance of the configured PrivatorSDK
         */
        @JvmStatic
        @Throws(InvalidParameterException::class)
        fun init(configuration: Configuration): PrivatorSDKInterface {
            // This is set before the build runs. If build throws, getInstance afterwards returns
            // null instead of throwing.
            initialized = true
            if (getInstance() == null)
                // The second null check runs under the class lock, so two threads racing through
                // init build only one configuration. The build has side effects (module inits,
                // global listeners), so it must not run twice.
                synchronized(PrivatorSDK::class.java) { if (getInstance() == null) setInstance(configuration.build()) }

            // build never returns null, so after a successful build this holds the instance set by
            // init or by another thread.
            return getInstance()!!
        }

        /**
         * Returns the reference to the PrivatorSDKInterface singleton
         *
         * @return the reference to the PrivatorSDKInterface singleton
         */
        @Throws(RuntimeException::class)
        fun getInstance(): PrivatorSDKInterface? {
            // This fires when neither init nor setSingletonInstance has run yet, even if
            // setInstance was called directly.
            if (!initialized) throw RuntimeException("Please initialize the VexorSdkModule singleton!!")
            return instance
        }

        /**
         * Sets the instance
         *
         * @param bsdki [PrivatorSDKInterface] reference
         */
        fun setInstance(bsdki: PrivatorSDKInterface?) {
            // This replaces the instance without locking and accepts null. After null, the next
            // init builds a new SDK.
            instance = bsdki
        }

        /**
         * Set the instance
         *
         * @param sdk [PrivatorSDK] reference
         */
        internal fun setSingletonInstance(sdk: PrivatorSDK) {
            // Unlike init, this always replaces any existing instance instead of keeping the first
            // one.
            initialized = true
            synchronized(PrivatorSDK::class.java) { setInstance(sdk) }
        }
    }

    /**
     * Class used to provide custom configuration to the SDK during its initialization
     */
    open class Configuration
    /**
     * Instantiate a [Configuration] class passing the application context and the sdk appID as parameters
     *
     * @param applicationContext the application context
     * @param appId              The appID of the application
     */
    constructor(applicationContext: Application, private val appId: String) {

        // Each adapter is created only on first use, which happens only when mLogger is set.
        private val chatLogger by lazy { ChatLoggerAdapter(mLogger!!) }
        private val commCenterLogger by lazy { CommCenterLoggerAdapter(mLogger!!) }
        private val collabCenterLogger by lazy { object : CollabCenterLogger {} }
        private val fileSharingCenterLogger by lazy { object : FileSharingCenterLogger {} }
        private val screenSharingCenterLogger by lazy { object : ScreenSharingCenterLogger {} }


        // This is nullable only by declaration, since init always assigns it. build still checks
        // it before use.
        private var context: Context? = null
        private var enableChatModule: Boolean = false
        private var enableCommunicationCenterModule: Boolean = false
        private var enableFileSharingModule: Boolean = false
        private var enableWhiteboardModule: Boolean = false
        private var enableScreenShareModule: Boolean = false
        private var allowSDKInitFromActivity: Boolean = false
        private var disableUnexpectedExceptionHandling: Boolean = false

        private var chatModule : ChatCommunicationCenter? = null
        private var callModule : CommunicationCenterInterface? = null
        private var whiteboardModule : CollaborationCenter? = null
        private var fileSharingModule : FileSharingCenter? = null
        private var screenSharingModule : ScreenSharingCenter? = null

        private var mGsonBuilder: GsonBuilder? = null
        private var mGson: Gson? = null

        // When set alongside mHttpStack, this builder is never used.
        private var mHttpStackBuilder: OkHttpClient.Builder? = null
        private var mHttpStack: OkHttpClient? = null


        private var mLogger: PrivatorSDKLogger? = null
        private var userDetailsProvider: UserDetailsProvider? = null
        private var userDetailsFormatter: UserDetailsFormatter? = null

        private var mEnvironment: Environment? = null

        init {
            // The withXEnabled defaults below evaluate context!! when they are called. They rely
            // on this assignment, and each wraps the context in a WeakReference.
            this.context = applicationContext.applicationContext
        }

        /**
         * Enable the call module and add a call notification listener
         * @param listener the [CallNotificationListener] implementation
         * @return the [Configuration]
         */
        @JvmOverloads
        fun withCallEnabled(listener: CallNotificationListener = ContextCallNotificationListener(WeakReference(context!!))): Configuration {
            enableCommunicationCenterModule = true
            // The listener is registered globally right away, not at build. It stays registered
            // even if build later throws or is never called.
            PrivatorNotificator.setCallNotificationListener(listener)
            return this
        }

        /**
         * Enable the chat module and add a chat notification listener
         * @param listener the [ChatNotificationListener] implementation
         * @return the [Configuration]
         */
        @JvmOverloads
        fun withChatEnabled(listener: ChatNotificationListener = ContextChatNotificationListener(WeakReference(context!!))): Configuration {
            enableChatModule = true
            PrivatorNotificator.setChatNotificationListener(listener)
            return this
        }

        /**
         * Enable the file sharing module and add a file sharing notification listener
         * @param listener the [FileSharingNotificationListener] implementation
         * @return the [Configuration]
         */
        @JvmOverloads
        fun withFileSharingEnabled(listener: FileSharingNotificationListener = FileSharingNotificationListenerImpl(WeakReference(context!!))): Configuration {
            enableFileSharingModule = true
            PrivatorNotificator.setFileSharingNotificationListener(listener)
            return this
        }

        /**
         * Enable the screen sharing module and add a screen share notification listener
         * @param listener the [ScreenSharingNotificationListener] implementation
         * @return the [Configuration]
         */
        @JvmOverloads
        fun withScreenSharingEnabled(listener: ScreenSharingNotificationListener = WeakContextNotificationListener(WeakReference(context!!))): Configuration {
            enableScreenShareModule = true
            PrivatorNotificator.setScreenSharingNotificationListener(listener)
            return this
        }

        /**
         * Enable the whiteboard module and add a whiteboard notification listener
         * @param listener the [WhiteboardNotificationListener] implementation
         * @return the [Configuration]
         */
        @JvmOverloads
        fun withWhiteboardEnabled(listener: WhiteboardNotificationListener = com.privator.android_sdk.whiteboard.notification.WeakContextNotificationListener(WeakReference(context!!))): Configuration {
            enableWhiteboardModule = true
            PrivatorNotificator.setWhiteboardNotificationListener(listener)
            return this
        }

        /**
         * Allow the sdk to be initialized from an activity
         * @return the [Configuration]
         */
        fun allowSDKInitFromActivity(): Configuration {
            allowSDKInitFromActivity = true
            return this
        }

        /**
         * Disable the handling of unexpected exceptions
         * @return the [Configuration]
         */
        fun disableUnexpectedExceptionHandling(): Configuration {
            disableUnexpectedExceptionHandling = true
            return this
        }

        /**
         * Set the [Environment] to use
         * @param value to set
         * @return the [Configuration]
         */
        fun setEnvironment(value: Environment): Configuration {
            // This also writes the global Environment.currentConfiguration, so the last
            // Configuration to call this decides it for everyone.
            Environment.currentConfiguration = value
            mEnvironment = Environment.currentConfiguration
            return this
        }

        /**
         * Call this method to add a custom gson
         * @param value the Gson to use
         * @return the [Configuration]
         */
        fun setGson(value: Gson): Configuration {
            // isValid accepts every Gson, so the value is always stored.
            if (!isValid(value)) return this
            mGson = value
            return this
        }

        /**
         * Call this method to add a custom gson builder
         * @param value the GsonBuilder to use
         * @return the [Configuration]
         */
        fun setGsonBuilder(value: GsonBuilder): Configuration {
            // The builder is kept as passed. applyGsonCustomization returns it unchanged, and its
            // result is not used here.
            mGsonBuilder = value
            applyGsonCustomization(value)
            return this
        }

        /**
         * Set your http stack to perform requests for the SDKs
         * @param value the [b0]
         * @return the [Configuration]
         */
        fun setHttpStack(value: OkHttpClient): Configuration {
            mHttpStack = value
            return this
        }

        /**
         * Set your http stack to perform requests for the SDKs
         * @param value the [b0.Builder]
         * @return the [Configuration]
         */
        fun setHttpStackBuilder(value: OkHttpClient.Builder): Configuration {
            mHttpStackBuilder = value
            return this
        }

        /**
         * Set the logger to use for debug purpose
         * @param value the [PrivatorSDKLogger]
         * @return  the [Configuration]
         */
        fun setLogger(value: PrivatorSDKLogger): Configuration {
            mLogger = value
            return this
        }

        /**
         * Use if the user details are required by the sdk
         * @param formatter the [UserDetailsFormatter]
         * @return the [Configuration]
         */
        fun withUserDetailsFormatter(formatter: UserDetailsFormatter): Configuration {
            this.userDetailsFormatter = formatter
            return this
        }

        /**
         * Use if the user cache provider is needed
         * @param provider the [UserDetailsProvider]
         * @return the [Configuration]
         */
        fun withUserDetailsProvider(provider: UserDetailsProvider?): Configuration {
            this.userDetailsProvider = provider
            return this
        }

        /**
         * Build the [Configuration]
         * @return [PrivatorSDKInterface]
         */
        fun build(): PrivatorSDKInterface {

            // This runs before any parameter check. Outside Application.onCreate it throws unless
            // allowSDKInitFromActivity was called.
            checkCalledFromApplication()

            // Empty and whitespace-only ids are both rejected.
            if (appId.isBlank())
                throw InvalidParameterException("Invalid appId!!")

            val context = context ?: throw InvalidParameterException("Please init Vexor SDK module with a valid application context!")

            // setEnvironment must be called before build. No default environment is applied at
            // this point.
            val environment = mEnvironment ?: throw InvalidParameterException("Please add a valid environment!")

            //----- DEFINE MODULE CONFIGURATIONS

            //CHAT
            val chatConfiguration = if (enableChatModule)
                ChatCommunicationCenter.Builder(context, appId)
                        .setEnvironment(environment.chatEnvironment).apply {
                            // Modules never receive mLogger itself. They get their own lazy
                            // adapter, and only when a logger was set.
                            mLogger?.let { setLogger(chatLogger) }
                        }
            else null

            //CALL
            val callConfiguration = if (enableCommunicationCenterModule)
                CommunicationCenter.Builder(context, appId)
                        .setEnvironment(environment.callEnvironment).apply {
                            mLogger?.let { setLogger(commCenterLogger) }
                        }
            else null

            //WHITEBOARD
            val whiteboardConfiguration = when {
                // Whiteboard needs the call module. If call is off, the request is dropped, and
                // the warning appears only when a logger is set.
                !enableWhiteboardModule -> null
                enableCommunicationCenterModule -> CollaborationCenter.Builder(context, appId).withEnvironment(environment.whiteboardEnvironment).apply {
                    mLogger?.let { withNetworkLogger(collabCenterLogger) }
                }
                else -> {
                    mLogger?.warn("PrivatorSDK", "The whiteboard module is currently not allowed to be used without the call module!!")
                    null
                }
            }

            //FILESHARING
            val fileSharingConfiguration = when {
                // File sharing has the same call-module requirement as the whiteboard. Without it
                // the module is dropped.
                !enableFileSharingModule -> null
                enableCommunicationCenterModule -> FileSharingCenter.Builder(context, appId).withEnvironment(environment.fileSharingEnvironment).apply {
                    mLogger?.let { withNetworkLogger(fileSharingCenterLogger) }
                }
                else -> {
                    mLogger?.warn("PrivatorSDK", "The file sharing module is currently not allowed to be used without the call module!!")
                    null
                }
            }

            //SCREENSHARING
            val screenShareConfiguration = when {
                // Screen sharing has the same call-module requirement. Without it the module is
                // dropped.
                !enableScreenShareModule -> null
                enableCommunicationCenterModule -> ScreenSharingCenter.Builder(context, appId).setEnvironment(environment.screenSharingEnvironment).apply {
                    mLogger?.let { setNetworkLogger(screenSharingCenterLogger) }
                }
                else -> {
                    mLogger?.warn("PrivatorSDK", "The screen sharing module is currently not allowed to be used without the call module!!")
                    null
                }
            }

            //----- INJECT HTTP STACK & GSON

            when {
                // A ready http stack takes precedence. When both are set, mHttpStackBuilder is
                // ignored. When neither is set, modules keep their own defaults.
                mHttpStack != null -> mHttpStack?.let {
                    callConfiguration?.setHttpStack(it)
                    whiteboardConfiguration?.withHttpStack(it)
                    fileSharingConfiguration?.withHttpStack(it)
                    screenShareConfiguration?.setHttpStack(it)
                    chatConfiguration?.setHttpStack(it)
                }


                mHttpStackBuilder != null ->  mHttpStackBuilder?.let {
                    callConfiguration?.setHttpStackBuilder(it)
                    whiteboardConfiguration?.withHttpStackBuilder(it)
                    fileSharingConfiguration?.withHttpStackBuilder(it)
                    screenShareConfiguration?.setHttpStackBuilder(it)
                    chatConfiguration?.setHttpStackBuilder(it)
                }
            }

            when {
                // A ready Gson takes precedence over mGsonBuilder, in the same way as the http
                // stack.
                mGson != null -> mGson?.let {
                    callConfiguration?.setGson(it)
                    whiteboardConfiguration?.withGson(it)
                    fileSharingConfiguration?.withGson(it)
                    screenShareConfiguration?.setGson(it)
                    chatConfiguration?.setGson(it)
                }

                mGsonBuilder != null -> mGsonBuilder?.let {
                    callConfiguration?.setGsonBuilder(it)
                    whiteboardConfiguration?.withGsonBuilder(it)
                    fileSharingConfiguration?.withGsonBuilder(it)
                    screenShareConfiguration?.setGsonBuilder(it)
                    chatConfiguration?.setGsonBuilder(it)
                }
            }

            //----- INTERNAL BUILD

            callConfiguration?.let { callModule = CommunicationCenter.init(it) }
            // Whiteboard, file sharing and screen sharing configurations exist only when the call
            // module is enabled. Call is initialized first, on the line above.
            whiteboardConfiguration?.let { whiteboardModule = CollaborationCenter.initWithBuilder(it) }
            fileSharingConfiguration?.let { fileSharingModule = FileSharingCenter.initWithBuilder(it) }
            screenShareConfiguration?.let { screenSharingModule = ScreenSharingCenter.initialize(it) }
            // The module fields are assigned only for enabled modules. Calling build twice on the
            // same Configuration initializes those modules again.
            chatConfiguration?.let { chatModule = ChatCommunicationCenter.init(it) }

            //----- CREATE THE SDK
            return PrivatorSDK(
                    context,
                    chatSdk = chatModule,
                    callSdk = callModule,
                    whiteboardSdk = whiteboardModule,
                    fileSharingSdk = fileSharingModule,
                    screenSharingSdk = screenSharingModule,
                    logger = mLogger,
                    userDetailsProvider = userDetailsProvider,
                    userDetailsFormatter = userDetailsFormatter,
                    disableUnexpectedExceptionHandling = disableUnexpectedExceptionHandling
            ).also { applicationSdk ->
                applicationSdk.httpStack = chatModule?.httpStack
                        ?: screenSharingModule?.getHttpStack()
                        ?: fileSharingModule?.getHttpStack()
                        ?: whiteboardModule?.httpStack
                        ?: callModule?.httpStack
                        ?: OkHttpClient()

                // Like the http stack above, the SDK-wide value comes from the first initialized
                // module, in the order chat, screen sharing, file sharing, whiteboard, call. It
                // falls back to a new default instance only when no module was enabled.
                applicationSdk.gson = chatModule?.gson
                        ?: screenSharingModule?.getGson()
                        ?: fileSharingModule?.getGson()
                        ?: whiteboardModule?.gson
                        ?: callModule?.gson
                        ?: Gson()

                // build has already thrown if mEnvironment was null when it started, so the
                // sandbox fallback is not reached on this path.
                applicationSdk.environment = mEnvironment ?: Environment.sandbox()
            }
        }

        /**
         * Hook for custom rules on the gson builder, none are applied yet
         */
        private fun applyGsonCustomization(gsonBuilder: GsonBuilder): GsonBuilder {
            return gsonBuilder
        }

        // This skips the check when allowed, when running under the IntelliJ JUnit runner, or when
        // called through Instrumentation.callApplicationOnCreate, which is the path into
        // Application.onCreate.
        private fun checkCalledFromApplication() {
            if (allowSDKInitFromActivity) return
            // This walks the current thread's stack, so an onCreate that reaches build through
            // helper calls still passes.
            for (stackFrame in Thread.currentThread().stackTrace) {
                //exclude junit call and instrumentation test
                if (stackFrame.className.contains("com.intellij.junit4") || (stackFrame.className == "android.app.Instrumentation" && stackFrame.methodName == "callApplicationOnCreate"))
                    return
            }
            // A direct call from an Activity, a Service or a background thread ends here.
            throw RuntimeException("\n\nPlease initialize the PrivatorSDK singleton inside your custom Application's onCreate method!!\nFor further information on how to initialize Vexor SDK please refer to:\nhttps://docs.vexor.example/android-sdk/initialize\n\n")
        }

        /**
         * Every gson is currently accepted
         */
        private fun isValid(gson: Gson): Boolean = true
    }


}
