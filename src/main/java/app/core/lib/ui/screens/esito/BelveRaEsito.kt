package app.core.lib.ui.screens.esito

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import belvera.ui.stampaDettaglio
import belvera.ui.startStateChange
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.belvera.BaseBelveRaEsitoFragment
import it.torralin.hb3.evmera.ui.belvera.BaseBelveRaEsitoFragment.BelveRaResultActions
import it.torralin.hb3.evmera.ui.belvera.BelveRaNavType
import it.torralin.hb3.evmera.ui.belvera.RipetitivoViewModel
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** What a tapped action of the recurring transfer's result does (the action's code is its last argument). */
class ActionClickListener(private val fragment: BaseBelveRaEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.bonificoViewModel
        when (action.tooltipIcon) {
            BelveRaResultActions.NEW.m() -> {
                viewModel.uiBonificoState = UIBelveRa()
                fragment.findNavController().navigate(R.id.belvera)
            }
            // The same order again, as a new one.
            BelveRaResultActions.RETRY.m() -> {
                viewModel.uiBonificoState = viewModel.uiBonificoState.copy(id = null, dispositiveState = UIDispositiveState())
                fragment.findNavController().navigate(R.id.belvera)
            }
            BelveRaResultActions.SHARE.m() -> viewModel.stampaDettaglio()
            BelveRaResultActions.REVOKE.m() -> viewModel.startStateChange(fragment, BelveRaNavType.REVOKE_FROM_ESITO)
            BelveRaResultActions.PAUSE.m() -> viewModel.startStateChange(fragment, BelveRaNavType.MOD_SOSPENDI)
            BelveRaResultActions.PLAY.m() -> viewModel.startStateChange(fragment, BelveRaNavType.MOD_RIATTIVA)
            BelveRaResultActions.HOME.m() -> fragment.goBackToNavigationRoot()
        }
    }
}

/** The order's receipt, shared as a PDF. */
class PdfBytesObserver(private val fragment: BaseBelveRaEsitoFragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        fragment.shareFile(fragment.writeBytesAsPdf(value, "bonifico_ripetitivo"))
    }
}

/** The payee saved in the address book by the bank: the payee's rows show again. */
class BeneficiarioOkObserver(private val fragment: BaseBelveRaEsitoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.binding.belveraEsitoBeneficiario.setActions(fragment.bonificoViewModel.buildBeneficiarioDetails())
    }
}

/**
 * The bank has not saved the payee (autosave CHECK). The screen that would offer to save it is not in the
 * tree, so the result shows nothing more.
 */
class BeneficiarioCheckObserver(private val fragment: BaseBelveRaEsitoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = Unit
}

/** The bank's message of a refused authorisation, through the dictionary. */
class UnsuccessfulMessageProvider(private val viewModel: RipetitivoViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}
