/*
 * Runs the contact form. When the view is created, it decides between a new contact and editing
 * the contact the detail screen shows, registers observers, and wires the fields, the IBAN list
 * and the vehicle rows. Only then does it ask the ViewModel to load the contact. Edits flow from
 * text watchers and adapter callbacks into the ViewModel. Results come back as LiveData and lead
 * to the list, the detail or the duplicate check. A graph-scoped ViewModel carries the pending
 * action and the ids to those screens.
 */
package it.torralin.hb3.evmera.ui.contacts.addormodify

import android.os.Bundle
import android.text.Editable
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.contacts.form.listeners.AddVehicleClickListener
import app.contacts.form.listeners.BirthDateClickListener
import app.contacts.form.listeners.GenderTextWatcher
import app.ui.binding.ContactBirthDateBinding
import app.contacts.form.listeners.ProvinceTextWatcher
import app.contacts.form.listeners.ContactIbanAdapter
import app.contacts.form.listeners.VehiclePlateAdapter
import it.torralin.hb3.evmera.ui.contacts.UiContact
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.mobile.banking.client.databinding.FragmentAddOrModifyContactBinding
import app.mobile.banking.evmera.ui.contacts.detail.BaseContactFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import it.torralin.hb3.evmera.ui.contacts.ContactsViewModel
import it.torralin.hb3.evmera.ui.contacts.UiContactDataType
import unnamed.AddOrModifyContactAuthLambda

/**
 * The contact's form: a new contact (from the list's add button) or the one the detail shows (its edit
 * button); name, surname or company, tax code, VAT number, IBAN, mobile and e-mail. Salva checks the
 * form, sends the contact and asks the PIN; once authorised the list (or the detail) shows it.
 */
class AddOrModifyContactFragment : BaseContactFragment(R.layout.fragment_add_or_modify_contact), ActivationResultListener,
    VehiclePlateAdapter.VehiclePlateCallbacks {

    /**
     * Scoped to the contacts_navigation graph, so the list and detail screens share this instance.
     * It supplies contactId and receives pendingAction and dispositiveId.
     */
    private val contactsViewModel: ContactsViewModel by navGraphViewModels(R.id.contacts_navigation) { defaultViewModelProviderFactory }
    val viewModel: AddOrModifyContactViewModel by viewModels()
    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    lateinit var binding: FragmentAddOrModifyContactBinding

    /** The vehicles' rows shown (`AddVehicleClickListener` adds one). */
    @JvmField var vehiclePlates: List<UiContact.UiContactMezzoTrasporto> = emptyList()
    /**
     * Both adapters are built in onViewCreated and are null before then, so the safe calls skip
     * them until that point.
     */
    private var plateAdapter: VehiclePlateAdapter? = null
    private var ibanSection: ContactIbanAdapter? = null

    /**
     * Keeps vehiclePlates and the adapter's list the same.
     */
    fun submitVehiclePlates(plates: List<UiContact.UiContactMezzoTrasporto>) {
        vehiclePlates = plates
        plateAdapter?.submitList(plates)
    }

    /**
     * The row is also removed locally by id. With rows 3 and 7, deleting 7 leaves row 3, and rows
     * with a null id are always kept.
     */
    override fun onPlateDeleted(idMezzo: Long) {
        viewModel.deleteVehicle(idMezzo)
        submitVehiclePlates(vehiclePlates.filter { it.id != idMezzo })
    }

    /**
     * Each change sends the whole plate text for that id to the ViewModel.
     */
    override fun getPlateWatcher(idMezzo: Long, isSaved: Boolean): (Editable) -> Unit = { viewModel.updateVehiclePlate(idMezzo, it.toString()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAddOrModifyContactBinding.bind(view)
        // The detail's edit button names the contact; the list's add button opens an empty form.
        val editedId = contactsViewModel.contactId
            ?.takeIf { findNavController().previousBackStackEntry?.destination?.id == R.id.navigation_contact_detail }
        // The title depends only on whether editedId is null.
        setupToolbar(viewModel.translate(getString(if (editedId == null) R.string.rubrica_nuovo_contatto_titolo_nav else R.string.rubrica_modifica_contatto_titolo_nav)))
        // Each layout is paired with the field type its edits update. The order must match the
        // value list below, because zip pairs them by position and would put a value into the
        // wrong field otherwise.
        val fields = listOf(
            binding.nome to UiContactDataType.NAME, binding.cognome to UiContactDataType.SURNAME,
            binding.ragioneSociale to UiContactDataType.RAGIONE_SOCIALE, binding.codiceFiscale to UiContactDataType.CF,
            binding.partitaIva to UiContactDataType.PIVA, binding.cellulare to UiContactDataType.MOBILE_PHONE,
            binding.email to UiContactDataType.EMAIL
        )
        viewModel.contact.observe(viewLifecycleOwner) { contact ->
            listOf(contact.nome, contact.cognome, contact.ragioneSociale, contact.codiceFiscale, contact.piva, contact.cellulare, contact.email)
                .zip(fields).forEach { (value, field) -> field.first.editText!!.setText(value.orEmpty()) }
            // Only the first IBAN fills this field, and the others go to ibanSection below. With
            // three IBANs the field shows the first and the list shows two; with none, both are
            // empty.
            binding.iban.editText!!.setText(contact.iban?.firstOrNull()?.iban.orEmpty())
            // The watchers are added after the values are set, so this fill is not sent back to
            // the ViewModel as edits.
            fields.forEach { (layout, type) -> layout.editText!!.doAfterTextChanged { viewModel.updateContactField(it.toString(), type) } }
            binding.iban.editText!!.doAfterTextChanged { viewModel.updateIban(it.toString()) }
            submitVehiclePlates(contact.mezziDiTrasporto.orEmpty())
            ibanSection?.submitList(contact.iban.orEmpty().drop(1))
            // Pairs the backend codes M and F with their translated labels; the dropdown shows the
            // labels.
            val genders = listOf("M" to R.string.rubrica_nuovo_contatto_dati_fiscali_sesso_maschile_label, "F" to R.string.rubrica_nuovo_contatto_dati_fiscali_sesso_femminile_label)
                .map { (code, label) -> code to viewModel.resolveLabel(getString(label)).toString() }
            (binding.sesso.editText as AutoCompleteTextView).run {
                setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, genders.map { it.second }))
                // setText with filtering off selects the label without opening the dropdown. A
                // sesso that matches neither code leaves the field as it is.
                genders.firstOrNull { it.first == contact.sesso }?.let { setText(it.second, false) }
                addTextChangedListener(GenderTextWatcher(this@AddOrModifyContactFragment))
            }
            binding.via.editText!!.setText(contact.indirizzoUfficio?.via.orEmpty())
            binding.comune.editText!!.setText(contact.indirizzoUfficio?.comune.orEmpty())
            binding.via.editText!!.doAfterTextChanged { viewModel.updateContactField(it.toString(), UiContactDataType.STREET) }
            binding.comune.editText!!.doAfterTextChanged { viewModel.updateContactField(it.toString(), UiContactDataType.COMUNE) }
            // The province dropdown is set up only if the parameters are already loaded when the
            // contact arrives.
            viewModel.contactParameters.value?.let { parameters ->
                val codes = parameters.provinces.map { it.code }
                val names = parameters.provinces.map { it.name }
                (binding.provincia.editText as AutoCompleteTextView).run {
                    setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names))
                    // codes and names share indices. A province code at index 1 selects names[1];
                    // a code not in the list gives -1 and selects nothing.
                    codes.indexOf(contact.indirizzoUfficio?.provincia).takeIf { it >= 0 }?.let { setText(names[it], false) }
                    addTextChangedListener(ProvinceTextWatcher(this@AddOrModifyContactFragment, codes, names, parameters))
                }
            }
            // Saving becomes possible only after a contact has been shown.
            binding.saveButton.isEnabled = true
        }
        // A status updates the single IBAN field only when it carries the first IBAN's id. If that
        // IBAN or its id is missing, the fallback compares id with itself, so every status
        // applies.
        viewModel.ibanStatus.observe(viewLifecycleOwner) { (id, valid) ->
            if (id == (viewModel.requireContactToModify().iban?.firstOrNull()?.id ?: id)) binding.iban.error = error(valid)
        }
        // The emitted value is not used; both errors are recomputed from cfValid and pivaValid.
        viewModel.valid.observe(viewLifecycleOwner) {
            binding.codiceFiscale.error = error(viewModel.cfValid)
            binding.partitaIva.error = error(viewModel.pivaValid)
        }
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError(
            requestAuth = AddOrModifyContactAuthLambda(1, this, viewModel),
            onUnauthorized = AddOrModifyContactAuthLambda(0, this, viewModel)
        ))
        // An emitted id means the contact was saved. A new contact goes back to the list, which
        // stays on the stack. An edit hands the id to the shared ViewModel and goes back to the
        // detail.
        viewModel.contactId.observe(viewLifecycleOwner) { id ->
            contactsViewModel.pendingAction = if (editedId == null) ContactsViewModel.ContactActions.ADD else ContactsViewModel.ContactActions.EDIT
            if (editedId == null) findNavController().popBackStack(R.id.navigation_contacts, false)
            else {
                contactsViewModel.dispositiveId = id
                findNavController().navigateUp()
            }
        }
        // A new contact with similar ones in the address book: the list, then the merge of the similar ones.
        viewModel.similarContacts.observe(viewLifecycleOwner) { (contact, similar) ->
            contactsViewModel.pendingAction = ContactsViewModel.ContactActions.ADD
            // The list is restored first, so the duplicate check opens on top of it.
            findNavController().popBackStack(R.id.navigation_contacts, false)
            findNavController().navigate(R.id.controllo_contatti_duplicati_navigation, Bundle().apply {
                putSerializable("contact", contact)
                // The similar contacts are copied into an ArrayList, which is Serializable, so
                // they can go into the Bundle.
                putSerializable("contattiSimili", ArrayList(similar))
            })
        }
        binding.saveButton.text = viewModel.translate(getString(R.string.rubrica_nuovo_contatto_salva_btn))
        // The outcome of saving arrives through uiState, contactId or similarContacts above.
        binding.saveButton.setOnClickListener { viewModel.save() }
        binding.birthDate.editText!!.setOnClickListener(BirthDateClickListener(this, ContactBirthDateBinding.bind(view)))
        plateAdapter = VehiclePlateAdapter(viewLifecycleOwner, viewModel.vehicleStatus).also {
            it.plateHint = viewModel.translate(getString(R.string.rubrica_nuovo_contatto_targa_hint))
            it.plateText = viewModel.translate(getString(R.string.rubrica_nuovo_contatto_campo_non_valido))
            // Plate deletions and edits come back to onPlateDeleted and getPlateWatcher.
            it.callbacks = this
        }
        ibanSection = ContactIbanAdapter(viewLifecycleOwner, viewModel.ibanStatus).also {
            it.ibanHint = viewModel.translate(getString(R.string.rubrica_nuovo_contatto_iban_hint))
            it.ibanErrorText = viewModel.translate(getString(R.string.rubrica_nuovo_contatto_campo_non_valido))
            it.editListener = object : ContactIbanAdapter.IbanEditListener {
                override fun onIbanChanged(id: Long, iban: String) = viewModel.updateIbanById(id, iban)
                // deleteIban returns the whole list. The first entry is dropped because it lives
                // in the single field; addIban below works the same way.
                override fun onIbanDeleted(id: Long) { ibanSection?.submitList(viewModel.deleteIban(id).drop(1)) }
            }
        }
        binding.ibanList.layoutManager = LinearLayoutManager(requireContext())
        binding.ibanList.adapter = ibanSection
        binding.addIbanButton.text = viewModel.translate(getString(R.string.rubrica_nuovo_contatto_aggiungi_iban_btn))
        binding.addIbanButton.setOnClickListener { ibanSection?.submitList(viewModel.addIban().drop(1)) }
        binding.vehiclePlates.layoutManager = LinearLayoutManager(requireContext())
        binding.vehiclePlates.adapter = plateAdapter
        binding.addVehicleButton.text = viewModel.translate(getString(R.string.rubrica_nuovo_contatto_aggiungi_targa_btn))
        binding.addVehicleButton.setOnClickListener(AddVehicleClickListener(this))
        // Loading comes last, after every observer is registered. A null editedId means a new
        // contact.
        viewModel.loadContact(editedId)
    }

    /** No birth date yet, or one after today. */
    fun isBirthDateInvalid(date: java.time.OffsetDateTime?): Boolean = date == null || date.isAfter(java.time.OffsetDateTime.now())

    /**
     * Returns null to clear the error on a valid field.
     */
    private fun error(valid: Boolean): CharSequence? =
        if (valid) null else viewModel.translate(getString(R.string.rubrica_nuovo_contatto_campo_non_valido))

    /**
     * Both authorisation callbacks are passed on to the ViewModel unchanged.
     */
    override fun onError(e: Exception) = viewModel.onError(e)

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) = viewModel.onDispositiveResult(result)

    companion object {
        const val REQUEST_CODE = 0
    }
}
