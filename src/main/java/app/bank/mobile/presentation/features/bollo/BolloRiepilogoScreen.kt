package app.bank.mobile.presentation.features.bollo

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.openAuthDialogFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.bolloaci.BolloAciNavType
import it.torralin.hb3.evmera.ui.bolloaci.BolloAciRiepilogoFragment
import it.torralin.hb3.evmera.ui.bolloaci.BolloAciViewModel
import it.torralin.hb3.evmera.ui.common.UIDispositiveState

/* The car tax summary's parts. */

/**
 * Base of the car tax summary: a screen of the app with its layout that opens the PIN pad on the
 * checked payment when the bank asks for its authorisation.
 */
open class BaseBolloFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    private val bolloViewModel: BolloAciViewModel by navGraphViewModels(R.id.bolloaci) { defaultViewModelProviderFactory }

    /** The PIN pad on the payment the bank checked. */
    fun onDispositiveAuth() {
        bolloViewModel.buildAuthMode()?.let { mode ->
            openAuthDialogFragment(mode, { e -> bolloViewModel.stopLoading(); bolloViewModel.handleError(e) })
        }
    }

    /** The error's dialog closed: the summary stays. */
    fun onCancel() = bolloViewModel.stopLoading()
}

/** Arguments of the car tax summary (navigation's generated form): how it was reached. */
data class BolloRiepilogoArgs(val mode: BolloAciNavType = BolloAciNavType.NEW) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BolloRiepilogoArgs(bundle.getSerializable("navType") as? BolloAciNavType ?: BolloAciNavType.NEW)
    }
}

/** Confirm: the authorisation of the checked payment. */
class BolloBackClickListener(private val fragment: BolloAciRiepilogoFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.bolloAciViewModel.authorize()
}

/** The authorisation's outcome: the result screen. */
class BolloObserver(private val fragment: BolloAciRiepilogoFragment) : Observer<UIDispositiveState> {
    override fun onChanged(value: UIDispositiveState) {
        fragment.bolloAciViewModel.stopLoading()
        if (value.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.cREDENZIALEERRATA) return
        fragment.findNavController().navigate(R.id.action_navigation_bolloaci_riepilogo_to_bolloaci_esito)
    }
}
