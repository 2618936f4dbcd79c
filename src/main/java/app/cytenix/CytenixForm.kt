package app.cytenix

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.binding.CytenixBinding
import ca.cards.support.AppUiHelpers

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The pay-by-link form's base and the listeners it joins to its fields (CytenixFragment).
 */

/** Base of the pay-by-link form: the app's view models, and the form's menu (keep as a draft at the bank). */
open class CytenixBaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cytenix_form_menu, menu)
    }
}

/** A text watcher that only reacts once the text has changed. */
abstract class CytenixTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The payee's end icon: the address book. */
class CytenixBeneficiarioEndIconListener(private val fragment: CytenixFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.contacts_navigation, bundleOf())
    }
}

/** The PIN (typed or generated): 5 digits; once given, the form no longer asks for it. */
class CytenixPinWatcher(private val fragment: CytenixFragment) : CytenixTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val pin = s?.toString().orEmpty()
        fragment.pendingPin = pin.takeIf { it.isNotEmpty() }
        if (Regex("[0-9]{5}").matches(pin)) {
            fragment.pinError = null
            fragment.binding.cytenixPinWarningText.visibility = View.GONE
        }
        fragment.viewModel.currentCytenix = fragment.viewModel.currentCytenix.copy(pin = pin.takeIf { it.isNotEmpty() })
        fragment.updateSubmitEnabled()
    }
}

/** The amount: kept in the payment and checked against the bank's limits. */
class CytenixImportoWatcher(private val fragment: CytenixFragment) : CytenixTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val amount = s?.toString()?.let { AppUiHelpers.toFormattedDoubleWithReplaceOrNull(it) } ?: 0.0
        val viewModel = fragment.viewModel
        if (viewModel.currentCytenix.amount != amount) {
            viewModel.currentCytenix = viewModel.currentCytenix.copy(amount = amount)
            viewModel.onCytenixUpdated()
        }
        if (!s.isNullOrEmpty()) fragment.validateAmount(amount)
        fragment.updateSubmitEnabled()
    }
}

/** The payee's phone number or e-mail address the link goes to. */
class CytenixContattoWatcher(private val fragment: CytenixFragment) : CytenixTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val contatto = s?.toString().orEmpty()
        fragment.contattoBeneficiario = contatto
        val viewModel = fragment.viewModel
        fragment.contactValue = when {
            contatto.isBlank() -> viewModel.translate("cytenix.form.numero_telefono_mail_beneficiario.errore.obbligatorio").toString()
            viewModel.isContattoValido(contatto) -> null.also { viewModel.setContattoBeneficiario(contatto) }
            else -> viewModel.translate("cytenix.form.numero_telefono_mail_beneficiario.errore.contattononvalido").toString()
        }
        fragment.updateSubmitEnabled()
    }
}

/** While the contact is typed its error is hidden (it shows again when the field is left). */
class CytenixContattoTextWatcher(private val fragment: CytenixFragment, private val binding: CytenixBinding) : CytenixTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        if (fragment.contactValue == null) binding.cytenixContattoBeneficiario.isErrorEnabled = false
    }
}

/** The reason: required. */
class CytenixCausaleWatcher(private val fragment: CytenixFragment, private val binding: CytenixBinding) : CytenixTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val causale = s?.toString().orEmpty()
        val viewModel = fragment.viewModel
        fragment.causaleError = if (causale.isBlank()) viewModel.translate("cytenix.form.causale.errore.obbligatorio").toString() else null
        if (fragment.causaleError == null) binding.cytenixCausale.isErrorEnabled = false
        viewModel.currentCytenix = viewModel.currentCytenix.copy(reason = causale)
        viewModel.onCytenixUpdated()
        fragment.updateSubmitEnabled()
    }
}

/** "Done" on the reason closes the keyboard. */
object CytenixCausaleEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) AppUiHelpers.closeKeyboard(v)
        return false
    }
}

/** The mobile number the operation is shared with. */
class CytenixSmsWatcher(private val fragment: CytenixFragment) : CytenixTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        fragment.telefono = s?.toString().orEmpty()
        fragment.smsError = null
        fragment.updateSubmitEnabled()
    }
}

/** The e-mail address the operation is shared with. */
class CytenixEmailWatcher(private val fragment: CytenixFragment) : CytenixTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        fragment.email = s?.toString().orEmpty()
        fragment.emailError = null
        fragment.updateSubmitEnabled()
    }
}

/**
 * A step of the form run in the view model's scope, in the form the listeners start it
 * (`BuildersKt.launch(scope, context, start, coroutine)`): the step runs as a child of that scope.
 */
abstract class CytenixCoroutine(private val step: suspend () -> Unit) : (CoroutineScope, Continuation<*>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? {
        scope.launch { step() }
        return Unit
    }
}

/** Avanti: the bank checks the payment; the summary follows. */
class CytenixSubmitCoroutine(viewModel: CytenixViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    CytenixCoroutine({ viewModel.submit() })

/** "Genera PIN": a PIN for the payee from the bank. */
class CytenixCancelCoroutine(viewModel: CytenixViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    CytenixCoroutine({ viewModel.generaPin() })

