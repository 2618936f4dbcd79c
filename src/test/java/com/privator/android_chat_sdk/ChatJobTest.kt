/*
 * Runs the chat client end to end under Robolectric against a chat REST server that each test
 * instance starts, plus three small checks of the date markers and formatters. The main test
 * points the SDK's communication center at that server, starts the client, and connects a second
 * Twilio chat client with a token the server issues. It then hands the room key from openChat to
 * three consumers: the incoming-message observer, the second client's channel listener, and a
 * ChatController that fills a RecyclerView. Progress is seen only by polling with waitFor, and the
 * server's unconsumed counts show which messages each side has read.
 */
package com.privator.android_chat_sdk

import android.os.Looper
import android.os.SystemClock
import com.privator.SdkSingletons
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privator.android_chat_sdk.datasource.ChatMessageTimestamps
import com.privator.android_chat_sdk.model.ContactModel
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.privator.android_chat_sdk.networking.EnvironmentImpl
import com.privator.android_chat_sdk.persistence.PersistenceStrategyOnChatClosed
import com.privator.android_chat_sdk.utils.ChatDateFormatter
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChannelListener
import com.twilio.chat.Member
import com.twilio.chat.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.privator.chat.ChatRestServer
import java.util.Calendar
import java.util.Date
import com.twilio.chat.ChatClient as TwilioChatClient

/**
 * Chat: alice (the SDK's chat client) opens the chat with bob, receives his message, sends one
 * that reaches bob's client, and reading it moves her consumption horizon (bob's unread count
 * of her drops to zero).
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {

    /**
     * JUnit builds a new instance for each test method, so every test, including those that never
     * use the network, starts its own server here and stop() shuts it down.
     */
    private val server = ChatRestServer("app-test", 0).start()

    @After
    fun stop() {
        // The client is disposed first, then the main looper is idled so callbacks posted by the
        // disposal run while the server is still up; only then is the server stopped and the
        // singletons cleared for the next test.
        ChatClient.getInstance().dispose()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        SdkSingletons.forget()
    }

    /**
     * Polls condition until it holds, failing with IllegalStateException after 30 s. Tasks posted
     * to the main looper run on this thread only when idle() is called, and the 10 ms sleep gives
     * the client's background threads and the server time between polls.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun chatOpensSendsReceivesAndCountsUnread() {
        val context = RuntimeEnvironment.getApplication()
        SdkSingletons.forget() // the app's start has set the SDK up for its own servers
        // The environment's base URL is the local server's, and init comes before rebuildChatApi
        // so the rebuild happens with this environment in place.
        ChatCommunicationCenter.init(ChatCommunicationCenter.Builder(context, "app-test").setEnvironment(EnvironmentImpl(server.url, "/rest/", "")))
        SdkSingletons.rebuildChatApi()
        val alice = ChatClient.getInstance()
        alice.init(context, "alice")
        alice.start()
        // start() returns before the client is connected, so the state is polled until ONLINE.
        waitFor("alice online") { alice.state == ChatClientState.ONLINE }

        // bob is another device: a chat client of his own on the same chat service
        var bob: TwilioChatClient? = null
        // Only onSuccess is handled, so if creation fails bob stays null and the wait below times
        // out after 30 s.
        TwilioChatClient.create(context, server.service.issueToken("bob"), TwilioChatClient.Properties.Builder().createProperties(), object : CallbackListener<TwilioChatClient>() {
            override fun onSuccess(result: TwilioChatClient) { bob = result }
        })
        waitFor("bob connected") { bob != null }

        var roomKey: String? = null
        alice.openChat("bob", object : OnChatReadyListener {
            override fun onChatReady(roomStructureKey: String, contactModel: ContactModel) { roomKey = roomStructureKey }
            override fun onChatReadyError(t: Throwable) = throw t
        })
        waitFor("chat ready") { roomKey != null }
        // The expected key is the two listed strings sorted and joined with '#'. Sorting compares
        // character codes, and uppercase 'W' comes before lowercase 'm', so the key is
        // "YWxpY2U#Ym9i" whatever order they are listed in.
        assertEquals(listOf("YWxpY2U", "Ym9i").sorted().joinToString("#"), roomKey)

        // bob writes while alice's chat screen is not open: she gets it as an incoming message
        val incoming = mutableListOf<IncomingChatMessage>()
        val observer = object : OnIncomingChatMessageObserver {
            override fun onIncomingChatMessage(incomingChatMessage: IncomingChatMessage) { incoming += incomingChatMessage }
        }
        // Registered before bob sends, so the message sent below arrives after the observer is in
        // place.
        alice.addIncomingChatMessageObserver(observer)
        var bobChannel: Channel? = null
        // The room key is the identifier bob looks the channel up by, so both clients share one
        // channel.
        bob!!.channels.getChannel(roomKey!!, object : CallbackListener<Channel>() {
            override fun onSuccess(result: Channel) { bobChannel = result }
        })
        waitFor("bob's channel") { bobChannel != null }
        val toBob = mutableListOf<String>()
        bobChannel!!.addListener(object : ChannelListener {
            // The author filter keeps any report of bob's own message out of toBob.
            override fun onMessageAdded(message: Message) { if (message.author == "alice") toBob += message.messageBody }
            override fun onMessageUpdated(message: Message?, updateReason: Message.UpdateReason?) {}
            override fun onMessageDeleted(message: Message?) {}
            override fun onMemberAdded(member: Member?) {}
            override fun onMemberUpdated(member: Member?, updateReason: Member.UpdateReason?) {}
            override fun onMemberDeleted(member: Member?) {}
            override fun onTypingStarted(channel: Channel?, member: Member?) {}
            override fun onTypingEnded(channel: Channel?, member: Member?) {}
            override fun onSynchronizationChanged(channel: Channel?) {}
        })
        bobChannel!!.messages.sendMessage(Message.options().withBody("Ciao Alice"), object : CallbackListener<Message>() {
            override fun onSuccess(result: Message) {}
        })
        waitFor("bob's message at alice") { incoming.isNotEmpty() }
        // single() also asserts that exactly one incoming message arrived.
        assertEquals("bob" to "Ciao Alice", incoming.single().author to incoming.single().messageBody)
        // Receiving the message through the observer leaves it unconsumed by alice on the server.
        assertEquals(1L, server.service.unconsumedCount(server.service.find(roomKey), "alice"))

        // alice opens the chat screen: she reads bob's message and answers
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompatActivity needs an AppCompat theme before onCreate, so it is set on the activity
        // before setup() creates it.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = screen.setup().get()
        // The third argument is reverseLayout, so item 0 sits at the bottom of the list.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, true) }
        activity.setContentView(list)
        // the controller sends once the messages after the stored ones are loaded (before that a
        // message stays pending until the next load)
        var loaded = false
        val screenCallback = object : ChatInterface {
            override fun onAfterMessagesAdded(messages: List<ChatMessage>) { loaded = true }
            override fun onMessagesLoaded() = Unit
            override fun onConnected() = Unit
            override fun onDisconnected() = Unit
            override fun onUserStatusUpdate(alias: String, isOnline: Boolean, lastLogin: String?) = Unit
            override fun onMessageAdded(message: ChatMessage) = Unit
            override fun onUserTyping(started: Boolean) = Unit
            override fun onFirstMessagesLoadingStarted() = Unit
        }
        val controller = ChatController(activity, roomKey, screenCallback, list, PersistenceStrategyOnChatClosed.SAVE_ALL_MESSAGES_TO_DB)
        controller.setupChannel(roomKey!!)
        // Both are needed: loaded shows the load the sending depends on has run, and a zero count
        // shows alice's reading reached the server.
        waitFor("alice read bob's message") { loaded && server.service.unconsumedCount(server.service.find(roomKey), "alice") == 0L }
        controller.sendTextMessage("Ciao Bob")
        waitFor("alice's message at bob") { toBob.isNotEmpty() }
        assertEquals(listOf("Ciao Bob"), toBob)
        // After alice's message the server counts one unconsumed message for bob, the mirror of
        // the check on alice above.
        assertEquals(1L, server.service.unconsumedCount(server.service.find(roomKey), "bob"))
        assertTrue(alice.state == ChatClientState.ONLINE)
    }

    @Test
    fun dayMarkersFollowEachDayChangeInALongList() {
        // 20 messages, newest first: the day changes after positions 3 and 17
        val day = { d: Int -> Calendar.getInstance().apply { set(2024, Calendar.MARCH, d, 12, 0) }.timeInMillis }
        // For i from 0 to 19 the index is 19 - i, so the list runs newest first; i 0..3 fall on
        // day 10 (4 messages), 4..17 on day 5 (14), 18..19 on day 1 (2).
        val list = (0 until 20).map { i -> ChatMessage().apply { messageIndex = 19L - i; channelRef = 1; timestamp = day(if (i <= 3) 10 else if (i <= 17) 5 else 1) } }
        val marked = ChatMessageTimestamps.addTimestampMarkers(list)
        // Each marker follows its day's group: 4 messages then a marker at 4, 14 messages at 5..18
        // then one at 19, 2 at 20..21 then one at 22, 23 items in all.
        assertEquals(listOf(4, 19, 22), marked.indices.filter { marked[it].type == "timestamp" })
    }

    @Test
    fun aMessageFromEarlyYesterdayIsHeadedYesterday() {
        val context = RuntimeEnvironment.getApplication()
        // DateUtils.isToday reads Robolectric's clock: set it to the real one
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // 00:00:00.001 of the previous calendar day, the earliest instant that still belongs to
        // it.
        val earlyYesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 1) }.timeInMillis
        val yesterday = context.getString(R.string.privator_chat_message_date_yesterday)
        assertEquals(yesterday, ChatDateFormatter.formatRelativeDay(context, earlyYesterday))
        // The full timestamp starts with the same label followed by a comma and a space.
        assertTrue(ChatDateFormatter.formatChatTimestamp(context, earlyYesterday).startsWith("$yesterday, "))
    }

    @Test
    // the package named here gives this case a sandbox of its own, where the formatter is first built under this locale
    @Config(qualifiers = "ar", instrumentedPackages = ["com.privator.android_chat_sdk.utils"])
    fun isoTimestampsKeepAsciiDigitsInAnArabicLocale() {
        // Epoch zero must come out in UTC with milliseconds, a Z suffix and ASCII digits, although
        // the locale is Arabic.
        assertEquals("1970-01-01T00:00:00.000Z", ChatDateFormatter.getIso8601Format().format(Date(0)))
    }
}
