package app.ixvebex.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.ixvebex.BaseIxveBexEsitoFragment
import it.torralin.hb3.evmera.ui.ixvebex.BaseIxveBexEsitoFragment.IxveBexResultActions
import it.torralin.hb3.evmera.ui.ixvebex.BonificoViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** The SEPA transfer's result screen under the name its screen extends (ui/ixvebex/IxveBexEsitoFragment). */
typealias AbstractIxveBexEsitoFragment = BaseIxveBexEsitoFragment

/**
 * The actions the result offers: after a sent transfer a new one, the same again, its receipt, One-Click,
 * its revocation while it is revocable, home; after a revocation or a failure a new one and home.
 */
fun ixveBexResultActions(viewModel: BonificoViewModel): List<IxveBexResultActions> {
    val bonifico = viewModel.bonifico
    val ok = bonifico.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
    return when {
        !ok || viewModel.isRevoke() -> listOf(IxveBexResultActions.NEW, IxveBexResultActions.HOME)
        else -> listOfNotNull(
            IxveBexResultActions.NEW, IxveBexResultActions.RETRY, IxveBexResultActions.SHARE, IxveBexResultActions.ONE_CLICK,
            IxveBexResultActions.REVOKE.takeIf { bonifico.revocable }, IxveBexResultActions.HOME
        )
    }
}

/** The result's actions as rows, each with its label and icon (the action's code as its tag). */
class ActionsObserver(private val view: CDSMultipleActions, private val fragment: BaseIxveBexEsitoFragment) : Observer<List<Any>> {
    override fun onChanged(value: List<Any>) {
        val viewModel = fragment.bonificoViewModel
        fun action(key: String, icon: Int, code: IxveBexResultActions) = CDSMultipleActions.Action(
            viewModel.translate(key), AppCompatResources.getDrawable(fragment.requireContext(), icon) ?: ColorDrawable(Color.TRANSPARENT),
            false, code.value
        )
        view.setActions(value.filterIsInstance<IxveBexResultActions>().map {
            when (it) {
                IxveBexResultActions.NEW -> action("ixvebex.info.nuovobonifico.btn", R.drawable.ic_status_add_plus, it)
                IxveBexResultActions.RETRY -> action("ixvebex.info.ripeti.btn", R.drawable.ic_status_add_plus, it)
                IxveBexResultActions.ONE_CLICK -> action("ixvebex.info.salvaoneclick.btn", R.drawable.ic_status_add_plus, it)
                IxveBexResultActions.SHARE -> action("ixvebex.info.condividi.btn", R.drawable.ic_share_2, it)
                IxveBexResultActions.REVOKE -> action("ixvebex.info.revoca.btn", R.drawable.ic_revoca, it)
                IxveBexResultActions.HOME -> fragment.getBackToHomeActionItem(viewModel.translate("ixvebex.info.home.btn"), it.value)
            }
        })
    }
}

/** What a tapped action of the result does. */
class ActionClickListener(private val fragment: BaseIxveBexEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.bonificoViewModel
        when (action.tooltipIcon) {
            IxveBexResultActions.NEW.value -> fragment.findNavController().navigate(R.id.ixvebex)
            // The same transfer again, as a new one.
            IxveBexResultActions.RETRY.value -> {
                viewModel.copyToNewBonifico()
                fragment.findNavController().navigate(R.id.ixvebex, bundleOf(
                    fragment.getString(R.string.dispositiveModel) to viewModel.bonifico,
                    fragment.getString(R.string.dispositiveAction) to CDContextActionType.DUPLICATE.ordinal
                ))
            }
            IxveBexResultActions.ONE_CLICK.value ->
                fragment.findNavController().navigate(R.id.action_navigate_bonifico_sepa_esito_to_bonifico_sepa_oneclick)
            IxveBexResultActions.SHARE.value -> viewModel.stampaDettaglio()
            IxveBexResultActions.REVOKE.value ->
                fragment.findNavController().navigate(R.id.action_navigate_bonifico_sepa_esito_to_bonifico_sepa_revoca)
            IxveBexResultActions.HOME.value -> fragment.goBackToNavigationRoot()
        }
    }
}

/** The failure's message through the dictionary. */
class ErrorTextProvider(private val viewModel: BonificoViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** The bank saved the payee in the address book: the user is told. */
class EsitoOkObserver(private val fragment: BaseIxveBexEsitoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) return
        fragment.mainViewModel.showMessage(SnackbarMessage(
            R.drawable.ic_result_success_16, fragment.bonificoViewModel.translate("ixvebex.info.beneficiariosalvato.message"),
            R.drawable.ic_close_edit, CDSFadingSnackbarDuration.INDEFINITE_DURATION
        ))
    }
}

/** A message of the transfer's view model, in the home's snackbar. */
class MessageObserver(private val fragment: BaseIxveBexEsitoFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.mainViewModel.showMessage(SnackbarMessage(
            R.drawable.ic_result_success_16, value, R.drawable.ic_close_edit, CDSFadingSnackbarDuration.INDEFINITE_DURATION
        ))
    }
}

/** The transfer's receipt, shared as a PDF. */
class PdfObserver(private val fragment: Fragment) : Observer<ByteArray?> {
    override fun onChanged(value: ByteArray?) {
        value ?: return
        fragment.shareFile(fragment.writeBytesAsPdf(value, "bonifico"))
    }
}
