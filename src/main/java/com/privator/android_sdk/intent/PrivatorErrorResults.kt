/*
 * Holds fixed, readable error messages for the call and chat flows: no network, an uninitialized
 * call or chat module, a call screen already shown, audio or camera capture failure, no user to
 * call, an unknown call failure, and chat that is unavailable or missing parameters.
 */
package com.privator.android_sdk.intent

object PrivatorErrorResults {
    const val CALL_NETWORK_NOT_AVAILABLE =
        "Network not available, call cannot be created. Please check your connection before starting a call."
    const val CALL_MODULE_NOT_INITIALIZED = "The call module has not been initialized in the PrivatorSDK options."
    const val CALL_ERROR_ALREADY_ACTIVE = "Call activity already displayed!"
    const val CALL_ERROR = "Call finished with unrecoverable error."
    const val CALL_AUDIO_ERROR = "Call finished, the capturing audio has failed."
    const val CALL_CAMERA_ERROR = "Call finished, the capturing camera has failed."
    const val CALL_ERROR_NO_USER_TO_CALL = "No user to call found."
    const val CALL_ERROR_UNKNOWN = "Call finished with unknown error."
    const val CHAT_MODULE_NOT_INITIALIZED = "The chat module has not been initialized in the PrivatorSDK options."
    const val CHAT_NOT_AVAILABLE = "Error loading chat, not available."
    const val CHAT_MISSING_PARAMETERS = "Missing parameters to initialize chat."
}
