package app.core.mobile.ui.features.cards.operations.recharge

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.card.details.AccountCardsViewModel
import it.torralin.hb3.evmera.ui.card.operations.recharge.BaseAccountCardRechargeEsitoFragment
import it.torralin.hb3.evmera.ui.card.operations.recharge.BaseAccountCardRechargeEsitoFragment.RechargeResultActions
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.oneclick.EsitoOneClick
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/** The result's base: a screen of the app with its layout. */
typealias BaseCardRechargeFragment = app.ui.fragment.BaseFragment

/** Safe Args of the result: keys "esito" (of the One-Click saved from it, or none), "oneClickName". */
data class RechargeEsitoArgs(
    val esito: EsitoOneClick = EsitoOneClick.nOONECLICK,
    val oneClickName: String? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("esito", esito)
        putString("oneClickName", oneClickName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RechargeEsitoArgs {
            bundle.classLoader = RechargeEsitoArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return RechargeEsitoArgs(
                bundle.getSerializable("esito") as EsitoOneClick? ?: EsitoOneClick.nOONECLICK,
                bundle.getString("oneClickName")
            )
        }
    }
}

/** The failure's message through the dictionary. */
class ModelAction(private val viewModel: AccountCardsViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** What a tapped action of the result does: a new top-up, the same again, save it as One-Click, its receipt, home. */
class ActionClickListener(private val fragment: BaseAccountCardRechargeEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.viewModel
        when (action.tooltipIcon) {
            RechargeResultActions.NEW.getValue() -> {
                viewModel.resetBonifico()
                fragment.findNavController().navigate(R.id.action_accountCardRechargeFragment_esito_to_form)
            }
            RechargeResultActions.RETRY.getValue() -> {
                viewModel.bonifico = viewModel.bonifico.copy(id = null, statoDisposizione = UIDispositiveState())
                fragment.findNavController().navigate(R.id.action_accountCardRechargeFragment_esito_to_form)
            }
            RechargeResultActions.ONE_CLICK.getValue() -> fragment.findNavController().navigate(R.id.action_accountCardRechargeFragment_esito_to_oneclick)
            RechargeResultActions.SHARE.getValue() -> viewModel.print()
            RechargeResultActions.HOME.getValue() -> fragment.goBackToNavigationRoot()
        }
    }
}

/** The top-up's receipt, shared as a PDF. */
class ImageObserver(private val fragment: BaseAccountCardRechargeEsitoFragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        fragment.shareFile(fragment.writeBytesAsPdf(value, "ricarica_carta"))
    }
}

/** The One-Click saved from the result: the result shows again with its outcome. */
class OneClickObserver(private val fragment: BaseAccountCardRechargeEsitoFragment) : Observer<UIDispositiveState> {
    override fun onChanged(value: UIDispositiveState) = Unit
}

/** The bank kept the payee among the contacts: nothing more to do on the result. */
class SaveBeneficiaryObserver(private val fragment: BaseAccountCardRechargeEsitoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = Unit
}
