package com.privator.android_sdk.utils

import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.call.PrivatorCallActivity
import com.privator.android_sdk.chat.PrivatorChatActivity

// Utility extensions to classify exceptions raised in the sdk

/**
 * Checks if this Throwable is a framework exception
 * @receiver throwable to check
 * @return true if the Throwable is a framework exception, false otherwise
 */
fun Throwable.isPrivatorFrameworkException(): Boolean {
    // The cast throws if the registered SDK instance is not a PrivatorSDK. The application context
    // used below is read from that instance.
    val privatorSDK = PrivatorSDK.getInstance() as PrivatorSDK
    val stacktrace = stackTrace
    // Only the package of the application class is kept, or the app package when no application
    // class is declared. Frames whose class name starts with that text are dropped before any classification.
    val parentPackage = privatorSDK.applicationContext.applicationInfo.className?.substringBeforeLast('.')
        ?: privatorSDK.applicationContext.packageName
    val filterCurrentPackage = stacktrace.filter { !it.className.startsWith(parentPackage) }

    // An empty trace, or one made only of dropped frames, is never classified as a framework
    // exception.
    if (filterCurrentPackage.isEmpty()) return false

    // This is a plain prefix match, so every package under com.privator counts, including the chat
    // and communication center ones.
    val isPrivatorException = filterCurrentPackage.any { it.className.startsWith("com.privator") }

    if (!isPrivatorException) return false

    // Each of these checks carries its own UI exemption. So a chat or communication center frame
    // still counts as a framework exception when the chat UI or call UI raised it.
    val isChatSDKException = isPrivatorChatSDKException()
    val isCommunicationCenterSDKException = isPrivatorCommunicationCenterSDKException()

    // chat or communication center sdk exceptions are excluded unless raised from chat UI or call UI
    return !isChatSDKException && !isCommunicationCenterSDKException
}

/**
 * Checks in the stacktrace if the exception is relative to an additional privator call feature, i.e. whiteboard, screensharing, fileSharing or snapshot
 * @receiver throwable to check
 * @return true if the exception is relative to an additional call feature, false otherwise
 */
fun Throwable.isPrivatorAdditionalCallFeatureException(): Boolean {
    return isPrivatorFileSharingException() || isPrivatorScreenSharingException() || isPrivatorSnapshotException() || isPrivatorWhiteboardtException()
}


/**
 * @receiver throwable to check
 * @return true if it is a privator call ui exception, meaning an exception raised from PrivatorCallActivity, false otherwise
 */
fun Throwable.isPrivatorCallUIException(): Boolean {
    val stacktrace = stackTrace

    when {
        // A single frame under the call package is enough, and the message is then never checked.
        stacktrace.any { it.className.startsWith("com.privator.android_sdk.call") } -> return true
        // Failures while starting or destroying an activity are recognised by the call activity
        // class name in the message rather than by frames.
        wasCreatingActivity() || wasDestroyingActivity() -> {
            val msg = message
            if (msg != null && msg.contains(PrivatorCallActivity::class.java.name)) return true
        }
    }
    // File sharing, screen sharing, snapshot and whiteboard frames count as call UI even with no
    // call frame or message match.
    return isPrivatorFileSharingException() || isPrivatorScreenSharingException() || isPrivatorSnapshotException() || isPrivatorWhiteboardtException()
}

/**
 * @receiver throwable to check
 * @return true if it is a chat sdk exception, meaning an exception raised from the chat api, false otherwise
 */
fun Throwable.isPrivatorChatSDKException(): Boolean {

    val stacktrace = stackTrace

    val isPrivatorChatSDKException = stacktrace.any { it.className.startsWith("com.privator.android_chat_sdk") }

    if (!isPrivatorChatSDKException) return false

    // if it is a chat sdk exception triggered from chat UI then return false
    return !isPrivatorChatUIException()
}

/**
 * @receiver throwable to check
 * @return true if it is a privator chat ui exception, meaning an exception raised from PrivatorChatActivity, false otherwise
 */
fun Throwable.isPrivatorChatUIException(): Boolean {

    val stacktrace = stackTrace

    when {
        // A ChatController frame is enough. The next check also matches inner and anonymous
        // classes of the chat activity, because it uses contains.
        stacktrace.any { it.className.startsWith("com.privator.android_chat_sdk.ChatController") } -> return true
        stacktrace.any { it.className.contains(PrivatorChatActivity::class.java.name) } -> return true
        wasCreatingActivity() || wasDestroyingActivity() -> {
            val msg = message
            // Unlike the call check, a failed message match ends the check here with false.
            if (msg == null || !msg.contains(PrivatorChatActivity::class.java.name)) return false
            return true
        }
    }

    return false
}

/**
 * @receiver throwable to check
 * @return true if it is a privator communication center exception, meaning an exception raised from communication center api, false otherwise
 */
fun Throwable.isPrivatorCommunicationCenterSDKException(): Boolean {
    val stacktrace = stackTrace

    val isPrivatorCommunicationCenterSDKException = stacktrace.any { it.className.startsWith("com.privator.communication_center") }

    if (!isPrivatorCommunicationCenterSDKException) return false

    // if it is a communication center sdk exception triggered from call UI then return false
    return !isPrivatorCallUIException()
}

/**
 * @receiver throwable to check
 * @return true if it is a privator file sharing exception, meaning an exception raised from file sharing api, false otherwise
 */
fun Throwable.isPrivatorFileSharingException(): Boolean {
    val stacktrace = stackTrace

    return stacktrace.any { it.className.startsWith("com.privator.android_sdk.file_sharing") }
}

/**
 * @receiver throwable to check
 * @return true if it is a privator screen sharing exception, meaning an exception raised from screen sharing api, false otherwise
 */
fun Throwable.isPrivatorScreenSharingException(): Boolean {
    val stacktrace = stackTrace

    return stacktrace.any { it.className.startsWith("com.privator.android_sdk.screen_sharing") }
}

/**
 * @receiver throwable to check
 * @return true if it is a privator snapshot exception, meaning an exception raised from snapshot api, false otherwise
 */
fun Throwable.isPrivatorSnapshotException(): Boolean {
    val stacktrace = stackTrace

    return stacktrace.any { it.className.startsWith("com.privator.android_sdk.snapshot") }
}

/**
 * @receiver throwable to check
 * @return true if it is a privator whiteboard exception, meaning an exception raised from whiteboard api, false otherwise
 */
fun Throwable.isPrivatorWhiteboardtException(): Boolean {
    val stacktrace = stackTrace

    return stacktrace.any { it.className.startsWith("com.privator.android_sdk.whiteboard") }
}

/**
 * @receiver throwable to check
 * @return true if there was an error creating an activity
 */
fun Throwable.wasCreatingActivity(): Boolean {
    val msg = message
    // This matches the message Android uses when an activity fails to start. A null message never
    // matches.
    return msg != null && msg.contains("Unable to start activity ComponentInfo")
}

/**
 * @receiver throwable to check
 * @return true if there was an error destroying an activity
 */
fun Throwable.wasDestroyingActivity(): Boolean {
    val msg = message
    return msg != null && msg.contains("Unable to destroy activity")
}
