/*
 * Extension functions that drive the call screen's UI: live pointer overlays on a
 * FadableConstraintLayout, avatar images, and the call-info and user-info widgets. Pointer
 * overlays are kept in a per-layout map keyed by getLivePointerTag. updatePointerPosition creates
 * them lazily, hidePointer hides them but keeps them in the map, and hideAllPointers removes them
 * from the layout. PrivatorCallInfoWidget.show reads the ongoing call from CallClient and the
 * room's state, then builds the list of components to display. The toggle overloads either animate
 * through toggleVisibility or set alpha at once.
 */
package com.privator.android_sdk.call.ui

import android.app.Activity
import android.graphics.Matrix
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.privator.android_common.FieldProperty
import com.privator.android_sdk.PrivatorComponent
import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.FormatContext
import com.privator.android_sdk.R
import com.privator.android_sdk.activities.BaseActivity
import com.privator.android_sdk.call.featured.FeaturedStreamItem
import com.privator.android_sdk.call.model.StreamStatusUtils
import com.privator.android_sdk.utils.provider.UserDetails
import com.privator.android_sdk.utils.provider.UserDetailsFormatterImpl
import com.privator.android_sdk.utils.texture.TextureViewCache
import com.privator.communication_center.call.Call
import com.privator.communication_center.call_client.CallClient
import com.privator.communication_center.live_pointer.model.PointerEvent
import com.privator.communication_center.live_pointer.model.PointerPosition
import com.privator.core_av.publisher.PublisherState
import com.privator.core_av.room.Room
import com.privator.core_av.room.RoomState
import com.privator.core_av.view.VideoStreamView
import com.privator.sdk_design.call.imageviews.PrivatorAvatarImageView
import com.privator.sdk_design.call.widgets.PrivatorCallInfoWidget
import com.privator.sdk_design.call.widgets.PrivatorCallInfoWidget.CallInfoComponents
import com.privator.sdk_design.call.widgets.PrivatorCallUserInfoWidget
import com.privator.sdk_design.call.widgets.LivePointerView
import com.privator.sdk_design.extensions.getCallThemeAttribute

/**
 * The initializer yields an empty map. Entries are added in updatePointerPosition and dropped in
 * hideAllPointers; the keys stored here are the tag strings from getLivePointerTag.
 */
private val pointerViewsProperty = FieldProperty { _: FadableConstraintLayout -> hashMapOf<Any, LivePointerView>() }
var FadableConstraintLayout.pointerViews by pointerViewsProperty

/**
 * Starts as null and is overwritten with the matrix of each newly created pointer view.
 */
private val pointerViewMatrixProperty = FieldProperty { _: FadableConstraintLayout -> null as Matrix? }
var FadableConstraintLayout.pointerViewMatrix by pointerViewMatrixProperty

/**
 * Hide pointer
 * @param pointerEvent [PointerEvent]
 */
fun FadableConstraintLayout.hidePointer(pointerEvent: PointerEvent) {
    // The view stays in pointerViews, so a later updatePointerPosition with the same tag reuses it
    // and makes it visible again.
    pointerViews[pointerEvent.getLivePointerTag()]?.let {
        it.hide()
        it.visibility = View.GONE
        it.alpha = 0F
    }
    // Ends any running transitions on this layout at once, so the hidden state takes effect
    // without animation.
    TransitionManager.endTransitions(this)
}

/**
 * Returns the same pointer event as the current one horizontalPercent mirrored
 * @return [PointerEvent]
 */
fun PointerEvent.mirror() = PointerEvent(call, requester, streamId, PointerPosition(100 - pointerPosition.horizontalPercent, pointerPosition.verticalPercent))

/**
 * Constraint to parent
 */
fun View.constraintToParent() {
    (parent as? ConstraintLayout)?.apply parentLayout@{
        // Clones the parent's current constraints, pins all four edges of this view to the parent,
        // and applies the result back to it. Views whose parent is not a ConstraintLayout are left
        // untouched. The view needs an id, because connect works by id.
        ConstraintSet().apply {
            clone(this@constraintToParent.parent as ConstraintLayout)
            connect(this@constraintToParent.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
            connect(this@constraintToParent.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
            connect(this@constraintToParent.id, ConstraintSet.START, id, ConstraintSet.START)
            connect(this@constraintToParent.id, ConstraintSet.END, id, ConstraintSet.END)
            applyTo(this@parentLayout)
        }
    }
}

/**
 * Update pointer position
 * @param requesterDetails [UserDetails]
 * @param pointerEvent [PointerEvent]
 * @param video [TextureView]
 */
fun FadableConstraintLayout.updatePointerPosition(requesterDetails: UserDetails, pointerEvent: PointerEvent, video: TextureView) {

    // The scaler for this TextureView is only refreshed below, when a new pointer view is created.
    val videoScaler = TextureViewCache.instance.getOrCreate(video)

    val pointerTag = pointerEvent.getLivePointerTag()
    // When the tag is missing, a themed LivePointerView that fills the layout is created and
    // stored under that tag. Later calls with the same tag reuse the stored view.
    val livePointerView = pointerViews
        .getOrElse(pointerTag) {
            LivePointerView(ContextThemeWrapper(context, context.getCallThemeAttribute(R.styleable.PrivatorSDKDesign_Theme_Call_privator_livePointerStyle))).apply {
                this@updatePointerPosition.addView(this, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // The id must be set before constraintToParent, which connects constraints by view
                // id. Every pointer view gets this same id.
                id = R.id.privator_id_live_pointer_overlay
                constraintToParent()
                pointerViewMatrix = matrix
                videoScaler.refresh()
                pointerViews[pointerTag] = this
            }
        }

    // On every call the overlay is shown and resized to the video's current width and height.
    // Reassigning layoutParams makes the new size take effect.
    livePointerView.apply {
        visibility = View.VISIBLE
        alpha = 1F
        (layoutParams as ConstraintLayout.LayoutParams).let {
            it.height = video.height
            it.width = video.width
            layoutParams = it
        }
        // Uses the formatter configured on the SDK, or a default UserDetailsFormatterImpl when
        // none is set, to format the requester in the call-component context.
        val formatted = ((PrivatorSDK.getInstance() as PrivatorSDK).userDetailsFormatter
            ?: UserDetailsFormatterImpl()).format(requesterDetails, FormatContext(PrivatorComponent.CallComponent, false))
        updateLabelText(formatted)
        // The percentages are passed unchanged. A mirrored event from mirror() turns a horizontal
        // value of 30 into 70.
        updateLivePointerPosition(pointerEvent.pointerPosition.horizontalPercent, pointerEvent.pointerPosition.verticalPercent)
    }

}

/**
 * Bind image to image view based on the user details
 * @param userDetails UserDetails
 * @param preventReload [Boolean]
 */
fun PrivatorAvatarImageView.bindImage(userDetails: UserDetails, preventReload: Boolean = true) {
    // Sources are tried in this order: URL, resource id, URI. If all are null, the avatar type
    // falls back to USER.
    when {
        userDetails.imageUrl != null -> setImageUrl(userDetails.imageUrl, preventReload)
        userDetails.imageResId != null -> setImageResource(userDetails.imageResId)
        userDetails.imageUri != null -> setImageUri(userDetails.imageUri, preventReload)
        else -> type = PrivatorAvatarImageView.Type.USER
    }
}

/**
 * Show the PrivatorCallInfoWidget with the components matching the current call state
 * @param activity [Activity] the activity
 * @param room [Room] the streaming room
 * @param onCallInfoWidgetShown [(() -> Unit)?] optional highly coupled animation after the widget has shown
 */
fun PrivatorCallInfoWidget.show(activity: Activity, room: Room?, onCallInfoWidgetShown: (() -> Unit)? = null) {

    // With no ongoing call, the loading, dialing, declined and recording flags are all false. The
    // watermark and title can still appear when the room is reconnecting or the activity is
    // finishing.
    val call = CallClient.holder.instance.ongoingCall
    val data = mutableListOf<CallInfoComponents>()

    val shouldShowRecordingInfo = call?.options?.record == true
    val endReason = call?.endReason
    val isRoomReconnecting = room?.roomState == RoomState.RECONNECTING
    val isCallDialing = call?.status == Call.Status.DIALING || call?.status == Call.Status.RINGING
    // Picture-in-picture is only queried from Android O on; below that it counts as false.
    val isActivityInPipMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.isInPictureInPictureMode
    // True while CONNECTING or ANSWERING. Once CONNECTED, it stays true while the room is null or
    // has no publishers, or while any publisher is PUBLISHING. For example, a connected call with
    // two publishers, neither PUBLISHING, gives false.
    val shouldShowLoadingIndicator = when {
        call == null -> false
        call.status == Call.Status.CONNECTING || call.status == Call.Status.ANSWERING -> true
        call.status == Call.Status.CONNECTED -> when {
            room == null || room.publishers.isEmpty() -> true
            else -> room.publishers.any { it.state == PublisherState.PUBLISHING }
        }
        else -> false
    }
    // Declined, answered on another device and user-disconnected all count. TIMEOUT counts only
    // when the call direction is not INCOMING, and any other end reason counts as false.
    val wasCallDeclined = when (endReason) {
        null -> false
        Call.EndReason.DECLINED,
        Call.EndReason.ANSWERED_ON_ANOTHER_DEVICE,
        Call.EndReason.USER_DISCONNECTED -> true
        Call.EndReason.TIMEOUT -> call?.direction != Call.Direction.INCOMING
        else -> false
    }

    // Below O, isActivityInPipMode is already false, so this amounts to enabling the hints
    // whenever the activity is not in picture-in-picture.
    setConsiderSystemAwareHints(Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !isActivityInPipMode)

    when {
        shouldShowLoadingIndicator -> {
            // Title and subtitle are only overwritten while loading; otherwise the widget keeps
            // its existing text.
            title = resources.getString(R.string.privator_call_connecting)
            subtitle = ""
        }
    }


    when {
        // In picture-in-picture mode neither the watermark nor the title is added.
        isActivityInPipMode -> {}

        shouldShowLoadingIndicator
                || isCallDialing
                || isRoomReconnecting
                || activity.isFinishing -> {

            data += CallInfoComponents.WATERMARK
            data += CallInfoComponents.TITLE
        }
    }

    when {
        isActivityInPipMode -> {}

        isCallDialing
                || wasCallDeclined -> {

            // The subtitle shows while dialing or ringing, or after a call that counts as
            // declined.
            data += CallInfoComponents.SUBTITLE
        }
    }

    // The recording flag follows the call options even when picture-in-picture hides the text.
    recording = shouldShowRecordingInfo
    when {
        shouldShowRecordingInfo -> {
            // True when the room has at least one recording publisher; a null room or an empty
            // list gives false.
            val isRecording = room?.publishers?.let { it.isNotEmpty() && it.any { publisher -> publisher.isRecording } } ?: false
            // The ongoing-recording text is used only when recording is active and the call is
            // settled, that is, not reconnecting, dialing or loading. In picture-in-picture the
            // text is empty, but the component is still added.
            setRecordingText((when (isRecording && !isRoomReconnecting && !isCallDialing && !shouldShowLoadingIndicator) {
                true -> R.string.privator_call_info_ongoing_recording
                else -> R.string.privator_call_info_recording
            }).run {
                when {
                    isActivityInPipMode -> ""
                    else -> resources.getString(this)
                }
            })
            data += CallInfoComponents.RECORDING
        }
    }

    // Components are passed in the order they were added: watermark, title, subtitle, recording.
    show(*data.toTypedArray(), onCallInfoWidgetShown = onCallInfoWidgetShown)
}

/**
 * Add listener for focus change for fullscreen action button
 * @param featuredStreamItem [FeaturedStreamItem]
 * @param callback [(Boolean) -> Unit]
 */
fun PrivatorCallUserInfoWidget.addOnFullscreenButtonFocusChangeListener(featuredStreamItem: FeaturedStreamItem, callback: (Boolean) -> Unit) {
    // Does nothing while focus is disabled. Auto-hide is cancelled first. Toggling is skipped when
    // the featured stream is unavailable or the sibling stream view is missing or not visible.
    fullscreenActionButton?.setOnFocusChangeListener { _, hasFocus ->
        if (!BaseActivity.isFocusEnabled()) return@setOnFocusChangeListener
        cancelTimer()
        val streamView = (parent as ViewGroup).findViewById<VideoStreamView>(R.id.stream_view)
        if (StreamStatusUtils.isStreamUnavailable(featuredStreamItem.publisher) || streamView == null || streamView.visibility != View.VISIBLE) return@setOnFocusChangeListener
        toggle(hasFocus, {
            // On focus loss this clears the widget's own onFocusChangeListener, not the button's
            // listener set above.
            if (!hasFocus) onFocusChangeListener = null
            fullscreenActionButton?.isFocusable = it
            callback(hasFocus)
        }, autoHide = false)
    }
}

/**
 * Toggle with auto hide
 * @param visible [Boolean]
 * @param animationEndCallback [ [Boolean)->Unit]]
 */
fun PrivatorCallUserInfoWidget.toggle(visible: Boolean, animationEndCallback: ((showing: Boolean) -> Unit)? = null) {
    // Delegates with autoHide set to true.
    toggle(visible, animationEndCallback, true)
}

/**
 * Toggle with auto hide
 * @param visible [Boolean]
 * @param animationEndCallback [ [Boolean)->Unit]]
 * @param autoHide [Boolean]
 */
fun PrivatorCallUserInfoWidget.toggle(visible: Boolean, animationEndCallback: ((showing: Boolean) -> Unit)? = null, autoHide: Boolean? = true) {
    // Passing null for autoHide throws. The auto-hide path animates and copies the final
    // visibility into the button's focusability. The other path cancels the timer, sets alpha
    // directly and leaves focusability unchanged.
    if (autoHide!!) toggleVisibility(visible, {
        fullscreenActionButton?.isFocusable = it
        animationEndCallback?.invoke(it)
    }) else {
        cancelTimer()
        alpha = if (visible) 1F else 0F
        animationEndCallback?.invoke(visible)
    }
}


/**
 * Unlike hidePointer, this detaches the views and empties the map, so the next update recreates
 * each pointer view.
 */
internal fun FadableConstraintLayout.hideAllPointers() {
    pointerViews.values.forEach { pointerView -> removeView(pointerView) }
    pointerViews.clear()
}
