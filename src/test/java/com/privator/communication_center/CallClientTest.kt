/*
 * Drives CallClient instances through login, logout, call setup and live pointer events against
 * one set of CallServers that stays up for the whole class. Each test builds clients with
 * newClient, which points CommunicationCenter at those servers only when no instance exists yet.
 * It then logs them in with login, which waits until the status is RUNNING. SDK callbacks are
 * posted to the Robolectric main looper, so every wait idles that looper between checks.
 * SdkSingletons.forget resets the SDK before and after each test, and logout destroys every client
 * that newClient built.
 */
package com.privator.communication_center

import android.os.Looper
import com.privator.SdkSingletons
import org.robolectric.RuntimeEnvironment
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CustomEvent
import com.privator.communication_center.live_pointer.LivePointer
import com.privator.communication_center.live_pointer.PointerEventListener
import com.privator.communication_center.live_pointer.model.PointerEvent
import com.privator.communication_center.live_pointer.utils.PointerObserver
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import com.privator.communication_center.call.CallCreationException
import com.privator.communication_center.call.CallException
import com.privator.communication_center.call.IncomingCall
import com.privator.communication_center.call.OnCallCreationObserver
import com.privator.communication_center.call.OnCallEventObserver
import com.privator.communication_center.call_client.CallClient
import com.privator.communication_center.call_client.CallClientException
import com.privator.communication_center.call_client.CallClientInstance
import com.privator.communication_center.call_client.CallClientStatus
import com.privator.communication_center.call_client.OnCallClientObserver
import com.privator.communication_center.call_client.OnIncomingCallObserver
import com.privator.communication_center.call_client.User
import com.privator.communication_center.env.EnvironmentImpl
import com.privator.core_av.room.RoomToken
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.privator.CallServers

/** Login, logout and a call between two clients of the call client, against the stand-in call servers. */
@RunWith(RobolectricTestRunner::class)
class CallClientTest {

    /**
     * Holds every client built by newClient so logout can destroy them. JUnit makes a new test
     * instance for each test, so each test starts with an empty list.
     */
    private val clients = mutableListOf<CallClientInstance>()

    companion object {
        // Started once before the first test and stopped after the last, so all tests of the class
        // share these servers.
        private lateinit var servers: CallServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = CallServers()
        }

        @AfterClass
        @JvmStatic
        fun stopServers() = servers.stop()
    }

    @Before
    fun ownServers() {
        SdkSingletons.forget() // the app's start has set the SDK up for its own servers
    }

    /**
     * The environment is set only when no CommunicationCenter exists. A test that calls
     * CommunicationCenter.init itself before its first newClient therefore keeps its own servers.
     * The no-argument constructor is reached by reflection whatever its visibility, and each call
     * yields a separate instance.
     */
    private fun newClient(): CallClientInstance {
        if (CommunicationCenter.instance == null)
            CommunicationCenter.init(CommunicationCenter.Builder(RuntimeEnvironment.getApplication(), "app-id")
                .setEnvironment(EnvironmentImpl(servers.url, "/sdk/socket", "")))
        val constructor = CallClient::class.java.getDeclaredConstructor().apply { isAccessible = true }
        return constructor.newInstance().also { clients += it }
    }

    /**
     * Returns only once the client's status reaches RUNNING; otherwise the test fails at waitFor's
     * 30-second limit.
     */
    private fun login(client: CallClientInstance, alias: String) {
        client.init(alias)
        waitFor("$alias logged in") { client.status == CallClientStatus.RUNNING }
    }

    /**
     * The condition is checked first, so one that is already true returns at once without idling.
     * Otherwise each round fails the test once 30 000 ms have passed, runs the tasks queued on the
     * main looper so SDK callbacks can change state, and sleeps 20 ms to let other threads
     * progress.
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
     * Destroys every client, then idles the main looper so callbacks posted during destruction run
     * before the singletons are forgotten.
     */
    @After
    fun logout() {
        clients.forEach { it.destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        SdkSingletons.forget()
    }

    /**
     * The observer records only initialization, destroy and failure. The final check on the exact
     * list therefore proves one initialization, then one destroy, and no failure.
     */
    @Test
    fun logsInAndOut() {
        val client = newClient()
        val events = mutableListOf<String>()
        client.addStatusObserver(object : OnCallClientObserver {
            override fun onCallClientInitialized(sessionUser: User) { events += "initialized ${sessionUser.userAlias}" }
            override fun onCallClientReconnecting() = Unit
            override fun onCallClientResumed() = Unit
            override fun onCallClientStopped() = Unit
            override fun onCallClientDestroyed() { events += "destroyed" }
            override fun onCallClientFailed(reason: CallClientException) { events += "failed" }
        })
        login(client, "anna")
        waitFor("initialized") { events.isNotEmpty() }
        assertEquals("anna", client.sessionUser?.userAlias)
        // Login also has to show on the server side, as exactly one connection held by the dial
        // server.
        waitFor("anna on the dial server") { servers.dial.clients.size == 1 }

        // Both the dial server's drop and the destroyed callback are awaited before the status is
        // asserted.
        client.destroy()
        waitFor("anna gone from the dial server") { servers.dial.clients.isEmpty() }
        waitFor("destroyed reported") { "destroyed" in events }
        assertEquals(CallClientStatus.DESTROYED, client.status)
        assertEquals(listOf("initialized anna", "destroyed"), events)
    }

    /**
     * Uses its own CallServers with a custom socket:authenticate handler. CommunicationCenter is
     * initialized against them before the first newClient, so newClient's guard leaves that
     * environment in place.
     */
    @Test
    fun connectsWhenTheActiveCallsFailOrACallHasNoOptions() {
        val own = CallServers() // its dial server sends ada an error for her active calls, eva a call without options
        // Reads the alias from body.userAlias of the first argument and acks success with that
        // user and versioning not deprecated. It then emits room:active_calls on the same socket.
        own.dial.on("socket:authenticate") { client, args, ack ->
            val alias = args[0].asJsonObject["body"].asJsonObject["userAlias"].asString
            ack?.invoke(listOf(mapOf("status" to "success", "data" to mapOf("user" to mapOf("userAlias" to alias), "versioning" to mapOf("deprecated" to false)))))
            val call = mapOf("roomAlias" to "r1", "initiator" to "ugo", "users" to listOf(mapOf("user" to mapOf("userAlias" to alias), "status" to "invited")))
            // For ada the payload is an error with code 500. For anyone else it is a success
            // listing one call, r1 from ugo, with that user invited.
            client.emit("room:active_calls", if (alias == "ada") mapOf("status" to "error", "error" to mapOf("code" to "500", "reason" to "server_error"))
                else mapOf("status" to "success", "data" to listOf(call)))
        }
        CommunicationCenter.init(CommunicationCenter.Builder(RuntimeEnvironment.getApplication(), "app-id")
            .setEnvironment(EnvironmentImpl(own.url, "/sdk/socket", "")))
        try {
            // ada must still reach RUNNING even though her active calls came back as an error.
            login(newClient(), "ada")
            // The cast to CallClient is what makes activeCalls readable; eva's list must hold
            // exactly r1, matched by remoteId.
            val eva = newClient() as CallClient
            login(eva, "eva")
            assertEquals(listOf("r1"), eva.activeCalls.map { it.remoteId })
        } finally {
            own.stop()
        }
    }

    /**
     * startedObserver stores each side's room token under its alias. Waiting for two entries
     * therefore needs both caller and callee to get onCallStarted.
     */
    @Test
    fun outgoingCallReachesTheCallee() {
        val caller = newClient()
        val callee = newClient()
        login(caller, "carla")
        login(callee, "bruno")

        var incoming: IncomingCall? = null
        callee.addIncomingCallObserver(object : OnIncomingCallObserver {
            override fun onIncomingCall(call: IncomingCall) { incoming = call }
        })
        val started = ConcurrentHashMap<String, RoomToken>()
        fun startedObserver(alias: String) = object : OnCallEventObserver {
            override fun onCallStarted(call: Call, roomToken: RoomToken) { started[alias] = roomToken }
            override fun onCallEnded(call: Call, callEndReason: Call.EndReason) = Unit
            override fun onCallStatusChanged(call: Call, status: Call.Status) = Unit
            override fun onCallUpgraded() = Unit
            override fun onCallError(call: Call, reason: CallException) = Unit
        }
        var created: Call? = null
        caller.call(listOf("bruno"), object : OnCallCreationObserver {
            // created is the value addEventObserver returns, so carla's observer is already
            // attached by the time created becomes non-null.
            override fun onCallCreationSuccess(call: Call) { created = call.addEventObserver(startedObserver("carla")) }
            override fun onCallCreationError(reason: CallCreationException) = throw reason
        })

        // The callee's ring and the caller's creation callback come separately, so each is
        // awaited.
        waitFor("bruno rings") { incoming != null }
        waitFor("carla's call created") { created != null }
        val ringing = incoming!!
        assertEquals(Call.Direction.INCOMING, ringing.direction)
        assertEquals(Call.Status.RINGING, ringing.status)
        // Both sides must carry the same call id, and the caller bruno sees must be carla.
        assertEquals(created!!.callID, ringing.callID)
        assertEquals("carla", ringing.participants.caller.user.userAlias)

        // Bruno's observer goes on before answer so his start is recorded next to carla's.
        ringing.addEventObserver(startedObserver("bruno"))
        ringing.answer()
        waitFor("both in the call") { started.size == 2 }
        // The CONNECTED status is awaited on its own after both tokens have arrived.
        waitFor("bruno's call connected") { ringing.status == Call.Status.CONNECTED }
    }

    /**
     * Sets up a connected call as the previous test does, then has carla's call send one pointer
     * event as a custom event. Bruno's listener must receive it as percentages and then report
     * idle.
     */
    @Test
    fun livePointerPositionsReachTheOtherSideThenGoIdle() {
        val caller = newClient()
        val callee = newClient()
        login(caller, "carla")
        login(callee, "bruno")
        var incoming: IncomingCall? = null
        callee.addIncomingCallObserver(object : OnIncomingCallObserver {
            override fun onIncomingCall(call: IncomingCall) { incoming = call }
        })
        var outgoing: Call? = null
        caller.call(listOf("bruno"), object : OnCallCreationObserver {
            override fun onCallCreationSuccess(call: Call) { outgoing = call }
            override fun onCallCreationError(reason: CallCreationException) = throw reason
        })
        waitFor("bruno rings") { incoming != null }
        waitFor("carla's call created") { outgoing != null }
        incoming!!.answer()
        waitFor("bruno in the call") { incoming!!.status == Call.Status.CONNECTED }

        // A CopyOnWriteArrayList lets listener callbacks add entries while waitFor reads the list
        // from the test thread.
        val seen = CopyOnWriteArrayList<String>()
        // LivePointer receives samplingPeriod 50 and idleTimeout 300; with only one event sent,
        // the idle callback is expected after it.
        LivePointer.startListeningToPointerEvents(incoming!!, object : PointerEventListener {
            override fun onPointerEvent(call: Call, pointerEvent: PointerEvent) {
                seen += "at ${pointerEvent.pointerPosition.horizontalPercent},${pointerEvent.pointerPosition.verticalPercent} on ${pointerEvent.streamId} by ${pointerEvent.requester.user.userAlias}"
            }
            override fun onPointerIdle(call: Call, lastPointerEvent: PointerEvent) { seen += "idle" }
        }, samplingPeriod = 50, idleTimeout = 300)

        // 320 of a 640-wide video gives 50.0 percent horizontally, and 120 of 480 gives 25.0
        // percent vertically, as asserted below.
        val position = JSONObject(mapOf("relativeX" to 320, "relativeY" to 120, "videoWidth" to 640, "videoHeight" to 480, "streamId" to "s1", "userAlias" to "carla"))
        outgoing!!.sendCustomEvent(CustomEvent(PointerObserver.POINTER_EVENT, position))
        waitFor("the pointer at bruno") { seen.isNotEmpty() }
        assertEquals("at 50.0,25.0 on s1 by carla", seen.first())
        waitFor("the pointer idle") { "idle" in seen }
        // Stops listening on bruno's call so this listener gets no further callbacks.
        LivePointer.stopListeningToPointerEvents(incoming!!)
    }
}
