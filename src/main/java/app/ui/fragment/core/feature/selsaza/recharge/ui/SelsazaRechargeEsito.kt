package app.ui.fragment.core.feature.selsaza.recharge.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsViewModel
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.BaseSelsazaCardRechargeEsitoFragment
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.BaseSelsazaCardRechargeEsitoFragment.RechargeResultActions
import it.torralin.hb3.evmera.views.CDSMultipleActions

/* The prepaid card top-up's result: its base, its actions and observers. */

/** Base of the top-up's result: the app's view models. */
open class AbstractSelsazaCardRechargeEsitoFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}

/** A failure's message through the dictionary. */
class SupportContactAction(private val viewModel: SelsazaCardsViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** What a tapped action does: a new top-up, the same again, its receipt, home. */
class ActionClickListener(private val fragment: BaseSelsazaCardRechargeEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.viewModel
        when (action.tooltipIcon) {
            RechargeResultActions.NEW.value -> {
                viewModel.resetCard()
                fragment.findNavController().navigate(R.id.action_selsazaCardRechargeEsitoFragment_to_form)
            }
            RechargeResultActions.RETRY.value -> {
                viewModel.rechargeCard = viewModel.rechargeCard.copy(id = -1L, dispositive = UIDispositiveState())
                fragment.findNavController().navigate(R.id.action_selsazaCardRechargeEsitoFragment_to_form)
            }
            RechargeResultActions.SHARE.value -> viewModel.print()
            RechargeResultActions.HOME.value -> fragment.goBackToNavigationRoot()
        }
    }
}

/** The top-up's receipt, shared as a PDF. */
class ReceiptPdfObserver(private val fragment: BaseSelsazaCardRechargeEsitoFragment) : Observer<ByteArray?> {
    override fun onChanged(value: ByteArray?) {
        value?.let { fragment.shareFile(fragment.writeBytesAsPdf(it, "ricarica_carta_prepagata")) }
    }
}

/** The bank kept the card among the contacts: nothing more to do on the result. */
class FilterStateObserver(private val fragment: BaseSelsazaCardRechargeEsitoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = Unit
}

/** The bank asks whether to keep the card among the contacts: the contacts' merge answers on the result. */
class CheckingStateObserver(private val fragment: BaseSelsazaCardRechargeEsitoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = Unit
}
