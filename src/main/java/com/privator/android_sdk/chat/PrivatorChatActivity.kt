/*
 * Runs one chat screen from start to end. onCreate asks the chat client to open the chat with the
 * first target alias. The ready callback then creates the ChatController, builds the ChatImpl and
 * reports the start to the chat module. An error path and onDestroy each report the end, and the
 * failed flag keeps the two apart. The companion keeps a weak reference to the latest instance for
 * lookups outside the activity.
 */
package com.privator.android_sdk.chat

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privator.android_chat_sdk.ChatClient
import com.privator.android_chat_sdk.ChatController
import com.privator.android_chat_sdk.OnChatReadyListener
import com.privator.android_chat_sdk.model.ContactModel
import com.privator.android_sdk.R
import com.privator.android_sdk.chat.model.ChatInfo
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.intent.TARGET_USER_ALIASES_KEY
import com.privator.android_sdk.intent.chat.ChatImpl
import java.lang.ref.WeakReference

/**
 * The chat screen opened by [com.privator.android_sdk.intent.PrivatorIntent]: opens the chat with
 * the target alias, lists its messages and sends what is typed. It reports itself to the chat
 * module's UI observers.
 */
class PrivatorChatActivity : AppCompatActivity() {

    /**
     * Read again from the client on each access, so it follows whichever module the client holds
     * now.
     */
    private val chatModule: ChatModuleImpl?
        get() = (PrivatorSDKClient.instance as PrivatorSDKClient).chatModuleImpl

    /**
     * These stay null until the chat is ready; the send button ignores taps until then.
     */
    private var controller: ChatController? = null
    private var channelId: String? = null
    private var chat: ChatImpl? = null
    private var resumed = false
    private var failed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privator_activity_chat)
        // Registered before the alias check, so even an instance that fails at once is current
        // until its onDestroy.
        current = WeakReference(this)
        // A missing or empty alias list finishes the activity through onChatError, with no chat to
        // report.
        val alias = intent.getStringArrayListExtra(TARGET_USER_ALIASES_KEY)?.firstOrNull() ?: return onChatError("No chat to open")
        val recyclerView = findViewById<RecyclerView>(R.id.privator_chat_recycler_view)!!
        // The third argument, reverseLayout, is true, so items are laid out from the bottom up.
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        val input = findViewById<EditText>(R.id.privator_chat_input)!!
        findViewById<Button>(R.id.privator_chat_send_button)!!.setOnClickListener {
            if (controller == null) return@setOnClickListener
            val text = input.text.toString()
            // Blank text is not sent, but the input is cleared either way.
            if (text.isNotBlank()) controller?.sendTextMessage(text)
            input.text.clear()
        }
        ChatClient.getInstance().openChat(alias, object : OnChatReadyListener {
            // The result is moved to the UI thread, and it is dropped if the activity was
            // destroyed while waiting.
            override fun onChatReady(roomStructureKey: String, contactModel: ContactModel) = runOnUiThread {
                if (isDestroyed) return@runOnUiThread
                channelId = roomStructureKey
                controller = ChatController(this@PrivatorChatActivity, roomStructureKey, null, recyclerView, null).also { it.setupChannel(roomStructureKey) }
                // A null own alias becomes an empty sender.
                chat = ChatImpl(ChatInfo(roomStructureKey, PrivatorSDKClient.instance.myAlias ?: "", alias))
                // chat was assigned on the previous line.
                chatModule?.notifyChatStarted(chat!!, this@PrivatorChatActivity)
            }

            // An error without a message is reported as an empty string.
            override fun onChatReadyError(t: Throwable) = runOnUiThread { onChatError(t.message ?: "") }
        })
    }

    override fun onResume() {
        super.onResume()
        // This is what isInForeground reports: true only between onResume and onPause.
        resumed = true
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    fun isInForeground() = resumed

    fun currentChannelId(): String? = channelId

    /**
     * Setting failed stops onDestroy from sending a second end notice. If the chat never became
     * ready, chat is null and no observer is told.
     */
    fun onChatError(message: String) {
        failed = true
        chat?.let { chatModule?.notifyChatEnded(it, this, ChatException(message)) }
        finish()
    }

    override fun onDestroy() {
        if (!failed) chat?.let { chatModule?.notifyChatEnded(it, this) }
        // The identity check keeps an older instance's destroy from clearing a newer one's
        // registration.
        if (current?.get() === this) current = null
        super.onDestroy()
    }

    companion object {
        /**
         * Held weakly, so the companion does not keep a finished activity alive.
         */
        private var current: WeakReference<PrivatorChatActivity>? = null

        @JvmStatic
        fun currentActivity(): PrivatorChatActivity? = current?.get()

        /**
         * Returns the same value as currentActivity.
         */
        @JvmStatic
        fun getActivityChatUI(): PrivatorChatActivity? = currentActivity()
    }
}
