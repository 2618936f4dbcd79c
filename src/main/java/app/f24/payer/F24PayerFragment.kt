/*
 * Runs the taxpayer form of the F24 flow. Each field's watcher copies its value into the
 * graph-scoped payer view model, revalidates where needed, pushes the payer to the navigation view
 * model and saves a local draft. On view creation the fragment sets translated labels and refills
 * the fields from the held payer, and only then attaches watchers and click handlers. Contact,
 * province and identification-code look-ups leave this screen through navigation. Their answers
 * come back as fragment results, registered in onCreate and written into the view model. Backing
 * out clears the held payer before navigating up.
 */
package app.f24.payer

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ListView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.f24.F24ViewModel
import it.torralin.hb3.evmera.ui.f24.payer.F24PayerViewModel
import it.torralin.hb3.evmera.ui.f24.search.F24SearchType
import it.torralin.hb3.evmera.views.CDSDatePicker
import app.ui.binding.FragmentF24PayerBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarBackWithAction
import app.data.repositories.DateUtils
import ca.cards.support.AppUiHelpers
import java.util.Date

/**
 * Extends BaseFragment with the payer layout and overrides its viewModel with the payer view model
 * scoped to the f24_navigation graph.
 */
class F24PayerFragment : BaseFragment(R.layout.fragment_f24_payer) {

    /**
     * Assigned in onViewCreated. Every watcher and handler reads it, so none of them may run
     * before the view is bound.
     */
    lateinit var binding: FragmentF24PayerBinding
    var returningFromSearch = false

    /**
     * Both navViewModel and viewModel are scoped to the f24_navigation graph. They outlive this
     * fragment while the user visits the search or contact screens, so the same instances are
     * found on return.
     */
    val navViewModel: F24ViewModel by navGraphViewModels(R.id.f24_navigation) { defaultViewModelProviderFactory }
    override val viewModel: F24PayerViewModel by navGraphViewModels(R.id.f24_navigation) { defaultViewModelProviderFactory }
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Filled in onViewCreated with the translated male and female labels, in that order. The
     * gender dialog lists these, and the picked text is what genderWatcher maps to a code.
     */
    var genderOptions = ArrayList<CharSequence>()

    //region TextWatchers
    val fiscalCodeWatcher: TextWatcher = object : TextWatcher {
        // Runs after every edit. Text that passes isFiscalCodeValid clears the field error and is
        // stored. Any other text shows the translated format error and stores null, so a draft can
        // hold a null code while the field still shows text.
        override fun afterTextChanged(editable: Editable?) {
            if (viewModel.isFiscalCodeValid(editable.toString())) {
                binding.fiscalCodeInput.error = null
                viewModel.updateFiscalCode(editable.toString())
            } else {
                binding.fiscalCodeInput.error = viewModel.translate(getString(R.string.f24_error_formatononvalido))
                viewModel.updateFiscalCode(null)
            }
            // Every watcher ends with this push and a draft save, so a draft is written on each
            // change to any field.
            navViewModel.updatePayer(viewModel.currentPayer)
            navViewModel.saveLocalDraft()
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    }

    val surnameWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {

            // The payer is replaced by a copy with the new surname rather than changed in place.
            // validateForm runs before the push, so formValid reflects this edit.
            viewModel.currentPayer = viewModel.currentPayer.copy(surname = editable.toString())
            viewModel.validateForm()
            navViewModel.updatePayer(viewModel.currentPayer)
            navViewModel.saveLocalDraft()
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    }

    val nameWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {

            viewModel.currentPayer = viewModel.currentPayer.copy(name = editable.toString())
            viewModel.validateForm()
            navViewModel.updatePayer(viewModel.currentPayer)
            navViewModel.saveLocalDraft()
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    }

    val genderWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {

            // Maps the visible label back to a code by exact text match. Text equal to
            // maleBirthCode gives "M", text equal to femaleBirthCode gives "F", and any text
            // matching neither gives null.
            viewModel.currentPayer = viewModel.currentPayer.copy(
                gender = when (editable.toString()) {
                    viewModel.maleBirthCode -> "M"
                    viewModel.femaleBirthCode -> "F"
                    else -> null
                },
            )
            viewModel.validateForm()
            navViewModel.updatePayer(viewModel.currentPayer)
            navViewModel.saveLocalDraft()
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    }

    val birthPlaceWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {

            viewModel.currentPayer = viewModel.currentPayer.copy(birthPlace = editable.toString())
            viewModel.validateForm()
            navViewModel.updatePayer(viewModel.currentPayer)
            navViewModel.saveLocalDraft()
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    }

    val provinceWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Copies nothing from the field. The province is written to the payer by the
            // province_request_key result listener, so this only pushes and saves the payer as it
            // stands.
            navViewModel.updatePayer(viewModel.currentPayer)
            navViewModel.saveLocalDraft()
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    }

    val optionalFiscalCodeWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Same check as the main fiscal code, but the outcome goes to the secondary code, and
            // the error shows on the optional field.
            if (viewModel.isFiscalCodeValid(editable.toString())) {
                binding.optionalFiscalCodeInput.error = null
                viewModel.updateSecondaryCode(editable.toString())
            } else {
                binding.optionalFiscalCodeInput.error = viewModel.translate(getString(R.string.f24_error_formatononvalido))
                viewModel.updateSecondaryCode(null)
            }
            navViewModel.updatePayer(viewModel.currentPayer)
            navViewModel.saveLocalDraft()
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    }

    val idCodeWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // The id code is stored without a validity check. The end icon is then redrawn for the
            // new text, so it switches between search and clear as the field empties or fills.
            viewModel.updateIdCode(editable.toString())
            navViewModel.updatePayer(viewModel.currentPayer)
            navViewModel.saveLocalDraft()

            updateIdCodeIcon(editable.toString())
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    }
    //endregion

    private fun clearTextWatchers(binding: FragmentF24PayerBinding) {
        // Detaches the same eight watcher instances that attachListeners adds. Removal matches by
        // instance, which works because the watchers are fields kept for the fragment's life.
        binding.fiscalCodeInput.editText?.removeTextChangedListener(fiscalCodeWatcher)
        binding.surnameInput.editText?.removeTextChangedListener(surnameWatcher)
        binding.nameInput.editText?.removeTextChangedListener(nameWatcher)
        binding.genderInput.editText?.removeTextChangedListener(genderWatcher)
        binding.birthPlaceInput.editText?.removeTextChangedListener(birthPlaceWatcher)
        binding.provinceInput.editText?.removeTextChangedListener(provinceWatcher)
        binding.optionalFiscalCodeInput.editText?.removeTextChangedListener(optionalFiscalCodeWatcher)
        binding.idCodeInput.editText?.removeTextChangedListener(idCodeWatcher)
    }

    /**
     * Used by both the toolbar back action and the system back callback. The payer is cleared
     * first because the graph-scoped view model would otherwise still hold it when the form is
     * opened again within the same graph.
     */
    private fun navigateBack() {
        viewModel.clearPayer()
        findNavController().navigateUp()
    }

    fun updateIdCodeIcon(idCode: String?) {
        // The mode is reset to none and then set to custom again in both branches, so the icon is
        // rebuilt on every call.
        binding.idCodeInput.setEndIconMode(TextInputLayout.END_ICON_NONE)

        // Null or empty text shows a search icon. Any other text shows a close icon whose click
        // empties the field, which fires idCodeWatcher and brings the search icon back.
        if (idCode.isNullOrEmpty() == true) {
            binding.idCodeInput.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
            val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.textCtaTertiary))
            binding.idCodeInput.setEndIconTintList(colorStateList)
            val searchIcon = requireContext().getDrawable(R.drawable.ic_search_20dp)
            // mutate gives this drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            val tintedSearchIcon = searchIcon?.mutate()
            tintedSearchIcon?.setTintList(colorStateList)
            binding.idCodeInput.setEndIconDrawable(tintedSearchIcon)
        } else {
            binding.idCodeInput.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
            val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.textCtaTertiary))
            binding.idCodeInput.setEndIconTintList(colorStateList)
            val closeIcon = requireContext().getDrawable(R.drawable.ic_close_edit)
            val tintedCloseIcon = closeIcon?.mutate()
            tintedCloseIcon?.setTintList(colorStateList)
            binding.idCodeInput.setEndIconDrawable(tintedCloseIcon)
            binding.idCodeInput.setEndIconOnClickListener {
                binding.idCodeInput.editText?.setText(null)
                binding.idCodeInput.error = null
            }
        }

        // Focus is dropped after every redraw, including the one made from fillFields.
        binding.idCodeInput.clearFocus()
    }

    /**
     * Called before attachListeners, so the setText calls here run no watcher and save no draft.
     */
    fun fillFields(binding: FragmentF24PayerBinding) {
        binding.fiscalCodeInput.editText?.setText(viewModel.currentPayer.fiscalCode)
        // The checkbox is checked only when currentYear is exactly false. A null or true value
        // leaves it unchecked.
        binding.notCurrentYearCheckbox.setChecked(viewModel.currentPayer.currentYear == false)
        binding.surnameInput.editText?.setText(viewModel.currentPayer.surname)
        binding.nameInput.editText?.setText(viewModel.currentPayer.name)
        binding.birthDateInput.editText?.setText(viewModel.currentPayer.birthDate)
        binding.genderInput.editText?.setText(viewModel.birthCodeBySex())
        binding.birthPlaceInput.editText?.setText(viewModel.currentPayer.birthPlace)
        binding.optionalFiscalCodeInput.editText?.setText(viewModel.currentPayer.optionalFiscalCode)
        binding.idCodeInput.editText?.setText(viewModel.currentPayer.idCode)

        updateIdCodeIcon(viewModel.currentPayer.idCode)

        val provinceSigla = viewModel.currentPayer.province
        // A province is shown only when it is absent or has two letters. For example, "MI" is
        // passed through formatProvince and null clears the field. A longer value such as "Milano"
        // leaves the field's text unchanged.
        if (provinceSigla == null || provinceSigla.length==2) {
            binding.provinceInput.editText?.setText(if (provinceSigla != null) viewModel.formatProvince(provinceSigla) else provinceSigla)
        }
    }

    fun attachListeners(binding: FragmentF24PayerBinding) {
        binding.fiscalCodeInput.apply {
            editText?.addTextChangedListener(fiscalCodeWatcher)
            // Assigning the array replaces any filters already on the field. Typed letters are
            // upper-cased before the watcher sees them.
            editText?.filters = arrayOf(InputFilter.AllCaps())
            // The end icon opens the contact list through handler 0. The chosen contact returns
            // through the contact-request result.
            setEndIconOnClickListener(PayerClickHandler(0, this@F24PayerFragment))
        }

        binding.surnameInput.editText?.addTextChangedListener(surnameWatcher)

        binding.nameInput.editText?.addTextChangedListener(nameWatcher)

        // Each click builds a new picker and reads the field's current text as the birth date
        // string.
        binding.birthDateInput.editText?.setOnClickListener(View.OnClickListener {
            val picker = CDSDatePicker()

            val dateFormat = "dd/MM/yyyy"
            val birthdate = binding.birthDateInput.editText?.text.toString()

            picker.setOnDateSelectedListener(object : CDSDatePicker.OnDateSelectedListener {
                override fun onDateSelected(date: Date) {
                    // The birth date field has no watcher, so this listener itself stores the
                    // formatted date, revalidates, pushes the payer and saves the draft.
                    binding.birthDateInput.editText?.setText(DateUtils.formatDate(date))
                    viewModel.currentPayer = viewModel.currentPayer.copy(birthDate = DateUtils.formatDate(date))
                    viewModel.validateForm()
                    navViewModel.updatePayer(viewModel.currentPayer)
                    navViewModel.saveLocalDraft()

                }
            })
            val today = Date()
            // 11 is Calendar.HOUR_OF_DAY: one hour after the entered birth date
            val minDate = AppUiHelpers.toDateOrNull(birthdate, dateFormat)?.let { DateUtils.addField(it, 11, 1) }
            // If toDateOrNull returns null, the let is skipped and the third limit passed is null.
            // today is always passed as the second limit.
            picker.setDateLimits(null, today, minDate)

            picker.show(parentFragmentManager)
        })

        binding.genderInput.editText?.addTextChangedListener(genderWatcher)

        binding.genderInput.editText?.setOnClickListener {
            // Index of the option whose text equals the current gender label. It is -1 when none
            // matches, and the dialog then opens with no item checked.
            val preSelectedItem = genderOptions.indexOfFirst { it.toString() == viewModel.birthCodeBySex()}

            // With an empty option list the click opens nothing.
            if (genderOptions.isNotEmpty()) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), R.style.SingleChoiceDialog)
                builder.setTitle(viewModel.translate(getString(R.string.f24_form_sesso_label)))
                    .setSingleChoiceItems(genderOptions.toTypedArray(), preSelectedItem) { dialogInterface, _ ->

                        dialogInterface.dismiss()
                        // The position is read from the dialog's list after dismissing. The guard
                        // skips a negative position. Setting the text fires genderWatcher, which
                        // stores the code.
                        val alertDialog = dialogInterface as AlertDialog
                        val list: ListView = alertDialog.listView
                        val position = list.checkedItemPosition
                        if (position >= 0) {
                            binding.genderInput.editText?.setText(genderOptions[position])
                        }
                    }
                    .show()
            }
        }

        binding.birthPlaceInput.editText?.addTextChangedListener(birthPlaceWatcher)

        binding.provinceInput.editText?.addTextChangedListener(provinceWatcher)

        // Opens the province search through handler 1. The picked value comes back through
        // province_request_key.
        binding.provinceInput.editText?.setOnClickListener(PayerClickHandler(1, this))

        binding.optionalFiscalCodeInput.editText?.addTextChangedListener(optionalFiscalCodeWatcher)

        binding.optionalFiscalCodeInput.editText?.filters = arrayOf(InputFilter.AllCaps())

        // The optional code's end icon opens the contact list through handler 2, which leaves
        // viewModel.counter at 1 instead of 0.
        binding.optionalFiscalCodeInput.setEndIconOnClickListener(PayerClickHandler(2, this))

        binding.idCodeInput.editText?.addTextChangedListener(idCodeWatcher)

        // Clicking the field empties the stored id code and opens the id code search through
        // handler 3. The answer returns through idcode_request_key.
        binding.idCodeInput.editText?.setOnClickListener(PayerClickHandler(3, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Bound before any label, watcher or observer touches the binding.
        this.binding = FragmentF24PayerBinding.bind(view)

        setupToolbarBackWithAction(viewModel.translate(getString(R.string.f24_nav_contribuente))) {
            navigateBack()
        }
        requireActivity().let {
            // Registered with viewLifecycleOwner, so the callback goes away with this view, and a
            // recreated view does not stack a second one.
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                navigateBack()

            }
        }

        binding.apply {
            personalSwitch.text = viewModel.translate(getString(R.string.f24_form_f24personale_toggle))
            personalDataLabel.text = viewModel.translate(getString(R.string.f24_info_datianagrafici_sectiontitle))
            fiscalCodeInput.hint = viewModel.translate(getString(R.string.f24_form_codicefiscalecontribuente_label))
            notCurrentYearCheckbox.text = viewModel.translate(getString(R.string.f24_form_barrareincasoannoimpostanoncoincideconannosolare_checkbox))
            surnameInput.hint = viewModel.translate(getString(R.string.f24_form_cognomedenominazioneragionesociale_label))
            nameInput.hint = viewModel.translate(getString(R.string.f24_form_nomedenominazioneragionesociale_label))
            birthDateInput.hint = viewModel.translate(getString(R.string.f24_form_datanascita_label))
            genderInput.hint = viewModel.translate(getString(R.string.f24_form_sesso_label))

            // Both birth-code labels are set before fillFields and before genderWatcher is
            // attached, because the watcher compares field text against them.
            viewModel.maleBirthCode = viewModel.translate(getString(R.string.rubrica_nuovo_contatto_dati_fiscali_sesso_maschile_label)).toString()
            viewModel.femaleBirthCode = viewModel.translate(getString(R.string.rubrica_nuovo_contatto_dati_fiscali_sesso_femminile_label)).toString()


            birthPlaceInput.hint = viewModel.translate(getString(R.string.f24_form_comunedinascita_label))
            provinceInput.hint = viewModel.translate(getString(R.string.f24_form_provincia_label))
            optionalDataLabel.text = viewModel.translate(getString(R.string.f24_info_codicefiscaleobbligato_sectiontitle))
            optionalFiscalCodeInput.hint = viewModel.translate(getString(R.string.f24_form_codicefiscaleobbligato_label))
            idCodeInput.hint = viewModel.translate(getString(R.string.f24_form_codiceidentificativo_label))

            confirmButton.text = viewModel.translate(getString(R.string.f24_form_conferma_btn))

            // Built from the same two string resources, passed through translate, as the birth
            // codes. A dialog pick therefore sets the text the watcher compares against.
            genderOptions = arrayOf(viewModel.translate(getString(R.string.rubrica_nuovo_contatto_dati_fiscali_sesso_maschile_label)), viewModel.translate(getString(R.string.rubrica_nuovo_contatto_dati_fiscali_sesso_femminile_label))).toCollection(ArrayList())
        }

        fillFields(binding)

        attachListeners(binding)

        // Like the watchers, these three handlers are attached after fillFields, so the refilled
        // values do not trigger them.
        binding.personalSwitch.setOnClickListener(ChannelDao(binding.personalSwitch, this))

        binding.notCurrentYearCheckbox.setOnCheckedChangeListener(CurrentYearListener(this))

        binding.confirmButton.setOnClickListener(ChannelSyncListener(this))

        // Called after fillFields, so the fields first show whatever payer is already held in the
        // graph-scoped view model. Only with no fiscal code yet (as the screen's other copy does) is the
        // profile loaded, so a payer being filled in is kept on the way back from a look-up.
        if (viewModel.currentPayer.fiscalCode.isNullOrEmpty()) {
            binding.personalSwitch.isChecked = true
            viewModel.loadPayer()
        }
        // Each LiveData is observed with viewLifecycleOwner, so its observer is removed with the
        // view and added again on the next onViewCreated. message and idCode feed
        // ListSelectListener with selectors 0 and 1. payerEvent and savedPayer feed
        // ListChangeListener with 0 and 1.
        viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
        viewModel.contact.observe(viewLifecycleOwner, ContactObserver(this, viewModel))
        viewModel.message.observe(viewLifecycleOwner, ListSelectListener(0, this))
        viewModel.provinces.observe(viewLifecycleOwner, ProvincesObserver(this))
        viewModel.idCode.observe(viewLifecycleOwner, ListSelectListener(1, this))
        viewModel.formValid.observe(viewLifecycleOwner, FormValidObserver(this))
        viewModel.payerEvent.observe(viewLifecycleOwner, ListChangeListener(0, this, viewModel))
        viewModel.savedPayer.observe(viewLifecycleOwner, ListChangeListener(1, this, viewModel))
        navViewModel.refreshEventLiveData.observe(viewLifecycleOwner, RefreshObserver(this))

    }

    /**
     * The counter picks the action. Values 0 and 2 open the contact list with identical arguments
     * and differ only in the value left in viewModel.counter (0 or 1). Values 1 and 3 open the
     * search screen for province or id code and set returningFromSearch. Any other value does
     * nothing.
     */
    class PayerClickHandler(private val counter: Int, private val fragment: F24PayerFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (counter) {
                0 -> {
                    fragment.viewModel.counter = 0
                    fragment.findNavController().navigate(R.id.action_navigate_to_contacts_fragment, bundleOf(
                            "loadLocalContacts" to false,
                            "returnRemoteContact" to true,
                            "f24ContactRequest" to true
                    ))
                }
                1 -> {
                    fragment.returningFromSearch = true
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_navigate_to_f24_search_fragment, bundleOf(
                            "type" to F24SearchType.PROVINCE,
                            "provincia" to "null"
                    ))
                }
                2 -> {
                    fragment.viewModel.counter=1
                    fragment.findNavController().navigate(R.id.action_navigate_to_contacts_fragment,
                        bundleOf("loadLocalContacts" to false, "returnRemoteContact" to true, "f24ContactRequest" to true)
                    )
                }
                3 -> {
                    // If the search returns no result, the id code stays empty.
                    fragment.viewModel.updateIdCode("")
                    fragment.returningFromSearch = true
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_navigate_to_f24_search_fragment, bundleOf(
                        "type" to F24SearchType.IDCODE,
                        "provincia" to "null"
                    ))
                }
            }
        }
    }

    //region Main events
    override fun onCreate(savedInstanceState: Bundle?) {
        // Result listeners are set in onCreate rather than with the view. Each is registered once
        // per fragment instance and is already in place when the user comes back from the contact
        // or search screen.
        super.onCreate(savedInstanceState)

        setFragmentResultListener("contact-request", { _, result ->
            val idRubrica = result.getLong("id", -1)
            viewModel.setPayerFromRubrica(idRubrica)
        })

        setFragmentResultListener("province_request_key", { _, result ->
            val data = result.getString("search_result_key", "")
            // Keeps at most the first two characters as the province code. "MI Milano" becomes
            // "MI", "MI" stays "MI", and an empty or missing result stores an empty province. The
            // full text still goes to mutableMessage, which the fragment observes through
            // ListSelectListener 0.
            var parsedData: String = ""
            if(data.isNotEmpty()){
                parsedData=if(data.length!==2){
                    data.take(2)
                }else{
                    data
                }
            }
            viewModel.currentPayer=viewModel.currentPayer.copy(province = parsedData)
            // Revalidation runs here because provinceWatcher does not call validateForm.
            viewModel.validateForm()
            viewModel.mutableMessage.value=data
        })

        setFragmentResultListener("idcode_request_key", { _, result ->
            val data = result.getString("search_result_key", "")
            // An absent result stores an empty id code. The change reaches the screen through the
            // idCode observer.
            viewModel.updateIdCode(data)
        })
    }

    //endregion

}
