package shared.app.core.ui.features.transfer

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.mobile.banking.presentation.ui.bonifico.BonificoBirNavArgs
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.bonificobir.BaseBonificoBirEsitoFragment
import it.torralin.hb3.evmera.ui.bonificobir.BaseBonificoBirEsitoFragment.BonificoBirResultActions
import it.torralin.hb3.evmera.ui.bonificobir.BonificoBirNavType
import it.torralin.hb3.evmera.ui.oneclick.EsitoOneClick
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** Safe Args of the BIR transfer's result: keys "navType" and "esitoOneClick" (a One-Click saved from it). */
data class BonificoBirEsitoArgs(
    val navType: BonificoBirNavType = BonificoBirNavType.NEW,
    val esitoOneClick: EsitoOneClick? = null,
) : NavArgs {
    fun toBundle(): Bundle = bundleOf("navType" to navType, "esitoOneClick" to esitoOneClick)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonificoBirEsitoArgs {
            bundle.classLoader = BonificoBirEsitoArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return BonificoBirEsitoArgs(
                bundle.getSerializable("navType") as BonificoBirNavType? ?: BonificoBirNavType.NEW,
                bundle.getSerializable("esitoOneClick") as EsitoOneClick?
            )
        }
    }
}

/** What a tapped action of the result does (the action's code is its last argument). */
class ActionClickListener(private val fragment: BaseBonificoBirEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.viewModel
        when (action.tooltipIcon) {
            BonificoBirResultActions.NEW.value -> {
                viewModel.bonifico = viewModel.createEmptyBonifico()
                fragment.findNavController().navigate(R.id.bonificobir)
            }
            // The same transfer again, as a new one.
            BonificoBirResultActions.RETRY.value -> {
                viewModel.refreshBonifico()
                fragment.findNavController().navigate(R.id.bonificobir)
            }
            BonificoBirResultActions.SHARE.value -> viewModel.stampaDettaglio()
            BonificoBirResultActions.REVOKE.value -> fragment.findNavController().navigate(
                R.id.action_navigate_bonificobir_esito_to_bonificobir_revoca,
                BonificoBirNavArgs(BonificoBirNavType.REVOKE_FROM_ESITO).toBundle()
            )
            BonificoBirResultActions.HOME.value -> fragment.goBackToNavigationRoot()
        }
    }
}

/** The transfer's receipt, shared as a PDF. */
class PdfBytesObserver(private val fragment: BaseBonificoBirEsitoFragment) : Observer<ByteArray?> {
    override fun onChanged(value: ByteArray?) {
        value ?: return
        fragment.shareFile(fragment.writeBytesAsPdf(value, "bonifico_bir"))
    }
}

/** The payee saved in the address book: the payee's row shows the IBAN it is saved under. */
class IbanVisibleObserver(private val fragment: BaseBonificoBirEsitoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.binding.ixvebexEsitoBeneficiario.setActions(fragment.viewModel.getBeneficiarioDetails())
    }
}

/**
 * Whether the address book may merge contacts like the payee. The merge screen that would be offered is not in
 * the tree, so the result shows nothing more.
 */
class MergeEnabledObserver(private val fragment: BaseBonificoBirEsitoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = Unit
}
