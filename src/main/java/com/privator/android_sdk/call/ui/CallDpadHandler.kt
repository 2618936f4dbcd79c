/*
 * Turns D-pad taps on the call screen into focus moves and clicks across the action widget, the
 * featured streams, the thumbnail strip, the small local preview and the fullscreen preview. All
 * three KeyTapListener callbacks feed dispatchKey. dispatchKey handles the double-tap shortcuts
 * and confirm clicks itself and hands the remaining keys to handleDpadKey. handleDpadKey picks a
 * target from the focused view's tag, the small preview's corner, fullscreen mode and the call's
 * type and status, then adjusts that target for audio route buttons and the action widget's state
 * before requesting focus. The activity is looked up again on every access, and the call state,
 * stream data and action widget are held only weakly, so any of them can be null on a given key
 * press. Before a target in the featured streams or the thumbnail strip is returned, setFocusOrder
 * or swapFocusOrder switches which of the two containers blocks focus to its children.
 */
package com.privator.android_sdk.call.ui

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privator.android_sdk.R
import com.privator.android_sdk.activities.BaseActivity
import com.privator.android_sdk.call.PrivatorCallActivity
import com.privator.android_sdk.call.featured.FeaturedStreamItem
import com.privator.android_sdk.call.state.CallUiState
import com.privator.android_sdk.call.viewmodel.StreamsViewModel
import com.privator.android_sdk.utils.KeyCode
import com.privator.android_sdk.utils.KeyTapListener
import com.privator.android_sdk.utils.isConfirmButton
import com.privator.android_sdk.utils.isDownButton
import com.privator.android_sdk.utils.isLeftButton
import com.privator.android_sdk.utils.isRightButton
import com.privator.android_sdk.utils.isUpButton
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CallType
import com.privator.communication_center.call_client.CallClient
import com.privator.core_av.view.StreamView
import com.privator.sdk_design.buttons.PrivatorActionButton
import com.privator.sdk_design.call.widgets.PrivatorCallActionWidget
import com.privator.sdk_design.call.widgets.PrivatorCallUserInfoWidget
import com.privator.sdk_design.extensions.CORNER
import com.privator.sdk_design.extensions.findNextDPADFocus
import com.privator.sdk_design.extensions.getCurrentCorner
import com.privator.sdk_design.extensions.performNestedClick
import com.privator.sdk_design.extensions.performNestedDoubleClick
import com.privator.sdk_design.layout.RoundableConstraintLayout
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import java.lang.ref.WeakReference

class CallDpadHandler : KeyTapListener {

    /**
     * Lateinit weak reference; the callState getter checks isInitialized, so reading it before the
     * first assignment gives null instead of throwing.
     */
    private lateinit var callStateRef: WeakReference<CallUiState>
    private lateinit var callDataRef: WeakReference<StreamsViewModel>
    private var actionWidgetRef: WeakReference<PrivatorCallActionWidget<*,*>>? = null

    /**
     * The setter ignores null, so assigning null keeps the earlier reference; the value only
     * disappears once the referenced state is garbage collected.
     */
    var callState: CallUiState?
        get() = if (::callStateRef.isInitialized) callStateRef.get() else null
        set(value) {
            value?.let { callStateRef = WeakReference(it) }
        }

    /**
     * Same pattern as callState: a weak reference, null before the first assignment, and null
     * assignments are ignored.
     */
    var callData: StreamsViewModel?
        get() = if (::callDataRef.isInitialized) callDataRef.get() else null
        set(value) {
            value?.let { callDataRef = WeakReference(it) }
        }

    /**
     * Starts as a null reference rather than lateinit; as with the other properties, assigning
     * null leaves the current widget in place.
     */
    var actionWidget: PrivatorCallActionWidget<*,*>?
        get() = actionWidgetRef?.get()
        set(value) {
            value?.let { actionWidgetRef = WeakReference(it) }
        }

    /**
     * Returns the view to focus for the item at [position] of [recycler]; when the item's user info widget is shown
     * its fullscreen button is returned instead.
     */
    private fun findItemView(recycler: RecyclerView, position: Int? = 0): View? {
        // Fallback order: the fullscreen stream view in fullscreen mode, then the item at
        // position, then the small local preview when the adapter is missing or empty.
        var view: View? = null
        val count = recycler.adapter?.itemCount ?: 0
        if (callState?.isFullscreenModeActive() == true) {
            view = getActivity()?.findViewById<FullScreenUserStreamPreview>(R.id.big_preview)?.streamView
        } else if (count > 0) {
            // The position must not be null at this point; findViewByPosition gives null for an
            // item that is not currently laid out, and then so does this method.
            val itemView = recycler.layoutManager?.findViewByPosition(position!!)
            val userInfoWidget = itemView?.findViewById<PrivatorCallUserInfoWidget>(R.id.user_info)
            val fullScreenButton =
                itemView?.findViewById<View>(R.id.user_info)?.findViewById<View>(R.id.privator_fullscreen_action_button)
            // Only a fully opaque user info widget counts as shown; a faded or fading widget makes
            // the whole item view the target.
            if (userInfoWidget != null && userInfoWidget.alpha == 1.0f) {
                view = fullScreenButton
                // The adapter must be a FastAdapter, or the cast throws; a missing item ends the
                // lookup with null.
                val item = (recycler.adapter as FastAdapter<*>).getItem(position!!) ?: return null
                // Only the first item forwards fullscreen button focus changes to callState; for
                // other positions the listener is registered but ignores the change.
                userInfoWidget.addOnFullscreenButtonFocusChangeListener(item as FeaturedStreamItem) { hasFocus ->
                    if (position == 0) {
                        callState?.onFullscreenButtonFocusChanged(hasFocus)
                    }
                }
            } else {
                view = itemView
            }
        } else {
            view = getActivity()?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
        }
        return view
    }

    /**
     * Every lookup goes through the static instance, so each helper returns null when no call
     * activity is registered.
     */
    private fun getActivity(): PrivatorCallActivity? {
        return PrivatorCallActivity.getInstance()
    }

    /**
     * Uses the activity's recorded lastFocusedView rather than the window's live focus;
     * handleDpadKey reads the live focus from root separately.
     */
    private fun getFocusedView(): View? {
        return getActivity()?.lastFocusedView
    }

    /**
     * Takes the first child of the featured streams view; if that child is not a RecyclerView the
     * result is null, otherwise it is position 0 resolved through findItemView.
     */
    private fun getFeaturedView(): View? {
        return (getActivity()?.findViewById<FeaturedStreamsView>(R.id.featured_streams_view)?.getChildAt(
            0
        ) as? RecyclerView)?.let {
            findItemView(
                it,
                0
            )
        }
    }

    /**
     * Returns null when the thumbnail layout manager has no attached children, so a caller can
     * tell an empty strip from a missing view.
     */
    private fun getFirstThumbnailView(): View? {
        if ((getActivity()?.findViewById<ThumbnailsRecyclerView>(R.id.thumbnails_streams_recycler_view)?.layoutManager?.childCount
                ?: 0) > 0
        ) {
            return getActivity()?.findViewById<ThumbnailsRecyclerView>(R.id.thumbnails_streams_recycler_view)?.layoutManager?.findViewByPosition(
                0
            )
        }
        return null
    }

    private fun getLastFeaturedView(): View? {
        // With exactly 4 visible streams the second child recycler is searched, otherwise the
        // first; for example, 4 streams give child 1 and its last item at itemCount - 1.
        val position = if (callData?.visibleStreams?.size ?: 0 == 4) 1 else 0
        val lastFeaturedStream = getActivity()?.findViewById<FeaturedStreamsView>(R.id.featured_streams_view)?.getChildAt(position) as? RecyclerView
                ?: return null
        // An empty adapter gives position -1, but findItemView then sees a count of 0 and returns
        // the small local preview, so -1 never reaches findViewByPosition.
        return findItemView(
            lastFeaturedStream,
            (lastFeaturedStream.adapter?.itemCount ?: 0) - 1
        )
    }

    /**
     * Needs a LinearLayoutManager on the thumbnails recycler, or the cast throws; the childCount
     * guard ensures there are attached children before the last visible position is looked up.
     */
    private fun getLastVisibleThumbnail(): View? {
        if ((getActivity()?.findViewById<ThumbnailsRecyclerView>(R.id.thumbnails_streams_recycler_view)?.layoutManager?.childCount
                ?: 0) > 0
        ) {
            val lastVisiblePosition = (getActivity()?.findViewById<ThumbnailsRecyclerView>(R.id.thumbnails_streams_recycler_view)?.layoutManager
                    as LinearLayoutManager).findLastVisibleItemPosition()
            return getActivity()?.findViewById<ThumbnailsRecyclerView>(R.id.thumbnails_streams_recycler_view)?.layoutManager
                ?.findViewByPosition(lastVisiblePosition)
        }
        return null
    }

    /**
     * Lets children of the featured streams view take focus and blocks the thumbnail strip's
     * children; called just before a featured target is returned.
     */
    private fun setFocusOrder() {
        getActivity()?.findViewById<FeaturedStreamsView>(R.id.featured_streams_view)?.descendantFocusability =
                ViewGroup.FOCUS_AFTER_DESCENDANTS
        getActivity()?.findViewById<ThumbnailsRecyclerView>(R.id.thumbnails_streams_recycler_view)?.descendantFocusability =
                ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * The reverse of setFocusOrder: the thumbnails can take focus and the featured streams cannot;
     * called just before a thumbnail or the small preview is returned.
     */
    fun swapFocusOrder() {
        getActivity()?.findViewById<FeaturedStreamsView>(R.id.featured_streams_view)?.descendantFocusability =
                ViewGroup.FOCUS_BLOCK_DESCENDANTS
        getActivity()?.findViewById<ThumbnailsRecyclerView>(R.id.thumbnails_streams_recycler_view)?.descendantFocusability =
                ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    /**
     * Toggles the call controls and decides where focus goes afterwards; it is used for a
     * double-tap down and for an up from a visible action button that finds no target.
     */
    private fun handleSelectKey() {
        // With no ongoing call the comparison is false, so the activity is treated as being in
        // video mode.
        val isAudio: Boolean = CallClient.holder.instance.ongoingCall?.options?.callType == CallType.AUDIO_ONLY

        BaseActivity.setAudioOnly(isAudio)

        // Focus is read before toggleCallControls runs, so both decisions below rest on the button
        // that was focused when the key came in.
        val currentFocus = getFocusedView()
        val actionButtonFocused = isActionButton(currentFocus)
        val visibleAction = actionButtonFocused && isVisibleCallAction((currentFocus as? PrivatorActionButton))

        getActivity()?.toggleCallControls()
        if (isAudio) {
            // In an audio call, focus goes back to the widget only when the focused action button
            // lies beyond the first four slots.
            if (actionButtonFocused && !visibleAction) {
                actionWidget?.requestFocus()
            }
        } else if (actionButtonFocused) {
            // In a video call with an action button focused, the user info widget is shown and the
            // activity is told the controls are visible.
            getActivity()?.toggleUserInfoWidget(showUserInfoWidget = true)
            actionWidget?.requestFocus()
            getActivity()?.onCallControlsShown()
        }
    }

    /**
     * Handles shortcuts first: a double-tap up expands the action widget, a double-tap down calls
     * handleSelectKey, and confirm clicks the focused view; every other key goes on to
     * handleDpadKey unless the guard below swallows it.
     */
    private fun dispatchKey(keyCode: Int, doubleTap: Boolean) {

        val keyCodeWrapper = KeyCode(keyCode)

        val audioCall = CallClient.holder.instance.ongoingCall?.options?.callType == CallType.AUDIO_ONLY
        val isRingingCall = CallClient.holder.instance.ongoingCall?.status == Call.Status.RINGING
        val focusedView: View? = getFocusedView()
        val actionButtonFocused = isActionButton(focusedView)

        // True when the widget is collapsed, or when it is anchored during an audio call and focus
        // is not on an action button; both cases count as collapsed.
        val isActionWidgetCollapsedOrEligibleForCollapseAudioCall =
            actionWidget?.isCollapsed() == true || (actionWidget?.isAnchored() == true && audioCall && !actionButtonFocused)

        // Skipped while the call is ringing and when the widget is already expanded.
        if (isUpButton(keyCodeWrapper) && doubleTap && actionWidget?.isExpanded() == false && !isRingingCall) {
            actionWidget?.expand()
            // Focus is requested in a posted runnable, after the expand call has returned, and
            // only when focus is not already on an action button.
            if (getFocusedView() == null || !isActionButton(getFocusedView())) {
                getActivity()?.findViewById<FadableRelativeLayout>(R.id.root)?.post {
                    actionWidget?.requestFocus()
                }
            }
            // The user info widget is hidden whenever the action widget is expanded this way.
            getActivity()?.toggleUserInfoWidget(showUserInfoWidget = false)
            return
        }

        if (isDownButton(keyCodeWrapper) && doubleTap && !isRingingCall) {
            handleSelectKey()
            return
        }

        if (isConfirmButton(keyCodeWrapper)) {
            // Confirm does nothing when no activity exists or nothing has been focused yet.
            if (getActivity() == null || (getActivity()!!.lastFocusedView == null)) return
            if (!doubleTap) {
                performNestedClick(getActivity()?.lastFocusedView!!)
            } else {
                performNestedDoubleClick(getActivity()?.lastFocusedView!!)
            }
            return
        }

        // A down key from an action button while the widget counts as collapsed is consumed here
        // and moves nothing, unless the call is ringing.
        if (!(isDownButton(keyCodeWrapper) && actionButtonFocused && isActionWidgetCollapsedOrEligibleForCollapseAudioCall && !isRingingCall)) {
            // A single down from an action button while the widget is anchored expands it before
            // the navigation runs.
            val isActionWidgetFullyExpanded = if (isDownButton(keyCodeWrapper) && actionWidget?.isAnchored() == true && actionButtonFocused && !doubleTap) {
                    actionWidget?.expand()
                    true
            } else false

            handleDpadKey(if (isActionWidgetFullyExpanded) keyCodeWrapper else KeyCode(keyCode), doubleTap)
        }
    }

    /**
     * Handles dpad navigation between all elements (action widget, thumbnails, featured views, local and remote previews)
     *
     * @param keyCode [KeyCode]
     */
    private fun handleDpadKey(keyCode: KeyCode, doubleTapDetected: Boolean) {
        val root = getActivity()?.findViewById<FadableRelativeLayout>(R.id.root)
        // The live focus; it is kept as the result when no target is found while an action button
        // sits in a collapsed widget.
        var currentFocus = root?.findFocus()

        val audioCall = CallClient.holder.instance.ongoingCall?.options?.callType == CallType.AUDIO_ONLY
        val isRingingCall = CallClient.holder.instance.ongoingCall?.status == Call.Status.RINGING
        val fullscreenModeActive = callState?.isFullscreenModeActive() == true
        val actionButtonFocused = isActionButton(getActivity()?.lastFocusedView)
        // Same collapsed-or-audio-anchored rule as in dispatchKey, but checked against
        // lastFocusedView.
        val actionWidgetCollapsed = actionWidget?.isCollapsed() == true || (actionWidget?.isAnchored() == true && audioCall && !actionButtonFocused)

        // The labelled block tries the cases top to bottom and returns the first target that
        // matches; a null result means that case chose to leave focus where it is.
        var newFocus: View? = run findFocus@{
            // Up while fullscreen mode is active and the activity allows moving to the preview.
            if (isUpButton(keyCode) && getActivity()?.canNavigateToPreview() == true && callState?.isFullscreenModeActive() == true) {
                // Unless the preview is bottom-left, focus goes to the first thumbnail (outside
                // fullscreen, when the strip has children) or else to the last featured item.
                if (fullscreenModeActive || getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } != CORNER.BOTTOM_RIGHT
                ) {
                    if (getActivity()
                            ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                            ?.let { getCurrentCorner(it) } != CORNER.BOTTOM_LEFT
                    ) {
                        // go to featured/thumbnails
                        if (!fullscreenModeActive && (getActivity()?.findViewById<ThumbnailsRecyclerView>(
                                R.id.thumbnails_streams_recycler_view
                            )?.childCount ?: 0) > 0
                        ) {
                            swapFocusOrder()
                            return@findFocus getFirstThumbnailView()
                        }
                        // feature stream
                        setFocusOrder()
                        return@findFocus getLastFeaturedView()
                    }
                }
                // Reached when the preview is bottom-left, or bottom-right outside fullscreen. The
                // small local preview must exist here, because the lookup is force-unwrapped.
                if (getCurrentCorner(getActivity()?.findViewById<SmallLocalPreview>(R.id.small_local_preview)!!) != CORNER.BOTTOM_LEFT &&
                    getCurrentCorner(getActivity()?.findViewById<SmallLocalPreview>(R.id.small_local_preview)!!) != CORNER.BOTTOM_LEFT &&
                    callState?.isSmallPreviewOnTop() != true
                ) {
                    if ((getActivity()?.findViewById<ThumbnailsRecyclerView>(
                            R.id.thumbnails_streams_recycler_view
                        )?.childCount ?: 0) > 0
                    ) {
                        swapFocusOrder()
                        return@findFocus getFirstThumbnailView()
                    }
                    setFocusOrder()
                    return@findFocus getLastFeaturedView()
                }
                // A bottom-left preview, or a preview flagged as on top, takes the focus itself.
                return@findFocus getActivity()?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
            }

            // nothing focused yet while the call is ringing or dialing: focus the action widget
            if (getActivity()?.lastFocusedView == null &&
                (CallClient.holder.instance.ongoingCall?.status == Call.Status.RINGING || CallClient.holder.instance.ongoingCall?.status == Call.Status.DIALING) &&
                isUpButton(keyCode) && !doubleTapDetected
            ) {
                // A widget that counts as collapsed is anchored before focus is requested; audio
                // calls also refresh the user info widget.
                if (actionWidgetCollapsed) {
                    actionWidget?.anchor()
                }
                val actionWidgetFocus = actionWidget?.requestFocus()
                if (audioCall) {
                    getActivity()?.refreshUserInfoWidget()
                }
                return@findFocus actionWidgetFocus
            }

            // left/right from a collapsed action widget or with nothing focused goes to the small local preview
            if (actionButtonFocused && actionWidgetCollapsed && (isLeftButton(keyCode) || isRightButton(keyCode)) && !isDownButton(keyCode) && !isRingingCall ||
                getFocusedView() == null && (isLeftButton(keyCode) || isRightButton(keyCode)) && !isRingingCall
            ) {
                // This check comes before the tag-based cases, so in these situations left or
                // right never reaches the generic findNextDPADFocus search.
                return@findFocus getActivity()?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
            }

            if (getFocusedView() != null &&
                (getFocusedView() == getActivity()?.findViewById<FullScreenUserStreamPreview>(R.id.big_preview)?.streamView ||
                        getFocusedView() == getActivity()?.findViewById<FullScreenUserStreamPreview>(R.id.big_preview)?.streamView) &&
                isDownButton(keyCode)
            ) {
                // Down from the fullscreen stream view goes to the action widget.
                return@findFocus actionWidget?.requestFocus()
            }

            // Down from a featured stream while the preview is at a top corner or on top. The
            // focused view must be a StreamView, or a button whose item's stream view is hidden.
            if (isDownButton(keyCode) && getFocusedView() != null && getFocusedView()?.tag == getActivity()?.resources?.getString(
                    R.string.privator_dpad_tag_featured_stream
                ) && (getActivity()
                    ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                    ?.let { getCurrentCorner(it) } == CORNER.TOP_RIGHT || getActivity()
                    ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                    ?.let { getCurrentCorner(it) } == CORNER.TOP_LEFT || callState?.isSmallPreviewOnTop() == true) &&
                (getFocusedView() is StreamView ||
                        getFocusedView() is MaterialButton &&
                        (getFocusedView()
                            ?.parent
                            ?.parent
                            ?.parent as? ViewGroup)
                            ?.findViewById<StreamView>(R.id.stream_view)
                            ?.visibility != View.VISIBLE)
            ) {
                val featuredStreamsView = getActivity()?.findViewById<FeaturedStreamsView>(R.id.featured_streams_view)!!
                val featuredStreams = getActivity()?.findViewById<FeaturedStreamsView>(R.id.featured_streams_view)!!
                // a focused button sits three levels below the featured stream item
                val focusedItem = if (getActivity()?.lastFocusedView !is MaterialButton) getActivity()?.lastFocusedView!!.parent
                else getActivity()?.lastFocusedView!!.parent!!.parent!!.parent
                // Focus leaves the featured area only from an item in a full-row position: to the
                // first thumbnail if any exist, otherwise to the anchored action widget; other
                // items fall through to the later cases.
                if (featuredStreamsView.isFullRowPosition(featuredStreams.indexOfView(focusedItem!! as View))) {
                    swapFocusOrder()
                    if ((getActivity()?.findViewById<ThumbnailsRecyclerView>(
                            R.id.thumbnails_streams_recycler_view
                        )?.layoutManager?.childCount ?: 0) > 0
                    ) {
                        return@findFocus getActivity()
                            ?.findViewById<ThumbnailsRecyclerView>(R.id.thumbnails_streams_recycler_view)
                            ?.layoutManager
                            ?.findViewByPosition(0)
                    }
                    actionWidget?.anchor()
                    return@findFocus actionWidget?.requestFocus()
                }
            }

            // Down from the small local preview while it is at a top corner or flagged on top
            // moves into the featured streams.
            if (isDownButton(keyCode) && getFocusedView() != null && getFocusedView()?.tag == getActivity()?.resources?.getString(
                    R.string.privator_dpad_tag_small_local_stream
                ) && (getActivity()
                    ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                    ?.let { getCurrentCorner(it) } == CORNER.TOP_RIGHT || getActivity()
                    ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                    ?.let { getCurrentCorner(it) } == CORNER.TOP_LEFT || callState?.isSmallPreviewOnTop() == true)
            ) {
                // When the first featured target is a button and only one stream is visible, focus
                // skips past the featured area to the thumbnails or the action widget.
                if (getFeaturedView() is MaterialButton) {
                    if ((callData?.visibleStreamIds?.size ?: 0) == 1) {
                        swapFocusOrder()
                        if ((getActivity()?.findViewById<ThumbnailsRecyclerView>(
                                R.id.thumbnails_streams_recycler_view
                            )?.childCount ?: 0) > 0
                        ) {
                            return@findFocus getFirstThumbnailView()
                        }
                        actionWidget?.anchor()
                        return@findFocus actionWidget?.requestFocus()
                    }
                    setFocusOrder()
                    return@findFocus getLastFeaturedView()
                }
                setFocusOrder()
                return@findFocus getFeaturedView()
            }

            // Up from a call action in the first four slots, excluding the audio route buttons.
            if (isUpButton(keyCode) && getFocusedView() != null && !isAudioRouteButton(getFocusedView()) && isActionButton(getFocusedView()) &&
                isVisibleCallAction(getActivity()?.lastFocusedView as? PrivatorActionButton)
            ) {
                // In fullscreen mode, the big stream view is used if visible, otherwise the
                // preview's fullscreen action button.
                if (fullscreenModeActive) {
                    setFocusOrder()
                    if (getActivity()?.findViewById<FullScreenUserStreamPreview>(R.id.big_preview)?.streamView?.visibility == View.VISIBLE) {
                        return@findFocus getActivity()?.findViewById<FullScreenUserStreamPreview>(R.id.big_preview)?.streamView
                    }
                    return@findFocus getActivity()?.findViewById<PrivatorCallUserInfoWidget>(R.id.preview_user_info)?.fullscreenActionButton
                }
                // A preview at a bottom corner that is not flagged on top is made visible and
                // becomes the target.
                if (callState?.isSmallPreviewOnTop() == false && (getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } == CORNER.BOTTOM_RIGHT || getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } == CORNER.BOTTOM_LEFT)
                ) {
                    swapFocusOrder()
                    getActivity()?.findViewById<SmallLocalPreview>(R.id.small_local_preview)?.visibility = View.VISIBLE
                    return@findFocus getActivity()?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                }
                // Returning null here leaves focus on the action button, and the final step then
                // calls handleSelectKey, because currentFocus ends up null after an up from a
                // visible action.
                if (callState?.isSmallPreviewOnTop() != true && getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } != CORNER.TOP_RIGHT && getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } != CORNER.TOP_LEFT
                ) {
                    return@findFocus null
                }
                if ((getActivity()?.findViewById<ThumbnailsRecyclerView>(
                        R.id.thumbnails_streams_recycler_view
                    )?.childCount ?: 0) > 0
                ) {
                    swapFocusOrder()
                    return@findFocus getFirstThumbnailView()
                }
                setFocusOrder()
                return@findFocus getLastFeaturedView()
            }

            // Up from a thumbnail: with more than one visible stream id it goes to the last
            // featured item; otherwise the preview's corner decides.
            if (isUpButton(keyCode) && getFocusedView() != null && getFocusedView()?.tag == getActivity()?.resources?.getString(
                    R.string.privator_dpad_tag_thumbnail_stream
                )
            ) {
                if ((callData?.visibleStreamIds?.size ?: 0) > 1) {
                    setFocusOrder()
                    return@findFocus getLastFeaturedView()
                }
                if (getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } != CORNER.BOTTOM_RIGHT && getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } != CORNER.BOTTOM_LEFT
                ) {
                    // With the preview away from the bottom corners and the first featured target
                    // a button, the small local preview is chosen instead.
                    if (getFeaturedView() is MaterialButton) {
                        return@findFocus getActivity()?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                    }
                    setFocusOrder()
                    return@findFocus getFeaturedView()
                }
                setFocusOrder()
                return@findFocus getLastFeaturedView()
            }

            if (isUpButton(keyCode) && getFocusedView() != null && getFocusedView()?.tag == getActivity()?.resources?.getString(
                    R.string.privator_dpad_tag_small_local_stream
                )
            ) {
                // Up from the small local preview at either bottom corner goes to the last
                // featured item.
                if (getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } == CORNER.BOTTOM_RIGHT
                ) {
                    setFocusOrder()
                    return@findFocus getLastFeaturedView()
                }
                if (getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } == CORNER.BOTTOM_LEFT
                ) {
                    setFocusOrder()
                    return@findFocus getLastFeaturedView()
                }
            }

            if (isUpButton(keyCode) && getFocusedView() != null && getFocusedView()?.tag == getActivity()?.resources?.getString(
                    R.string.privator_dpad_tag_small_local_stream
                ) && (getActivity()
                    ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                    ?.let { getCurrentCorner(it) } == CORNER.TOP_LEFT || getActivity()
                    ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                    ?.let { getCurrentCorner(it) } == CORNER.TOP_RIGHT)
            ) {
                // Up from the small preview at a top corner stays on the preview unless the first
                // featured target is a button.
                if (getFeaturedView() !is MaterialButton) {
                    return@findFocus getActivity()?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                }
                setFocusOrder()
                return@findFocus getFeaturedView()
            }

            if (isUpButton(keyCode) && getFocusedView() != null && getFocusedView()?.tag == getActivity()?.resources?.getString(
                    R.string.privator_dpad_tag_thumbnail_stream
                )
            ) {
                setFocusOrder()
                return@findFocus getLastFeaturedView()
            }

            // Up from the first featured item (index 0 in the featured view) while the preview is
            // at a top corner goes to the small local preview.
            if (isUpButton(keyCode) && getFocusedView() != null && getFocusedView()?.tag == getActivity()?.resources?.getString(
                    R.string.privator_dpad_tag_featured_stream
                ) && (getActivity()
                    ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                    ?.let { getCurrentCorner(it) } == CORNER.TOP_RIGHT || getActivity()
                    ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                    ?.let { getCurrentCorner(it) } == CORNER.TOP_LEFT)
            ) {
                val featuredStreamsView = getActivity()?.findViewById<FeaturedStreamsView>(R.id.featured_streams_view)
                if (featuredStreamsView != null && featuredStreamsView.indexOfView(getFocusedView()!!.parent!! as View) == 0) {
                    setFocusOrder()
                    return@findFocus getActivity()?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                }
            }

            // The condition is false only for a single up tap in fullscreen mode with the widget
            // collapsed; that case is handled after this block.
            if (!isUpButton(keyCode) || doubleTapDetected || actionWidget?.isCollapsed() != true || !fullscreenModeActive) {
                if (isUpButton(keyCode) && getFocusedView() != null && getFocusedView()?.tag == getActivity()?.resources?.getString(
                        R.string.privator_dpad_tag_small_local_stream
                    ) && (getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } == CORNER.TOP_RIGHT || getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } == CORNER.TOP_LEFT)
                ) {
                    val featuredView = getFeaturedView()
                    if (featuredView is MaterialButton) {
                        return@findFocus featuredView
                    }
                    return@findFocus getActivity()?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                }
                // Left from a bottom-right preview goes to the first thumbnail, and right from a
                // bottom-left preview goes to the last visible thumbnail.
                if (isLeftButton(keyCode) && getFocusedView() == getActivity()?.findViewById<SmallLocalPreview>(
                        R.id.small_local_preview
                    ) && getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } == CORNER.BOTTOM_RIGHT
                ) {
                    swapFocusOrder()
                    return@findFocus getFirstThumbnailView()
                }
                if (isRightButton(keyCode) && getFocusedView() == getActivity()?.findViewById<SmallLocalPreview>(
                        R.id.small_local_preview
                    ) && getActivity()
                        ?.findViewById<SmallLocalPreview>(R.id.small_local_preview)
                        ?.let { getCurrentCorner(it) } == CORNER.BOTTOM_LEFT
                ) {
                    swapFocusOrder()
                    return@findFocus getLastVisibleThumbnail()
                }
                // Every remaining case falls back to the generic D-pad search from root, using the
                // raw key code; the root view must exist.
                val activity = getActivity() ?: return@findFocus null
                return@findFocus activity.findNextDPADFocus(
                    keyCode.codeValue, getActivity()?.findViewById<FadableRelativeLayout>(
                        R.id.root
                    )!!
                )
            }

            // up without double tap while fullscreen and the action widget is collapsed
            if (getActivity()?.findViewById<FullScreenUserStreamPreview>(R.id.big_preview)?.streamView?.visibility == View.VISIBLE) {
                return@findFocus getActivity()?.findViewById<FullScreenUserStreamPreview>(R.id.big_preview)?.streamView
            }
            return@findFocus getActivity()?.findViewById<PrivatorCallUserInfoWidget>(R.id.preview_user_info)?.fullscreenActionButton
        }

        // Up from an audio route button keeps focus where it is unless the target is also an audio
        // route button.
        if (isUpButton(keyCode) && isAudioRouteButton(getFocusedView()) && !isAudioRouteButton(newFocus)) {
            newFocus = getFocusedView()
        }

        // Left or right from one audio route button to another is also cancelled, so focus does
        // not move between them.
        if ((isLeftButton(keyCode) || isRightButton(keyCode)) && isAudioRouteButton(getFocusedView()) && isAudioRouteButton(
                newFocus
            )
        ) {
            newFocus = getFocusedView()
        }

        // Down from a featured stream that would land on an action button is redirected: to the
        // small preview when it is known not to be on top, otherwise to the last visible
        // thumbnail.
        if (isDownButton(keyCode) && getFocusedView()?.tag == getActivity()?.resources?.getString(
                R.string.privator_dpad_tag_featured_stream
            ) && isActionButton(newFocus)
        ) {
            swapFocusOrder()
            newFocus = if (callState?.isSmallPreviewOnTop() == false) getActivity()
                ?.findViewById<SmallLocalPreview>(R.id.small_local_preview) else getLastVisibleThumbnail()
        }

        // Left or right from a thumbnail to anything other than a RoundableConstraintLayout or the
        // small preview is sent to the last featured item.
        if ((isRightButton(keyCode) || isLeftButton(keyCode)) && getFocusedView()?.tag == getActivity()?.resources?.getString(
                R.string.privator_dpad_tag_thumbnail_stream
            ) && newFocus !is RoundableConstraintLayout && newFocus != getActivity()?.findViewById<SmallLocalPreview>(
                R.id.small_local_preview
            )
        ) {
            setFocusOrder()
            newFocus = getLastFeaturedView()
        }

        if ((isRightButton(keyCode) || isLeftButton(keyCode)) && getFocusedView() == getActivity()?.findViewById<SmallLocalPreview>(
                R.id.small_local_preview
            ) && newFocus !is RoundableConstraintLayout
        ) {
            // Left or right from the small preview, when the target is not a
            // RoundableConstraintLayout, goes to the featured streams: the first item from a top
            // corner, the last item from a bottom corner, and no change otherwise.
            when (getFocusedView()?.let {
                (getCurrentCorner(
                    it
                ))
            }) {
                CORNER.TOP_LEFT, CORNER.TOP_RIGHT -> {
                    setFocusOrder()
                    newFocus = getFeaturedView()
                }
                CORNER.BOTTOM_RIGHT, CORNER.BOTTOM_LEFT -> {
                    setFocusOrder()
                    newFocus = getLastFeaturedView()
                }
                else -> Unit
            }
        }

        // Moving onto an action button beyond the first four slots expands the widget, so the
        // hidden action becomes reachable.
        if (newFocus != null && isActionButton(newFocus) && !isVisibleCallAction(newFocus as? PrivatorActionButton)) {
            if (actionWidget?.isExpanded() == false) {
                actionWidget?.expand()
            }
        }

        // Entering the action buttons from any other view anchors a collapsed widget.
        if (newFocus != null && isActionButton(newFocus) && getFocusedView() != null && !isActionButton(
                getFocusedView()
            )
        ) {
            if (actionWidget?.isCollapsed() == true) {
                actionWidget?.anchor()
            }
        }

        // With no target while an action button in a collapsed widget has focus, the widget is
        // anchored and the live focus is kept; otherwise the target replaces it, even when the
        // target is null.
        if (newFocus == null && isActionButton(currentFocus) && actionWidget?.isCollapsed() == true) {
            actionWidget?.anchor()
        } else {
            currentFocus = newFocus
        }
        // An up from a visible action button that did not land on another action button toggles
        // the controls; handleSelectKey is used instead when there is no target.
        if (isUpButton(keyCode) && getFocusedView() != null && !isAudioRouteButton(getFocusedView()) && isActionButton(
                getFocusedView()
            ) && isVisibleCallAction(getFocusedView()!! as PrivatorActionButton) && !isActionButton(currentFocus)
        ) {
            if (currentFocus == null) {
                handleSelectKey()
            } else {
                getActivity()?.toggleCallControls()
            }
        }
        // Any move hides the user info widget, and it is refreshed when the target equals
        // lastFocusedView.
        if (currentFocus != null) {
            getActivity()?.toggleUserInfoWidget(showUserInfoWidget = false)
            if (currentFocus == getActivity()?.lastFocusedView) getActivity()?.refreshUserInfoWidget()
        }

        currentFocus?.requestFocus()
    }

    /**
     * Treats slots 0 to 3 of the widget's action items as visible. For example, index 4 gives
     * false, a button that is not found gives -1 and so true, and a missing widget or item list
     * gives 5 and so false; a null button counts as visible.
     */
    private fun isVisibleCallAction(button: PrivatorActionButton?): Boolean {
        return if (button != null) {
            val actionItems = actionWidget?.getCallActionItems()
            val index = if (actionWidget != null && actionItems != null) {
                actionItems.indexOfFirst { it.itemView == button }
            } else 5
            index <= 3
        } else true
    }

    /**
     * Matches the five audio route and mute button ids from the design library; a null view is
     * never a match.
     */
    private fun isAudioRouteButton(view: View?): Boolean {
        return view != null && view.id == com.privator.sdk_design.R.id.privator_id_earpiece ||
                view != null && view.id == com.privator.sdk_design.R.id.privator_id_loudspeaker ||
                view != null && view.id == com.privator.sdk_design.R.id.privator_id_wiredheadset ||
                view != null && view.id == com.privator.sdk_design.R.id.privator_id_bluetooth ||
                view != null && view.id == com.privator.sdk_design.R.id.privator_id_muted
    }

    /**
     * An action button is either a PrivatorActionButton or one of the audio route buttons, which
     * may be other view types.
     */
    private fun isActionButton(view: View?): Boolean {
        return view != null && ((view is PrivatorActionButton ) || isAudioRouteButton(view))
    }

    override fun onDoubleTap(keyCode: Int, event: KeyEvent?) {
        dispatchKey(keyCode, true)
    }

    /**
     * Any multi-tap is handled as a double tap; the tap count is not used.
     */
    override fun onMultiTap(keyCode: Int, event: KeyEvent?, tapCount: Int) {
        dispatchKey(keyCode, true)
    }

    /**
     * A single tap is the only callback that passes doubleTap as false.
     */
    override fun onSingleTap(keyCode: Int, event: KeyEvent?) {
        dispatchKey(keyCode, false)
    }
}
