package app.f24.payer

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.main.modules.presentation.ui.f24.UIRecord
import it.torralin.hb3.evmera.ui.contacts.UiContact
import it.torralin.hb3.evmera.ui.f24.payer.F24PayerViewModel

/* The F24 payer screen's listeners and observers. */

/** The "F24 personale" switch: on, the payer is the user (the profile's data); off, the form is cleared. */
class ChannelDao(private val switch: CompoundButton, private val fragment: F24PayerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (switch.isChecked) fragment.viewModel.loadPayer() else fragment.viewModel.clearPayer()
    }
}

/** "Tax year not the calendar year": kept as the payer's current-year flag (false when ticked). */
class CurrentYearListener(private val fragment: F24PayerFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.currentPayer = fragment.viewModel.currentPayer.copy(currentYear = !isChecked)
        fragment.navViewModel.updatePayer(fragment.viewModel.currentPayer)
        fragment.navViewModel.saveLocalDraft()
    }
}

/** Conferma: the payer goes to the F24 and the start screen shows it. */
class ChannelSyncListener(private val fragment: F24PayerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.navViewModel.updatePayer(fragment.viewModel.currentPayer)
        fragment.navViewModel.publishContribuente()
        fragment.findNavController().navigateUp()
    }
}

/** A contact picked from the address book fills the fiscal code it was picked for. */
class ContactObserver(private val fragment: F24PayerFragment, private val viewModel: F24PayerViewModel) : Observer<UiContact> {
    override fun onChanged(value: UiContact) {
        val field = if (viewModel.counter == 0) fragment.binding.fiscalCodeInput else fragment.binding.optionalFiscalCodeInput
        field.editText?.setText(value.codiceFiscale)
    }
}

/** 0: the province picked (its "XX - name" text) in its field; 1: the identifier code in its field and icon. */
class ListSelectListener(private val kind: Int, private val fragment: F24PayerFragment) : Observer<String> {
    override fun onChanged(value: String) {
        val field = if (kind == 0) fragment.binding.provinceInput else fragment.binding.idCodeInput
        if (field.editText?.text?.toString() != value) field.editText?.setText(value)
        if (kind == 1) fragment.updateIdCodeIcon(value)
    }
}

/** Once the provinces are known, the payer's province shows with its name. */
class ProvincesObserver(private val fragment: F24PayerFragment) : Observer<List<UIRecord>> {
    override fun onChanged(value: List<UIRecord>) {
        fragment.viewModel.currentPayer.province?.takeIf { it.length == 2 }?.let {
            fragment.binding.provinceInput.editText?.setText(fragment.viewModel.formatProvince(it))
        }
    }
}

/** Conferma is enabled while the payer's required fields are filled. */
class FormValidObserver(private val fragment: F24PayerFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.confirmButton.isEnabled = value
    }
}

/** 0: a payer loaded (the profile's, a contact's, or none); 1: the payer kept: either fills the form. */
class ListChangeListener(private val kind: Int, private val fragment: F24PayerFragment, private val viewModel: F24PayerViewModel) :
    Observer<F24PayerState> {
    override fun onChanged(value: F24PayerState) {
        viewModel.setCurrentPayer(value)
        fragment.fillFields(fragment.binding)
        viewModel.validateForm()
    }
}

/** The F24 was reloaded (a kept draft): the form shows its payer again. */
class RefreshObserver(private val fragment: F24PayerFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) = fragment.fillFields(fragment.binding)
}
