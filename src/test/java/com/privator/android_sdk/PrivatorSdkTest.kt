/*
 * Exercises the SDK as the app's Application.onCreate sets it up, against local call and chat
 * servers. Extra CallClient instances, made by reflection, act as other devices, and a Twilio chat
 * client acts as a chat peer. Each test logs a user in through PrivatorManagerClient and waits for
 * module or client state by polling. It then drives calls, pushes, chat, screen sharing,
 * whiteboard and file sharing through the SDK's screens, notifications and services as
 * Robolectric's shadows expose them. Some tests begin from the app's own launch and enrolment, and
 * setUpSdk and tearDown rebuild and clear the process-wide singletons and properties around every
 * test.
 */
package com.privator.android_sdk

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.concurrent.futures.ResolvableFuture
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import it.torralin.hb3.evmera.workers.PushNotificationPayloadWorker
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import android.os.Looper
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.shared.core.ui.calls.privator.PrivatorManagerClient
import com.privator.android_chat_sdk.ChatClient
import com.privator.android_chat_sdk.ChatClientState
import com.privator.SdkSingletons
import com.privator.android_sdk.call.CallException
import com.privator.android_sdk.call.CallObserver
import com.privator.android_sdk.call.PrivatorCallSingleInstanceActivity
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.client.PrivatorSDKClientObserver
import com.privator.android_sdk.client.PrivatorSDKClientState
import com.privator.android_sdk.intent.PrivatorIntent
import com.privator.android_sdk.module.PrivatorModuleStatus
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CallCreationException
import com.privator.communication_center.call.OnCallCreationObserver
import com.privator.communication_center.call.CallException as CoreCallException
import com.privator.communication_center.call.IncomingCall
import com.privator.communication_center.call.OnCallEventObserver
import com.privator.communication_center.call_client.CallClient
import com.privator.communication_center.call_client.CallClientInstance
import com.privator.communication_center.call_client.CallClientStatus
import com.privator.communication_center.call_client.OnIncomingCallObserver
import com.privator.core_av.room.RoomToken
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
import android.widget.EditText
import com.privator.android_sdk.chat.PrivatorChatActivity
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.Message
import com.privator.android_sdk.screen_sharing.notification.ScreenShareForegroundService
import com.privator.communication_center.CommunicationCenter
import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.Stream
import com.privator.core_av.publisher.Publisher
import com.privator.core_av.room.Room
import com.privator.core_av.room.RoomActor
import com.privator.core_av.room.RoomObserver
import com.privator.core_av.room.RoomState
import com.privator.core_av.subscriber.Subscriber
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.privator.android_sdk.whiteboard.collaboration_center.WebViewController
import org.json.JSONObject
import android.app.Activity
import android.app.DownloadManager
import android.net.Uri
import com.privator.android_sdk.call.PrivatorCallActivity
import com.privator.android_sdk.file_sharing.file_sharing_center.network.upload.UploadTask
import com.privator.android_sdk.file_sharing.file_sharing_center.network.upload.UploadTaskImpl
import com.privator.android_sdk.file_sharing.file_sharing_center.network.upload.UploadType
import com.privator.communication_center.call.CustomEvent
import com.privator.communication_center.call.OnCustomEventObserver
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import com.twilio.chat.ChatClient as TwilioChatClient
import com.privator.android_sdk.call.notification.CallForegroundService
import com.google.firebase.messaging.RemoteMessage
import it.torralin.hb3.evmera.AppProcess
import it.torralin.hb3.evmera.EvmeraMessagingService
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.home.HomeStart
import stubs.bank.BankServer
import stubs.bank.BankStore
import java.time.Duration

/**
 * The SDK as the app sets it up (PrivatorManagerClient from the Application's onCreate) against the
 * call and chat servers' stand-ins, with a second client (another device): calls placed and
 * answered, a push payload.
 */
@RunWith(RobolectricTestRunner::class)
class PrivatorSdkTest {

    private lateinit var servers: CallServers
    private lateinit var chatServer: ChatRestServer
    /**
     * Every device made by otherDevice is kept here so tearDown can destroy it.
     */
    private val others = mutableListOf<CallClientInstance>()

    @Before
    fun setUpSdk() {
        servers = CallServers()
        chatServer = ChatRestServer(PrivatorManagerClient.DEFAULT_APP_ID, servers.http)
        // Set before onCreate is run again below, so the app's setup in that run uses these
        // servers' URL; tearDown clears it.
        System.setProperty("privator.baseUrl", servers.url)
        // Drops the singletons from Robolectric's own start of the application before onCreate
        // runs again.
        SdkSingletons.forget()
        val application = RuntimeEnvironment.getApplication()
        InstrumentationRegistry.getInstrumentation().callApplicationOnCreate(application)
        // Runs after onCreate, once this test's setup of the SDK is in place.
        SdkSingletons.rebuildChatApi()
    }

    @After
    fun tearDown() {
        // ?. skips the logout when no SDK was created.
        PrivatorManagerClient.sdk?.clearUserCache()
        others.forEach { it.destroy() }
        idle()
        servers.stop()
        System.clearProperty("privator.baseUrl")
        // These static resets run after every test, including tests that never called
        // AppProcess.start.
        ForegroundBackgroundOperationsDispatcher.setForeground(false)
        AppProcess.end()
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

    /** Another device: a call client of its own on the same servers. */
    private fun otherDevice(alias: String): CallClientInstance {
        // Reflection builds an instance apart from CallClient.getInstance(), the client the
        // logged-in SDK stops on dispose in a later test.
        val client = CallClient::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // Added before init so a device whose login wait fails is still destroyed in tearDown.
        others += client
        client.init(alias)
        // A time-out here fails the test with the alias in its message.
        waitFor("$alias logged in") { client.status == CallClientStatus.RUNNING }
        return client
    }

    /** An activity of the app on the screen. */
    private fun appShown() = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup()

    /**
     * Turns a core call's events into the strings started, ended and error in into; status changes
     * and upgrades are dropped. Callers pass a CopyOnWriteArrayList, so appends from callbacks and
     * reads by waitFor can overlap.
     */
    private fun callEvents(into: MutableList<String>) = object : OnCallEventObserver {
        override fun onCallStarted(call: Call, roomToken: RoomToken) { into += "started" }
        override fun onCallEnded(call: Call, callEndReason: Call.EndReason) { into += "ended" }
        override fun onCallStatusChanged(call: Call, status: Call.Status) = Unit
        override fun onCallUpgraded() = Unit
        override fun onCallError(call: Call, reason: CoreCallException) { into += "error" }
    }

    @Test
    fun logsInPlacesACallTheOtherSideAnswersAndHangsUp() {
        val application: Application = RuntimeEnvironment.getApplication()
        val sdk = PrivatorManagerClient.login("anna")
        // Either READY or CONNECTED shows the call module usable; then the client itself must
        // reach RUNNING.
        waitFor("the call module ready") { sdk.callModule?.status == PrivatorModuleStatus.READY || sdk.callModule?.status == PrivatorModuleStatus.CONNECTED }
        waitFor("the client running") { sdk.state == PrivatorSDKClientState.RUNNING }
        assertEquals("anna", sdk.myAlias)
        // Only anna is on the dial server before bruno's device logs in.
        waitFor("anna on the dial server") { servers.dial.clients.size == 1 }

        val bruno = otherDevice("bruno")
        var ringing: IncomingCall? = null
        bruno.addIncomingCallObserver(object : OnIncomingCallObserver {
            override fun onIncomingCall(call: IncomingCall) { ringing = call }
        })
        val sdkEvents = CopyOnWriteArrayList<String>()
        // This observer sees the intent package's Call type, not the core Call the devices use;
        // its events go to sdkEvents.
        sdk.callModule!!.addCallObserver(object : CallObserver {
            override fun onCallCreated(call: com.privator.android_sdk.intent.call.Call) { sdkEvents += "created" }
            override fun onCallStarted(call: com.privator.android_sdk.intent.call.Call) { sdkEvents += "started" }
            override fun onCallEnded(call: com.privator.android_sdk.intent.call.Call) { sdkEvents += "ended" }
            override fun onCallEndedWithError(call: com.privator.android_sdk.intent.call.Call, callException: CallException) { sdkEvents += "error" }
        })

        // the call as the app starts it: the SDK's intent opens its call screen
        val intent: PrivatorIntent = PrivatorIntent.Builder().startWithAudioVideoCall(application).with(arrayListOf("bruno")).build()
        // Setting the screen up with the intent places the call to bruno.
        val screen = Robolectric.buildActivity(PrivatorCallSingleInstanceActivity::class.java, intent).setup()
        waitFor("bruno rings") { ringing != null }
        // The caller bruno sees is the alias anna logged in with.
        assertEquals("anna", ringing!!.participants.caller.user.userAlias)
        waitFor("anna's side has the call's id") { sdk.callModule!!.ongoingCall?.callInfo?.callId != null }
        // Both sides name the call by the same id.
        assertEquals(sdk.callModule!!.ongoingCall!!.callInfo.callId, ringing!!.callID)

        val brunoEvents = CopyOnWriteArrayList<String>()
        // Attached before answer() so the started event is not missed.
        ringing!!.addEventObserver(callEvents(brunoEvents))
        ringing!!.answer()
        waitFor("the call started on anna's side") { "started" in sdkEvents }
        waitFor("and on bruno's") { "started" in brunoEvents }
        waitFor("the screen shows the call connected") { screen.get().findViewById<TextView>(R.id.privator_call_status)!!.text == "Connesso" }

        // Hanging up from the screen ends the call on both sides and finishes the screen.
        screen.get().findViewById<android.view.View>(R.id.privator_hangup_button)!!.performClick()
        waitFor("bruno's call ended") { "ended" in brunoEvents }
        waitFor("anna's call ended") { "ended" in sdkEvents }
        waitFor("the call screen closes") { screen.get().isFinishing }
        // distinct() keeps first occurrences in order, so repeats are tolerated, but the events
        // must be created, started, ended, with no error.
        assertEquals(listOf("created", "started", "ended"), sdkEvents.distinct())

        sdk.clearUserCache()
        // bruno's device stays registered, so one client remains once anna's logout removes hers.
        waitFor("anna gone from the dial server") { servers.dial.clients.size == 1 }
        // Clearing the user cache takes the client back to UNINITIALIZED.
        waitFor("the client uninitialized") { sdk.state == PrivatorSDKClientState.UNINITIALIZED }
    }

    @Test
    fun anotherUserLogsInAfterTheFirstLeft() {
        val sdk = PrivatorManagerClient.login("anna")
        waitFor("the client running") { sdk.state == PrivatorSDKClientState.RUNNING }
        // dispose stops the client; the singleton CallClient reaching DESTROYED shows the stop has
        // finished.
        sdk.dispose()
        waitFor("the client stopped") { CallClient.getInstance().status == CallClientStatus.DESTROYED }

        // bruno logs in on the same device: the app hears that the client is ready
        var ready = false
        // Added after dispose and before the second login, so the onClientReady it sees comes from
        // bruno's login.
        sdk.addObserver(object : PrivatorSDKClientObserver {
            override fun onClientReady() { ready = true }
            override fun onClientStopped() = Unit
            override fun onClientError(throwable: Throwable) = Unit
            override fun onClientStatusChange(state: PrivatorSDKClientState) = Unit
        })
        // The returned client is ignored: the checks below read sdk, the object the first login
        // returned, so they pass only if this login runs on that same object.
        PrivatorManagerClient.login("bruno")
        waitFor("bruno's client ready") { ready }
        assertEquals(PrivatorSDKClientState.RUNNING, sdk.state)
        assertEquals("bruno", sdk.myAlias)
    }

    @Test
    fun anIncomingCallRingsAsANotificationAndIsAnsweredFromIt() {
        val application: Application = RuntimeEnvironment.getApplication()
        val sdk = PrivatorManagerClient.login("anna")
        waitFor("the call module ready") { sdk.callModule?.status == PrivatorModuleStatus.READY || sdk.callModule?.status == PrivatorModuleStatus.CONNECTED }
        val bruno = otherDevice("bruno")
        val brunoEvents = CopyOnWriteArrayList<String>()
        // The event observer is attached as soon as the call object exists; a creation error is
        // rethrown from the callback.
        bruno.call(listOf("anna"), object : OnCallCreationObserver {
            override fun onCallCreationSuccess(call: Call) { call.addEventObserver(callEvents(brunoEvents)) }
            override fun onCallCreationError(reason: CallCreationException) = throw reason
        })

        // anna's SDK shows the incoming call: a notification with answer and decline
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        // The ringing notification is posted later; single() then also asserts there is only one.
        waitFor("the incoming call notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals(NotificationCompat.CATEGORY_CALL, notification.category)
        assertEquals("bruno", notification.extras.getString(Notification.EXTRA_TITLE))
        val labels = notification.actions.map { it.title.toString() }
        // The actions must be answer then decline, in that order; actions[0] below relies on it.
        assertEquals(listOf(application.getString(R.string.privator_answer_button), application.getString(R.string.privator_decline_button)), labels)

        // answer: the call screen opens and answers
        notification.actions[0].actionIntent.send()
        // nextStartedActivity pops the recorded intent from the shadow's queue, so the also block
        // keeps it the one time it appears.
        var opened: Intent? = null
        waitFor("the call screen started") { shadowOf(application).nextStartedActivity?.also { opened = it } != null }
        assertEquals(PrivatorCallSingleInstanceActivity::class.java.name, opened!!.component!!.className)
        // Robolectric does not launch activities by itself, so the screen is built here from the
        // recorded intent.
        val screen = Robolectric.buildActivity(PrivatorCallSingleInstanceActivity::class.java, opened).setup()
        waitFor("bruno's call started") { "started" in brunoEvents }
        waitFor("anna's call connected") { sdk.callModule!!.ongoingCall?.ongoingCall?.status == Call.Status.CONNECTED }
        // Once the call is answered, the ringing notification is cancelled.
        waitFor("the ringing notification gone") { notifications.allNotifications.isEmpty() }

        screen.get().findViewById<android.view.View>(R.id.privator_hangup_button)!!.performClick()
        waitFor("bruno's call ended") { "ended" in brunoEvents }
    }

    @Test
    fun aPushPayloadHandedByTheAppsWorkerRingsTheCall() {
        val application: Application = RuntimeEnvironment.getApplication()
        val sdk = PrivatorManagerClient.login("anna")
        waitFor("the call module ready") { sdk.callModule?.status == PrivatorModuleStatus.READY || sdk.callModule?.status == PrivatorModuleStatus.CONNECTED }
        // Both modules must be up before dispose, so the wait below can show both stopping.
        waitFor("the chat module connected") { sdk.chatModule?.status == PrivatorModuleStatus.CONNECTED }
        // the app is gone: its client stops, the SDK keeps the logged user
        sdk.dispose()
        // After dispose the call client is DESTROYED and the chat client UNINITIALIZED.
        waitFor("the client and its modules stopped") { CallClient.getInstance().status == CallClientStatus.DESTROYED && ChatClient.getInstance().state == ChatClientState.UNINITIALIZED }

        val bruno = otherDevice("bruno")
        var callId: String? = null
        bruno.call(listOf("anna"), object : OnCallCreationObserver {
            override fun onCallCreationSuccess(call: Call) { callId = call.callID }
            override fun onCallCreationError(reason: CallCreationException) = throw reason
        })
        // bruno's call id goes into the push payload as roomAlias.
        waitFor("bruno's call created") { callId != null }

        // the push, as the app's messaging service hands it to its worker
        val payload = """{"namespace":"call","event":"room:dial_incoming","status":"success","data":{"roomAlias":"$callId",
            "initiator":"bruno","options":{"callType":"audio_video","duration":0,"record":false},
            "users":[{"user":{"userAlias":"bruno"},"status":"answered"},{"user":{"userAlias":"anna"},"status":"invited"}]}}"""
        // A single-thread executor serves as both the worker's background executor and, wrapped,
        // its task executor.
        val executor = Executors.newSingleThreadExecutor()
        // Positional WorkerParameters: a random id, the payload as input under key "payload", no
        // tags, default runtime extras, run attempt and generation 0, the executors, the default
        // worker factory, then progress and foreground updaters that each return a fresh
        // unresolved future.
        val parameters = WorkerParameters(UUID.randomUUID(), Data.Builder().putString("payload", payload).build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> ResolvableFuture.create() }, { _, _, _ -> ResolvableFuture.create() })
        // doWork() runs synchronously on the test thread and must report success.
        assertEquals(ListenableWorker.Result.success(), PushNotificationPayloadWorker(application, parameters).doWork())

        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        waitFor("the incoming call notification") { notifications.allNotifications.isNotEmpty() }
        assertEquals("bruno", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
        // Handling the push brings the disposed client back to RUNNING.
        waitFor("the client running again") { sdk.state == PrivatorSDKClientState.RUNNING }
        // The SDK now holds the call as RINGING under bruno's call id.
        waitFor("anna's side has the call") { sdk.callModule!!.ongoingCall?.ongoingCall?.status == Call.Status.RINGING }
        assertEquals(callId, sdk.callModule!!.ongoingCall!!.callInfo.callId)

        // a tap on the notification's body opens the call screen, whose Rispondi answers
        notifications.allNotifications.single().contentIntent.send()
        // The notification's content intent, not one of its actions, starts the call screen; the
        // intent is popped once and kept.
        var opened: Intent? = null
        waitFor("the call screen started") { shadowOf(application).nextStartedActivity?.also { opened = it } != null }
        val screen = Robolectric.buildActivity(PrivatorCallSingleInstanceActivity::class.java, opened).setup().get()
        val answer = screen.findViewById<android.view.View>(R.id.privator_answer_button)!!
        // Opened from the notification's body, the screen shows its own answer button, and
        // clicking it connects the call.
        assertEquals(android.view.View.VISIBLE, answer.visibility)
        answer.performClick()
        waitFor("anna's call connected") { sdk.callModule!!.ongoingCall?.ongoingCall?.status == Call.Status.CONNECTED }
        screen.findViewById<android.view.View>(R.id.privator_hangup_button)!!.performClick()
        waitFor("the call screen closes") { screen.isFinishing }
    }

    /**
     * From the app's start: the enrolment logs the user in to the SDK; in the background a call's push,
     * delivered to the app's messaging service, rings the call through WorkManager and the worker; it is
     * answered and hung up in the app, and a call from another client rings next.
     */
    @Test
    fun fromTheAppsStartACallsPushRingsAndTheNextCallRingsToo() {
        val application: Application = RuntimeEnvironment.getApplication()
        // Starts the app's process-level setup; tearDown ends it with AppProcess.end().
        AppProcess.start(application)
        val store = BankStore.load()
        // The bank server's URL goes into the bank.baseUrl property, and the finally block stops
        // the server whatever the outcome.
        val bank = BankServer(store).start().also { System.setProperty("bank.baseUrl", it.baseUrl) }
        try {
            // Enrolment returns the launcher's activity controller and the intent for the home
            // screen.
            val (launcher, homeIntent) = HomeStart.enrol(store)
            val home = Robolectric.buildActivity(MainActivity::class.java, homeIntent).setup()
            val sdk = PrivatorManagerClient.sdk!!
            // The enrolment must have logged in the alias the test expects, with the client
            // RUNNING.
            waitFor("the user in the SDK") { sdk.myAlias == "10000001" && sdk.state == PrivatorSDKClientState.RUNNING }
            waitFor("on the dial server") { servers.dial.clients.size == 1 }
            // the user leaves the app: the SDK's client pauses
            listOf(home, launcher).forEach { it.pause().stop() }
            // idleFor advances the paused looper's clock by one second on each poll, so tasks
            // posted with a delay come due; idle() alone would run only tasks already due.
            waitFor("the client paused") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); sdk.state == PrivatorSDKClientState.PAUSED }

            val bruno = otherDevice("bruno")
            val brunoEvents = CopyOnWriteArrayList<String>()
            var callId: String? = null
            // bruno calls the enrolled alias while the client is paused.
            bruno.call(listOf("10000001"), object : OnCallCreationObserver {
                override fun onCallCreationSuccess(call: Call) { callId = call.callID; call.addEventObserver(callEvents(brunoEvents)) }
                override fun onCallCreationError(reason: CallCreationException) = throw reason
            })
            waitFor("bruno's call created") { callId != null }
            // Same shape as the worker test's push: roomAlias is bruno's call id, with bruno
            // answered and the enrolled user invited.
            val payload = """{"namespace":"call","event":"room:dial_incoming","status":"success","data":{"roomAlias":"$callId",
                "initiator":"bruno","options":{"callType":"audio_video","duration":0,"record":false},
                "users":[{"user":{"userAlias":"bruno"},"status":"answered"},{"user":{"userAlias":"10000001"},"status":"invited"}]}}"""
            // Robolectric creates the app's messaging service, which is handed the push as a data
            // message under key "payload".
            Robolectric.buildService(EvmeraMessagingService::class.java).create().get()
                .onMessageReceived(RemoteMessage.Builder("evmera@fcm.googleapis.com").addData("payload", payload).build())
            val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
            // Only notifications of the call category count, and exactly one of them must be
            // showing.
            waitFor("the incoming call notification") { notifications.allNotifications.any { it.category == NotificationCompat.CATEGORY_CALL } }
            val ringing = notifications.allNotifications.single { it.category == NotificationCompat.CATEGORY_CALL }
            assertEquals("bruno", ringing.extras.getString(Notification.EXTRA_TITLE))

            // answered from the notification: the call screen; hung up there
            ringing.actions[0].actionIntent.send()
            var opened: Intent? = null
            // The started intent is popped once from the shadow's queue and kept.
            waitFor("the call screen started") { shadowOf(application).nextStartedActivity?.also { opened = it } != null }
            val screen = Robolectric.buildActivity(PrivatorCallSingleInstanceActivity::class.java, opened).setup()
            waitFor("bruno's call started") { "started" in brunoEvents }
            screen.get().findViewById<android.view.View>(R.id.privator_hangup_button)!!.performClick()
            waitFor("bruno's call ended") { "ended" in brunoEvents }

            // carla calls next, the app still shown: it rings
            val carla = otherDevice("carla")
            var carlaCall: String? = null
            // A second caller right after the first call has ended.
            carla.call(listOf("10000001"), object : OnCallCreationObserver {
                override fun onCallCreationSuccess(call: Call) { carlaCall = call.callID }
                override fun onCallCreationError(reason: CallCreationException) = throw reason
            })
            // The ongoing call must now carry carla's id, so the SDK has moved on from bruno's
            // finished call.
            waitFor("carla's call rings") { carlaCall != null && sdk.callModule!!.ongoingCall?.callInfo?.callId == carlaCall }
            // The new call rings; nobody has answered it.
            assertEquals(Call.Status.RINGING, sdk.callModule!!.ongoingCall!!.ongoingCall!!.status)
        } finally {
            bank.stop()
        }
    }

    @Test
    fun joinsACallByItsUrl() {
        val application: Application = RuntimeEnvironment.getApplication()
        val sdk = PrivatorManagerClient.login("anna")
        waitFor("the call module ready") { sdk.callModule?.status == PrivatorModuleStatus.READY || sdk.callModule?.status == PrivatorModuleStatus.CONNECTED }
        val bruno = otherDevice("bruno")
        var callId: String? = null
        // bruno calls carla, who has no device in this test, so the call exists with nobody
        // answering.
        bruno.call(listOf("carla"), object : OnCallCreationObserver {
            override fun onCallCreationSuccess(call: Call) { callId = call.callID }
            override fun onCallCreationError(reason: CallCreationException) = throw reason
        })
        waitFor("bruno's call created") { callId != null }

        // anna opens the call's link
        val intent = PrivatorIntent.Builder().startFromJoinCallUrl(application, "${servers.url}/join/$callId").build()
        // The join URL is the call servers' base URL, /join/ and the call id; setting the screen
        // up with it joins that call.
        val screen = Robolectric.buildActivity(PrivatorCallSingleInstanceActivity::class.java, intent).setup()
        // The screen shows the call connected without any ringing or answer step.
        waitFor("the screen shows the call connected") { screen.get().findViewById<TextView>(R.id.privator_call_status)!!.text == "Connesso" }
        // anna's SDK is in the call bruno created.
        assertEquals(callId, sdk.callModule!!.ongoingCall!!.ongoingCall!!.callID)
        screen.get().findViewById<android.view.View>(R.id.privator_hangup_button)!!.performClick()
        waitFor("the call screen closes") { screen.get().isFinishing }
    }

    @Test
    fun anIncomingCallRingsInTheForegroundServiceAndIsDeclined() {
        val application: Application = RuntimeEnvironment.getApplication()
        AppProcess.start(application)
        val sdk = PrivatorManagerClient.login("anna")
        waitFor("the call module ready") { sdk.callModule?.status == PrivatorModuleStatus.READY || sdk.callModule?.status == PrivatorModuleStatus.CONNECTED }
        appShown() // the app is in the foreground
        val bruno = otherDevice("bruno")
        val brunoEvents = CopyOnWriteArrayList<String>()
        bruno.call(listOf("anna"), object : OnCallCreationObserver {
            override fun onCallCreationSuccess(call: Call) { call.addEventObserver(callEvents(brunoEvents)) }
            override fun onCallCreationError(reason: CallCreationException) = throw reason
        })

        // the ringing call goes to the SDK's foreground service
        var started: Intent? = null
        waitFor("the call's foreground service started") {
            // nextStartedService pops one recorded service start per call and returns null once
            // none are left; the sequence drains the queue until the call's service appears, so
            // starts found before it are dropped, and started keeps its intent.
            generateSequence { shadowOf(application).nextStartedService }.firstOrNull { it.component?.className == CallForegroundService::class.java.name }?.also { started = it } != null
        }
        // Built from that intent; startCommand(0, 1) passes flags 0 and start id 1.
        val serviceController = Robolectric.buildService(CallForegroundService::class.java, started).create().startCommand(0, 1)
        val service = serviceController.get()
        // The ringing notification is the one the service put in the foreground.
        val ringing = shadowOf(service).lastForegroundNotification!!
        assertEquals("bruno", ringing.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf(application.getString(R.string.privator_answer_button), application.getString(R.string.privator_decline_button)),
            ringing.actions.map { it.title.toString() })

        // decline from it: the service stops, bruno's call ends
        ringing.actions[1].actionIntent.send()
        // actions[1] is decline, by the order asserted above; the service then stops itself.
        waitFor("the service stopped") { shadowOf(service).isStoppedBySelf }
        serviceController.destroy() // the system ends a stopped service
        // Declining ends bruno's call.
        waitFor("bruno's call ended") { "ended" in brunoEvents }
        // let covers both outcomes: no ongoing call left (null) or one marked DECLINED.
        waitFor("anna's call declined") { sdk.callModule!!.ongoingCall?.ongoingCall?.status.let { it == null || it == Call.Status.DECLINED } }
    }

    @Test
    fun chatsThroughTheSdksChatModule() {
        val application: Application = RuntimeEnvironment.getApplication()
        val sdk = PrivatorManagerClient.login("anna")
        // Only the chat module is awaited here.
        waitFor("the chat module connected") { sdk.chatModule?.status == PrivatorModuleStatus.CONNECTED }
        // bob is another device: a chat client of his own on the same chat service
        var bob: TwilioChatClient? = null
        // bob's token comes from this chat server's service; only onSuccess sets bob.
        TwilioChatClient.create(application, chatServer.service.issueToken("bob"), TwilioChatClient.Properties.Builder().createProperties(), object : CallbackListener<TwilioChatClient>() {
            override fun onSuccess(result: TwilioChatClient) { bob = result }
        })
        waitFor("bob connected") { bob != null }

        // anna opens the chat with bob as the app does, and writes
        val intent = PrivatorIntent.Builder().startWithChat(application).with("bob")!!.build()
        // Setting up the chat screen opens the chat with bob; its channel id appears once the
        // channel is known.
        val screen = Robolectric.buildActivity(PrivatorChatActivity::class.java, intent).setup()
        waitFor("the chat's channel") { screen.get().currentChannelId() != null }
        val channelId = screen.get().currentChannelId()!!
        // the screen sends once the chat's channel is stored and joined (before that a message stays pending)
        waitFor("the chat's channel joined") {
            // Both a stored database id and JOINED status are needed; while the repository, a map
            // or an entry is missing, ?.let yields null, which is not true.
            ChatClient.getInstance().channelRepository?.let { it.chatDbChannels?.get(channelId)?.dbId != null && it.channels?.get(channelId)?.status == Channel.ChannelStatus.JOINED } == true
        }
        screen.get().findViewById<EditText>(R.id.privator_chat_input)!!.setText("Ciao Bob")
        // The text goes through the screen's own input and send button.
        screen.get().findViewById<android.view.View>(R.id.privator_chat_send_button)!!.performClick()
        var bobChannel: Channel? = null
        // bob looks the channel up by the id anna's screen reports.
        bob!!.channels.getChannel(channelId, object : CallbackListener<Channel>() {
            override fun onSuccess(result: Channel) { bobChannel = result }
        })
        waitFor("bob's channel") { bobChannel != null }
        val atBob = CopyOnWriteArrayList<String>()
        waitFor("anna's message at bob") {
            // Each poll sends a new request for the last 10 messages, and each answer replaces
            // atBob with anna's messages, so the wait ends once an answer contains hers.
            bobChannel!!.messages.getLastMessages(10, object : CallbackListener<List<Message>>() {
                override fun onSuccess(result: List<Message>) { atBob.clear(); atBob += result.filter { it.author == "anna" }.map { it.messageBody } }
            })
            atBob.isNotEmpty()
        }
        // Exactly one message from anna, so it was sent once.
        assertEquals(listOf("Ciao Bob"), atBob)
        // The chat screen is destroyed so bob's reply arrives while the chat is closed.
        screen.pause().stop().destroy()

        // bob answers while anna's chat is closed: a notification, one unread message
        bobChannel!!.messages.sendMessage(Message.options().withBody("Ciao Anna"), object : CallbackListener<Message>() {
            override fun onSuccess(result: Message) {}
        })
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        // Only message-category notifications count, and single() asserts there is exactly one.
        waitFor("the chat notification") { notifications.allNotifications.any { it.category == NotificationCompat.CATEGORY_MESSAGE } }
        val notification = notifications.allNotifications.single { it.category == NotificationCompat.CATEGORY_MESSAGE }
        assertEquals("Ciao Anna", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The server counts bob's reply as unconsumed by anna; the notification does not consume
        // it.
        assertEquals(1L, chatServer.service.unconsumedCount(chatServer.service.find(channelId), "anna"))

        // a tap opens the chat
        notification.contentIntent.send()
        var opened: Intent? = null
        // The tap's started intent is popped and kept, and it must name the chat screen.
        waitFor("the chat screen started") { shadowOf(application).nextStartedActivity?.also { opened = it } != null }
        assertEquals(PrivatorChatActivity::class.java.name, opened!!.component!!.className)
        // reopened, it lists each message once
        val reopened = Robolectric.buildActivity(PrivatorChatActivity::class.java, opened).setup().visible().get()
        // visible() attaches the window so the list lays out; the adapter is set once the chat is
        // ready.
        waitFor("the chat ready") { reopened.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.privator_chat_recycler_view)!!.adapter != null }
        // The adapter is captured here, and listed() reads this same instance.
        val list = reopened.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.privator_chat_recycler_view)!!.adapter as com.privator.android_chat_sdk.adapters.ChatAdapter
        // Bodies in adapter order, skipping items that are null or fail isChatValidMessage.
        fun listed() = (0 until list.itemCount).mapNotNull { list.getItemForPosition(it)?.takeIf { m -> m.isChatValidMessage() }?.messageBody }
        // Two or more starts the check; a duplicate shows up in the exact comparison after the
        // extra idle turns.
        waitFor("the messages listed") { listed().size >= 2 }
        repeat(25) { idle(); Thread.sleep(20) } // the later loads (older pages, newer messages) have their turn
        // Newest first, each once: bob's reply, then anna's message.
        assertEquals(listOf("Ciao Anna", "Ciao Bob"), listed())
    }

    /**
     * From the app's start: the enrolment logs the user in to the SDK; the chat opened by the SDK's
     * intent sends three messages, which the other side gets once; reopened, it lists each once as
     * sent. In the background the other side answers: its push, through the app's messaging service,
     * is a notification whose tap shows the conversation.
     */
    @Test
    fun fromTheAppsStartAReopenedChatListsEachMessageOnceAndItsNotificationShowsIt() {
        val application: Application = RuntimeEnvironment.getApplication()
        AppProcess.start(application)
        val store = BankStore.load()
        val bank = BankServer(store).start().also { System.setProperty("bank.baseUrl", it.baseUrl) }
        try {
            val (launcher, homeIntent) = HomeStart.enrol(store)
            val home = Robolectric.buildActivity(MainActivity::class.java, homeIntent).setup()
            val sdk = PrivatorManagerClient.sdk!!
            // Both the enrolled alias and a connected chat module are required before a chat is
            // opened.
            waitFor("the chat module connected") { sdk.myAlias == "10000001" && sdk.chatModule?.status == PrivatorModuleStatus.CONNECTED }

            // Each chat screen is built from an intent and made visible so its list lays out.
            fun chat(intent: Intent) = Robolectric.buildActivity(PrivatorChatActivity::class.java, intent).setup().visible()
            /** The messages listed, newest first, each with whether it is sent (the server's copy). */
            fun listed(screen: PrivatorChatActivity): List<Pair<String, Boolean>> {
                // the screen's list has its adapter once the chat is ready (later than the screen's start while the client resumes)
                val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.privator_chat_recycler_view)!!.adapter as com.privator.android_chat_sdk.adapters.ChatAdapter? ?: return emptyList()
                // A non-null timestamp marks the server's copy, so the second value separates sent
                // messages from pending ones.
                return (0 until list.itemCount).mapNotNull { list.getItemForPosition(it)?.takeIf { m -> m.isChatValidMessage() }?.let { m -> m.messageBody to (m.timestamp != null) } }
            }
            val intent = PrivatorIntent.Builder().startWithChat(application).with("ottavio.ferri")!!.build()
            val first = chat(intent)
            // The repository's channel for the screen's channel id must be JOINED.
            waitFor("the chat's channel joined") {
                val channelId = first.get().currentChannelId()
                channelId != null && ChatClient.getInstance().channelRepository?.channels?.get(channelId)?.status == Channel.ChannelStatus.JOINED
            }
            repeat(25) { idle(); Thread.sleep(20) } // the chat's first load has its turn (a message written before it waits)
            // The server-side channel, used to check what reached the server and, later, to answer
            // from it.
            val channel = chatServer.service.find(first.get().currentChannelId()!!)
            listOf("Uno", "Due", "Tre").forEach { text ->
                first.get().findViewById<EditText>(R.id.privator_chat_input)!!.setText(text)
                first.get().findViewById<android.view.View>(R.id.privator_chat_send_button)!!.performClick()
                // Each text is on the server before the next is typed, so the server holds them as
                // Uno, Due, Tre.
                waitFor("$text on the chat server") { chatServer.service.messages(channel).any { it.body == text } }
            }
            // The screen lists all three, each with a server timestamp.
            waitFor("the messages sent") { listed(first.get()).size == 3 && listed(first.get()).all { it.second } }
            // reversed() turns the server's oldest-first order into the screen's newest-first one:
            // Tre, Due, Uno.
            assertEquals(listOf("Tre", "Due", "Uno"), chatServer.service.messages(channel).map { it.body }.reversed())
            // The first screen is destroyed before the chat is reopened with the same intent.
            first.pause().stop().destroy()

            // reopened: each message once, sent
            val reopened = chat(intent)
            // Three or more starts the check; the exact comparison after the idle turns catches a
            // message listed twice or still unsent.
            waitFor("the messages listed") { listed(reopened.get()).size >= 3 }
            repeat(25) { idle(); Thread.sleep(20) } // the later loads (older pages, newer messages) have their turn
            assertEquals(listOf("Tre" to true, "Due" to true, "Uno" to true), listed(reopened.get()))
            reopened.pause().stop().destroy()

            // the user leaves the app: the SDK's client pauses; ottavio answers, its push is handed to the app
            listOf(home, launcher).forEach { it.pause().stop() }
            // As in the call push test, idleFor moves the looper's clock one second per poll until
            // the client is PAUSED.
            waitFor("the client paused") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); sdk.state == PrivatorSDKClientState.PAUSED }
            // The reply is written straight on the chat server under the other alias with empty
            // attributes; answer supplies the sid, index and creation date for the push.
            val answer = chatServer.service.send(channel, "ottavio.ferri", "Ricevuti", "{}")
            // the push's data: the message as the chat server tells of it (a JSON text)
            val data = JSONObject(mapOf("id" to answer.sid, "channel_id" to channel.sid, "participants" to listOf("ottavio.ferri", "10000001"),
                "index" to "${answer.index}", "sender" to "ottavio.ferri", "body" to "Ricevuti", "type" to "TEXT", "creation_date" to answer.dateCreated, "attributes" to "{}"))
            // The data field holds data as a JSON string, not as a nested object, and the index
            // inside it is a string too.
            val payload = JSONObject(mapOf("namespace" to "chat", "event" to "on_message_sent", "event_version" to "1.0", "data" to data.toString())).toString()
            // The app's messaging service gets the push as a data message under key "payload".
            Robolectric.buildService(EvmeraMessagingService::class.java).create().get()
                .onMessageReceived(RemoteMessage.Builder("evmera@fcm.googleapis.com").addData("payload", payload).build())
            val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
            // Exactly one message notification, carrying the reply's text.
            waitFor("the chat notification") { notifications.allNotifications.any { it.category == NotificationCompat.CATEGORY_MESSAGE } }
            val notification = notifications.allNotifications.single { it.category == NotificationCompat.CATEGORY_MESSAGE }
            assertEquals("Ricevuti", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

            // its tap opens the chat, which shows the conversation
            notification.contentIntent.send()
            var opened: Intent? = null
            // The started intent is popped once and kept.
            waitFor("the chat screen started") { shadowOf(application).nextStartedActivity?.also { opened = it } != null }
            val fromNotification = chat(opened!!)
            // Four or more: the three sent messages and the reply.
            waitFor("the conversation listed") { listed(fromNotification.get()).size >= 4 }
            repeat(25) { idle(); Thread.sleep(20) }
            // The conversation newest first, each message once and all with server timestamps.
            assertEquals(listOf("Ricevuti" to true, "Tre" to true, "Due" to true, "Uno" to true), listed(fromNotification.get()))
        } finally {
            // Runs even when an assertion above failed.
            bank.stop()
        }
    }

    @Test
    fun sharesTheScreenDuringACallFromTheCallScreen() {
        val application: Application = RuntimeEnvironment.getApplication()
        AppProcess.start(application)
        val sdk = PrivatorManagerClient.login("anna")
        waitFor("the call module ready") { sdk.callModule?.status == PrivatorModuleStatus.READY || sdk.callModule?.status == PrivatorModuleStatus.CONNECTED }
        // two devices in one process share the SDK's http client: room for both one's long polls and requests
        listOf(CommunicationCenter.instance!!.httpStack, PrivatorCoreAV.instance!!.httpStack).forEach { it.dispatcher.maxRequestsPerHost = 16 }
        val bruno = otherDevice("bruno")
        var ringing: IncomingCall? = null
        bruno.addIncomingCallObserver(object : OnIncomingCallObserver {
            override fun onIncomingCall(call: IncomingCall) { ringing = call }
        })
        val intent = PrivatorIntent.Builder().startWithAudioVideoCall(application).with(arrayListOf("bruno")).build()
        val screen = Robolectric.buildActivity(PrivatorCallSingleInstanceActivity::class.java, intent).setup()
        waitFor("bruno rings") { ringing != null }
        var brunoToken: RoomToken? = null
        // Added before answer() so bruno's room token is captured.
        ringing!!.addEventObserver(object : OnCallEventObserver {
            override fun onCallStarted(call: Call, roomToken: RoomToken) { brunoToken = roomToken }
            override fun onCallEnded(call: Call, callEndReason: Call.EndReason) = Unit
            override fun onCallStatusChanged(call: Call, status: Call.Status) = Unit
            override fun onCallUpgraded() = Unit
            override fun onCallError(call: Call, reason: CoreCallException) = Unit
        })
        ringing!!.answer()
        waitFor("bruno in the call") { brunoToken != null }

        // bruno's device shows the call's media room
        val joined = CopyOnWriteArrayList<Stream>()
        val left = CopyOnWriteArrayList<Stream>()
        val brunoRoom = Room.get(brunoToken!!)
        // Only remote publishers joining and leaving are recorded; every other room callback is
        // ignored.
        brunoRoom.addRoomObserver(object : RoomObserver {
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
        })
        // bruno joins only once the observer is registered.
        brunoRoom.join()
        // Both rooms in the process must be CONNECTED before anna shares.
        waitFor("both in the media room") { Room.rooms.size == 2 && Room.rooms.all { it.roomState == RoomState.CONNECTED } }

        // anna shares her screen from the call screen: bruno sees it start, with its notification
        val share = screen.get().findViewById<android.view.View>(R.id.privator_screen_share_button)!!
        // The click waits until the call screen shows the share button.
        waitFor("the share button") { share.visibility == android.view.View.VISIBLE }
        share.performClick()
        waitFor("bruno sees the share") { joined.isNotEmpty() }
        // The one remote publisher bruno sees is a screen share.
        assertTrue(joined.single().isScreenshare)
        // the server answers anna's publish and tells bruno at once: the stop is sent under the id anna has been given
        waitFor("anna's share has its id") { Room.rooms.flatMap { it.publishers }.any { it.stream.streamId == joined.single().streamId } }
        var started: Intent? = null
        // As in the ringing test, recorded service starts are drained until the share's service
        // appears.
        waitFor("the share's foreground service started") {
            generateSequence { shadowOf(application).nextStartedService }.firstOrNull { it.component?.className == ScreenShareForegroundService::class.java.name }?.also { started = it } != null
        }
        // Built from the recorded intent and started with flags 0 and start id 1.
        val serviceController = Robolectric.buildService(ScreenShareForegroundService::class.java, started).create().startCommand(0, 1)
        val ongoing = shadowOf(serviceController.get()).lastForegroundNotification!!
        // Its foreground notification carries the screen-share title.
        assertEquals(application.getString(R.string.privator_screen_share_title), ongoing.extras.getString(Notification.EXTRA_TITLE))

        // stop from the notification: bruno sees the share stop
        ongoing.actions.single { it.title == application.getString(R.string.privator_stop_screenshare_button) }.actionIntent.send()
        // The stop action, found by its label, ends the share, and bruno sees a publisher leave.
        waitFor("bruno sees the share stop") { left.isNotEmpty() }
        // The publisher that left is the one that joined.
        assertEquals(joined.single().streamId, left.single().streamId)
        // The service stops itself, and destroy() ends it.
        waitFor("the share's service stopped") { shadowOf(serviceController.get()).isStoppedBySelf }
        serviceController.destroy()
        screen.get().findViewById<android.view.View>(R.id.privator_hangup_button)!!.performClick()
    }

    @Test
    fun aStrokeOnTheWhiteboardReachesTheOtherSide() {
        val application: Application = RuntimeEnvironment.getApplication()
        val sdk = PrivatorManagerClient.login("anna")
        waitFor("the call module ready") { sdk.callModule?.status == PrivatorModuleStatus.READY || sdk.callModule?.status == PrivatorModuleStatus.CONNECTED }
        val bruno = otherDevice("bruno")
        var ringing: IncomingCall? = null
        bruno.addIncomingCallObserver(object : OnIncomingCallObserver {
            override fun onIncomingCall(call: IncomingCall) { ringing = call }
        })
        val brunoEvents = CopyOnWriteArrayList<String>()
        val intent = PrivatorIntent.Builder().startWithAudioVideoCall(application).with(arrayListOf("bruno")).build()
        val screen = Robolectric.buildActivity(PrivatorCallSingleInstanceActivity::class.java, intent).setup()
        waitFor("bruno rings") { ringing != null }
        ringing!!.addEventObserver(callEvents(brunoEvents))
        ringing!!.answer()
        waitFor("the call started on bruno's side") { "started" in brunoEvents }
        waitFor("anna's call connected") { sdk.callModule!!.ongoingCall?.ongoingCall?.status == Call.Status.CONNECTED }

        // each side opens the call's whiteboard: the SDK's controller loads the whiteboard page
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        /** A page's WebView, with the scripts the SDK hands it. */
        class Board : WebView(host) {
            // Copy-on-write, so waitFor on the test thread can scan scripts while they are
            // appended.
            val scripts = CopyOnWriteArrayList<String>()
            override fun evaluateJavascript(script: String, resultCallback: android.webkit.ValueCallback<String>?) {
                scripts += script
                super.evaluateJavascript(script, resultCallback)
            }
        }
        val annaBoard = Board()
        val brunoBoard = Board()
        // Both controllers bind the session "board-1" on their own side of the call: anna's
        // ongoing core call and bruno's incoming one.
        val anna = WebViewController(annaBoard).apply { bind(sdk.callModule!!.ongoingCall!!.ongoingCall!!, "board-1") }
        val brunos = WebViewController(brunoBoard).apply { bind(ringing!!, "board-1") }
        // Binding made anna's WebView load the whiteboard page from the call servers.
        assertEquals("${servers.url}/connect/mobile-whiteboard", shadowOf(annaBoard).lastLoadedUrl)
        // what the page's script does once loaded (Robolectric's WebView runs no JavaScript):
        // open, ready; the SDK asks the call for the board's cache and hands the answer to the page
        fun page(controller: WebViewController, eventName: String, data: String = "{}") =
            controller.whiteboard("""{"eventName":"$eventName","data":$data}""")
        // Each page reports open, then ready, in that order.
        listOf(anna, brunos).forEach { page(it, "wb:app:open"); page(it, "wb:app:ready") }
        // Any script counts here, not only the latest one.
        waitFor("the cache's answer at anna's page") { annaBoard.scripts.any { it.startsWith("forwardSocketMessage(\"wb:get:cache:done\"") } }
        // The cache answer carries the bound session id.
        page(anna, "wb:get:cache:done", """{"sessionId":"board-1"}""")
        // LOADED on the controller shows anna's board is ready for strokes.
        waitFor("anna's board loaded") { anna.state == WebViewController.LoadState.LOADED }

        // anna draws a stroke: bruno's page gets it
        page(anna, "wb:path", """{"sessionId":"board-1","points":[{"x":10,"y":20},{"x":30,"y":40}]}""")
        waitFor("the stroke at bruno's page") { brunoBoard.scripts.any { it.startsWith("forwardSocketMessage(\"wb:path\"") } }
        // single() asserts bruno's page got the stroke once; the text after the first ", " without
        // the closing parenthesis is its JSON, where the second point has x 30.
        val stroke = JSONObject(brunoBoard.scripts.single { it.startsWith("forwardSocketMessage(\"wb:path\"") }.substringAfter(", ").removeSuffix(")"))
        assertEquals(30, stroke.getJSONArray("points").getJSONObject(1).getInt("x"))
        // Both controllers are unbound before hanging up.
        listOf(anna, brunos).forEach { it.unbind() }
        screen.get().findViewById<android.view.View>(R.id.privator_hangup_button)!!.performClick()
    }

    @Test
    fun aFileSharedInTheCallReachesTheOtherSide() {
        val application: Application = RuntimeEnvironment.getApplication()
        val sdk = PrivatorManagerClient.login("anna")
        waitFor("the call module ready") { sdk.callModule?.status == PrivatorModuleStatus.READY || sdk.callModule?.status == PrivatorModuleStatus.CONNECTED }
        // As in the screen-share test, the shared http clients get room for both devices' requests
        // to one host.
        listOf(CommunicationCenter.instance!!.httpStack, PrivatorCoreAV.instance!!.httpStack).forEach { it.dispatcher.maxRequestsPerHost = 16 }
        val bruno = otherDevice("bruno")
        var ringing: IncomingCall? = null
        bruno.addIncomingCallObserver(object : OnIncomingCallObserver {
            override fun onIncomingCall(call: IncomingCall) { ringing = call }
        })
        val brunoEvents = CopyOnWriteArrayList<String>()
        val intent = PrivatorIntent.Builder().startWithAudioVideoCall(application).with(arrayListOf("bruno")).build()
        val screen = Robolectric.buildActivity(PrivatorCallSingleInstanceActivity::class.java, intent).setup()
        waitFor("bruno rings") { ringing != null }
        ringing!!.addEventObserver(callEvents(brunoEvents))
        ringing!!.answer()
        waitFor("the call started on bruno's side") { "started" in brunoEvents }
        val shareFile = screen.get().findViewById<android.view.View>(R.id.privator_share_file_button)!!
        waitFor("the share file button") { shareFile.visibility == android.view.View.VISIBLE }

        // bruno's device hears of the files shared in the call
        val announced = CopyOnWriteArrayList<JSONObject>()
        // Listens only for the file-uploaded event; its data is read as an array whose first
        // element is the announcement JSON, and any other shape throws inside the callback.
        ringing!!.addCustomEventObserver(object : OnCustomEventObserver {
            override val eventNames = listOf(PrivatorCallActivity.FILE_UPLOADED_EVENT)
            override fun onEventReceived(event: CustomEvent) { announced += (event.data as Array<*>)[0] as JSONObject }
        })
        // anna shares a file she picks
        val picked = File(application.filesDir, "estratto.txt").apply { writeText("saldo 100") }
        // The click asks for a document through an activity started for a result.
        shareFile.performClick()
        // The request is taken from the shadow activity, and its intent must be
        // ACTION_OPEN_DOCUMENT.
        val picker = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // The picker's result is fed back with a file Uri of the prepared file, as if the user had
        // picked it.
        shadowOf(screen.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor("the file announced at bruno") { announced.isNotEmpty() }
        // The announcement names anna as the sender and carries the file's URL.
        assertEquals("anna", announced.single().getString("senderName"))
        val http = OkHttpClient()
        // Fetching that URL returns the content as written, so the upload stored it unchanged.
        assertEquals("saldo 100", http.newCall(Request.Builder().url(announced.single().getString("url")).build()).execute().use { it.body!!.string() })

        // bruno's device shares one (its SDK uploads with his call's host token, then announces it): anna's SDK offers its download
        var uploaded: String? = null
        val brunoFile = File(application.filesDir, "contratto.pdf").apply { writeText("firmato") }
        // bruno's side uploads with his call's host token, the FILE type and the SDK instance's
        // environment; an upload error fails the test from the callback.
        UploadTaskImpl(ringing!!.hostToken!!, UploadType.FILE, (PrivatorSDK.getInstance() as PrivatorSDK).environment).upload(brunoFile, false, object : UploadTask.Listener {
            override fun onUploadCanceled(id: String, uploadType: UploadType) = Unit
            override fun onUploadProgress(id: String, uploadType: UploadType, value: Float) = Unit
            override fun onUploadError(id: String, uploadType: UploadType, reason: String) = throw AssertionError(reason)
            override fun onUploadCompleted(id: String, uploadType: UploadType, url: String, userUploadId: String) { uploaded = url }
        })
        waitFor("bruno's file uploaded") { uploaded != null }
        // Announced under the same custom event name, with url, senderName and userAlias.
        ringing!!.sendCustomEvent(CustomEvent(PrivatorCallActivity.FILE_UPLOADED_EVENT, JSONObject(mapOf("url" to uploaded, "senderName" to "bruno", "userAlias" to "bruno"))))
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        // anna's SDK offers the download in a notification titled with the sender's name.
        waitFor("the download notification") { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "bruno" } }
        val offer = notifications.allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "bruno" }
        // The download action, found by its label, passes the URL to the system's DownloadManager.
        offer.actions.single { it.title == application.getString(R.string.privator_download_button) }.actionIntent.send()
        val downloads = shadowOf(application.getSystemService(DownloadManager::class.java))
        waitFor("the file's download") { downloads.requestCount == 1 }
        // requestCount - 1 is the index of the last request, 0 for the single one awaited above.
        val url = shadowOf(downloads.getRequest(downloads.requestCount.toLong() - 1)).uri.toString()
        assertEquals(uploaded, url)
        // The downloaded URL serves bruno's content.
        assertEquals("firmato", http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() })
        screen.get().findViewById<android.view.View>(R.id.privator_hangup_button)!!.performClick()
    }
}
