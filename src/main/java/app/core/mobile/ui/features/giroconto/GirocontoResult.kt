package app.core.mobile.ui.features.giroconto

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import it.torralin.hb3.evmera.MainViewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.giroconto.BaseGirocontoEsitoFragment
import it.torralin.hb3.evmera.ui.giroconto.BaseGirocontoEsitoFragment.GirocontoResultActions
import it.torralin.hb3.evmera.ui.giroconto.GirocontoViewModel
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** The own-account transfer's result screen under the name its screen extends. */
typealias EsitoFragmentBase = BaseGirocontoEsitoFragment

private val Fragment.girocontoViewModel: GirocontoViewModel
    get() = navGraphViewModels<GirocontoViewModel>(R.id.giroconto) { defaultViewModelProviderFactory }.value

/**
 * The result's actions (the bank's One-Click flag read but One-Click not offered here: its screen is not
 * in the build): after a sent transfer a new one, its receipt, home; otherwise a new one and home.
 */
class OneClickEnabledObserver(private val view: CDSMultipleActions, private val fragment: BaseGirocontoEsitoFragment) : Observer<Boolean> {
    init {
        // Whether the user may save One-Clicks: the functions the bank enables for the user.
        ViewModelProvider(fragment.requireActivity())[MainViewModel::class.java].loadAllowedFunctions()
    }

    override fun onChanged(value: Boolean) {
        val viewModel = fragment.girocontoViewModel
        val ok = viewModel.bonifico.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        fun action(key: String, icon: Int, code: GirocontoResultActions) = CDSMultipleActions.Action(
            viewModel.translate(key), AppCompatResources.getDrawable(fragment.requireContext(), icon) ?: ColorDrawable(Color.TRANSPARENT),
            false, code.value
        )
        view.setActions(listOfNotNull(
            action("giroconto.info.nuovogiroconto.btn", R.drawable.ic_status_add_plus, GirocontoResultActions.NEW),
            action("giroconto.info.condividi.btn", R.drawable.ic_share_2, GirocontoResultActions.SHARE).takeIf { ok && !viewModel.isSchemaFlagSet() },
            // Saved as One-Click when the user's functions allow it; revoked while its date is to come.
            action("giroconto.info.salvaoneclick.btn", R.drawable.ic_status_add_plus, GirocontoResultActions.ONE_CLICK).takeIf { ok && value && !viewModel.isSchemaFlagSet() },
            action("giroconto.info.revoca.btn", R.drawable.ic_revoca, GirocontoResultActions.REVOKE).takeIf { ok && !viewModel.isSchemaFlagSet() && viewModel.bonifico.revocable },
            fragment.getBackToHomeActionItem(viewModel.translate("giroconto.info.home.btn"), GirocontoResultActions.HOME.value)
        ))
    }
}

/** What a tapped action of the result does. */
class ActionClickListener(private val fragment: BaseGirocontoEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        when (action.tooltipIcon) {
            GirocontoResultActions.NEW.value -> fragment.findNavController().navigate(R.id.giroconto)
            GirocontoResultActions.SHARE.value -> fragment.girocontoViewModel.print()
            GirocontoResultActions.ONE_CLICK.value -> fragment.findNavController().navigate(R.id.action_navigate_giroconto_esito_to_giroconto_oneclick)
            GirocontoResultActions.REVOKE.value -> fragment.findNavController().navigate(R.id.action_navigate_giroconto_esito_to_giroconto_revoca)
            GirocontoResultActions.HOME.value -> fragment.goBackToNavigationRoot()
        }
    }
}

/** The transfer's receipt, shared as a PDF. */
class SignatureObserver(private val fragment: Fragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        fragment.shareFile(fragment.writeBytesAsPdf(value, "giroconto"))
    }
}

/** The failure's message through the dictionary. */
class UnsuccessfulMessageProvider(private val viewModel: GirocontoViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}
