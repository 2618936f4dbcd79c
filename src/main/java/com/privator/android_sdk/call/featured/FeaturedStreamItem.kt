/*
 * Shows one featured call stream as a Flexbox list item: a holder plays a local publisher stream,
 * a remote subscriber stream or both in the stream view, lays a user-info widget with the name and
 * a fullscreen button over it, and adds a status text for offline or left-alone users. A full
 * rebind in onUpdate runs in a fixed order: layout params, name, touch zoom and focus, user info,
 * then the streams. Payload updates instead send each event to a narrower handler. Mute changes
 * fade between avatar and video, then rebind the user info, whose visibility goes to a weakly held
 * listener.
 */
package com.privator.android_sdk.call.featured

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.privator.android_sdk.PrivatorComponent
import com.privator.android_sdk.FormatContext
import com.privator.android_sdk.R
import com.privator.android_sdk.activities.BaseActivity
import com.privator.android_sdk.call.model.UserStream
import com.privator.android_sdk.call.model.StreamStatusUtils
import com.privator.android_sdk.call.ui.addOnFullscreenButtonFocusChangeListener
import com.privator.android_sdk.call.ui.bindImage
import com.privator.android_sdk.call.ui.toggle
import com.privator.android_sdk.utils.isFrontCameraActive
import com.privator.core_av.publisher.Publisher
import com.privator.core_av.subscriber.Subscriber
import com.privator.core_av.view.ScaleType
import com.privator.sdk_design.call.widgets.PrivatorCallUserInfoWidget
import com.privator.sdk_design.extensions.dp2px
import com.privator.sdk_design.extensions.getActivity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.lang.ref.WeakReference

/**
 * A featured stream item
 */
internal class FeaturedStreamItem(subscriber: Subscriber?, publisher: Publisher?, userStream: UserStream) : StreamSubscriberItem(subscriber, userStream) {

    /**
     * View holder of a featured stream item
     */
    internal class FeaturedStreamViewHolder(view: View) : StreamSubscriberItem.StreamSubscriberItemViewHolder(view) {

        /**
         * Overlay holding the name and fullscreen button; bindUserInfo decides its alpha and
         * reports each visibility change to the listener.
         */
        var userInfo: PrivatorCallUserInfoWidget
        var fullscreenActionButton: MaterialButton

        /**
         * Held weakly so the holder does not keep the listener alive; each notification does
         * nothing until setListener is called or after the listener has been collected.
         */
        private var listenerRef: WeakReference<FeaturedStreamListener>? = null

        init {
            userInfo = view.findViewById(R.id.user_info)
            fullscreenActionButton = view.findViewById(R.id.privator_fullscreen_action_button)
        }

        /**
         * Replaces any earlier listener, so only the latest one receives onShown and onHidden.
         */
        fun setListener(listener: FeaturedStreamListener) {
            listenerRef = WeakReference(listener)
        }


        /**
         * Builds the status text on demand with the user-status style and the fixed id that
         * updateStatus, the layout listener and onUpdate use to find it again.
         */
        private fun createStatusView(): MaterialTextView {
            val statusView = MaterialTextView(itemView.context, null, R.attr.privator_userStatusStyle)
            statusView.id = R.id.privator_id_call_user_status
            (itemView as ViewGroup).addView(statusView, (itemView as ViewGroup).childCount - 2, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
            return statusView
        }

        private fun bindUserInfo(item: FeaturedStreamItem) {
            // Only API 26 and up can report picture-in-picture; the value is null when the context
            // has no activity, and the check below treats null like false.
            val isMinimized = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                userInfo.context.getActivity()?.isInPictureInPictureMode
            else false)

            // Video counts as muted when the stream reports it disabled or when the stream view is
            // hidden, for example after onMuteChanged set it to GONE.
            val isVideoMuted = StreamStatusUtils.isVideoDisabled(item.userStream) || streamView.visibility != View.VISIBLE
            val isOffline = StreamStatusUtils.isOffline(item.userStream)

            // Reset first so a top padding from an earlier bind does not remain once system-aware
            // hints take over.
            userInfo.setTopPadding(0)
            // Hints apply only when the stream has them, asks for no explicit top padding and the
            // user is online; in every other case the stream's own top padding is used.
            userInfo.considerSystemAwareHints = item.userStream.hasSystemAwareHints() && item.userStream.getTopPadding() == 0 && !isOffline
            if (!userInfo.considerSystemAwareHints)
                userInfo.setTopPadding(item.userStream.getTopPadding())

            userInfo.fullscreenActionButton?.visibility = if (isOffline || item.userStream.isLeftAlone) View.GONE else View.VISIBLE

            userInfo.addOnFullscreenButtonFocusChangeListener(item, EmptyBooleanCallback)

            // Any auto-hide timer from an earlier bind is stopped before visibility is decided
            // again.
            userInfo.cancelTimer()

            /**
             * If in picture in picture we are not showing the user info
             */
            if (isMinimized == true) {
                // In picture-in-picture the overlay is hidden without animation, the listener
                // hears onHidden, and the focus wiring below is skipped.
                userInfo.alpha = 0f
                listenerRef?.get()?.onHidden()
                return
            }

            userInfo.bringToFront()

            if (isStreamPaused || !isVideoMuted) {
                // 0.99 rather than 1 keeps onBind's focus listener from passing focus to the
                // fullscreen button while the overlay is in its toggled state, because that
                // listener needs alpha of exactly 1.
                userInfo.alpha = 0.99f
                userInfo.toggle(true, object : (Boolean) -> Unit {
                    override fun invoke(visible: Boolean) {
                        if (visible) {
                            listenerRef?.get()?.onShown()
                        } else {
                            listenerRef?.get()?.onHidden()
                        }
                    }
                })
            } else {
                // With video muted and the stream not paused, the overlay stays fully opaque with
                // no toggle and is reported as shown.
                userInfo.alpha = 1f
                listenerRef?.get()?.onShown()
            }
            // D-pad wiring: left, up and down from the button go to fadableView, and right from
            // the stream view goes to the button.
            userInfo.fullscreenActionButton?.isFocusable = true
            userInfo.fullscreenActionButton?.apply {
                tag = userInfo.context.resources.getString(R.string.privator_dpad_tag_featured_stream)
                nextFocusLeftId = fadableView.id
                nextFocusUpId = fadableView.id
                nextFocusDownId = fadableView.id
                streamView.nextFocusRightId = this.id
            }
        }

        /**
         * Shows, updates or removes the status text for the offline and left-alone states and sets
         * the fullscreen button's visibility to match. The avatar layout listener is detached
         * first, so applyStatusPadding attaches it at most once per call.
         */
        private fun updateStatus(item: FeaturedStreamItem) {
            avatarView.removeOnLayoutChangeListener(layoutChangeListener)
            val isLeftAlone = item.userStream.isLeftAlone
            val isOffline = StreamStatusUtils.isOffline(item.userStream)
            var userStatusView = itemView.findViewById<MaterialTextView?>(R.id.privator_id_call_user_status)
            // Offline wins over left alone: when both hold, the offline text is shown.
            if (isOffline) {
                // An existing status view is reused and a new one is made only when none is found,
                // so repeated calls do not stack views.
                userStatusView = userStatusView ?: createStatusView()
                applyStatusPadding(item, userStatusView)
                userStatusView.text = userStatusView.context.resources.getString(R.string.privator_call_offline)
                userInfo.fullscreenActionButton?.let {
                    it.visibility = View.GONE
                    return
                }
            } else {
                if (isLeftAlone) {
                    userStatusView = userStatusView ?: createStatusView()
                    applyStatusPadding(item, userStatusView)
                    userStatusView.text = userStatusView.context.resources.getString(R.string.privator_call_left_alone)
                    userInfo.fullscreenActionButton?.let {
                        it.visibility = View.GONE
                        return
                    }
                } else {
                    if (!isLeftAlone && !isOffline) {
                        // For an online user who is not alone, the status view is taken out of its
                        // parent.
                        userStatusView?.let {
                            (it.parent as ViewGroup).removeView(it)
                        }
                        userInfo.fullscreenActionButton?.let {
                            it.visibility = View.VISIBLE
                            return
                        }
                    }
                }
            }
        }

        /**
         * Keeps the status text below the avatar when the avatar changes size: top padding is
         * avatar height plus 56dp, or 0 while paused. With a 200px avatar at density 2, that is
         * 200 + 112 = 312px.
         */
        private val layoutChangeListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(p0: View?, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {
                itemView.findViewById<MaterialTextView>(R.id.privator_id_call_user_status)?.let {
                    it.setPadding(0, if (!isStreamPaused) (avatarView.height + it.context.dp2px(56f)) else 0, 0, 0)
                }
            }
        }

        private fun applyStatusPadding(item: FeaturedStreamItem, statusView: MaterialTextView) {
            // Posted so the avatar height is read after the pending layout pass.
            itemView.post {
                statusView.setPadding(0, if (!isStreamPaused) {
                    val height = avatarView.height + statusView.context.dp2px(56f)
                    // Added here and removed again at the start of updateStatus.
                    avatarView.addOnLayoutChangeListener(layoutChangeListener)
                    height
                } else 0, 0, 0)
            }
        }

        /**
         * Binds the local publisher: status first, mirroring while the front camera is active,
         * then the view is paused before the publisher's stream, if any, is played at FIT scale.
         */
        private fun bindStream(item: FeaturedStreamItem) {
            updateStatus(item)
            streamView.setMirror(item.publisher?.capturer.isFrontCameraActive())
            streamView.pause()
            item.publisher?.stream?.let { streamView.play(it) }
            streamView.setScaleType(ScaleType.FIT)
        }

        /**
         * Update the user name
         *
         * @param item sub item
         */
        private fun updateUserInfoName(item: StreamSubscriberItem) {
            // The local user gets a fixed string; remote users get their details formatted for the
            // call component.
            val name =
                    if ((item as FeaturedStreamItem).publisher != null) {
                        view.context.resources.getString(R.string.privator_call_local_stream_name)
                    } else formatter.format(item.userStream.userDetails, FormatContext(PrivatorComponent.CallComponent, false))
            userInfo.text = name
        }

        /**
         * Update the scale type
         *
         * @param item sub item
         */
        private fun updateScaleType(item: StreamSubscriberItem) {
            // Screen shares and the BALANCED type are forced to FIT; any other current type is
            // kept, and the setter runs only when the type changes.
            val scaleType = if (item.userStream.stream.isScreenshare || streamView.getCurrentScaleType() == ScaleType.BALANCED) ScaleType.FIT else streamView.getCurrentScaleType()
            if (scaleType != streamView.getCurrentScaleType()) streamView.setScaleType(scaleType)
        }

        override fun onBind(item: StreamSubscriberItem) {
            // Items of other types return before the base class binds them.
            val featured = (item as? FeaturedStreamItem) ?: return
            super.onBind(item)
            streamView.setOnTouchListener(zoomController)
            // For camera video the zoom controller gets the frame size; for a screen share it is
            // moved by the frame size and then reset.
            if (!item.userStream.stream.isScreenshare) zoomController.updateFrameSize(streamView.getFrameWidth(), streamView.getFrameHeight())
            else {
                zoomController.translateBy(streamView.getFrameWidth(), streamView.getFrameHeight())
                zoomController.reset()
            }
            updateScaleType(featured)
            // When the stream view gains focus, focus passes to the fullscreen button only if
            // focus handling is enabled and the overlay is fully opaque.
            streamView.onFocusChangeListener = View.OnFocusChangeListener { _, focus ->
                if (!focus) return@OnFocusChangeListener
                if (!BaseActivity.isFocusEnabled()) return@OnFocusChangeListener
                if (userInfo.alpha != 1f) return@OnFocusChangeListener
                userInfo.fullscreenActionButton?.requestFocus()
            }
        }

        override fun onUpdate(item: StreamSubscriberItem, payloads: List<Any>) {
            // A null or empty payload means a full rebind: state is reset, and after refreshItem
            // the else branch below rebuilds the whole item.
            if (payloads.isNullOrEmpty())
                resetState()

            refreshItem(item)

            if (!payloads.isNullOrEmpty()) {
                f7.s.g.m(payloads).forEach {
                    when (it) {
                        is StreamSubscriberEvent.MuteStateEvent -> {
                            onMuteChanged(it.isMuted, it.item)
                        }
                        is StreamSubscriberEvent.MuteEvent -> onMuteChanged(true, item as FeaturedStreamItem)
                        is StreamSubscriberEvent.UnmuteEvent -> onMuteChanged(false, item as FeaturedStreamItem)
                        is StreamSubscriberEvent.ItemChangedEvent -> updateStatus(it.item)
                        is StreamSubscriberEvent.ShowEvent -> showUserInfo()
                        is StreamSubscriberEvent.StopEvent -> streamView.stop()
                        is StreamSubscriberEvent.StatusEvent -> updateStatus(item as FeaturedStreamItem)
                        is StreamSubscriberEvent.FadeOutEvent -> fadableView.fadeOut()
                        is StreamSubscriberEvent.RefreshEvent -> bindUserInfo(item as FeaturedStreamItem)
                    }
                }
            } else {
                // The status view is removed so updateStatus can recreate it if needed; an item
                // with both publisher and subscriber runs both blocks below.
                fadableView.setPivotViewId(userInfo.id)
                (itemView as ViewGroup).findViewById<MaterialTextView?>(R.id.privator_id_call_user_status)?.let { (itemView as ViewGroup).removeView(it) }
                view.layoutParams = createLayoutParams()
                updateUserInfoName(item)
                onBind(item as FeaturedStreamItem)
                bindUserInfo(item)
                if (item.publisher != null) {
                    avatarView.bindImage(item.userStream.userDetails, false)
                    bindStream(item)
                }
                if (item.subscriber != null) {
                    avatarView.bindImage(item.userStream.userDetails, false)
                    attachItem(item)
                }
            }
        }

        override fun onReset(item: StreamSubscriberItem) {
            // A reset only works out the status text and button visibility again.
            updateStatus(item as FeaturedStreamItem)
        }

        /**
         * Detaches the touch and focus listeners, stops the timer and hides the overlay, so a
         * reused view shows no stale info.
         */
        override fun onRecycle(item: StreamSubscriberItem) {
            if (item !is FeaturedStreamItem) return
            streamView.setOnTouchListener(null)
            streamView.onFocusChangeListener = null
            userInfo.cancelTimer()
            userInfo.alpha = 0f
        }

        override fun onMuteChanged(isMuted: Boolean, item: StreamSubscriberItem) {
            if (item !is FeaturedStreamItem) return
            // If the focused stream view is about to become unfocusable, the overlay is shown
            // fully opaque and focus goes to the fullscreen button first, so D-pad focus is not
            // lost.
            if (streamView.hasFocus() && isMuted) {
                userInfo.cancelTimer()
                userInfo.fullscreenActionButton?.isFocusable = true
                userInfo.alpha = 1f
                listenerRef?.get()?.onShown()

                userInfo.fullscreenActionButton?.requestFocus()
            }

            // The stream view is focusable only while video is unmuted.
            streamView.isFocusable = !isMuted
            if (!isMuted) {
                // Unmuting while paused returns at once, which also skips the closing
                // bindUserInfo.
                if (isStreamPaused) return
                setAvatarVisible(true)
                // The pause state is checked again when the fade-out ends, because it can change
                // while the animation runs.
                fadableView.fadeOut(object : () -> Unit {
                    override fun invoke() {
                        if (!isStreamPaused) {
                            fadableView.fadeIn(object : () -> Unit {
                                override fun invoke() {
                                    updateStatus(item)
                                    streamView.visibility = View.GONE
                                    streamView.alpha = 0.01f
                                }
                            }, 0L)
                        } else {
                            updateStatus(item)
                            streamView.visibility = View.VISIBLE
                            streamView.alpha = 1f
                            fadableView.fadeIn()
                        }
                    }
                })

            } else {
                // Muting acts here only while the stream is paused; otherwise it returns without
                // rebinding.
                if (!isStreamPaused) return
                showUserInfo()
                setAvatarVisible(false)
                updateStatus(item)
                fadableView.fadeIn(object : () -> Unit {
                    override fun invoke() {
                        streamView.visibility = View.GONE
                        streamView.alpha = 0.01f
                    }
                }, 0L)
            }
            // Reached only when neither early return fired, so the overlay reflects the new mute
            // state.
            bindUserInfo(item)
        }

        /**
         * Create layout params
         *
         * @return params
         */
        private fun createLayoutParams(): ViewGroup.LayoutParams {
            // Full-size flex item that does not grow, may shrink and stretches across the line; a
            // basis percent of -1 leaves the percentage basis unset.
            val tmp = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            tmp.setFlexGrow(0f)
            tmp.setAlignSelf(AlignItems.STRETCH)
            tmp.flexShrink = 1f
            tmp.setFlexBasisPercent(-1f)
            return tmp
        }

        /**
         * No-op callback for addOnFullscreenButtonFocusChangeListener when the caller needs no
         * focus result.
         */
        object EmptyBooleanCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) {}

        }
    }

    override fun getViewHolder(view: View): FeaturedStreamViewHolder {
        return FeaturedStreamViewHolder(view)
    }

    /**
     * A non-null publisher marks the item as the local user's own stream, which changes the name
     * shown and makes onUpdate bind the stream through bindStream.
     */
    var publisher: Publisher? = publisher

    // The subscriber's id identifies the item when present, otherwise the publisher's one
    override fun getIdentifier(): Long = (if (subscriber != null) subscriber?.id else publisher?.id)?.hashCode()?.toLong() ?: -1L
    override fun getLayoutRes(): Int = R.layout.privator_featured_stream_item
    override fun getType(): Int = R.id.stream_view

    /**
     * Told when the user-info overlay becomes visible or hidden, as decided by bindUserInfo and
     * onMuteChanged.
     */
    interface FeaturedStreamListener {
        fun onShown()
        fun onHidden()
    }
}
