package app.ui.fragment.feature.oneclick

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentOneclickBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareNavType
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareOneClickFragment
import it.torralin.hb3.evmera.ui.ricaricacellulare.creaOneClick

/* The top-up's One-Click screen's parts: its name, Crea, and the outcome of its authorisation. */

/** The One-Click's name is required: its error (kept in the screen's phoneNumber) shows once it is left empty. */
class NameTextWatcher(private val fragment: RicaricaCellulareOneClickFragment, private val binding: FragmentOneclickBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.phoneNumber = if (s.isNullOrBlank())
            fragment.viewModel.translate("oneclick.form.nomeoneclick.errore").toString() else null
        fragment.updateButtonState()
    }
}

/** The keyboard's Done on the name closes the keyboard: the transfers' One-Click's listener. */
typealias OneClickEditorActionListener = app.core.main.ui.screens.payments.NameEditorActionListener

/** The name's error shows once the field has lost the focus. */
class NameFocusChangeListener(private val fragment: RicaricaCellulareOneClickFragment, private val binding: FragmentOneclickBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        binding.oneclickNomeoneclick.error = if (hasFocus) null else fragment.phoneNumber
    }
}

/** Crea: the bank checks the One-Click of the executed top-up, then asks for its authorisation (the PIN pad). */
class ConfirmClickListener(private val fragment: RicaricaCellulareOneClickFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.creaOneClick(fragment.binding.oneclickNomeoneclick.editText?.text?.toString().orEmpty().trim())
    }
}

/** The authorisation's outcome: back to the top-up's result, which tells whether the One-Click was saved. */
class DispositiveStateObserver(private val fragment: RicaricaCellulareOneClickFragment) : Observer<UIDispositiveState> {
    override fun onChanged(value: UIDispositiveState) {
        val ok = value.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        fragment.findNavController().navigate(
            R.id.action_navigate_ricarica_cellulare_oneclick_to_result,
            bundleOf(
                "navType" to if (ok) RicaricaCellulareNavType.NEW else RicaricaCellulareNavType.REPEAT,
                "reference" to fragment.binding.oneclickNomeoneclick.editText?.text?.toString()
            )
        )
    }
}

/** The One-Click screen is closed. */
class CompletedEventObserver(private val fragment: RicaricaCellulareOneClickFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().navigateUp()
    }
}
