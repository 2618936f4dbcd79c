package app.shared.core.ui.calls.privator

import android.app.Application
import com.privator.android_sdk.Environment
import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.client.PrivatorSDKClientInterface

/**
 * The app's hold on the communications SDK: set up once from the Application (calls, chat, screen
 * and file sharing, whiteboard), then the logged user's client, which push payloads are handed to.
 * The SDK's app id and base URL are settings (system properties `privator.appId`,
 * `privator.baseUrl`; default: this machine).
 */
object PrivatorManagerClient {

    const val DEFAULT_BASE_URL = "http://127.0.0.1:8090"
    const val DEFAULT_APP_ID = "evmera"

    /**
     * The SDK's client, once set up: it logs the user in, and hands it push payloads (with the
     * user logged in earlier and kept by the SDK, a payload starts it again).
     */
    var sdk: PrivatorSDKClientInterface? = null
        private set

    /** Builds the SDK's configuration; to be called from the Application's onCreate. */
    fun setUp(application: Application) {
        PrivatorSDK.init(PrivatorSDK.Configuration(application, System.getProperty("privator.appId") ?: DEFAULT_APP_ID)
            .withCallEnabled()
            .withChatEnabled()
            .withScreenSharingEnabled()
            .withFileSharingEnabled()
            .withWhiteboardEnabled()
            .setEnvironment(Environment.custom(System.getProperty("privator.baseUrl") ?: DEFAULT_BASE_URL)))
        sdk = PrivatorSDKClient.instance
    }

    /** Logs [userAlias] in to the SDK's servers and listens for calls and messages. */
    fun login(userAlias: String): PrivatorSDKClientInterface = PrivatorSDKClient.instance.also { it.init(userAlias, null) }
}
