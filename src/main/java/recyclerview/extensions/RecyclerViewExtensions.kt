package recyclerview.extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.views.cardcarousel.SnapOnScrollListener
import ui.carousel.base.CarouselSelectionCallback

/** Snaps the list's items with [snapHelper] and tells [callback] which one is selected. */
fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior,
    callback: CarouselSelectionCallback,
) = AppUiHelpers.attachSnapHelperWithListener(this, snapHelper, behavior, callback)
