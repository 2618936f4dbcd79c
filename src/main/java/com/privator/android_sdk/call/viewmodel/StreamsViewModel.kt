package com.privator.android_sdk.call.viewmodel

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.badoo.mobile.util.WeakHandler
import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.call.model.UserStream
import com.privator.android_sdk.call.model.LayoutMode
import com.privator.android_sdk.call.model.StreamStatusUtils
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.utils.provider.UserDetails
import com.privator.communication_center.call.CallType
import com.privator.communication_center.call_client.CallClient
import com.privator.core_av.Stream
import com.privator.core_av.publisher.Publisher
import com.privator.core_av.room.Room
import com.privator.core_av.room.RoomActor
import com.privator.core_av.room.RoomObserver
import com.privator.core_av.room.RoomState
import com.privator.core_av.subscriber.Subscriber
import com.privator.sdk_design.extensions.isTablet

internal class StreamsViewModel(application: Application, private val room: Room) :
    AndroidViewModel(application) {

    companion object {

        const val TAG = "StreamsViewModel"

        const val RECONNECT_DELAY_MS = 3000L

        private val RECONNECT_TOKEN = Any()
    }

    var handler: WeakHandler = WeakHandler(Looper.getMainLooper())

    var layoutMode = LayoutMode.FIXED_SINGLE
        set(value) {
            field = value
            // Any layout change rebuilds the visible and queued lists from allStreams.
            resetStreams()
        }

    private val userDetailsByAlias = HashMap<String, UserDetails>()

    var streamsLiveData = MutableLiveData<Pair<List<UserStream>, List<UserStream>>>()

    var queuedStreamsLiveData = MutableLiveData<List<UserStream>>()

    val visibleStreams: MutableList<UserStream> = ArrayList()

    val featuredStreams: MutableList<UserStream> = ArrayList()

    val secondaryFeaturedStreams: MutableList<UserStream> = ArrayList()

    var queuedStreams: MutableList<UserStream> = ArrayList()

    var visibleStreamIds = emptyList<String>()

    var queuedStreamIds = emptyList<String>()

    var allStreams = mutableListOf<UserStream>()

    var roomObserver: RoomObserver = object : RoomObserver {

        override fun onRoomActorUpdateStream(roomActor: RoomActor) {}

        override fun onRemotePublisherJoined(stream: Stream) {}

        override fun onRemotePublisherUpdateStream(stream: Stream) {}

        override fun onLocalPublisherUpdateStream(publisher: Publisher) {}

        override fun onLocalSubscriberUpdateStream(subscriber: Subscriber) {}

        // The room reports on its own thread: the lists and the LiveData are changed on the main one.
        override fun onRemotePublisherLeft(stream: Stream) {
            handler.post { removeStream(stream) }
        }

        override fun onLocalPublisherJoined(publisher: Publisher) {}

        override fun onRoomStateChanged(state: RoomState) {}

        override fun onLocalPublisherRemoved(publisher: Publisher) {}

        override fun onLocalSubscriberJoined(subscriber: Subscriber) {
            handler.post { addStream(subscriber.stream) }
        }

        override fun onLocalSubscriberRemoved(subscriber: Subscriber) {
            handler.post { removeStream(subscriber.stream) }
        }

        override fun onRoomReconnecting() {

            // Runs on the main looper after RECONNECT_DELAY_MS (3 s). clearAll cancels it, so
            // entering or leaving the room before then drops the pending removal.
            handler.postAtTime({

                // Room reconnected already
                if(room.roomState != RoomState.RECONNECTING) return@postAtTime

                val disconnectedStreams = allStreams.filter { StreamStatusUtils.isUnavailable(it.stream) }

                disconnectedStreams.forEach {
                    removeUserStream(removedStream = it)
                }
            }, RECONNECT_TOKEN, SystemClock.uptimeMillis() + RECONNECT_DELAY_MS)
        }

        override fun onRoomError(reason: String) {}

        override fun onRoomEnter() {
            handler.post { clearAll() }
        }

        override fun onRoomExit() {
            handler.post { clearAll() }
        }
    }

    var pinned = false
    var pinnedStream: UserStream? = null

    init {
        // This runs before the observer is registered, while allStreams is still empty, so
        // resetStreams returns early.
        chooseLayoutMode()
        room.addRoomObserver(roomObserver)
    }

    private fun addUserStream(userStream: UserStream, isResetting: Boolean = false) {

        var addedStream = userStream

        // when resetting, the stream is already in allStreams and the LiveData is not notified
        if (!isResetting) {
            // Screen shares go to the front of allStreams, so a reset re-adds them before
            // everything else.
            if (addedStream.stream.isScreenshare) allStreams.add(
                0,
                addedStream
            ) else allStreams.add(addedStream)
        }

        // Demotes visible main streams that the room no longer lists before the new stream is
        // placed.
        removeUnavailableStreams()

        if (layoutMode == LayoutMode.EMPTY) return

        // set the user details, if available
        userDetailsByAlias[addedStream.stream.roomUser?.userAlias]?.let {
            addedStream.setUserDetails(it)
        }

        // A new screen share takes the first visible slot. If that overflows the layout (for
        // example, 4 visible with a maximum of 4 gives 5), the last visible stream is pushed out:
        // a main stream is dropped from allStreams entirely, anything else goes to the front of
        // the queue.
        if (addedStream.stream.isScreenshare && !isResetting) {
            // a new screen share goes first and the last visible stream is pushed out
            visibleStreams.add(0, addedStream)
            if (visibleStreams.size > layoutMode.maxVisibleStreams()) {
                addedStream = visibleStreams.removeAt(visibleStreams.size - 1)
                if (StreamStatusUtils.isMainStream(addedStream)) {
                    allStreams.indexOfFirst { it.stream.streamId == addedStream.stream.streamId }
                        .takeIf { it != -1 }
                        ?.let { allStreams.removeAt(it) }
                } else {
                    queuedStreams.add(0, addedStream)
                }
            }
        } else if ((visibleStreams.size < layoutMode.maxVisibleStreams()
                    && !visibleStreamIds.contains(addedStream.stream.streamId)
                    && !pinned)
        ) {
            // Check if visible streams queue is still not full and add the new stream if available
            // Supply only if either the streams stack is completely empty or the stream has not been added previously,
            // otherwise the stream should be hidden and pushed in the thumbnails
            visibleStreams.add(addedStream)
        } else if (queuedStreamIds.contains(addedStream.stream.streamId) || StreamStatusUtils.isMainStream(
                addedStream
            )
        ) {
            // If the queued streams already contain the new stream, or it is a main stream, no need to add it
        } else if (!isResetting) {
            // A newly arriving stream jumps to the front of the queue, while a reset appends so
            // the allStreams order is kept.
            queuedStreams.add(0, addedStream)
        } else {
            queuedStreams.add(addedStream)
        }

        // During a reset, the caller fills the slot and notifies once after re-adding every
        // stream.
        if (isResetting) return

        fillVisibleSlot()
        notifyLiveData()
    }

    private fun clearFeaturedStreams() {
        featuredStreams.clear()
        secondaryFeaturedStreams.clear()
    }

    private fun addStream(stream: Stream, isResetting: Boolean = false) {
        addUserStream(UserStream(stream), isResetting)
    }

    private fun removeStream(removedStream: Stream) {
        allStreams.find { it.stream.streamId == removedStream.streamId }?.let { removeUserStream(it) }
    }

    private fun removeUserStream(removedStream: UserStream) {

        allStreams.remove(removedStream)

        if (layoutMode == LayoutMode.EMPTY) return

        pinnedStream?.let {
            if (removedStream.stream.streamId == it.stream.streamId) {
                pinned = false
                pinnedStream = null
            }
        }
        if (visibleStreamIds.contains(removedStream.stream.streamId)) {
            visibleStreams.remove(
                visibleStreams.first { stream ->
                    stream.stream.streamId == removedStream.stream.streamId
                }
            )
            if (visibleStreams.size < layoutMode.maxVisibleStreams() && queuedStreams.size > 0) {
                visibleStreams.add(queuedStreams.removeAt(0))
            }
        } else if (queuedStreamIds.contains(removedStream.stream.streamId)) {
            queuedStreams.remove(
                queuedStreams.first { stream ->
                    stream.stream.streamId == removedStream.stream.streamId
                }
            )
        }

        fillVisibleSlot()
        notifyLiveData()
    }

    private fun applyUserDetails(userStreamViewModel: UserStream) {
        userDetailsByAlias[userStreamViewModel.stream.roomUser?.userAlias]?.let {
            userStreamViewModel.setUserDetails(it)
        }
    }

    private fun fillVisibleSlot() {
        // with two participants or fewer there is no slot to fill, exit from the method
        val count = CallClient.getInstance().ongoingCall?.participants?.allParticipants?.size ?: 0
        // With two participants or fewer, the function returns here and no stream is moved.
        if (count <= 2) return

        // if the available streams are the maximum supported for current layout mode, exit from the method
        val availableStreamsSize =
            room.streams.count {
                return@count !StreamStatusUtils.isUnavailable(it)
            }
        // Counts only streams the room reports as available. Reaching the layout maximum leaves
        // the visible list untouched.
        if (availableStreamsSize >= layoutMode.maxVisibleStreams()) return

        // if there is exactly one shown stream, exit from the method
        if (visibleStreams.size == 1) return

        // if no main streams are visible, exit from the method
        if (visibleStreams.none { StreamStatusUtils.isMainStream(it) }) return

        if (visibleStreams.size <= layoutMode.maxVisibleStreams() && visibleStreams.none { StreamStatusUtils.isMainStream(it) }) return

        // move the last visible stream to the top of the queued streams
        visibleStreams.lastOrNull()?.let {
            visibleStreams.remove(it)
            if (!StreamStatusUtils.isMainStream(it)) queuedStreams.add(
                0,
                it
            )
        }

    }

    /**
     * Live updated streams according to props supported by current layoutMode
     */
    private fun notifyLiveData() {
        // visibleStreamIds and queuedStreamIds are refreshed only here, and every contains() check
        // elsewhere reads them, so they stay stale between a list change and the next notify.
        setFeaturedStreams(visibleStreams)
        updateStreamIds()
        // The LiveData gets the backing mutable lists, not snapshots, and setting value must
        // happen on the main thread.
        streamsLiveData.value = Pair(featuredStreams, secondaryFeaturedStreams)
        queuedStreamsLiveData.value = queuedStreams
    }

    private fun trimVisibleStreams() {
        // Removes at most one stream, even when the list is over the limit by more.
        if (visibleStreams.size > layoutMode.maxVisibleStreams()) {
            val last = visibleStreams.removeAt(visibleStreams.size - 1)
            // this will handle the case where self is visible. This avoid to have a self video
            // in the queued list
            if (last.stream.roomUser?.userAlias != PrivatorSDKClient.instance.myAlias) {
                queuedStreams.add(0, last)
            }
        }

        notifyLiveData()
    }

    private fun resetStreams() {

        // if there is no stream available no need to update the layout
        if (allStreams.size == 0) return

        // clear all visible, queued and featured streams
        visibleStreams.clear()
        queuedStreams.clear()
        featuredStreams.clear()
        secondaryFeaturedStreams.clear()

        visibleStreamIds = emptyList()
        queuedStreamIds = emptyList()

        if (layoutMode == LayoutMode.EMPTY) {
            notifyLiveData()
            return
        }

        // create a local copy of the allstreams list
        // and add each stream again internally.
        // this will set visible and queued stream
        // according the max visible streams available
        allStreams.toList().forEach {
            addUserStream(it, true)
        }

        fillVisibleSlot()
        notifyLiveData()
    }

    private fun updateStreamIds() {
        visibleStreamIds = visibleStreams.map {
            return@map it.stream.streamId
        }
        queuedStreamIds = queuedStreams.map {
            return@map it.stream.streamId
        }
        (PrivatorSDK.getInstance() as PrivatorSDK).logger?.debug(
            TAG,
            "featured streams:  $visibleStreamIds"
        )
        (PrivatorSDK.getInstance() as PrivatorSDK).logger?.debug(
            TAG,
            "thumbnail streams $queuedStreamIds"
        )
    }

    private fun removeUnavailableStreams() {
        visibleStreams.toList().forEach {
            // A main stream that is no longer among room.streams is demoted, which also removes it
            // from allStreams.
            if (StreamStatusUtils.isMainStream(it) && !room.streams.contains(
                    it.stream
                )
            ) {
                demoteStream(it)
            }
        }
    }

    fun chooseLayoutMode() {
        val call = CallClient.getInstance().ongoingCall
        // Check if we call two people
        if (call?.participants?.callees?.size == 1) {
            layoutMode = LayoutMode.FIXED_SINGLE
            return
        }
        // Check if we have audio only call
        if (CallClient.getInstance().ongoingCall?.options?.callType == CallType.AUDIO_ONLY) {
            layoutMode = LayoutMode.FIXED_SINGLE
            return
        }
        // Check if we have a tablet call otherwise phone call
        layoutMode =
            if (getApplication<Application>().isTablet()) LayoutMode.TABLET else LayoutMode.PHONE
    }

    /**
     * Unknown aliases get details built from the alias alone. The result is not stored in the map.
     */
    fun getUserDetails(userAlias: String) =
        userDetailsByAlias[userAlias] ?: UserDetails.Builder(userAlias).build()

    fun clearAll() {

        // Drops any pending reconnect removal, so it cannot act on the emptied lists.
        handler.removeCallbacksAndMessages(RECONNECT_TOKEN)

        visibleStreams.clear()
        featuredStreams.clear()
        secondaryFeaturedStreams.clear()
        queuedStreams.clear()
        allStreams.clear()

        notifyLiveData()
    }

    fun setFeaturedStreams(featuredStreams: List<UserStream>?) {
        clearFeaturedStreams()
        if (featuredStreams == null || featuredStreams.isEmpty()) {
            return
        }

        val featuredSize = featuredStreams.size

        // With four streams, indexes 0 and 2 are featured and indexes 1 and 3 are secondary.
        // Secondary streams are used only on TABLET, so other layouts show just two of the four.
        if (featuredSize == 4) {
            this.featuredStreams.add(featuredStreams[0])
            this.featuredStreams.add(featuredStreams[2])

            //only supported in layout_tablet
            if (layoutMode == LayoutMode.TABLET) {
                secondaryFeaturedStreams.add(featuredStreams[1])
                secondaryFeaturedStreams.add(featuredStreams[3])
            }
        } else if (featuredSize in 1..3) {
            // With three streams on a non-tablet layout, only the first two are featured. subList
            // returns a view of the caller's list.
            val streams =
                if (featuredSize == 3 && layoutMode != LayoutMode.TABLET) featuredStreams.subList(0,
                    2
                ) else featuredStreams
            this.featuredStreams.addAll(streams)
        }
    }

    fun updateUserDetails(usersDetailsList: Iterable<UserDetails>) {

        // The map is replaced wholesale, so aliases missing from the new list lose their details.
        userDetailsByAlias.clear()
        usersDetailsList.forEach {
            userDetailsByAlias[it.userAlias] = it
        }

        visibleStreams.forEach { applyUserDetails(it) }

        featuredStreams.forEach { streamInfo ->
            applyUserDetails(streamInfo)
        }
        secondaryFeaturedStreams.forEach { streamInfo ->
            applyUserDetails(streamInfo)
        }
        queuedStreams.forEach { applyUserDetails(it) }
    }

    fun containsStream(stream: Stream): Boolean {
        return allStreams.any { it.stream.streamId == stream.streamId }
    }

    /**
     * Removes a stream from the visible streams and fills the free slots from the queued streams
     * @param [userStream] the user stream to remove from the visible streams
     */

    fun demoteStream(userStream: UserStream) {
        // Membership is checked against visibleStreamIds from the last notify.
        if (!visibleStreamIds.contains(userStream.stream.streamId)) return

        val visibleStream: UserStream = visibleStreams.first { it.stream.streamId == userStream.stream.streamId }


        visibleStreams.remove(visibleStream)

        if (StreamStatusUtils.isMainStream(userStream)) {

            allStreams.remove(allStreams.first { it.stream.streamId == userStream.stream.streamId })
        }

        // This local value shadows the pinned property, which is why the assignments below use
        // this.
        val pinned = pinnedStream
        if (pinned != null && pinned.stream.streamId == userStream.stream.streamId) {
            this.pinned = false
            this.pinnedStream = null
        } else if (pinned == null) {
            // if I'm not me
            if (userStream.stream.roomUser?.userAlias != PrivatorSDKClient.instance.myAlias) queuedStreams.add(
                userStream
            )
        }

        // Refill from the head of the queue. For example, a maximum of 4 with 1 still visible
        // takes up to 3 queued streams, and stops early when the queue runs out.
        if (visibleStreams.size < layoutMode.maxVisibleStreams()) {
            val min = visibleStreams.size
            val max = layoutMode.maxVisibleStreams() - min

            val streamViewModel = arrayListOf<UserStream?>()


            repeat(max) {
                streamViewModel.add(if (queuedStreams.size > 0) queuedStreams.removeAt(0) else null)
            }

            streamViewModel.forEach { if (it != null) visibleStreams.add(it) }
        }

        notifyLiveData()

    }

    /**
     * Puts the local user stream at the top of the visible streams and of all streams
     * @param [myUserStream] the local user stream
     */
    fun addMyUserStream(myUserStream: UserStream) {
        // The local stream takes the first visible slot, and trimVisibleStreams pushes out the
        // last one if that overflows the layout.
        if (!visibleStreamIds.contains(myUserStream.stream.streamId)) visibleStreams.add(0, myUserStream)

        allStreams.removeAll {
            it.stream.streamId == myUserStream.stream.streamId
        }

        allStreams.add(0, myUserStream)

        fillVisibleSlot()

        trimVisibleStreams()
    }

    /**
     * Moves the user stream to the visible streams and to the top of all streams
     * @param [userStream] the user stream to promote
     */
    fun promoteStream(userStream: UserStream) {

        // if the stream is queued, move it to the top of the visible streams
        if (!visibleStreamIds.contains(userStream.stream.streamId)) {

            queuedStreams.indexOfFirst { it.stream.streamId == userStream.stream.streamId }
                .apply {
                    if (this == -1) return@apply
                    // A queued stream being promoted moves to the front of the visible list. A
                    // stream that is in neither list stays where it is.
                    visibleStreams.add(0, queuedStreams.removeAt(this))
                }
        }

        // update the all streams list and add at the top
        allStreams.indexOfFirst { it.stream.streamId == userStream.stream.streamId }.apply {
            if (this == -1) return@apply
            allStreams.removeAt(this)
        }

        // Catches any remaining duplicates by streamId, so the stream ends up in allStreams
        // exactly once, at the front.
        allStreams.removeAll {
            it.stream.streamId == userStream.stream.streamId
        }

        allStreams.add(0, userStream)

        fillVisibleSlot()

        trimVisibleStreams()
    }

    fun hasMultipleVisibleStreams() = visibleStreams.size > 1

    fun hasQueuedStreams() = queuedStreams.size > 0
}
