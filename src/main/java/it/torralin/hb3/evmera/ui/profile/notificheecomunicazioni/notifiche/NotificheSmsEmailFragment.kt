/*
 * Runs the notification settings screen as a pager of pages with back and next buttons driven by a
 * fragment-scoped view model. onCreate asks the activity-scoped view model for the acceptance
 * message; onViewCreated binds the view, wires both buttons, registers the LiveData observers,
 * then starts loadData. On each page change, pageChangeCallback takes the state from updateState,
 * relabels and shows or hides the buttons, then fires mutableEvent. An activation result clears
 * sectionsLoaded and fires mutableEvent again, so that observer runs with a fresh flag.
 */
package it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import ca.cards.support.isDarkThemeOn
import app.ui.profile.notifications.BaseNotificheSmsEmailFragment
import app.ui.profile.notifications.CategoriesObserver
import app.ui.profile.notifications.NotificheScrollRunnable
import app.ui.profile.notifications.NotificheSmsEmailObserver
import app.ui.profile.notifications.NotificheSmsEmailPagerAdapter
import unnamed.PageNavigationClickListener as NotificheButtonClickListener
import unnamed.NotificheAuthHandler
import app.ui.profile.notifications.NextButtonLabelObserver
import app.ui.profile.notifications.DordedexObserver
import app.ui.activation.ActivationResultListener
import app.ui.binding.FragmentNotificheSmsEmailBinding

class NotificheSmsEmailFragment :
    BaseNotificheSmsEmailFragment<NotificheSmsEmailViewModel>(R.layout.fragment_notifiche_sms_email),
    ActivationResultListener {

    /**
     * Set in onViewCreated; the observers, callbacks and updateTabs all read it, so using any of
     * them before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNotificheSmsEmailBinding

    /**
     * Shared with the host activity, unlike viewModel below, which belongs to this fragment alone.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    override val viewModel: NotificheSmsEmailViewModel by viewModels()

    lateinit var adapter: NotificheSmsEmailPagerAdapter

    /* Lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainViewModel.loadAcceptanceMessage(
            isFromMenu(),
            CDMessaggiFunctionType.PROFILONOTIFICHE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before setupObservers, because several observers are built with this binding.
        binding = FragmentNotificheSmsEmailBinding.bind(view)
        viewModel.isDarkTheme = requireContext().isDarkThemeOn()

        setupToolbarAndSystemBackWithAction(
            title = getTranslatedString(R.string.notifiche_sms_email_nav_notifiche),
            onBackAction = { goBackToNavigationRoot() }
        )

        // Both buttons use one listener class, told apart by index: 0 for back, 1 for next.
        binding.backButton.setOnClickListener(NotificheButtonClickListener(0, this))
        binding.nextButton.setOnClickListener(NotificheButtonClickListener(1, this))

        setupObservers()

        viewModel.loadData()
    }

    /* Observers */

    private fun setupObservers() = with(viewModel) {
        smsEnabledObserverTarget.observe(
            viewLifecycleOwner,
            ButtonStateObserver(0, binding)
        )

        mutableEvent.observe(
            viewLifecycleOwner,
            NotificheSmsEmailObserver(this@NotificheSmsEmailFragment, binding)
        )

        // Errors in data go through handleError: handler 0 answers an auth request, handler 1
        // answers an unauthorized result.
        data.observe(
            viewLifecycleOwner,
            requireActivity()
                .handleError(
                    requestAuth = NotificheAuthHandler(0, this@NotificheSmsEmailFragment),
                    onUnauthorized = NotificheAuthHandler(1, this@NotificheSmsEmailFragment),
                )
        )

        emailEnabled.observe(
            viewLifecycleOwner,
            NextButtonLabelObserver(this@NotificheSmsEmailFragment, binding)
        )

        alert.observe(
            viewLifecycleOwner,
            ButtonStateObserver(1, binding)
        )

        categories.observe(
            viewLifecycleOwner,
            CategoriesObserver(this@NotificheSmsEmailFragment)
        )

        dordedex.observe(
            viewLifecycleOwner,
            DordedexObserver(this@NotificheSmsEmailFragment)
        )
    }

    // Only the label of the selected tab stays visible in the slider dots.
    fun updateTabs(selectedTabIndex: Int?) {
        // Assumes the TabLayout's first child is a strip of ViewGroups, one per tab, and styles
        // every TextView found inside them. With index 1 and three tabs, only tab 1's label stays
        // visible; null hides every label.
        binding.sliderDots.getChildAt(0).let { tabStrip ->
            val vg = tabStrip as ViewGroup
            (0 until vg.childCount).forEach { idx ->
                vg.getChildAt(idx).let { child ->
                    val vgc = child as ViewGroup
                    (0 until vgc.childCount).forEach { didx ->

                        vgc.getChildAt(didx).let { dot ->

                            if (dot is TextView) {
                                // The one-argument setTextAppearance exists only from API 23 (M),
                                // so older devices use the overload that takes a context.
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                                    @Suppress("DEPRECATION")
                                    (dot.setTextAppearance(
                                        requireContext(),
                                        R.style.DarkGreyText12Regular
                                    ))
                                } else {
                                    dot.setTextAppearance(R.style.DarkGreyText12Regular)
                                }

                                dot.visibility =
                                    if (selectedTabIndex != null && idx == selectedTabIndex) android.view.View.VISIBLE else android.view.View.GONE

                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata) {
        // Cleared before mutableEvent fires, so its observer sees the flag already false.
        viewModel.sectionsLoaded = false
        viewModel.mutableEvent.value = Unit
    }

    override fun onError(e: Exception) {
        viewModel.onError(e)
    }

    companion object {
        /**
         * Page index where the back button is hidden.
         */
        const val INITIAL_PAGE = 0
    }

    val pageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                val state = viewModel.updateState(position)
                // Uses currentItem, not position. With page 0 and emailEnabled true, the next
                // label reads as page 1's next; on any other page, or with emailEnabled false or
                // null, it reads as confirm.
                binding.nextButton.text = viewModel.translate(
                    getString(
                        if (binding.pageContentPager.currentItem == 0 && viewModel.emailEnabled.value == true)
                            R.string.notifiche_sms_email_btn_pagina_1_next_label
                        else
                            R.string.notifiche_sms_email_btn_pagina_2_conferma_label
                    )
                )
                // On page 0 the back button is removed (GONE). On any later page it shows the
                // label of the state returned above.
                binding.backButton.visibility = if (binding.pageContentPager.currentItem != INITIAL_PAGE) View.VISIBLE else View.GONE
                binding.backButton.text = viewModel.translate(getString(state.backButtonLabelKeyResId))

                // Fires mutableEvent after every page change, so its observer runs once per
                // selection.
                viewModel.mutableEvent.value = Unit
            }
        }

    val tabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.scrollViewNotifiche.run {
                    // post delays the scroll runnable until the queued work has run, after the tab
                    // change is handled.
                    post(NotificheScrollRunnable(this))
                }
                // A null tab yields a null index, which hides every label.
                updateTabs(tab?.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
}
