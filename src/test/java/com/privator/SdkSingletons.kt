package com.privator

import com.privator.android_chat_sdk.ChatClient
import com.privator.android_chat_sdk.ChatCommunicationCenter
import com.privator.android_chat_sdk.networking.ChatApi
import com.privator.android_chat_sdk.networking.presenter.ChatPresenter
import com.privator.android_chat_sdk.persistence.PrivatorChatDatabase
import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.screen_sharing.screen_sharing_center.ScreenSharingCenter
import com.privator.android_sdk.whiteboard.collaboration_center.CollaborationCenter
import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.call_client.CallClient
import com.privator.core_av.PrivatorCoreAV

/**
 * The SDK's singletons outlive one test's application (Robolectric keeps the classes between
 * tests): a test that sets the SDK up for its own servers starts from none.
 */
object SdkSingletons {

    fun forget() {
        com.privator.core_av.room.Room.destroyAll()
        PrivatorSDK.setInstance(null)
        CommunicationCenter.setInstance(null)
        PrivatorCoreAV.setInstance(null)
        ChatCommunicationCenter.setInstance(null)
        CollaborationCenter.setInstance(null)
        ScreenSharingCenter.instance = null
        listOf(PrivatorSDKClient::class.java to "mInstance", CallClient::class.java to "mInstance", ChatClient::class.java to "instance",
            PrivatorChatDatabase::class.java to "instance").forEach { (owner, field) ->
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    /** The chat's REST client (and its presenter) keep the base URL they were first built with. */
    fun rebuildChatApi() {
        val chatApi = Class.forName("com.privator.android_chat_sdk.networking.ChatApiClient")
        val shared = chatApi.getDeclaredField("shared").apply { isAccessible = true }.get(null)
        chatApi.getDeclaredField("service").apply { isAccessible = true }.set(shared, null)
        ChatPresenter.api = chatApi.getMethod("getService").invoke(shared) as ChatApi
    }
}
