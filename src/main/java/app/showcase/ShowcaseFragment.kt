/*
 * Shows a swipeable pager of showcase items with a step progress bar kept in line with the page,
 * plus buy, details, orders and contact buttons that act on the selected item. onViewCreated binds
 * the layout and calls setupViews to install the adapter, page callback, click handlers and
 * visibility rules. It then attaches observers and asks the view model to collect the showcase
 * while the loading view is shown. Page changes write the current position and selected item into
 * the view model, and the click handlers later read them. The fragment registers itself with the
 * bar, and X moves the pager to the step it is given, so the bar and the pager drive each other.
 */
package app.showcase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.FragmentShowcaseBinding
import app.ui.fragment.util.handleError
import com.genius.multiprogressbar.MultiProgressBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.showcase.ShowcaseViewModel
import it.torralin.hb3.domain.usecases.venditaprodotti.ProductType

/**
 * Implements both MultiProgressBar interfaces so that setupViews can register this fragment as the
 * bar's listener and finish listener.
 */
abstract class ShowcaseFragment: BaseFragment(R.layout.fragment_showcase), MultiProgressBar.b, MultiProgressBar.a {
    override val viewModel: ShowcaseViewModel by viewModels()
    /**
     * Assigned in onViewCreated; because it is lateinit, reading it earlier, including through
     * adapter or the page callback, throws.
     */
    lateinit var binding: FragmentShowcaseBinding

    /**
     * Casts the pager's adapter on each read, so it only works after setupViews has installed a
     * ShowcaseAdapter.
     */
    val adapter: ShowcaseAdapter
        get() = binding.viewPager.adapter as ShowcaseAdapter

    /**
     * Registered in setupViews; keeps the view model's position and selection in line with the
     * pager and moves the progress bar toward the new page.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.lastPosition = viewModel.lastPosition.orZero()
            viewModel.currentPosition = position
            // getOrNull leaves selectedItem null when the position is beyond the adapter's current
            // list, so the button handlers then do nothing.
            viewModel.selectedItem = adapter.differ.currentList.getOrNull(position)

            // MultiProgressBar progress management
            when (val snappedStep = binding.mpbProgress.currentStep) {
                position -> {
                    // do nothing
                }
                else -> {
                    // The bar moves by only one step per callback in either direction, however far
                    // the pager jumped.
                    when {
                        snappedStep > position -> {
                            // When z is true the update is wrapped between e() and f(); otherwise
                            // the view is only invalidated.
                            if (binding.mpbProgress.z) {
                                binding.mpbProgress.e()
                                // Snaps x down to a whole multiple of w and takes one step back,
                                // never below 0; e.g. x = 250 and w = 100 give (2 - 1) * 100 =
                                // 100, while x = 50 gives 0. y is then set to the same value.
                                binding.mpbProgress.x = ((binding.mpbProgress.x / binding.mpbProgress.w).toInt() - 1f).coerceAtLeast(0f) * binding.mpbProgress.w
                                binding.mpbProgress.y = binding.mpbProgress.x
                                binding.mpbProgress.f()
                            } else {
                                binding.mpbProgress.x = ((binding.mpbProgress.x / binding.mpbProgress.w).toInt() - 1f).coerceAtLeast(0f) * binding.mpbProgress.w
                                binding.mpbProgress.y = binding.mpbProgress.x
                                binding.mpbProgress.invalidate()
                            }
                        }
                        else -> {
                            if (binding.mpbProgress.z) {
                                binding.mpbProgress.e()
                                // Same snapping one step forward, capped at r steps; e.g. x = 250,
                                // w = 100, r = 3 give 300, and x = 350 gives min(4, 3) * 100 =
                                // 300.
                                binding.mpbProgress.x = ((binding.mpbProgress.x / binding.mpbProgress.w).toInt() + 1f).coerceAtMost(binding.mpbProgress.r) * binding.mpbProgress.w
                                binding.mpbProgress.y = binding.mpbProgress.x
                                binding.mpbProgress.f()
                            } else {
                                binding.mpbProgress.x = ((binding.mpbProgress.x / binding.mpbProgress.w).toInt() + 1f).coerceAtMost(binding.mpbProgress.r) * binding.mpbProgress.w
                                binding.mpbProgress.y = binding.mpbProgress.x
                                binding.mpbProgress.invalidate()
                            }
                        }
                    }
                }
            }
            // f() runs after every page selection, including the matching-step case and after the
            // z branches that already called it.
            binding.mpbProgress.f()
        }

        // e() is called on the bar while the user drags the pager and f() once scrolling is idle;
        // the settling state is ignored.
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    binding.mpbProgress.e()
                }
                ViewPager2.SCROLL_STATE_IDLE -> {
                    binding.mpbProgress.f()
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    }

    /**
     * binding must be assigned before setupViews and the observers use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentShowcaseBinding.bind(view)
        setupViews()
        observeState(viewModel.showcaseState, handleError(requireActivity()))
        // Each observeData call pairs an object built from the view model with an ObserverWrapper
        // around an object that holds this fragment.
        observeData(CampiF24SP2(viewModel), ObserverWrapper(ChannelDao(this)))
        observeData(ShowcaseStateObserver(viewModel), ObserverWrapper(ChannelSyncListener(this)))
        observeData(ShowcasePriceObserver(viewModel), ObserverWrapper(ShowcaseFlagObserver(this)))
        // Collection starts only after all observers are attached.
        viewModel.collectShowcase()
        binding.loadingShowcase.loadingContainer.isVisible = true
        binding.buyButton.isInvisible = true
        binding.detailsContainer.isInvisible = true
        binding.detailsContainer.isInvisible = true
        binding.mpbProgress.isInvisible = true
    }

    /**
     * Open so that subclasses can extend it; it runs before any observer is attached.
     */
    open fun setupViews() {
        binding.buyButton.text = localizedText(R.string.vetrina_acquista_btn)
        binding.moreDetailsButton.text = localizedText(R.string.vetrina_maggioriinformazioni_btn)
        binding.bottomActionButton.text = localizedText(R.string.vetrina_visualizzastatoordini_btn)

        binding.viewPager.adapter = ShowcaseAdapter(requireContext())
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)

        // Buying acts only on a ProductItem2; with any other item, or no selection, the tap does
        // nothing.
        binding.buyButton.setOnClickListener {
            viewModel.selectedItem?.let {
                when (it) {
                    is ProductItem2 -> {
                        viewModel.openProduct(ProductType.BUY, it.productParams, it.productOptions)
                    }
                    else -> {}
                }
            }
        }
        binding.moreDetailsButton.setOnClickListener {
            // Opens the selected item's url only when it is not null; openUrl handles launch
            // failures.
            viewModel.selectedItem?.url?.let {
                openUrl(it)
            }
        }
        // Toggles the selected state and swaps the icon and tint, then slides the first two
        // sub-buttons out when selected and back when not.
        binding.contactsFab.setOnClickListener {
            binding.contactsFab.apply {
                isSelected = !isSelected
                if(isSelected) {
                    setImageResource(R.drawable.ic_fab_back)
                    imageTintList = ContextCompat.getColorStateList(context,
                        R.color.bgFloatingButton
                    )
                } else {
                    setImageResource(R.drawable.ic_fab_whatsapp)
                    imageTintList = ContextCompat.getColorStateList(context,
                        R.color.floatingButtonShowcase
                    )
                }
            }
            animateFab(binding.subFab1, 0.25f,2f, binding.contactsFab.isSelected)
            animateFab(binding.subFab2, 1.5f,1.5f, binding.contactsFab.isSelected)
            // The third sub-button is always animated to the hidden state.
            animateFab(binding.subFab3, 2f,0.25f, false)
        }
        // Each contact button takes its target from a localized string and wraps the intent in a
        // system chooser.
        binding.subFab1.setOnClickListener {
            val s = localizedText(R.string.venditaProdotti_lbl_contattoTelefono)
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$s")
            startActivity(Intent.createChooser(intent, "make a phone call"))
        }
        binding.subFab2.setOnClickListener {
            val s = localizedText(R.string.venditaProdotti_lbl_indirizzoMail)
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:$s")
            startActivity(Intent.createChooser(intent, "send an e-mail"))
        }
        binding.subFab3.setOnClickListener {
            val s = localizedText(R.string.venditaProdotti_lbl_indirizzoWhatsApp)
            val url = "https://api.whatsapp.com/send?phone=$s"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // Limits the view intent to a single package before it is wrapped in the chooser.
            intent.`package` = "com.whatsapp"
            startActivity(Intent.createChooser(intent, "continue with WhatsApp"))
        }
        // Opens the orders list with the product parameters for a ProductItem2 and with no
        // parameters for an InfoItem; other items do nothing.
        binding.bottomActionButton.setOnClickListener {
            viewModel.selectedItem?.let {
                when (it) {
                    is ProductItem2 -> {
                        viewModel.openProduct(ProductType.ELENCO, it.productParams, null)
                    }
                    is InfoItem -> {
                        viewModel.openProduct(ProductType.ELENCO, null, null)
                    }
                    else -> {}
                }
            }
        }

        binding.buyButton.text = localizedText(R.string.vetrina_acquista_btn)
        binding.moreDetailsButton.text = localizedText(R.string.vetrina_maggioriinformazioni_btn)
        binding.bottomActionButton.text = localizedText(R.string.vetrina_visualizzastatoordini_btn)

        // These flags are read only once here, so later view model changes do not show or hide
        // these buttons again.
        if(!viewModel.isBuyEnabled) {
            binding.buyButton.isGone = true
        }

        if(!viewModel.isContactsEnabled) {
            binding.contactsFab.isGone = true
        }

        if(!viewModel.isOrdersEnabled) {
            binding.divider.isGone = true
            binding.bottomActionButton.isGone = true
        }

        binding.subFab3.isGone = true

        // Registers this fragment as both callbacks of the bar.
        binding.mpbProgress.listener = this
        binding.mpbProgress.finishListener = this
    }

    /**
     * Setting currentItem makes ViewPager2 call pageChangeListener.onPageSelected when the page
     * actually changes.
     */
    override fun X(newStep: Int) {
        binding.viewPager.currentItem = newStep
    }

    /**
     * A failure to start the view activity, e.g. no app handling the url, is passed to the view
     * model instead of crashing.
     */
    fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        } catch (e: Exception) {
            viewModel.reportError(e)
        }
    }

    /**
     * Shows or hides a sub-button by setting its right and bottom margins to multiples of its own
     * size, with negative multiples when hiding. E.g. width 56 px and xFactor 2f give a right
     * margin of 112 when visible and -112 when hidden. The cast fails unless the button sits in a
     * FrameLayout.
     */
    fun animateFab(
        fab: FloatingActionButton,
        xFactor: Float,
        yFactor: Float,
        isVisible: Boolean
    ) {
        val xMultiplier = xFactor * if(isVisible) 1 else -1
        val yMultiplier = yFactor * if(isVisible) 1 else -1
        with (fab.layoutParams as FrameLayout.LayoutParams) {
            rightMargin = (fab.width * xMultiplier).toInt()
            bottomMargin = (fab.height * yMultiplier).toInt()
            // Assigning layoutParams again requests a new layout, so the new margins take effect.
            fab.layoutParams = this
        }
        fab.isClickable = isVisible
        fab.isVisible = isVisible
    }

    /**
     * Subclasses that override k must call this version, which calls b() and then f() on the bar.
     */
    @CallSuper
    override fun k() {
        binding.mpbProgress.b()
        binding.mpbProgress.f()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mpbProgress.b()
    }

    companion object {
        const val START_PAGE = 0
    }
}
