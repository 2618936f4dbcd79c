package app.main.shared.ui.feature.common

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.bonifico.BonificoAgFiscaleRevocaArgs
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.bonificoagfiscale.BaseBonificoAgFiscaleEsitoFragment
import it.torralin.hb3.evmera.ui.bonificoagfiscale.BaseBonificoAgFiscaleEsitoFragment.BonificoAgFiscaleResultActions
import it.torralin.hb3.evmera.ui.bonificoagfiscale.BonificoAgFiscaleNavType
import it.torralin.hb3.evmera.ui.bonificoagfiscale.BonificoAgFiscaleViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** What a tapped action of the tax-deduction transfer's result does (the action's value is its code). */
class ActionClickListener(private val fragment: BaseBonificoAgFiscaleEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.bonificoAgFiscaleViewModel
        when (action.tooltipIcon) {
            BonificoAgFiscaleResultActions.NEW.value -> {
                viewModel.bonifico = viewModel.newEmptyBonifico()
                fragment.findNavController().navigate(R.id.bonificoagfiscale)
            }
            // The same transfer again, with its tax data, as a new one.
            BonificoAgFiscaleResultActions.RETRY.value -> {
                viewModel.copyFiscalData()
                fragment.findNavController().navigate(R.id.bonificoagfiscale)
            }
            BonificoAgFiscaleResultActions.SHARE.value -> viewModel.stampaDettaglio()
            BonificoAgFiscaleResultActions.REVOKE.value -> fragment.findNavController().navigate(
                R.id.action_navigate_bonificoagfiscale_esito_to_bonificoagfiscale_revoca,
                BonificoAgFiscaleRevocaArgs(BonificoAgFiscaleNavType.REVOKE_FROM_ESITO).toBundle()
            )
            BonificoAgFiscaleResultActions.HOME.value -> fragment.goBackToNavigationRoot()
        }
    }
}

/** A failure's message through the dictionary. */
class ErrorMessageResolver(private val viewModel: BonificoAgFiscaleViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** The transfer's receipt, shared as a PDF. */
class PdfBytesObserver(private val fragment: BaseBonificoAgFiscaleEsitoFragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        fragment.shareFile(fragment.writeBytesAsPdf(value, "bonifico_agevolazione_fiscale"))
    }
}

/** The bank saved the payee in the address book: the user is told. */
class SaveEnabledObserver(private val fragment: BaseBonificoAgFiscaleEsitoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) return
        ViewModelProvider(fragment.requireActivity())[MainViewModel::class.java].showMessage(SnackbarMessage(
            R.drawable.ic_result_success_16,
            fragment.bonificoAgFiscaleViewModel.translate("bonificoagevolazionefiscale.info.beneficiariosalvato.message"),
            R.drawable.ic_close_edit, CDSFadingSnackbarDuration.INDEFINITE_DURATION
        ))
    }
}

/** The view model's confirmation state; nothing in it sets one, so the result shows nothing more. */
class ConfirmEnabledObserver(private val fragment: BaseBonificoAgFiscaleEsitoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = Unit
}
