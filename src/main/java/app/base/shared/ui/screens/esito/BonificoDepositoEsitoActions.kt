package app.base.shared.ui.screens.esito

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.mav.coroutines.SaveObserver
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.goBackToNavigationRoot
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.bonificodeposito.BaseBonificoDepositoEsitoFragment
import it.torralin.hb3.evmera.ui.bonificodeposito.BaseBonificoDepositoEsitoFragment.BonificoDepositoResultActions
import it.torralin.hb3.evmera.views.CDSMultipleActions

/* The deposit transfer result's actions and observers. */

/** The result's actions: a new transfer, the same again, its PDF, home. */
class ActionClickListener(private val fragment: BaseBonificoDepositoEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.viewModel
        when (action.tooltipIcon) {
            BonificoDepositoResultActions.NEW.value, BonificoDepositoResultActions.RETRY.value -> {
                fragment.findNavController().navigate(R.id.bonificodeposito)
            }
            BonificoDepositoResultActions.SHARE.value -> viewModel.stampa()
            else -> fragment.goBackToNavigationRoot()
        }
    }
}

/** The PDF of the sent transfer, shared as a file. */
class PdfDataObserver(fragment: BaseBonificoDepositoEsitoFragment) : Observer<ByteArray?> by SaveObserver(fragment)

/** The payee was saved in the address book: the home's snackbar says so. */
class BeneficiarySavedObserver(private val fragment: BaseBonificoDepositoEsitoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.mainViewModel.showMessage(SnackbarMessage(messageText = fragment.viewModel.translate("ixvebex.info.beneficiariosalvato.label")))
    }
}
