/*
 * Reports the adapter position of the card that the snap helper currently centres on, but only
 * when that position changes. With NOTIFY_ON_SCROLL the check runs on every scroll step. With
 * NOTIFY_ON_SCROLL_STATE_IDLE it runs once the list comes to rest. The last reported position is
 * kept in snapPosition, and both paths compare against it.
 */
package it.torralin.hb3.evmera.views.cardcarousel

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import ui.carousel.base.CarouselSelectionCallback

/**
 * Tells [callback] the position of the card the [snapHelper] snaps to, while scrolling or once the
 * scroll stops ([behavior]), each time it changes.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    var behavior: Behavior = Behavior.NOTIFY_ON_SCROLL,
    var callback: CarouselSelectionCallback? = null,
) : RecyclerView.OnScrollListener() {

    enum class Behavior { NOTIFY_ON_SCROLL, NOTIFY_ON_SCROLL_STATE_IDLE }

    /**
     * Starts at NO_POSITION, so the first snap view found is always reported. It is updated even
     * while callback is null, so a callback set later hears nothing until the position moves
     * again.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // behavior is read on each event, so changing it takes effect from the next scroll.
        if (behavior == Behavior.NOTIFY_ON_SCROLL) notifyIfChanged(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) notifyIfChanged(recyclerView)
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        // Without a layout manager or a snap view, the call returns early and snapPosition keeps
        // its last value.
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            callback?.onItemSelected(position)
        }
    }
}
