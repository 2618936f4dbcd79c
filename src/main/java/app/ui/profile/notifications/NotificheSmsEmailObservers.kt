package app.ui.profile.notifications

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.correspondence.dto.ServiceAccountList
import app.ui.binding.FragmentNotificheSmsEmailBinding
import com.google.android.material.tabs.TabLayoutMediator
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.NotificheSmsEmailFragment
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.NotificheSmsEmailState
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.dordedex.UiDordedexNotifiche

/** The accounts by service loaded: the accounts' page is built from them and the alert. */
class CategoriesObserver(private val fragment: NotificheSmsEmailFragment) : Observer<List<ServiceAccountList>> {
    override fun onChanged(value: List<ServiceAccountList>) = fragment.viewModel.refreshDordedex()
}

/** The pages' tabs show only when there are accounts to choose (the second page). */
class DordedexObserver(private val fragment: NotificheSmsEmailFragment) : Observer<List<UiDordedexNotifiche>> {
    override fun onChanged(value: List<UiDordedexNotifiche>) {
        fragment.binding.sliderDots.isVisible = value.isNotEmpty()
    }
}

/** Back to the top of the page. */
class NotificheScrollRunnable(private val view: View) : Runnable {
    override fun run() = view.scrollTo(0, 0)
}

/** The next button reads "Avanti" on the first page while the e-mail alerts are offered, "Conferma" else. */
class NextButtonLabelObserver(
    private val fragment: NotificheSmsEmailFragment,
    private val binding: FragmentNotificheSmsEmailBinding
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        binding.nextButton.text = fragment.getTranslatedString(
            if (binding.pageContentPager.currentItem == 0 && value) R.string.notifiche_sms_email_btn_pagina_1_next_label
            else R.string.notifiche_sms_email_btn_pagina_2_conferma_label
        )
    }
}

/**
 * The alerts loaded (or authorised): the pages are built again from the view model, with a tab each,
 * on the first page.
 */
class NotificheSmsEmailObserver(
    private val fragment: NotificheSmsEmailFragment,
    private val binding: FragmentNotificheSmsEmailBinding
) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val viewModel = fragment.viewModel
        if (viewModel.sectionsLoaded || viewModel.alert.value == null) return
        viewModel.sectionsLoaded = true
        val pager = binding.pageContentPager
        pager.unregisterOnPageChangeCallback(fragment.pageChangeCallback)
        binding.sliderDots.removeOnTabSelectedListener(fragment.tabSelectedListener)
        fragment.adapter = NotificheSmsEmailPagerAdapter(fragment)
        pager.adapter = fragment.adapter
        TabLayoutMediator(binding.sliderDots, pager) { tab, position ->
            tab.text = fragment.getTranslatedString(NotificheSmsEmailState.values()[position].stateLabelKeyResId)
        }.attach()
        binding.sliderDots.addOnTabSelectedListener(fragment.tabSelectedListener)
        pager.registerOnPageChangeCallback(fragment.pageChangeCallback)
        pager.setCurrentItem(NotificheSmsEmailFragment.INITIAL_PAGE, false)
        fragment.updateTabs(pager.currentItem)
    }
}
