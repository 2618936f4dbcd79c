package com.privator.android_sdk

import com.privator.android_chat_sdk.utils.ChatLogger
import com.privator.android_common.logging.NetworkLogger
import com.privator.android_common.logging.PriorityLogger
import com.privator.android_sdk.utils.PrivatorSDKLogger
import com.privator.communication_center.utils.logging.CommCenterLogger

/** The network events of the whiteboard, written by the network logger's defaults. */
interface CollabCenterLogger : NetworkLogger

/** The network events of file sharing, written by the network logger's defaults. */
interface FileSharingCenterLogger : NetworkLogger

/** The network events of screen sharing, written by the network logger's defaults. */
interface ScreenSharingCenterLogger : NetworkLogger

/** The chat module's logger: hands each line to the SDK's logger. */
internal class ChatLoggerAdapter(private val logger: PrivatorSDKLogger) : ChatLogger(logger.priority) {
    override fun debug(tag: String, message: String) = logger.debug(tag, message)
    override fun error(tag: String, message: String) = logger.error(tag, message)
    override fun info(tag: String, message: String) = logger.info(tag, message)
    override fun verbose(tag: String, message: String) = logger.verbose(tag, message)
    override fun warn(tag: String, message: String) = logger.warn(tag, message)
}

/** The call module's logger: hands each line to the SDK's logger. */
internal class CommCenterLoggerAdapter(private val logger: PriorityLogger) : CommCenterLogger(logger.priority) {
    override fun debug(tag: String, message: String) = logger.debug(tag, message)
    override fun error(tag: String, message: String) = logger.error(tag, message)
    override fun info(tag: String, message: String) = logger.info(tag, message)
    override fun verbose(tag: String, message: String) = logger.verbose(tag, message)
    override fun warn(tag: String, message: String) = logger.warn(tag, message)
}
