/*
 * Sets up the carousel's RecyclerView once, at construction, with an image adapter, pager-style
 * snapping and item spacing, and then lets callers replace the images and jump to a page.
 * Positions reported by the adapter go to onPageSelected, and snap events arrive at
 * onItemSelected.
 */
package app.ui.carousel

import app.ui.binding.CarouselBinding
import androidx.recyclerview.widget.PagerSnapHelper
import it.torralin.hb3.evmera.views.cardcarousel.SnapOnScrollListener
import recyclerview.extensions.attachSnapHelperWithListener
import ui.carousel.base.CarouselSelectionCallback
import ui.carousel.base.SpacingItemDecoration

class ImageCarouselController(
    private val binding: CarouselBinding,
    private val onPageSelected: (Int) -> Unit
) : CarouselSelectionCallback {

    init {
        with(binding.recyclerCarousel) {
            adapter = ImageCarouselAdapter { position ->
                onPageSelected(position)
            }
            // PagerSnapHelper settles the list on one item per fling. The listener reports to this
            // controller only after scrolling becomes idle.
            attachSnapHelperWithListener(
                snapHelper = PagerSnapHelper(),
                behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                this@ImageCarouselController
            )
            addItemDecoration(SpacingItemDecoration())
        }
    }

    fun setImages(images: List<CarouselImage>, position: Int) {
        // This relies on init having installed an ImageCarouselAdapter; the cast fails if another
        // adapter is set later.
        val carouselAdapter = binding.recyclerCarousel.adapter as ImageCarouselAdapter
        carouselAdapter.submitList(images) {
            // Scrolling happens in the callback passed to submitList, so the position is applied
            // after the new list is submitted.
            binding.recyclerCarousel.scrollToPosition(position)
        }
    }

    override fun onItemSelected(position: Int) {
    }

}
