package com.privator.android_sdk

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.shared.core.ui.calls.privator.PrivatorManagerClient
import com.privator.SdkSingletons
import com.privator.android_sdk.call.PrivatorCallSingleInstanceActivity
import com.privator.android_sdk.intent.PrivatorIntent
import com.privator.android_sdk.module.PrivatorModuleStatus
import com.privator.android_sdk.whiteboard.collaboration_center.WebViewController
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.IncomingCall
import com.privator.communication_center.call_client.CallClient
import com.privator.communication_center.call_client.CallClientInstance
import com.privator.communication_center.call_client.CallClientStatus
import com.privator.communication_center.call_client.OnIncomingCallObserver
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
 * The call screen's whiteboard sheet against the call servers' stand-in: opened during a call, it
 * loads the whiteboard page, and a stroke drawn on it reaches the other side's page through the
 * whiteboard controller.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardSheetTest {

    private lateinit var servers: CallServers
    private lateinit var chatServer: ChatRestServer
    private var bruno: CallClientInstance? = null

    @Before
    fun setUpSdk() {
        servers = CallServers()
        chatServer = ChatRestServer(PrivatorManagerClient.DEFAULT_APP_ID, servers.http)
        System.setProperty("privator.baseUrl", servers.url)
        SdkSingletons.forget()
        InstrumentationRegistry.getInstrumentation().callApplicationOnCreate(RuntimeEnvironment.getApplication())
        SdkSingletons.rebuildChatApi()
    }

    @After
    fun tearDown() {
        PrivatorManagerClient.logout()
        bruno?.destroy()
        idle()
        servers.stop()
        System.clearProperty("privator.baseUrl")
        SdkSingletons.forget()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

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
        val scripts = CopyOnWriteArrayList<String>()
        override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
            scripts += script
            super.evaluateJavascript(script, resultCallback)
        }
    }

    private fun View.findWebView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.findWebView() }

    /** What the page's script does (Robolectric's WebView runs no JavaScript): an event to the controller. */
    private fun WebViewController.fromPage(eventName: String, data: String = "{}") = whiteboard("""{"eventName":"$eventName","data":$data}""")

    @Test
    fun theSheetOpenedInACallSendsItsStrokesToTheOtherSide() {
        val application: Application = RuntimeEnvironment.getApplication()
        val sdk = PrivatorManagerClient.login("anna")
        waitFor("the call module ready") { sdk.callModule?.status == PrivatorModuleStatus.READY || sdk.callModule?.status == PrivatorModuleStatus.CONNECTED }
        val other = CallClient::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance().also { bruno = it }
        other.init("bruno")
        waitFor("bruno logged in") { other.status == CallClientStatus.RUNNING }
        var ringing: IncomingCall? = null
        other.addIncomingCallObserver(object : OnIncomingCallObserver {
            override fun onIncomingCall(call: IncomingCall) { ringing = call }
        })
        val intent = PrivatorIntent.Builder().startWithAudioVideoCall(application).with(arrayListOf("bruno")).build()
        val screen = Robolectric.buildActivity(PrivatorCallSingleInstanceActivity::class.java, intent).setup().get()
        waitFor("bruno rings") { ringing != null }
        ringing!!.answer()
        waitFor("anna's call connected") { sdk.callModule!!.ongoingCall?.ongoingCall?.status == Call.Status.CONNECTED }

        // anna opens the whiteboard from the call screen: the sheet shows the whiteboard page, loading
        val button = screen.findViewById<View>(R.id.privator_whiteboard_button)!!
        waitFor("the whiteboard button") { button.visibility == View.VISIBLE }
        button.performClick()
        idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("privatorWhiteBoardDialog") as DialogFragment
        assertTrue(sheet.dialog!!.isShowing)
        val annaPage = sheet.requireView().findWebView()!!
        assertEquals("${servers.url}/connect/mobile-whiteboard", shadowOf(annaPage).lastLoadedUrl)
        val progress = sheet.requireView()!!.findViewById<View>(com.privator.sdk_design.R.id.privator_whiteboard_progress)!!
        assertEquals(View.VISIBLE, progress.visibility)
        val anna = shadowOf(annaPage).getJavascriptInterface("Privator") as WebViewController

        // the page opens and is ready: the call's whiteboard answers from its cache and the sheet shows the page
        anna.fromPage("wb:app:open")
        anna.fromPage("wb:app:ready")
        waitFor("the cache's answer at anna's page") { shadowOf(annaPage).lastEvaluatedJavascript?.startsWith("forwardSocketMessage(\"wb:get:cache:done\"") == true }
        anna.fromPage("wb:get:cache:done", """{"sessionId":"${ringing!!.callID}"}""")
        waitFor("anna's board loaded") { progress.visibility == View.GONE }
        assertEquals(View.VISIBLE, annaPage.visibility)

        // bruno has the call's board open; anna draws a stroke: bruno's page gets it
        val brunoPage = Page(application)
        val brunos = WebViewController(brunoPage).apply { bind(ringing!!, ringing!!.callID) }
        anna.fromPage("wb:path", """{"sessionId":"${ringing!!.callID}","points":[{"x":10,"y":20},{"x":30,"y":40}]}""")
        waitFor("the stroke at bruno's page") { brunoPage.scripts.any { it.startsWith("forwardSocketMessage(\"wb:path\"") } }
        val stroke = JSONObject(brunoPage.scripts.first { it.startsWith("forwardSocketMessage(\"wb:path\"") }.substringAfter(", ").removeSuffix(")"))
        assertEquals(30, stroke.getJSONArray("points").getJSONObject(1).getInt("x"))
        brunos.unbind()
        screen.findViewById<View>(R.id.privator_hangup_button)!!.performClick()
    }
}
