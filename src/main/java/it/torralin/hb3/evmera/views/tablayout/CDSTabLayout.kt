/*
 * Wires an included layout's tab strip, a separate indicator view and a ViewPager2 into one tabbed
 * screen. The init block binds the required child views, sizes the indicator to one tab's width
 * once layout is done, gives the page adapter to the pager and links tab titles to pages through
 * TabLayoutMediator. Pager events go from PageChangeListener into the private handlers. Those
 * handlers slide the indicator by changing its left margin and pass before- and after-selection
 * events to an optional TabLayoutCallback. scrollTo raises the before-event itself, then asks the
 * pager to animate to the page.
 */
package it.torralin.hb3.evmera.views.tablayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.CdsTabLayoutBinding
import ca.cards.support.AppUiHelpers
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import it.torralin.evmera.desio.brianza.R

class CDSTabLayout(
    view: View,
    private val tabPageAdapter: CDSTabPageAdapter<*>,
    private val translate: (Int) -> CharSequence,
    @ColorRes private val headerBackgroundColor: Int? = null,
) {

    /**
     * onBeforePageSelected2 is raised when a drag first shows a direction or when scrollTo is
     * called, and only for targets inside the adapter's range. onAfterPageSelected2 is raised for
     * each page selection the pager reports.
     */
    interface TabLayoutCallback {
        fun onBeforePageSelected2(adapter: CDSTabPageAdapter<*>, fromPosition: Int, toPosition: Int)
        fun onAfterPageSelected2(adapter: CDSTabPageAdapter<*>, position: Int)
    }

    /** As the screens name its parts: the included tab layout, the pages, the titles' translation. */
    constructor(tabLayoutContainer: View, pageAdapter: CDSTabPageAdapter<*>, tabCallback: (Int) -> CharSequence) :
        this(tabLayoutContainer, pageAdapter, tabCallback, null)

    /** As the categories' screen names them: the tab titles' translation and the header's colour. */
    constructor(tabLayoutContainer: View, pagerAdapter: CDSTabPageAdapter<*>, pageSelectionHandler: (Int) -> CharSequence,
                @ColorRes toolbarColorResId: Int) : this(tabLayoutContainer, pagerAdapter, pageSelectionHandler, toolbarColorResId as Int?)

    /**
     * Null by default, so selection events are dropped until a callback is set.
     */
    private var tabLayoutCallback: TabLayoutCallback? = null

    fun setTabLayoutCallback(callback: TabLayoutCallback?) {
        tabLayoutCallback = callback
    }

    /**
     * This only governs swiping, since the property toggles the pager's user input; scrollTo and
     * tab taps still change the page through setCurrentItem.
     */
    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    class PageChangeListener(
        private val onPositionOffsetChange: (Int, Float) -> Unit,
        private val onBeforePageSelected: (Int, Int) -> Unit,
        private val onAfterPageSelected: (Int) -> Unit,
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * Set when a drag starts and cleared once the drag's direction is known, so each drag
         * yields at most one before-selection event.
         */
        private var dragStartPosition: Int? = null
        private var selectedPosition: Int = 0
        /**
         * Holds the previous position plus offset, which is used to find the scroll direction.
         */
        private var lastScrollPosition: Float = 0f

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // The start page comes from the last position reported to onPageSelected, not from
                // the pager's current item.
                dragStartPosition = selectedPosition
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            // Absolute scroll position: page 1 at offset 0.25 gives 1.25.
            val diff = position + positionOffset
            // Sign of the movement: going from 1.0 to 1.25 gives +1, so the target is page 2;
            // going from 1.0 to 0.8 (page 0 at offset 0.8) gives -1, so the target is page 0.
            val direction = Math.signum(diff - lastScrollPosition).toInt()

            if (diff != lastScrollPosition) {
                onPositionOffsetChange(position, positionOffset)
            }

            // Once a drag has a direction, report the page it is heading to
            dragStartPosition?.let { startPosition ->
                if (direction != 0) {
                    // The target can fall outside the pages; onBeforePageSelected checks the range
                    // before notifying.
                    onBeforePageSelected(startPosition, startPosition + direction)
                    dragStartPosition = null
                }
            }
            lastScrollPosition = diff
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Recorded before notifying, so the next drag starts from this page.
            selectedPosition = position
            onAfterPageSelected(position)
        }
    }

    /**
     * Sets the indicator width to (tab strip width − 4dp) / tabCount. For example, 1008 px wide, 8
     * px for 4dp and 4 tabs gives 250 px. With no tabs the width is kept, but the params are still
     * reassigned.
     */
    class IndicatorWidthUpdater(
        private val indicator: View,
        private val tabLayout: TabLayout,
    ) : Runnable {
        override fun run() {
            val indicatorParams = indicator.layoutParams
            if (tabLayout.tabCount > 0) {
                indicatorParams.width =
                    (tabLayout.width - AppUiHelpers.dpToPx(4f, indicator.resources)) / tabLayout.tabCount
            }
            indicator.layoutParams = indicatorParams
        }
    }

    private val binding: CdsTabLayoutBinding

    private val onPageChangeCallback: PageChangeListener

    /**
     * Fails at construction with the missing id's resource name, rather than failing later on a
     * null view.
     */
    private fun View.findViewByIdOrThrow(@IdRes id: Int): View {
        return findViewById(id) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
    }

    init {
        // The casts throw ClassCastException if the layout uses other view types for these ids.
        binding = CdsTabLayoutBinding(
            view,
            view.findViewByIdOrThrow(R.id.indicator),
            view.findViewByIdOrThrow(R.id.tabLayout) as TabLayout,
            view.findViewByIdOrThrow(R.id.tabLayoutBg),
            view.findViewByIdOrThrow(R.id.tabLayoutHeader) as FrameLayout,
            view.findViewByIdOrThrow(R.id.viewPager) as ViewPager2
        )

        // Must be assigned before initViewPager, which registers it with the pager.
        onPageChangeCallback = PageChangeListener(
            onPositionOffsetChange = ::onPositionOffsetChange,
            onBeforePageSelected = ::onBeforePageSelected,
            onAfterPageSelected = ::onAfterPageSelected
        )

        initIndicator(binding.tabLayout, binding.indicator)
        // The adapter must be set before the mediator attaches, because TabLayoutMediator.attach
        // throws if the pager has no adapter.
        initViewPager(binding.viewPager)
        connectTabLayoutWithViewPager(binding.tabLayout, binding.viewPager)
        setHeaderBackgroundColor(binding.tabLayoutHeader)
    }

    fun setBackgroundColor(context: Context, resourceId: Int) {
        // The id is resolved as a drawable, so a drawable or a colour resource both work.
        binding.tabLayoutHeader.background = ContextCompat.getDrawable(context, resourceId)
    }

    fun setColor(context: Context, resourceId: Int) {
        binding.tabLayout.background = ContextCompat.getDrawable(context, resourceId)
    }

    var scrollEnabled: Boolean
        /**
         * The JvmName annotations give Java callers isScrollEnabled and assignScrollEnabled. The
         * state lives in the pager, not in a field.
         */
        @JvmName("isScrollEnabled") get() = binding.viewPager.isUserInputEnabled
        @JvmName("assignScrollEnabled") set(value) {
            binding.viewPager.isUserInputEnabled = value
        }


    private fun connectTabLayoutWithViewPager(tabLayout: TabLayout, viewPager: ViewPager2) {
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getPageTitle(position)
        }.attach()
    }

    private fun getPageTitle(position: Int): CharSequence {
        // The position must be within the adapter's range, or the array lookup throws.
        val pageTitleId = tabPageAdapter.pageItemAt(position).pageTitleResId
        return translate(pageTitleId)
    }

    private fun initIndicator(tabLayout: TabLayout, indicator: View) {
        // Posted so the width is read after the tab strip has been laid out.
        tabLayout.post(IndicatorWidthUpdater(indicator, tabLayout))
    }

    private fun initViewPager(viewPager: ViewPager2) {
        viewPager.adapter = tabPageAdapter
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
    }

    private fun onAfterPageSelected(position: Int) {
        tabLayoutCallback?.onAfterPageSelected2(tabPageAdapter, position)
        // After selection, the indicator snaps to offset 0. For example, page 2 gives a left
        // margin of 2 × width + 2dp.
        binding.tabLayout.post(object : Runnable {
            override fun run() {
                onPositionOffsetChange(position = position, positionOffset = 0f)
            }
        })
    }

    private fun onBeforePageSelected(fromPosition: Int, toPosition: Int) {
        val adapterItemCount = tabPageAdapter.itemCount
        // Drops out-of-range targets, such as -1 or 5 with four pages.
        if (toPosition in 0 until adapterItemCount) {
            tabLayoutCallback?.onBeforePageSelected2(tabPageAdapter, fromPosition, toPosition)
        }
    }

    private fun onPositionOffsetChange(position: Int, positionOffset: Float) {
        val indicator = binding.indicator

        val layoutParams = indicator.layoutParams as FrameLayout.LayoutParams
        // For example, page 1 at offset 0.5 with a 250 px indicator gives 375; adding 2dp (4 px at
        // density 2) sets the margin to 379.
        val translationOffset: Float = (positionOffset + position) * layoutParams.width

        layoutParams.leftMargin =
            (translationOffset + AppUiHelpers.dpToPx(2f, binding.indicator.resources)).toInt()
        indicator.layoutParams = layoutParams
    }

    private fun setHeaderBackgroundColor(
        tabLayoutHeader: FrameLayout,
    ) {
        // Without a colour, the layout's own header background is kept.
        headerBackgroundColor?.let { color ->
            tabLayoutHeader.setBackgroundColor(ContextCompat.getColor(tabLayoutHeader.context, color))
        }
    }

    fun scrollTo(position: Int) {
        val viewPager = binding.viewPager
        // The before-event uses the pager's current item and fires even when the target equals the
        // current page.
        onBeforePageSelected(viewPager.currentItem, position)
        viewPager.setCurrentItem(position, true)
    }

    /**
     * pageId is used as the pager position, so it must match the item's index among the adapter's
     * pages.
     */
    fun scrollTo(tabPageItem: CDSTabPageItem) = scrollTo(tabPageItem.pageId)

    fun showHeader(show: Boolean) {
        binding.tabLayoutHeader.visibility = if (show) View.VISIBLE else View.GONE
        // Hiding the header also sets all four pager margins to size24; showing it again does not
        // restore them.
        if (!show) {
            val layoutParams = binding.viewPager.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = binding.viewPager.context.resources.getDimensionPixelOffset(R.dimen.size24)
            layoutParams.rightMargin = binding.viewPager.context.resources.getDimensionPixelOffset(R.dimen.size24)
            layoutParams.topMargin = binding.viewPager.context.resources.getDimensionPixelOffset(R.dimen.size24)
            layoutParams.bottomMargin = binding.viewPager.context.resources.getDimensionPixelOffset(R.dimen.size24)
            binding.viewPager.layoutParams = layoutParams
        }
    }
}
