/*
 * Receives the result of creating the underlying Twilio chat client. On failure it switches to
 * offline mode and schedules another start(). On success it saves the login time, installs the
 * client and resets the retry counters. Only the callback currently stored in
 * chatClient.callbackListener acts on a result: a stale failure is ignored and a stale success is
 * shut down.
 */
package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.utils.ChatDateFormatter
import com.twilio.chat.CallbackListener
import com.twilio.chat.ChatClient as TwilioChatClient
import com.twilio.chat.ErrorInfo
import com.twilio.chat.StatusListener
import org.json.JSONObject

/**
 * on chat client created callback
 *
 * @param chatClient the chat client to set up once created
 */
internal class ChatClientCreationCallback(private val chatClient: ChatClient) : CallbackListener<TwilioChatClient>() {
    override fun onError(errorInfo: ErrorInfo) {
        // Failures reported to a callback that is no longer the active listener are dropped, so an
        // outdated attempt cannot schedule a second retry.
        if (this != chatClient.callbackListener) return
        ChatCommunicationCenter.instance?.logger?.error(4096, text = "${chatClient.TAG} | error during chat initialization: ${errorInfo.message}\"")
        chatClient.offlineMode {
            chatClient.changeState(ChatClientState.OFFLINE)
            // The current attempt count is passed to retryWithDelayFactor, and onSuccess later
            // clears both the job and the count.
            chatClient.reconnectionJob = chatClient.retryWithDelayFactor(chatClient.reconnectionAttempts) { chatClient.start() }
        }
    }

    override fun onSuccess(client: TwilioChatClient) {
        val json = JSONObject()
        // The last-login attribute is saved before the staleness check below, so it is also
        // written for a client that is then shut down.
        json.put("last_login", ChatDateFormatter.instance.nowAsIso8601())
        client.users?.myUser?.setAttributes(json, object : StatusListener() {
            override fun onSuccess() {
                ChatCommunicationCenter.instance?.logger?.verbose(4096, text = "${chatClient.TAG} | successfully saved last login for current user ${client.myIdentity}")
            }
        })
        // A later start() may have replaced callbackListener. A stale result is shut down and stops
        // here instead of overwriting the active client.
        if (this != chatClient.callbackListener) {
            client.shutdown()
            return
        }
        ChatCommunicationCenter.instance?.logger?.verbose(4096, text = "${chatClient.TAG} | client created...")
        ChatCommunicationCenter.instance?.logger?.debug(4096, text = "${chatClient.TAG} | client created $client")
        // The new client is stored before the state check, so it is in place even when the SDK was
        // stopped while the client was being created.
        chatClient.chatClient = client
        // If the SDK was stopped in the meantime, offlineMode runs with an empty action and no
        // listener is attached. Otherwise the listener is attached only when the client's identity
        // equals myAlias of the shared ChatClient instance.
        if (chatClient.state == ChatClientState.STOPPED) chatClient.offlineMode {}
        else if (client.myIdentity == ChatClient.instance?.myAlias) chatClient.attachClientListener(client)
        // Clearing the job and the counter means the next failure starts retrying from attempt
        // zero.
        chatClient.reconnectionJob = null
        chatClient.reconnectionAttempts = 0
    }
}
