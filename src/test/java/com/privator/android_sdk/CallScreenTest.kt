/*
 * Drives the SDK's single-instance call screen through a real call between the logged-in SDK user
 * and a second CallClient in the same process, against local call and chat servers. setUpSdk
 * points the app at those servers and reruns the Application's onCreate. annaCallsBruno places the
 * call from the screen and has the second client answer, leaving screen, ringing and brunoToken
 * for the test that follows. The whiteboard tests play the page's part: fromPage hands events to a
 * WebViewController, and Page records the scripts a controller sends back. tearDown logs out,
 * destroys the second client and stops the servers.
 */
package com.privator.android_sdk

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.shared.core.ui.calls.privator.PrivatorManagerClient
import com.privator.SdkSingletons
import com.privator.android_sdk.call.PrivatorCallSingleInstanceActivity
import com.privator.android_sdk.call.ui.FeaturedStreamsView
import com.privator.android_sdk.intent.PrivatorIntent
import com.privator.android_sdk.module.PrivatorModuleStatus
import com.privator.android_sdk.whiteboard.collaboration_center.WebViewController
import com.privator.android_sdk.whiteboard.collaboration_center.WhiteboardDialog
import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CallException
import com.privator.communication_center.call.IncomingCall
import com.privator.communication_center.call.OnCallEventObserver
import com.privator.communication_center.call_client.CallClient
import com.privator.communication_center.call_client.CallClientInstance
import com.privator.communication_center.call_client.CallClientStatus
import com.privator.communication_center.call_client.OnIncomingCallObserver
import com.privator.core_av.BaseUser
import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.capturer.ScreenCapturer
import com.privator.core_av.capturer.capturer
import com.privator.core_av.publisher.PublisherState
import com.privator.core_av.room.Room
import com.privator.core_av.room.RoomState
import com.privator.core_av.room.RoomToken
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.privator.CallServers
import stubs.privator.chat.ChatRestServer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The call screen against the call servers' stand-in, in a call anna places to bruno: the other
 * side's stream shown among the featured streams; the whiteboard sheet, opened during the call,
 * loads the whiteboard page, and a stroke drawn on it reaches the other side's page through the
 * whiteboard controller.
 */
@RunWith(RobolectricTestRunner::class)
class CallScreenTest {

    /**
     * Rebuilt before every test; the chat server is built on servers.http rather than on a port of
     * its own.
     */
    private lateinit var servers: CallServers
    private lateinit var chatServer: ChatRestServer
    /**
     * Set by annaCallsBruno; nullable so tearDown can skip destroy when a test failed before the
     * client was made.
     */
    private var bruno: CallClientInstance? = null

    @Before
    fun setUpSdk() {
        servers = CallServers()
        chatServer = ChatRestServer(PrivatorManagerClient.DEFAULT_APP_ID, servers.http)
        // Set before the Application's onCreate is run again below and cleared in tearDown, so
        // that run of the app's setup sees these servers' URL.
        System.setProperty("privator.baseUrl", servers.url)
        // Clears the singletons built by Robolectric's own start of the application, so onCreate
        // and rebuildChatApi build them afresh.
        SdkSingletons.forget()
        InstrumentationRegistry.getInstrumentation().callApplicationOnCreate(RuntimeEnvironment.getApplication())
        SdkSingletons.rebuildChatApi()
    }

    @After
    fun tearDown() {
        // The ?. calls skip an SDK or second client that was never created; idle() then runs
        // callbacks posted by the logout and destroy before the servers stop.
        PrivatorManagerClient.sdk?.clearUserCache()
        bruno?.destroy()
        idle()
        servers.stop()
        System.clearProperty("privator.baseUrl")
        SdkSingletons.forget()
    }

    /**
     * Runs every task already due on the main looper, on the test thread.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 30 s, draining the main looper and sleeping 20 ms between checks; a time-out
     * fails as an assertion naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting: $what", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }

    /** The other side's page: the scripts its whiteboard controller hands it. */
    private class Page(application: Application) : WebView(application) {
        /**
         * Copy-on-write, so waitFor can scan it on the test thread while scripts are appended.
         */
        val scripts = CopyOnWriteArrayList<String>()
        override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
            // Recorded before delegating, so the script is kept even though the WebView does not
            // run it.
            scripts += script
            super.evaluateJavascript(script, resultCallback)
        }
    }

    /**
     * Depth-first: the view itself if it is a WebView, else the first WebView among its
     * descendants in child order, or null when there is none.
     */
    private fun View.findWebView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.findWebView() }

    /** What the page's script does (Robolectric's WebView runs no JavaScript): an event to the controller. */
    private fun WebViewController.fromPage(eventName: String, data: String = "{}") = whiteboard("""{"eventName":"$eventName","data":$data}""")

    /**
     * These three are filled by annaCallsBruno and read by the tests once it returns.
     */
    private lateinit var screen: PrivatorCallSingleInstanceActivity
    private var ringing: IncomingCall? = null
    private var brunoToken: RoomToken? = null

    /** anna calls bruno from the call screen; bruno answers on his device. */
    private fun annaCallsBruno() {
        val application: Application = RuntimeEnvironment.getApplication()
        // login returns the SDK client at once; the call module becomes usable later, and either
        // READY or CONNECTED counts as usable.
        val sdk = PrivatorManagerClient.login("anna")
        waitFor("the call module ready") { sdk.callModule?.status == PrivatorModuleStatus.READY || sdk.callModule?.status == PrivatorModuleStatus.CONNECTED }
        // two devices in one process share the SDK's http client: room for both one's long polls and requests
        listOf(CommunicationCenter.instance!!.httpStack, PrivatorCoreAV.instance!!.httpStack).forEach { it.dispatcher.maxRequestsPerHost = 16 }
        // Reflection builds a CallClient apart from the one the SDK uses, acting as bruno's
        // device; it goes into bruno before init so tearDown destroys it even if the login wait
        // fails.
        val other = CallClient::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance().also { bruno = it }
        other.init("bruno")
        waitFor("bruno logged in") { other.status == CallClientStatus.RUNNING }
        // Registered before the call screen starts, so the incoming call is caught.
        other.addIncomingCallObserver(object : OnIncomingCallObserver {
            override fun onIncomingCall(call: IncomingCall) { ringing = call }
        })
        val intent = PrivatorIntent.Builder().startWithAudioVideoCall(application).with(arrayListOf("bruno")).build()
        // setup() creates, starts and resumes the screen, and the intent makes it place the call
        // to bruno.
        screen = Robolectric.buildActivity(PrivatorCallSingleInstanceActivity::class.java, intent).setup().get()
        waitFor("bruno rings") { ringing != null }
        // Added before answer(), so onCallStarted and its room token are not missed.
        ringing!!.addEventObserver(object : OnCallEventObserver {
            override fun onCallStarted(call: Call, roomToken: RoomToken) { brunoToken = roomToken }
            override fun onCallEnded(call: Call, callEndReason: Call.EndReason) = Unit
            override fun onCallStatusChanged(call: Call, status: Call.Status) = Unit
            override fun onCallUpgraded() = Unit
            override fun onCallError(call: Call, reason: CallException) = Unit
        })
        ringing!!.answer()
        // The chain reaches the core call behind the SDK's ongoing call; while a link is missing
        // ?. yields null and the wait goes on.
        waitFor("anna's call connected") { sdk.callModule!!.ongoingCall?.ongoingCall?.status == Call.Status.CONNECTED }
    }

    @Test
    fun theOtherSidesStreamIsFeatured() {
        annaCallsBruno()
        // bruno enters the call's media room and publishes: anna's call screen features his stream
        waitFor("bruno in the call") { brunoToken != null }
        // Room.get builds bruno's media room from his token and join() enters it.
        val brunoRoom = Room.get(brunoToken!!).also { it.join() }
        // Room.rooms is shared by both clients in this process, so two entries are anna's room and
        // bruno's, and both must be CONNECTED before publishing.
        waitFor("both in the media room") { Room.rooms.size == 2 && Room.rooms.all { it.roomState == RoomState.CONNECTED } }
        // A themed AppCompat activity that hosts the screen capturer.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        val brunoUser = object : BaseUser {
            override val firstName: String? = null
            override val lastName: String? = null
            override val image: String? = null
            override val email: String? = null
            override val userAlias: String = "bruno"
        }
        // bruno's publisher captures the screen through the host activity.
        val publisher = brunoRoom.create(brunoUser).setCapturer(capturer<ScreenCapturer>(host) { video = screen() })
        brunoRoom.publish(publisher)
        val featured = screen.findViewById<FeaturedStreamsView>(R.id.featured_streams_view)!!.leftRecyclerView
        // The featured list holds exactly one tile, identified by a content description equal to
        // bruno's alias.
        waitFor("bruno's stream featured") { featured.childCount == 1 && featured.getChildAt(0).contentDescription == "bruno" }
        // anna's side subscribes, so the server asks bruno's publisher to stream to her: it streams
        waitFor("bruno's publisher streaming") { publisher.state == PublisherState.PUBLISHED }
        // Hanging up ends the call before tearDown logs out.
        screen.findViewById<View>(R.id.privator_hangup_button)!!.performClick()
    }

    @Test
    fun theSheetOpenedInACallSendsItsStrokesToTheOtherSide() {
        val application: Application = RuntimeEnvironment.getApplication()
        annaCallsBruno()

        // anna opens the whiteboard from the call screen: the sheet shows the whiteboard page, loading
        val button = screen.findViewById<View>(R.id.privator_whiteboard_button)!!
        // The click waits until the call screen shows the button.
        waitFor("the whiteboard button") { button.visibility == View.VISIBLE }
        button.performClick()
        // idle() runs the fragment transaction the click posts, so the sheet can be found by its
        // tag.
        idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("privatorWhiteBoardDialog") as DialogFragment
        assertTrue(sheet.dialog!!.isShowing)
        // The WebView is found by searching the sheet's view tree.
        val annaPage = sheet.requireView().findWebView()!!
        // The sheet loaded the whiteboard page from the call servers' base URL.
        assertEquals("${servers.url}/connect/mobile-whiteboard", shadowOf(annaPage).lastLoadedUrl)
        val progress = sheet.requireView()!!.findViewById<View>(com.privator.sdk_design.R.id.privator_whiteboard_progress)!!
        // The progress indicator stays visible until the board reports itself loaded, checked
        // further down.
        assertEquals(View.VISIBLE, progress.visibility)
        // The controller is the page's registered JavaScript interface, the path by which the
        // page's events reach it.
        val anna = shadowOf(annaPage).getJavascriptInterface("Privator") as WebViewController

        // the page opens and is ready: the call's whiteboard answers from its cache and the sheet shows the page
        anna.fromPage("wb:app:open")
        anna.fromPage("wb:app:ready")
        // lastEvaluatedJavascript is only the latest script, so the wait goes on until the cache
        // answer is the most recent one handed to the page.
        waitFor("the cache's answer at anna's page") { shadowOf(annaPage).lastEvaluatedJavascript?.startsWith("forwardSocketMessage(\"wb:get:cache:done\"") == true }
        // The page's reply carries the call's id as sessionId, the session the sheet is bound to.
        anna.fromPage("wb:get:cache:done", """{"sessionId":"${ringing!!.callID}"}""")
        waitFor("anna's board loaded") { progress.visibility == View.GONE }
        assertEquals(View.VISIBLE, annaPage.visibility)

        // bruno has the call's board open; anna draws a stroke: bruno's page gets it
        val brunoPage = Page(application)
        // A second controller bound to the same call and id acts as bruno's open board; its page
        // records what it receives.
        val brunos = WebViewController(brunoPage).apply { bind(ringing!!, ringing!!.callID) }
        // The stroke's JSON goes into the event as written; its second point has x 30.
        anna.fromPage("wb:path", """{"sessionId":"${ringing!!.callID}","points":[{"x":10,"y":20},{"x":30,"y":40}]}""")
        waitFor("the stroke at bruno's page") { brunoPage.scripts.any { it.startsWith("forwardSocketMessage(\"wb:path\"") } }
        // The script reads forwardSocketMessage("wb:path", payload): the text after the first ", "
        // without the closing parenthesis is the payload, whose points[1].x is 30.
        val stroke = JSONObject(brunoPage.scripts.first { it.startsWith("forwardSocketMessage(\"wb:path\"") }.substringAfter(", ").removeSuffix(")"))
        assertEquals(30, stroke.getJSONArray("points").getJSONObject(1).getInt("x"))
        // bruno's controller is unbound before the call ends.
        brunos.unbind()
        screen.findViewById<View>(R.id.privator_hangup_button)!!.performClick()
    }

    @Test
    fun theSheetBoundToTheCallButNeverShownCloses() {
        annaCallsBruno()
        // the call's whiteboard is bound; its page has not opened, so the sheet was never shown
        val ongoing = PrivatorManagerClient.sdk!!.callModule!!.ongoingCall!!.ongoingCall!!
        // The test has no assertion: it passes if openForCall followed at once by close()
        // completes without throwing.
        val whiteboard = WhiteboardDialog().apply { openForCall(screen, ongoing, ongoing.callID) }
        whiteboard.close()
        screen.findViewById<View>(R.id.privator_hangup_button)!!.performClick()
    }
}
