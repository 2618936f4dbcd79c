package app.banking.mobile.core.ui.bollettino

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.bollettinofreccia.BaseBollettinoFrecciaResultFragment
import it.torralin.hb3.evmera.ui.bollettinofreccia.BaseBollettinoFrecciaResultFragment.BollettinoFrecciaResultActions
import it.torralin.hb3.evmera.ui.bollettinofreccia.BollettinoFrecciaViewModel
import it.torralin.hb3.evmera.views.CDSMultipleActions

/* The freccia slip's result: its arguments, actions and receipt. */

/** Safe Args of the result: a revocation's result, key "isRevoca". */
data class BollettinoFrecciaResultArgs(val isRevoca: Boolean = false) : NavArgs {
    fun toBundle(): Bundle = bundleOf("isRevoca" to isRevoca)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BollettinoFrecciaResultArgs = BollettinoFrecciaResultArgs(bundle.getBoolean("isRevoca", false))
    }
}

/** The failure's message as the result shows it: the bank's code or the default text, translated. */
class ResultErrorMapper(private val viewModel: BollettinoFrecciaViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** The receipt PDF, shared. */
typealias UiStateObserver = app.core.client.ui.features.bollettino.PdfBytesObserver

/** The result's actions, by the id each carries: a new slip, the same again, the receipt, its revocation, home. */
class ActionClickListener(private val fragment: BaseBollettinoFrecciaResultFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.viewModel
        val nav = fragment.findNavController()
        when (action.tooltipIcon) {
            BollettinoFrecciaResultActions.NEW.value -> nav.navigate(R.id.bollettino_freccia)
            BollettinoFrecciaResultActions.RETRY.value -> {
                viewModel.resetAuthorization()
                nav.popBackStack(R.id.navigation_bollettino_freccia_form, false)
            }
            BollettinoFrecciaResultActions.SHARE.value -> viewModel.print()
            BollettinoFrecciaResultActions.REVOKE.value -> nav.navigate(
                R.id.action_navigation_bollettino_freccia_result_to_navigation_bollettino_freccia_detail,
                bundleOf("navType" to BollettinoFrecciaViewModel.BollettinoFrecciaNavType.REVOKE)
            )
            else -> fragment.goBackToNavigationRoot()
        }
    }
}
