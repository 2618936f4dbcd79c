package app.bank.mobile.ui.screens.card.operations.recharge

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.core.mobile.ui.features.cards.operations.recharge.RechargeEsitoArgs
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.card.details.AccountCardsViewModel
import it.torralin.hb3.evmera.ui.card.operations.recharge.AccountCardRechargeRiepilogoFragment
import it.torralin.hb3.evmera.ui.oneclick.EsitoOneClick

/** The summary's base: a screen of the app with its layout. */
typealias BaseRechargeFragment = app.ui.fragment.BaseFragment

/** What the summary shows: a top-up to confirm, to confirm again (from a context action), or a top-up done. */
enum class RechargeRiepilogoType { RIEPILOGO, RIEPILOGO_CONFIRM_CHOICE, SUCCESS }

/** Safe Args of the summary: keys "mostraConferma" (the confirm button shown), "type". */
data class RechargeRiepilogoArgs(
    val showConfirm: Boolean = true,
    val type: RechargeRiepilogoType = RechargeRiepilogoType.RIEPILOGO,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RechargeRiepilogoArgs {
            bundle.classLoader = RechargeRiepilogoArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return RechargeRiepilogoArgs(
                bundle.getBoolean("mostraConferma", true),
                bundle.getSerializable("type") as RechargeRiepilogoType? ?: RechargeRiepilogoType.RIEPILOGO
            )
        }
    }
}

/** The PIN pad could not open: the error goes to the summary's error dialog. */
class AuthCallback(private val viewModel: AccountCardsViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.handleError(e)
}

/** The DP310 token's dialog could not open: the error goes to the summary's error dialog. */
class DP310AuthCallback(private val viewModel: AccountCardsViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.handleError(e)
}

/** "Conferma": the bank is asked how the top-up is authorised, and the PIN pad opens. */
class ConfirmClickListener(private val fragment: AccountCardRechargeRiepilogoFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.viewModel.confirm()
}

/** Once authorised (or refused), the result. */
class NavigateObserver(private val fragment: AccountCardRechargeRiepilogoFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().navigate(
            R.id.action_accountCardRechargeFragment_riepilogo_to_esito,
            RechargeEsitoArgs(EsitoOneClick.nOONECLICK).toBundle()
        )
    }
}
