package app.core.main.ui.screens.payments

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentOneclickBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.ixvebex.IxveBexOneClickFragment
import it.torralin.hb3.evmera.ui.ixvebex.NavigationType

/** The base of the transfers' One-Click screens: a screen of the app with its layout. */
typealias BaseBonificoFragment = app.ui.fragment.BaseFragment

/** The One-Click's name: required; the create button follows it. */
class NameTextWatcher(private val fragment: IxveBexOneClickFragment, private val binding: FragmentOneclickBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.oneclickName = if (s.isNullOrBlank())
            fragment.bonificoViewModel.translate("oneclick.form.nomeoneclick.errore").toString() else null
        fragment.updateCreateButton()
    }
}

/** The keyboard's Done on the name closes the keyboard. */
object NameEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) v.clearFocus()
        return false
    }
}

/** The name's error shows once the field has lost the focus. */
class NameFocusChangeListener(private val fragment: IxveBexOneClickFragment, private val binding: FragmentOneclickBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        binding.oneclickNomeoneclick.error = if (hasFocus) null else fragment.oneclickName
    }
}

/** Crea: the bank checks the One-Click, then it is authorised on the PIN pad. */
class CreateClickListener(private val fragment: IxveBexOneClickFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.bonificoViewModel
        val name = fragment.binding.oneclickNomeoneclick.editText?.text?.toString().orEmpty().trim()
        viewModel.creaOneClick(name) {
            viewModel.onAutorizzaClick.get()?.invoke(null)
                ?: viewModel.autorizza(null, null, null, fragment, fragment.getString(R.string.android_appauth_auth_req))
        }
    }
}

/** The One-Click's authorisation: back to the transfer's result, which tells whether it was saved. */
class DispositiveStateObserver(private val fragment: IxveBexOneClickFragment) : Observer<UIDispositiveState> {
    override fun onChanged(value: UIDispositiveState) {
        val ok = value.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        // The authorisation asked for is answered: the result screen does not show it again.
        fragment.bonificoViewModel.clearErrorState()
        fragment.findNavController().navigate(
            R.id.action_navigate_bonifico_sepa_oneclick_to_bonifico_sepa_esito,
            bundleOf(
                "navType" to if (ok) NavigationType.SUCCESS else NavigationType.ERROR,
                "beneficiaryName" to fragment.binding.oneclickNomeoneclick.editText?.text?.toString()
            )
        )
    }
}

/** The One-Click screen is closed. */
class ChiusuraEventObserver(private val fragment: IxveBexOneClickFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().navigateUp()
    }
}
