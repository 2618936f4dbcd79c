/*
 * Shows an editable domicile address form whose values live in a ViewModel shared across the
 * profile navigation graph. onViewCreated binds the layout and translates the title, hints and
 * buttons. It fills the text fields from domicileAddress and the two dropdowns from the
 * tipoViaList and provinceList LiveData, and sends edits back through updateAddressField. Saving
 * is left to the ViewModel. The screen closes with a toast once dispositiveState reports an oK
 * authorization state, and CD errors from uiState open an authorization dialog.
 */
package it.torralin.hb3.evmera.ui.profile.detail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import com.google.android.material.textfield.TextInputLayout

import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.util.setupToolbar
import core.app.client.ui.common.uiStateObserver
import core.app.client.ui.databinding.FragmentProfileDomicileAddressBinding
import core.app.client.ui.screens.dispositive.ActivationResultListener
import core.app.client.ui.screens.profile.detail.ProfileAuthDialogCallback
import core.app.client.ui.screens.profile.detail.ProfileDispositiveAuthCallback
import core.app.client.ui.screens.profile.detail.ProfileDomicileBaseFragment

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.UiAddressDataType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

/**
 * Reuses the base domicile fragment with this layout and also receives activation results, which
 * it hands to the ViewModel.
 */
class ProfileDomicileAddressFragment: ProfileDomicileBaseFragment(R.layout.fragment_profile_domicile_address), ActivationResultListener {

    /**
     * Scoped to the profile_navigation graph's back stack entry, so fragments in that graph share
     * one instance and its domicileAddress until the graph is popped.
     */
    private val profileDetailViewModel: ProfileDetailViewModel by navGraphViewModels(R.id.profile_navigation) { defaultViewModelProviderFactory }

    /**
     * Set at the start of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentProfileDomicileAddressBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view already inflated from the layout given to the base constructor instead of
        // inflating again.
        binding = FragmentProfileDomicileAddressBinding.bind(view)

        // title
        setupToolbar(profileDetailViewModel.translate(getString(R.string.profilo_indirizzo_residenza_toolbar_title)))
        // A null state is ignored, and only an oK authorization state shows the toast and pops
        // this screen; any other state keeps the form open.
        profileDetailViewModel.dispositiveState.observe(viewLifecycleOwner){
            it?.let { dispositiveState ->
                if(dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK) {
                    Toast.makeText(requireContext(), profileDetailViewModel.translate(getString(R.string.profilo_indirizzo_residenza_success_message)), Toast.LENGTH_LONG).show()
                    findNavController().navigateUp()
                }
            }
        }

        // CD and DP310 errors open their own authorization dialog, but only when getAuthMode
        // returns a mode; a null mode shows nothing.
        profileDetailViewModel.uiState().observe(viewLifecycleOwner, requireActivity().uiStateObserver(
                onCDError = {
                    profileDetailViewModel.getAuthMode(it)?.let { mode->
                        openAuthDialogFragment(mode = mode, handleError = ProfileAuthDialogCallback(profileDetailViewModel))
                    }
                },
                onDP310CDError = {
                    profileDetailViewModel.getAuthMode(it)?.let { mode->
                        openDP310DispositiveAuthDialogFragment(mode = mode, handleError = ProfileDispositiveAuthCallback(profileDetailViewModel))
                    }
                }
        ))



        // labels
        binding.subtitle.hint = profileDetailViewModel.translate(getString(R.string.profilo_indirizzo_residenza_subtitle))
        binding.tipoVia.hint = profileDetailViewModel.translate(getString(R.string.profilo_indirizzo_residenza_hint_tipo_via))
        binding.address.hint = profileDetailViewModel.translate(getString(R.string.profilo_indirizzo_residenza_hint_indirizzo))
        binding.civico.hint = profileDetailViewModel.translate(getString(R.string.profilo_indirizzo_residenza_hint_civico))
        binding.city.hint = profileDetailViewModel.translate(getString(R.string.profilo_indirizzo_residenza_hint_comune))
        binding.province.hint = profileDetailViewModel.translate(getString(R.string.profilo_indirizzo_residenza_hint_provincia))
        binding.cap.hint = profileDetailViewModel.translate(getString(R.string.profilo_indirizzo_residenza_hint_cap))
        binding.locality.hint = profileDetailViewModel.translate(getString(R.string.profilo_indirizzo_residenza_hint_localita_opzionale))
        binding.cancelButton.text = profileDetailViewModel.translate(getString(R.string.profilo_indirizzo_residenza_btn_annulla))
        binding.saveButton.text = profileDetailViewModel.translate(getString(R.string.profilo_indirizzo_residenza_btn_salva))



        // populate and observe Tipo Via
        profileDetailViewModel.tipoViaList.observe(viewLifecycleOwner, Observer {
            // Runs on every emission: the adapter is rebuilt, and the field shows the stored value
            // only if it equals an entry. For example, a stored Corso against the list Via, Piazza
            // gives empty text. The text is set with filtering off so the dropdown does not open,
            // and a picked item goes to updateAddressField.
            setupAutoComplete(binding.tipoVia, profileDetailViewModel.domicileAddress.tipoVia, it, UiAddressDataType.TIPO_VIA)
        })


        // bind form fields
        bindAddressField(binding.address, profileDetailViewModel.domicileAddress.address, UiAddressDataType.ADDRESS_NAME)
        bindAddressField(binding.civico, profileDetailViewModel.domicileAddress.civico, UiAddressDataType.ADDRESS_NUMBER)
        bindAddressField(binding.city, profileDetailViewModel.domicileAddress.city, UiAddressDataType.CITY)


        // populate and observe Provincia
        profileDetailViewModel.provinceList.observe(viewLifecycleOwner, Observer {
            // Same rebuild-and-select logic as tipoVia, matched against the stored province.
            setupAutoComplete(binding.province, profileDetailViewModel.domicileAddress.province, it, UiAddressDataType.PROVINCE)
        })


        // bind form fields
        bindAddressField(binding.cap, profileDetailViewModel.domicileAddress.cap, UiAddressDataType.CAP)
        bindAddressField(binding.locality, profileDetailViewModel.domicileAddress.locality, UiAddressDataType.LOCALITY)

        // Leaves without saving; values already sent through updateAddressField are not reverted
        // here.
        binding.cancelButton.setOnClickListener { findNavController().navigateUp() }
        // No result is read here; the screen reacts only through the dispositiveState and uiState
        // observers above.
        binding.saveButton.setOnClickListener { profileDetailViewModel.handleClickSalvaIndirizzoDomicilio() }
    }

    /**
     * Activation failures are handed to the ViewModel unchanged.
     */
    override fun onError(e: Exception) {
        profileDetailViewModel.onDispositiveError(e)
    }

    /**
     * The result may be null and is passed on as is.
     */
    override fun onSuccess(esito: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        profileDetailViewModel.onDispositiveResult(esito)
    }

    /*
     * Private setupAutoComplete and bind field
     */
    private fun setupAutoComplete(textInputLayout: TextInputLayout, selected: String?, list: List<String>, type: UiAddressDataType) {
        (textInputLayout.editText as AutoCompleteTextView?)?.setAdapter(
                ArrayAdapter(requireContext(), R.layout.cds_dd_simple_item, list)
        )
        (textInputLayout.editText as AutoCompleteTextView?)?.setText(list.firstOrNull { it == selected }, false)
        (textInputLayout.editText as AutoCompleteTextView?)?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> profileDetailViewModel.updateAddressField(parent.getItemAtPosition(position) as String, type) }
    }

    private fun bindAddressField(editText: TextInputLayout, text: String, type: UiAddressDataType) {
        // Registered before setText below, so the initial value also fires afterTextChanged and is
        // written back to the ViewModel once.
        editText.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // A null Editable turns into the string null here, not an empty string.
                profileDetailViewModel.updateAddressField(editable.toString(), type)
            }
        })
        editText.editText?.setText(text)
        // On Done the field loses focus; returning false leaves the action unconsumed so default
        // IME handling still runs.
        editText.editText?.setOnEditorActionListener { textView, actionId, keyEvent -> if (actionId == EditorInfo.IME_ACTION_DONE) editText.editText?.clearFocus();  return@setOnEditorActionListener false }
    }

}
