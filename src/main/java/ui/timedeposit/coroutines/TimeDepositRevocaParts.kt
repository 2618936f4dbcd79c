package ui.timedeposit.coroutines

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.AuthRequiredListener
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNavType
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositRevocaFragment

/* The parts of a time deposit's early closing (revocation). */

/** Arguments of the revocation (navigation's generated form): where it was opened from. */
data class TimeDepositRevocaArgs(val authMode: TimeDepositNavType = TimeDepositNavType.REVOKE) : NavArgs {

    fun toBundle() = Bundle().apply { putSerializable("navType", authMode) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            TimeDepositRevocaArgs(bundle.getSerializable("navType") as? TimeDepositNavType ?: TimeDepositNavType.REVOKE)
    }
}

/** The authorisation of the priced early closing: the PIN pad. */
class TimeDepositRevocaAuthListener(private val fragment: TimeDepositRevocaFragment) : AuthRequiredListener {
    override fun onAuthRequired(authType: AuthType) = fragment.onDispositiveAuth(authType)
}

/** The deposit's product, under the deposit's data. */
class TitleObserver(private val fragment: TimeDepositRevocaFragment) : Observer<CharSequence> {
    override fun onChanged(value: CharSequence) {
        fragment.binding.timedepositRevocaPagamento.subtitle = value
    }
}

/** The PIN pad stopped: the screen waits no more. */
class ErrorObserver(private val fragment: TimeDepositRevocaFragment) : Observer<String> {
    override fun onChanged(value: String) = fragment.viewModel.hideLoading()
}

/** The early closing's outcome is in: the result. */
class ActionsObserver(private val fragment: TimeDepositRevocaFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().navigate(R.id.action_timedeposit_revoca_to_esito)
    }
}
