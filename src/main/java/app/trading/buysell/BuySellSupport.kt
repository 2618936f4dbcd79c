package app.trading.buysell

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.goBackToNavigationRoot
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.compravenditatitoli.CompravenditaTitoliEsitoFragment
import it.torralin.hb3.evmera.ui.compravenditatitoli.CompravenditaTitoliEsitoFragment.CompravenditaTitoliEsitoActions
import it.torralin.hb3.evmera.ui.compravenditatitoli.CompravenditaTitoliRiepilogoFragment
import it.torralin.hb3.evmera.ui.compravenditatitoli.CompravenditaTitoliViewModel
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** Base of the buy and sell screens. */
open class BuySellBaseFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)

/** Safe Args of the buy or sell outcome: whether the order was authorised. */
data class EsitoArgs(val success: Boolean) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putBoolean("success", success) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EsitoArgs {
            require(bundle.containsKey("success")) { "Argument \"success\" is missing and does not have an android:defaultValue" }
            return EsitoArgs(bundle.getBoolean("success"))
        }
    }
}

/** What stops the PIN pad goes to the screen's errors. */
class AuthResultCallback(private val viewModel: CompravenditaTitoliViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.handleError(e)
}

/** What stops the DP310 token's dialog goes to the screen's errors. */
class DP310AuthResultCallback(private val viewModel: CompravenditaTitoliViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.handleError(e)
}

/** The summary's confirmation: the order is authorised with the user's credential. */
class ConfirmClickListener(private val fragment: CompravenditaTitoliRiepilogoFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.viewModel.authorise()
}

/** The authorisation's outcome opens the outcome screen. */
class FlagObserver(private val fragment: CompravenditaTitoliRiepilogoFragment) : androidx.lifecycle.Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        value ?: return
        fragment.findNavController().navigate(
            R.id.action_navigation_compravendita_titoli_riepilogo_to_navigation_compravendita_titoli_esito,
            EsitoArgs(value).toBundle()
        )
    }
}

/** The outcome's message: the backend's error code translated. */
class UnsuccessfulMessageAction(private val viewModel: CompravenditaTitoliViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** The outcome's actions: a new order, the orders' list, the position, again, the home. */
class EsitoActionClickListener(private val fragment: CompravenditaTitoliEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val navController = fragment.findNavController()
        when (action.tooltipIcon) {
            CompravenditaTitoliEsitoActions.NEW.code ->
                navController.popBackStack(R.id.navigation_compravendita_titoli_start, false)
            CompravenditaTitoliEsitoActions.RETRY.code ->
                navController.popBackStack(R.id.navigation_compravendita_titoli_riepilogo, false)
            CompravenditaTitoliEsitoActions.LIST.code -> {
                navController.popBackStack(R.id.navigation_compravendita_titoli, true)
                navController.navigate(R.id.ordini_titoli_navigation)
            }
            CompravenditaTitoliEsitoActions.PATRIMONIO.code -> {
                navController.popBackStack(R.id.navigation_compravendita_titoli, true)
                navController.navigate(R.id.navigation_trading)
            }
            else -> fragment.goBackToNavigationRoot()
        }
    }
}
