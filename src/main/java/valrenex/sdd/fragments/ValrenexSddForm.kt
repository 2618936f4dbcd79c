package valrenex.sdd.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.binding.ValrenexSddBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.sdd.UISDD
import it.torralin.hb3.evmera.ui.sdd.ValrenexSDDFormFragment
import it.torralin.hb3.evmera.ui.sdd.ValrenexSDDViewModel
import it.torralin.hb3.evmera.ui.sdd.ValrenexSSDNavType
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import shared.events.util.Event

/* The new mandate's form (ValrenexSDDFormFragment): its base, its fields' watchers, its switch and checkbox, its observers. */

/** Base of the new mandate's form: the app's container makes its view model. */
open class ValrenexSddBaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = it.torralin.hb3.evmera.di.AppContainer.from(requireContext()).viewModelFactory
}

/** A field of the form: what is typed goes into the form's data ([write]), then into the new mandate. */
abstract class FormFieldWatcher(
    private val fragment: ValrenexSDDFormFragment,
    private val write: ValrenexSDDViewModel.FormData.(String) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        val viewModel = fragment.getVM()
        viewModel.formData.write(s?.toString().orEmpty())
        viewModel.onFormChanged()
    }
}

class NominativoCreditoreWatcher(fragment: ValrenexSDDFormFragment) : FormFieldWatcher(fragment, { nominativoCreditore = it })
class CodiceCreditoreWatcher(fragment: ValrenexSDDFormFragment) : FormFieldWatcher(fragment, { codiceCreditore = it })
class NumeroMandatoWatcher(fragment: ValrenexSDDFormFragment) : FormFieldWatcher(fragment, { numeroMandato = it })
class NominativoDebitoreWatcher(fragment: ValrenexSDDFormFragment) : FormFieldWatcher(fragment, { nominativoDebitore = it })
class CodiceDebitoreWatcher(fragment: ValrenexSDDFormFragment) : FormFieldWatcher(fragment, { codiceDebitore = it })

/** A field typed again: its error, if any, goes. */
abstract class ErrorClearingWatcher(private val field: () -> com.google.android.material.textfield.TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        field().error = null
    }
}

class CodiceCreditoreBindingWatcher(binding: ValrenexSddBinding) : ErrorClearingWatcher({ binding.valrenexSddCodiceCreditoreLabel })
class NumeroMandatoBindingWatcher(binding: ValrenexSddBinding) : ErrorClearingWatcher({ binding.valrenexSddNumeroMandatoLabel })

/** "Dati diversi": the debtor's fields show when the debtor is not the account holder. */
class SwitchCheckedListener(private val binding: ValrenexSddBinding, private val fragment: ValrenexSDDFormFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val visibility = if (isChecked) View.VISIBLE else View.GONE
        binding.valrenexSddDatiDebitore.visibility = visibility
        binding.valrenexSddNominativoDebitoreLabel.visibility = visibility
        binding.valrenexSddCodiceDebitoreLabel.visibility = visibility
        fragment.getVM().setDatiDiversi(isChecked)
    }
}

/** "Tra imprese": the mandate's scheme is B2B, else CORE. */
class TraImpreseCheckedListener(private val fragment: ValrenexSDDFormFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.getVM()
        viewModel.formData.traImprese = isChecked
        viewModel.onFormChanged()
    }
}

/** The debit accounts into the form's carousel. */
class SddUserObserver(private val fragment: ValrenexSDDFormFragment) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        fragment.infoPopup?.setCards(value)
    }
}

/** The mandate the bank checked: its summary (the detail, to authorise it). */
class SddObserver(private val fragment: ValrenexSDDFormFragment) : Observer<Event<UISDD>> {
    override fun onChanged(value: Event<UISDD>) {
        value.consume() ?: return
        fragment.findNavController().navigate(
            R.id.action_valrenexSDDFormFragment_to_valrenexSSDDetailFragment,
            bundleOf("navType" to ValrenexSSDNavType.AUTHORIZE)
        )
    }
}
