/*
 * Runs the call screen through three observer stages. creationObserver attaches callEventObserver
 * once a placed or joined call exists. callEventObserver enters the media room when the call
 * starts and begins listening for shared files. The room's observers then feed the two stream
 * lists. Screen sharing, file sharing and the whiteboard depend on the room and the ongoing call,
 * and their buttons show only while the call is connected with a room entered. onDestroy undoes
 * each step, and the companion keeps a weak reference to the current screen.
 */
package com.privator.android_sdk.call

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.privator.android_sdk.activities.BaseActivity
import com.privator.android_sdk.utils.provider.UserDetails
import com.privator.android_sdk.whiteboard.collaboration_center.WhiteboardDialog
import com.privator.android_sdk.R
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.intent.CALL_JOIN_URL_KEY
import com.privator.android_sdk.intent.CALL_TYPE_KEY
import com.privator.android_sdk.intent.CONFIGURATION
import com.privator.android_sdk.intent.TARGET_USER_ALIASES_KEY
import com.privator.android_sdk.intent.call.CallDisplayMode
import com.privator.android_sdk.intent.call.CallImpl
import com.privator.android_sdk.tool_configuration.Configuration
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CallCreationException
import com.privator.communication_center.call.CallOptions
import com.privator.communication_center.call.CallType
import com.privator.communication_center.call.IncomingCall
import com.privator.communication_center.call.OnCallCreationObserver
import com.privator.communication_center.call.OnCallEventObserver
import com.privator.android_sdk.notification.PrivatorNotificator
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.file_sharing.file_sharing_center.network.upload.UploadTask
import com.privator.android_sdk.file_sharing.file_sharing_center.network.upload.UploadTaskImpl
import com.privator.android_sdk.file_sharing.file_sharing_center.network.upload.UploadType
import com.privator.android_sdk.file_sharing.model.FileInfo
import com.privator.android_sdk.file_sharing.file_sharing_center.networking.models.FileUploaded
import com.google.gson.Gson
import com.privator.communication_center.call.CustomEvent
import com.privator.communication_center.call.OnCustomEventObserver
import org.json.JSONObject
import java.io.File
import com.privator.android_sdk.screen_sharing.model.ScreenShareInfo
import com.privator.android_sdk.screen_sharing.notification.ScreenShareForegroundService
import com.privator.communication_center.call_client.CallClient
import com.privator.core_av.capturer.ScreenCapturer
import com.privator.core_av.capturer.capturer
import com.privator.core_av.publisher.Publisher
import com.privator.core_av.room.Room
import com.privator.core_av.room.RoomToken
import java.lang.ref.WeakReference
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.privator.android_sdk.call.model.UserStream
import com.privator.android_sdk.call.ui.FeaturedStreamsView
import com.privator.android_sdk.call.viewmodel.StreamsViewModel
import com.privator.core_av.Stream
import com.privator.core_av.room.RoomActor
import com.privator.core_av.room.RoomObserver
import com.privator.core_av.room.RoomState
import com.privator.core_av.subscriber.Subscriber
import com.privator.core_av.view.VideoStreamView

/**
 * The call screen. Opened by a [com.privator.android_sdk.intent.PrivatorIntent]: with target
 * aliases it places the call, with a join url it joins one, otherwise it shows the ongoing
 * (incoming) call of the call module. It reports itself to the module's call UI observers and
 * closes when the call ends. Its whiteboard button opens the call's whiteboard sheet.
 */
open class PrivatorCallActivity : BaseActivity() {

    /**
     * Read again on every use; onCreate closes the screen with an error when this is null.
     */
    private val callModule: CallModuleImpl?
        get() = (PrivatorSDKClient.instance as PrivatorSDKClient).callModuleImpl

    private var call: CallImpl? = null
    /**
     * Set by finishWithError, so onDestroy does not also report a plain destroy to the UI
     * observers.
     */
    private var failed = false
    private lateinit var statusView: TextView
    private lateinit var answerButton: Button
    private lateinit var screenShareButton: Button
    /** The call's media room, entered once the call starts, and this device's screen shared in it. */
    private var room: Room? = null
    /**
     * Non-null exactly while this device's screen is shared; the share button's click and both
     * sharing methods branch on it.
     */
    private var screenPublisher: Publisher? = null
    /** The call's whiteboard sheet (its session is the call's id). */
    private val whiteboard = WhiteboardDialog()
    /**
     * Set once the sheet has been opened, so onDestroy closes only a sheet that was shown.
     */
    private var whiteboardOpened = false
    /** The streams of the call's media room, shown in the featured streams' view (the secondary ones on its right). */
    private var streams: StreamsViewModel? = null
    /**
     * Featured streams fill the left list of the featured streams' view, and secondary streams
     * fill its right list.
     */
    private val featuredStreams = StreamsAdapter()
    private val secondaryStreams = StreamsAdapter()

    /** The others' streams published in the media room are received on this device. */
    private val streamReceiver = object : RoomObserver {
        // Each remote publisher that joins is subscribed to through a subscriber the room creates
        // for its stream; every other room event is ignored here.
        override fun onRemotePublisherJoined(stream: Stream) { room?.let { it.subscribe(it.create(stream)) } }
        override fun onRoomStateChanged(state: RoomState) = Unit
        override fun onRoomReconnecting() = Unit
        override fun onRoomEnter() = Unit
        override fun onRoomExit() = Unit
        override fun onRoomError(reason: String) = Unit
        override fun onLocalPublisherJoined(publisher: Publisher) = Unit
        override fun onLocalPublisherUpdateStream(publisher: Publisher) = Unit
        override fun onLocalPublisherRemoved(publisher: Publisher) = Unit
        override fun onRemotePublisherLeft(stream: Stream) = Unit
        override fun onRemotePublisherUpdateStream(stream: Stream) = Unit
        override fun onLocalSubscriberJoined(subscriber: Subscriber) = Unit
        override fun onLocalSubscriberUpdateStream(subscriber: Subscriber) = Unit
        override fun onLocalSubscriberRemoved(subscriber: Subscriber) = Unit
        override fun onRoomActorUpdateStream(roomActor: RoomActor) = Unit
    }

    /** The file the user picks is shared in the call. */
    private val filePicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> uri?.let { shareFile(it) } }

    /** A file another participant shared: offered for download in a notification. */
    private val fileSharedObserver = object : OnCustomEventObserver {
        // Only the file upload event is delivered to this observer.
        override val eventNames: List<String> = listOf(FILE_UPLOADED_EVENT)
        override fun onEventReceived(event: CustomEvent) {
            // The event's data must be an array whose first item is a JSON object; any other shape
            // drops the event.
            val shared = (event.data as? Array<*>)?.firstOrNull() as? JSONObject ?: return
            val url = shared.optString("url")
            // Name and extension are cut from the url. For a url ending in /a/report.pdf, the name
            // is report.pdf and the extension is pdf; with no dot, the extension is empty. The
            // size is passed as -1.
            PrivatorNotificator.notifyFileSharingListeners(this@PrivatorCallActivity, FileInfo(url.substringAfterLast('/'), url.substringAfterLast('.', ""),
                -1, url, shared.optString("senderName")))
        }
    }

    /**
     * Reports this activity's picture-in-picture state as the platform gives it.
     */
    val isInPipMode: Boolean
        get() = isInPictureInPictureMode

    /**
     * Attached to an incoming call in onCreate, or by creationObserver to a call that was placed
     * or joined.
     */
    private val callEventObserver = object : OnCallEventObserver {
        override fun onCallStarted(call: Call, roomToken: RoomToken) {
            // The room is entered only once. A repeated start event, or one arriving while the
            // screen is finishing, creates no second room. The stream observers are registered
            // before join is called.
            if (room == null && !isFinishing) room = Room.get(roomToken).also { showStreams(it); it.join() }
            // Shared files are listened for only from the call's start, and the observer is
            // removed again in onDestroy.
            call.addCustomEventObserver(fileSharedObserver)
            showStatus(call.status)
        }
        override fun onCallStatusChanged(call: Call, status: Call.Status) = showStatus(status)
        override fun onCallUpgraded() = Unit
        // Any end closes the screen whatever its reason. An error instead goes through
        // finishWithError, which reports it to the UI observers.
        override fun onCallEnded(call: Call, callEndReason: Call.EndReason) = finish()
        override fun onCallError(call: Call, reason: com.privator.communication_center.call.CallException) =
            finishWithError(reason.message ?: "")
    }

    /**
     * Used for calls this screen places or joins. On success the call gets callEventObserver; on
     * failure the screen closes with the error's message, or an empty one.
     */
    private val creationObserver = object : OnCallCreationObserver {
        override fun onCallCreationSuccess(call: Call) {
            call.addEventObserver(callEventObserver)
            showStatus(call.status)
        }

        override fun onCallCreationError(reason: CallCreationException) = finishWithError(reason.message ?: "")
    }

    /**
     * Wires the buttons and records this screen as current, then picks one case in order. An
     * incoming ongoing call comes first, then a join url, then target aliases; with none of these
     * the screen closes. Example: an intent carrying both a join url and targets joins the url and
     * ignores the targets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privator_activity_call)
        statusView = findViewById(R.id.privator_call_status)!!
        answerButton = findViewById(R.id.privator_answer_button)!!
        findViewById<View>(R.id.privator_hangup_button)!!.setOnClickListener { hangUp() }
        answerButton.setOnClickListener { (call?.ongoingCall as? IncomingCall)?.answer() }
        screenShareButton = findViewById(R.id.privator_screen_share_button)!!
        screenShareButton.setOnClickListener { if (screenPublisher == null) startScreenSharing() else stopScreenSharing() }
        findViewById<View>(R.id.privator_share_file_button)!!.setOnClickListener { filePicker.launch(arrayOf("*/*")) }
        findViewById<View>(R.id.privator_whiteboard_button)!!.setOnClickListener { openWhiteboard() }
        // Recorded before any early return; finish and onDestroy clear it only while it still
        // points at this screen.
        current = WeakReference(this)

        // No call has been set at this point, so finishWithError reports nothing and only
        // finishes.
        val module = callModule ?: return finishWithError("The call module is not initialized")
        val targets = intent.getStringArrayListExtra(TARGET_USER_ALIASES_KEY)
        val joinUrl = intent.getStringExtra(CALL_JOIN_URL_KEY)
        val configuration = intent.getParcelableExtra<Configuration.Call>(CONFIGURATION)
        val ongoing = module.ongoingCall?.ongoingCall
        when {
            ongoing != null && ongoing.direction == Call.Direction.INCOMING -> {
                ongoing.addEventObserver(callEventObserver)
                // Auto answer applies only to an incoming call, and only when the configuration's
                // option set turns it on.
                if (configuration?.optionSet?.autoAnswer == true) (ongoing as? IncomingCall)?.answer()
                call = module.ongoingCall
                showStatus(ongoing.status)
            }
            joinUrl != null -> module.joinCall(joinUrl, creationObserver)
            !targets.isNullOrEmpty() -> {
                // A missing type falls back to audio and video; a stored name that is not a
                // CallType makes valueOf throw.
                val type = intent.getStringExtra(CALL_TYPE_KEY)?.let { CallType.valueOf(it) } ?: CallType.AUDIO_VIDEO
                // Recording is on only when the configuration explicitly enables it; a missing
                // configuration means no recording.
                module.createCall(targets, CallOptions(record = configuration?.optionSet?.recordingEnabled == true, callType = type), creationObserver)
            }
            else -> return finishWithError("No call to show")
        }
        // Read after the create or join request. The UI observers are told that this screen
        // started only if the module then has an ongoing call.
        call = module.ongoingCall
        call?.let { module.notifyCallUIStarted(it, this) }
    }

    /** Receives the room's streams and shows the ones its [StreamsViewModel] features. */
    private fun showStreams(room: Room) {
        room.addRoomObserver(streamReceiver)
        val view = findViewById<FeaturedStreamsView>(R.id.featured_streams_view)!!
        view.leftRecyclerView.adapter = featuredStreams
        streams = StreamsViewModel(application, room).also { model ->
            model.streamsLiveData.observe(this) { (featured, secondary) ->
                featuredStreams.show(featured)
                // The right list is given its adapter when there are secondary streams or the view
                // already has a right list; with neither, it is left untouched.
                if (secondary.isNotEmpty() || view.hasRightRecyclerView) view.rightRecyclerView!!.adapter = secondaryStreams.also { it.show(secondary) }
            }
        }
    }

    /**
     * Maps every call status to its text and sets the buttons. Answer shows only while an incoming
     * call is ringing. Screen share, file and whiteboard show only while the call is connected and
     * a room exists. Example: CONNECTED before onCallStarted has created the room keeps them
     * hidden.
     */
    private fun showStatus(status: Call.Status) {
        statusView.text = getString(when (status) {
            Call.Status.IDLE, Call.Status.CONNECTING -> R.string.privator_call_connecting
            Call.Status.DIALING -> R.string.privator_call_dialing
            Call.Status.RINGING -> R.string.privator_call_ringing
            Call.Status.ANSWERING -> R.string.privator_call_answering
            Call.Status.ANSWERED -> R.string.privator_call_answered
            Call.Status.DECLINING -> R.string.privator_call_declining
            Call.Status.DECLINED -> R.string.privator_call_declined
            Call.Status.HANGING_UP -> R.string.privator_call_hanging_up
            Call.Status.HUNG_UP -> R.string.privator_call_hung_up
            Call.Status.CONNECTED -> R.string.privator_call_connected
            Call.Status.ENDED -> R.string.privator_call_ended
            Call.Status.FAILED -> R.string.privator_call_failed
        })
        answerButton.visibility = if (status == Call.Status.RINGING && call?.ongoingCall is IncomingCall) View.VISIBLE else View.GONE
        screenShareButton.visibility = if (status == Call.Status.CONNECTED && room != null) View.VISIBLE else View.GONE
        findViewById<View>(R.id.privator_share_file_button)!!.visibility = screenShareButton.visibility
        findViewById<View>(R.id.privator_whiteboard_button)!!.visibility = screenShareButton.visibility
    }

    /**
     * A ringing incoming call is declined rather than hung up, and with no call the screen just
     * closes. In every case finish runs without waiting for the call to end.
     */
    private fun hangUp() {
        val ongoing = call?.ongoingCall ?: return finish()
        if (ongoing.status == Call.Status.RINGING && ongoing is IncomingCall) ongoing.decline(Call.DeclineReason.NONE)
        else ongoing.hangUp(Call.EndReason.HANGUP)
        finish()
    }

    /** A finishing screen is no longer the call's screen. */
    override fun finish() {
        // Cleared only if it still holds this screen, so a newer call screen stays current when an
        // older one finishes.
        if (current?.get() === this) current = null
        super.finish()
    }

    /**
     * The screen is marked failed before it finishes, so onDestroy reports an error instead of a
     * destroy. With no call yet, the screen only finishes.
     */
    fun finishWithError(message: String) {
        failed = true
        call?.let { callModule?.notifyCallUIError(it, this, CallException(message)) }
        finish()
    }

    /**
     * Picture-in-picture and background move this screen; any other mode leaves it as it is.
     */
    fun setDisplayMode(callDisplayMode: CallDisplayMode) {
        when (callDisplayMode) {
            CallDisplayMode.FOREGROUND_PICTURE_IN_PICTURE -> enterPictureInPictureMode()
            CallDisplayMode.BACKGROUND -> moveTaskToBack(true)
            else -> Unit
        }
    }

    /**
     * Shares this device's screen in the call's media room (a screen capturer's publisher) and
     * shows the ongoing screen share notification, whose stop action ends it.
     */
    fun startScreenSharing() {
        // Needs an entered room and a session user; starting again while already sharing does
        // nothing.
        val room = room ?: return
        val user = CallClient.getInstance().sessionUser ?: return
        if (screenPublisher != null) return
        // The publisher is created for the session user with a screen capturer, and is published
        // right away.
        screenPublisher = room.create(user).setCapturer(capturer<ScreenCapturer>(this) { video = screen() }).also { room.publish(it) }
        screenShareButton.setText(R.string.privator_stop_screenshare_button)
        val metrics = resources.displayMetrics
        // The notification carries the display's width and height in pixels.
        PrivatorNotificator.notifyScreenSharingListeners(this, ScreenShareInfo(metrics.widthPixels, metrics.heightPixels))
    }

    /**
     * Shares the file at [uri] in the call: uploaded with the call's host token, then announced to
     * the other participants with its url.
     */
    fun shareFile(uri: Uri) {
        // Needs the call's host token; without one nothing is uploaded.
        val ongoing = call?.ongoingCall ?: return
        val token = ongoing.hostToken ?: return
        // The name is the last part of the uri's path, or file when that part is blank. A cached
        // file with the same name is overwritten.
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "file"
        // The content is copied into the cache first because the upload takes a File; use closes
        // both streams.
        val file = File(cacheDir, name).also { copy -> contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } } }
        val sender = CallClient.getInstance().sessionUser?.userAlias
        UploadTaskImpl(token, UploadType.FILE, (PrivatorSDK.getInstance() as PrivatorSDK).environment).upload(file, false, object : UploadTask.Listener {
            override fun onUploadCanceled(id: String, uploadType: UploadType) = Unit
            override fun onUploadProgress(id: String, uploadType: UploadType, value: Float) = Unit
            // The error toast goes through runOnUiThread, so it is made on the main thread
            // whatever thread reports the error.
            override fun onUploadError(id: String, uploadType: UploadType, reason: String) =
                runOnUiThread { Toast.makeText(this@PrivatorCallActivity, reason, Toast.LENGTH_LONG).show() }
            override fun onUploadCompleted(id: String, uploadType: UploadType, url: String, userUploadId: String) {
                // Announces the upload as the file upload event. The sender's alias is used as
                // both sender name and alias; with no session user, the name is empty and the
                // alias is null.
                ongoing.sendCustomEvent(CustomEvent(FILE_UPLOADED_EVENT, JSONObject(Gson().toJson(FileUploaded(url, sender ?: "", sender)))))
            }
        })
    }

    /** Opens the call's whiteboard sheet, bound to the call: its page's strokes go to the others through the call. */
    fun openWhiteboard() {
        // Does nothing until there is an ongoing call; the call's id names the sheet's session.
        val ongoing = call?.ongoingCall ?: return
        whiteboard.openForCall(this, ongoing, ongoing.callID)
        whiteboard.open(this, ongoing.callID)
        // Remembered so that onDestroy closes the sheet.
        whiteboardOpened = true
    }

    /** The call screen shows no participants' details. */
    override fun updateUsers(users: Iterable<UserDetails>) = Unit

    /** Stops sharing the screen: its publisher leaves the room, the notification goes. */
    fun stopScreenSharing() {
        // Returns at once when nothing is shared, so onDestroy can call it unconditionally. The
        // field is cleared first, so a repeated call finds nothing to stop.
        val publisher = screenPublisher ?: return
        screenPublisher = null
        room?.unpublish(publisher)
        ScreenShareForegroundService.stopService()
        screenShareButton.setText(R.string.privator_screen_share_button)
    }

    /**
     * Undoes onCreate and the call's start. Observers come off the call, sharing stops, the sheet
     * closes, the room observers are removed and the room is left. The sheet is closed only while
     * the fragment manager's state is not saved. UI observers hear of the destroy only if no error
     * was reported.
     */
    override fun onDestroy() {
        call?.ongoingCall?.removeEventObserver(callEventObserver)
        call?.ongoingCall?.removeCustomEventObserver(fileSharedObserver)
        stopScreenSharing()
        if (whiteboardOpened && !supportFragmentManager.isStateSaved) whiteboard.close()
        room?.removeRoomObserver(streamReceiver)
        // The view model's own room observer is removed too, before the room is left.
        streams?.let { room?.removeRoomObserver(it.roomObserver) }
        room?.leave()
        if (!failed) call?.let { callModule?.notifyCallUIDestroyed(it, this) }
        // finish may not have run, for example when the system destroys the screen, so current is
        // cleared here as well.
        if (current?.get() === this) current = null
        super.onDestroy()
    }

    /** Each participant's stream in a stream view, described by the participant's alias. */
    private class StreamsAdapter : RecyclerView.Adapter<StreamsAdapter.Holder>() {
        private var participants = emptyList<UserStream>()

        class Holder(val view: VideoStreamView) : RecyclerView.ViewHolder(view)

        fun show(shown: List<UserStream>) {
            // Keeps a copy, so later changes to the caller's list do not reach the adapter until
            // show is called again.
            participants = shown.toList()
            notifyDataSetChanged()
        }

        override fun getItemCount() = participants.size

        /**
         * Each view matches its parent both ways with a flex grow of 1, so the items share the
         * available space.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(VideoStreamView(parent.context).apply {
            layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { flexGrow = 1f }
        })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val participant = participants[position]
            // Uses the user details' alias, otherwise the stream's room user's alias; when both
            // are missing there is no description.
            holder.view.contentDescription = participant.userDetails?.userAlias ?: participant.stream.roomUser?.userAlias
            // A reused view may still be playing an earlier stream, so it is stopped before the
            // new one plays.
            holder.view.stop()
            holder.view.play(participant.stream)
        }

        /**
         * Stops playback once a view is recycled, so a hidden view plays nothing.
         */
        override fun onViewRecycled(holder: Holder) = holder.view.stop()
    }

    companion object {
        /** The custom event announcing a file shared in the call (FileUploaded: url, senderName, userAlias). */
        const val FILE_UPLOADED_EVENT = "file:uploaded"

        /**
         * Weak, so the companion does not keep a closed screen alive; instance, getInstance and
         * currentActivity all read it.
         */
        private var current: WeakReference<PrivatorCallActivity>? = null

        /**
         * The JvmName keeps this getter's Java name apart from the getInstance method, which would
         * otherwise clash with it.
         */
        val instance: PrivatorCallActivity?
            @JvmName("currentInstance") get() = current?.get()

        @JvmStatic
        fun getInstance(): PrivatorCallActivity? = instance

        @JvmStatic
        fun currentActivity(): PrivatorCallActivity? = instance
    }
}
