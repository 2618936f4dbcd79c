package app.ui.cardrecharge

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.core.mobile.ui.features.cards.operations.recharge.RechargeEsitoArgs
import app.ui.binding.FragmentOneclickBinding
import app.ui.fragment.util.AuthRequiredListener
import app.ui.fragment.util.openAuthDialogFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.card.operations.recharge.AccountCardRechargeOneClickFragment
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.oneclick.EsitoOneClick

/** The One-Click screen's base: a screen of the app with its layout. */
typealias AbstractCardOperationFragment = app.ui.fragment.BaseFragment

/** "Crea": the bank checks the One-Click named as typed, then it is authorised on the PIN pad; the button waits meanwhile. */
class CreateOneClickClickListener(private val fragment: AccountCardRechargeOneClickFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val name = fragment.binding.oneclickNomeoneclick.editText?.text?.toString().orEmpty().trim()
        fragment.name = name
        fragment.updateCreateButtonState()
        fragment.viewModel.creaOneClick(name)
    }
}

/** The One-Click's name: typed again, its error goes and the create button follows it. */
class NameTextWatcher(private val fragment: AccountCardRechargeOneClickFragment, private val binding: FragmentOneclickBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        binding.oneclickNomeoneclick.error = null
        fragment.updateCreateButtonState()
    }
}

/** The keyboard's Done on the name closes the keyboard. */
typealias EditorActionListener = app.core.main.ui.screens.payments.NameEditorActionListener

/** The name's error shows once the field has lost the focus while empty. */
class NameFocusListener(private val fragment: AccountCardRechargeOneClickFragment, private val binding: FragmentOneclickBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        binding.oneclickNomeoneclick.error = if (!hasFocus && binding.oneclickNomeoneclick.editText?.text.isNullOrBlank())
            fragment.viewModel.translate("oneclick.form.nomeoneclick.errore") else null
    }
}

/** The bank asks for the credential of the One-Click: the PIN pad opens. */
class RechargeOneClickAuthListener(private val fragment: AccountCardRechargeOneClickFragment) : AuthRequiredListener {
    override fun onAuthRequired(authType: AuthType) {
        fragment.viewModel.createDispositiveAuth(authType)?.let { fragment.openAuthDialogFragment(it, fragment.viewModel::handleError) }
        // A check refused (e.g. a name already used) leaves the screen: the button may be pressed again.
    }
}

/** The One-Click not saved: the name can be given again. */
class NameObserver(private val fragment: AccountCardRechargeOneClickFragment) : Observer<UIDispositiveState> {
    override fun onChanged(value: UIDispositiveState) {
        if (value.authState != CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
            fragment.name = null
            fragment.updateCreateButtonState()
        }
    }
}

/** Once authorised (or refused), back to the top-up's result, which tells how the One-Click went. */
class ResultObserver(private val fragment: AccountCardRechargeOneClickFragment) : Observer<UIDispositiveState> {
    override fun onChanged(value: UIDispositiveState) {
        val ok = value.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        fragment.findNavController().navigate(
            R.id.action_accountCardRechargeFragment_oneclick_to_esito,
            RechargeEsitoArgs(if (ok) EsitoOneClick.oK else EsitoOneClick.eRROR, fragment.viewModel.oneClickOperation.alias).toBundle()
        )
    }
}
