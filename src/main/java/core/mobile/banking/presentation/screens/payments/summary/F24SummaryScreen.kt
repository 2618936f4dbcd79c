package core.mobile.banking.presentation.screens.payments.summary

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import app.ui.binding.FragmentF24SummaryBinding
import app.ui.fragment.BaseFragment
import it.torralin.hb3.evmera.ui.f24.F24NavType
import it.torralin.hb3.evmera.ui.f24.summary.F24SummaryFragment
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/* The F24 summary's parts. */

/** Base of the summaries with a toolbar: a screen of the app with its layout. */
open class ToolbarFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    val fragmentContext: Context get() = requireContext()
}

/** Arguments of the F24 summary (navigation's generated form): how it was reached ([mode], also [actionType]). */
data class SummaryArgs(@JvmField val mode: F24NavType = F24NavType.NEW) : NavArgs {
    @JvmField
    val actionType: F24NavType = mode

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SummaryArgs(bundle.getSerializable("mode") as? F24NavType ?: F24NavType.NEW)
    }
}

/** The debit account: its IBAN and holder. */
class F24SummaryBindingObserver(private val fragment: F24SummaryFragment, private val binding: FragmentF24SummaryBinding) :
    Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        val account = value.firstOrNull { it.id == fragment.navViewModel.modelloF24.accountCode } ?: return
        binding.ordinanteIban.setSubtitle(account.iban.orEmpty())
        binding.ordinanteIntestatario.setSubtitle(account.holderName.orEmpty())
    }
}

/** Confirm: the F24 goes to the bank's check and then to its authorisation. */
class F24SummaryObserverButton(private val fragment: F24SummaryFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.summaryViewModel.confirm()
}

/** The bank has checked the F24 (its id): the credential is asked for it. */
class F24SummaryEventObserver(private val fragment: F24SummaryFragment) : Observer<Long> {
    override fun onChanged(value: Long) {
        fragment.navViewModel.currentModel.authPayload = value
        fragment.summaryViewModel.authorize(value)
    }
}
