/*
 * Tests the media side of the SDK under Robolectric: one end-to-end screen share and two checks of
 * VideoFrame. setUp starts fresh CallServers for every test and initializes CommunicationCenter
 * with an OkHttp client that allows 16 requests per host. The screen-share test sets up a call
 * between carla and bruno and turns each side's onCallStarted token into a Room. It joins both
 * rooms, publishes carla's screen capturer, and checks what bruno's room and subscriber see.
 * tearDown destroys all rooms, then the clients, and waits for the dial server to empty before
 * stopping the servers.
 */
package com.privator.core_av

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.privator.SdkSingletons
import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CallCreationException
import com.privator.communication_center.call.CallException
import com.privator.communication_center.call.IncomingCall
import com.privator.communication_center.call.OnCallCreationObserver
import com.privator.communication_center.call.OnCallEventObserver
import com.privator.communication_center.call_client.CallClient
import com.privator.communication_center.call_client.CallClientInstance
import com.privator.communication_center.call_client.CallClientStatus
import com.privator.communication_center.call_client.OnIncomingCallObserver
import com.privator.communication_center.env.EnvironmentImpl
import com.privator.core_av.capturer.ScreenCapturer
import com.privator.core_av.capturer.capturer
import com.privator.core_av.capturer.video.VideoFrame
import com.privator.core_av.publisher.Publisher
import com.privator.core_av.room.Room
import com.privator.core_av.room.RoomActor
import com.privator.core_av.room.RoomObserver
import com.privator.core_av.room.RoomState
import com.privator.core_av.room.RoomToken
import com.privator.core_av.subscriber.Subscriber
import com.privator.core_av.subscriber.SubscriberObserver
import com.privator.core_av.subscriber.SubscriberState
import com.privator.core_av.subscriber.VideoFpsQuality
import com.privator.core_av.subscriber.VideoResolutionQuality
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.privator.CallServers
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Screen sharing during a call: carla and bruno are in a call (the call client's token opens each
 * one's media room); carla publishes her screen's capturer, bruno's room sees a screen share
 * start, and stop when she unpublishes it.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenSharingTest {

    /**
     * Started fresh in setUp for every test and stopped in tearDown.
     */
    private lateinit var servers: CallServers
    private val clients = mutableListOf<CallClientInstance>()

    @Before
    fun setUp() {
        servers = CallServers()
        SdkSingletons.forget()
        // two devices in one process share the SDK's http client: room for both one's long polls (3 each) and requests
        val httpStack = OkHttpClient.Builder().dispatcher(Dispatcher().apply { maxRequestsPerHost = 16 }).build()
        // init follows forget, so the SDK is rebuilt against these servers and this http client.
        CommunicationCenter.init(CommunicationCenter.Builder(RuntimeEnvironment.getApplication(), "app-id")
            .setEnvironment(EnvironmentImpl(servers.url, "/sdk/socket", "")).setHttpStack(httpStack))
    }

    @After
    fun tearDown() {
        // Rooms go before the clients, and the servers stop only after every client's dial
        // connection has closed.
        Room.destroyAll()
        clients.forEach { it.destroy() }
        waitFor("the clients gone from the dial server") { servers.dial.clients.isEmpty() }
        servers.stop()
        SdkSingletons.forget()
    }

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms between checks, and fails the
     * test after 30 000 ms.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Builds a CallClient through its no-argument constructor by reflection and records it for
     * tearDown. It returns only once the status is RUNNING.
     */
    private fun login(alias: String): CallClientInstance {
        val client = CallClient::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance().also { clients += it }
        client.init(alias)
        waitFor("$alias logged in") { client.status == CallClientStatus.RUNNING }
        return client
    }

    /**
     * A BaseUser with only the alias set; name, image and email stay null.
     */
    private fun user(alias: String) = object : BaseUser {
        override val firstName: String? = null
        override val lastName: String? = null
        override val image: String? = null
        override val email: String? = null
        override val userAlias: String = alias
    }

    /**
     * Appends remote publishers that join or leave to the given lists; every other room callback
     * does nothing.
     */
    private fun remoteStreams(joined: MutableList<Stream>, left: MutableList<Stream>) = object : RoomObserver {
        override fun onRoomStateChanged(state: RoomState) = Unit
        override fun onRoomReconnecting() = Unit
        override fun onRoomEnter() = Unit
        override fun onRoomExit() = Unit
        override fun onRoomError(reason: String) = Unit
        override fun onLocalPublisherJoined(publisher: Publisher) = Unit
        override fun onLocalPublisherUpdateStream(publisher: Publisher) = Unit
        override fun onLocalPublisherRemoved(publisher: Publisher) = Unit
        override fun onRemotePublisherJoined(stream: Stream) { joined += stream }
        override fun onRemotePublisherLeft(stream: Stream) { left += stream }
        override fun onRemotePublisherUpdateStream(stream: Stream) = Unit
        override fun onLocalSubscriberJoined(subscriber: Subscriber) = Unit
        override fun onLocalSubscriberUpdateStream(subscriber: Subscriber) = Unit
        override fun onLocalSubscriberRemoved(subscriber: Subscriber) = Unit
        override fun onRoomActorUpdateStream(roomActor: RoomActor) = Unit
    }

    @Test
    fun aScreenSharedInACallReachesTheOtherSideAndStops() {
        val carla = login("carla")
        val bruno = login("bruno")
        // Filled per alias by onCallStarted. Room.get needs each side's token, so both are
        // awaited.
        val tokens = ConcurrentHashMap<String, RoomToken>()
        fun started(alias: String) = object : OnCallEventObserver {
            override fun onCallStarted(call: Call, roomToken: RoomToken) { tokens[alias] = roomToken }
            override fun onCallEnded(call: Call, callEndReason: Call.EndReason) = Unit
            override fun onCallStatusChanged(call: Call, status: Call.Status) = Unit
            override fun onCallUpgraded() = Unit
            override fun onCallError(call: Call, reason: CallException) = Unit
        }
        var ringing: IncomingCall? = null
        bruno.addIncomingCallObserver(object : OnIncomingCallObserver {
            override fun onIncomingCall(call: IncomingCall) { ringing = call }
        })
        carla.call(listOf("bruno"), object : OnCallCreationObserver {
            override fun onCallCreationSuccess(call: Call) { call.addEventObserver(started("carla")) }
            override fun onCallCreationError(reason: CallCreationException) = throw reason
        })
        waitFor("bruno rings") { ringing != null }
        // The observer is added before answer, so it is in place when answering starts the call.
        ringing!!.addEventObserver(started("bruno"))
        ringing!!.answer()
        waitFor("both in the call") { tokens.size == 2 }

        // each side enters the call's media room
        val carlaRoom = Room.get(tokens["carla"]!!)
        val brunoRoom = Room.get(tokens["bruno"]!!)
        val joined = CopyOnWriteArrayList<Stream>()
        val left = CopyOnWriteArrayList<Stream>()
        // Bruno's observer is attached before either room joins, so carla's later publish and
        // unpublish land in joined and left.
        brunoRoom.addRoomObserver(remoteStreams(joined, left))
        carlaRoom.join()
        brunoRoom.join()
        // Publishing waits until both rooms report CONNECTED.
        waitFor("both in the media room") { listOf(carlaRoom, brunoRoom).all { it.roomState == RoomState.CONNECTED } }

        // carla shares her screen: a screen capturer on her call screen, published in the room
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because AppCompatActivity requires an AppCompat theme when
        // it is created.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = screen.setup().get()
        val capturer = capturer<ScreenCapturer>(activity) { video = screen() }
        val publisher = carlaRoom.create(user("carla")).setCapturer(capturer)
        carlaRoom.publish(publisher)
        waitFor("bruno sees the share") { joined.isNotEmpty() }
        // single also checks that exactly one remote publisher joined, and that publisher must be
        // flagged as a screen share.
        val shared = joined.single()
        assertTrue(shared.isScreenshare)
        // Carla's publisher gets its stream id from the room; the test waits until it equals the
        // id bruno saw.
        waitFor("carla's share has the room's stream id") { publisher.stream.streamId == shared.streamId }
        // bruno subscribes to it: once its media arrives, his subscriber is told the stream is added
        val added = CopyOnWriteArrayList<Subscriber>()
        // The subscriber is made from bruno's copy of the shared stream; only the added callback
        // is recorded.
        val subscriber = brunoRoom.create(shared).addSubscribeObserver(object : SubscriberObserver {
            override fun onLocalSubscriberAdded(subscriber: Subscriber) { added += subscriber }
            override fun onLocalSubscriberStateChanged(subscriber: Subscriber, state: SubscriberState) = Unit
            override fun onLocalSubscriberConnected(subscriber: Subscriber, connected: Boolean) = Unit
            override fun onLocalSubscriberAudioMuted(subscriber: Subscriber, muted: Boolean) = Unit
            override fun onLocalSubscriberVideoMuted(subscriber: Subscriber, muted: Boolean) = Unit
            override fun onLocalSubscriberStartedScreenSharing(subscriber: Subscriber, started: Boolean) = Unit
            override fun onLocalSubscriberError(subscriber: Subscriber, reason: String) = Unit
        })
        brunoRoom.subscribe(subscriber)
        waitFor("bruno receives the share's media") { added.isNotEmpty() }
        // he asks for it in low resolution at the highest frame rate: the media server gets the resolution as the spatial layer
        val asked = CopyOnWriteArrayList<JsonObject>()
        // The handler is set only after the subscriber was added, so only signaling sent from here
        // on is recorded. Each message's msg object is kept and acked with an empty list.
        servers.media.on("signaling_message") { _, args, ack -> asked += args.first().asJsonObject["msg"].asJsonObject; ack?.invoke(emptyList()) }
        subscriber.setQuality(VideoResolutionQuality.LOW, VideoFpsQuality.HIGH_FPS)
        waitFor("bruno's quality request") { asked.any { it["type"].asString == "updatestream" } }
        // For LOW and HIGH_FPS the config must carry spatialLayer 0 and temporalLayer 2, both
        // compared as strings.
        val layer = asked.first { it["type"].asString == "updatestream" }["config"].asJsonObject["qualityLayer"].asJsonObject
        assertEquals("0" to "2", layer["spatialLayer"].asString to layer["temporalLayer"].asString)
        // Bruno unsubscribes before carla unpublishes; the stop is then checked only through the
        // room's left list.
        brunoRoom.unsubscribe(subscriber)

        // she stops sharing
        carlaRoom.unpublish(publisher)
        waitFor("bruno sees the share stop") { left.isNotEmpty() }
        // Exactly one stream left, and it is the shared one.
        assertEquals(shared.streamId, left.single().streamId)
    }

    @Test
    fun anI420FrameIsReadAsItsThreePlanes() {
        // 4x4 in I420: a luma plane of 4 bytes a row, then two chroma planes of 2 (packed YUY2 would be one plane of 8)
        val frame = VideoFrame.create(ByteBuffer.allocate(24), 4, 4, VideoFrame.Format.I420)
        assertArrayEquals(intArrayOf(4, 2, 2), frame.strides)
    }

    /**
     * Native graphics mode makes Bitmap hold and encode real pixels, which the colour checks need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFrameMadeFromAPictureIsWrittenAsThatPicture() {
        val frame = VideoFrame.create(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        // Both the success and the failure callbacks add to this queue, so a failure shows as a
        // non-Bitmap in the assertion message.
        val written = ArrayBlockingQueue<Any>(2)
        frame.writeToBitmap({ written.add(it) }, { written.add(it) })
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "frame.jpg")
        // The JPEG's bytes are decoded back into a Bitmap so both outputs are checked the same
        // way.
        frame.writeToFile(file.path, { written.add(it.readBytes().let { jpeg -> BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size) }) }, { written.add(it) })
        // Each poll waits up to 10 seconds, and a timeout yields null, which fails. The centre
        // pixel (8,8) must be near pure red, with margins that allow for JPEG loss.
        repeat(2) {
            val result = written.poll(10, TimeUnit.SECONDS)
            val pixel = (result as? Bitmap)?.getPixel(8, 8)
            assertTrue("written: $result", pixel != null && Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60)
        }
    }
}
