package core.mobile.shared.presentation.screens.timedeposit.esito

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.BaseTimeDepositEsitoFragment
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.BaseTimeDepositEsitoFragment.TimeDepositResultActions
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNavType
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNewViewModel
import it.torralin.hb3.evmera.views.CDSMultipleActions

/* The time deposit's result: its arguments, its labels and its actions. */

/** Arguments of the time deposit's result (navigation's generated form): none are read. */
class TimeDepositEsitoFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun fromBundle(bundle: Bundle) = TimeDepositEsitoFragmentArgs()
    }
}

/** The labels of the result through the time deposit's view model. */
class ViewModelTranslator(private val viewModel: TimeDepositNewViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** The result's actions: a new deposit, the early closing of the one just opened, or back to the menu. */
class ResultActionClickListener(private val fragment: BaseTimeDepositEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        when (action.tooltipIcon) {
            TimeDepositResultActions.NEW.value -> fragment.findNavController().navigate(R.id.action_timedeposit_esito_to_new)
            TimeDepositResultActions.REVOKE.value -> fragment.findNavController().navigate(
                R.id.action_timedeposit_esito_to_revoca,
                Bundle().apply { putSerializable("navType", TimeDepositNavType.REVOKE_FROM_ESITO) }
            )
            else -> fragment.goBackToNavigationRoot()
        }
    }
}
