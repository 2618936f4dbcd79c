/*
 * Defines an abstract profile-detail screen that binds the contact form, styles every label
 * through the detail view model, and wires masked phone and e-mail fields to focus listeners and
 * text watchers. Numbered helper listeners and observers each receive the fragment and, where
 * needed, the binding, and feed user actions back to the view models. Data comes from view models
 * scoped to the profile navigation graph, so their state is shared across destinations of that
 * graph. Back navigation asks for confirmation whenever the detail view model reports unsaved
 * changes. Authorization results and errors from the activation flow go straight to the detail
 * view model.
 */
package app.profile.detail

import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.profile.ProfileViewModel
import it.torralin.hb3.evmera.ui.profile.detail.ProfileDetailViewModel
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.mobile.banking.evmera.ui.dispositions.ActivationResultListener
import app.ui.binding.ContactFormBinding
import app.ui.binding.ProfileHeaderBinding
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.setupToolbarBackWithAction
import app.ui.fragment.util.handleError
import app.ui.list.InfoTooltip
import ca.cards.support.addPhoneNumberTextWatcher
import app.util.createDialogMessageTitleAndActions
import ca.cards.support.setupEndIconClick

/**
 * Abstract, so a concrete subclass supplies the screen; it also acts as the
 * ActivationResultListener whose callbacks are handled in onError and onAuthorizationResult below.
 */
abstract class ProfileDetailFragment : ActivationBaseFragment(R.layout.fragment_profile_detail), ActivationResultListener {

    lateinit var binding: ContactFormBinding
    lateinit var profileAvatarBinding: ProfileHeaderBinding
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * navGraphViewModels ties this instance to the profile_navigation back-stack entry, so every
     * fragment in that graph gets the same object while the graph stays on the back stack, unlike
     * mainViewModel, which is scoped to the activity.
     */
    override val viewModel: ProfileDetailViewModel by navGraphViewModels(R.id.profile_navigation) { defaultViewModelProviderFactory }
    private val profileViewModel: ProfileViewModel by navGraphViewModels(R.id.profile_navigation) { defaultViewModelProviderFactory }

    var currentEmail: String? = null
    var currentPhone: String? = null
    var currentAlias: String? = null

    /**
     * Public accessor that the body of this fragment uses instead of reading viewModel directly.
     */
    fun getDetailViewModel(): ProfileDetailViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so the request runs once per fragment
        // instance and not again each time the view is recreated.
        mainViewModel.loadAcceptanceMessage(true, CDMessaggiFunctionType.PROFILOACCOUNT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ContactFormBinding.bind(view)

        // Binds the header views from the same root view as the contact form, so both bindings
        // point into one layout.
        profileAvatarBinding = ProfileHeaderBinding.bind(binding.root)

        val title = getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_dettaglio_nav_title_label))
        // The toolbar back action and the system back button both go through confirmBackOrExit;
        // the dispatcher callback is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        setupToolbarBackWithAction(this, title) {
            confirmBackOrExit()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            confirmBackOrExit()
        }

        with(binding) {
            codiceFiscale.setTitle(getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_dettaglio_cf_label)))
            indirizzoResidenza.setTitle(getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_dettaglio_indirizzo_residenza_label)))
            domicileAddress.setTitle(getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_dettaglio_indirizzo_domicilio_label)))
            codiceUtente.setTitle(getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_dettaglio_codice_utente_label)))
            aliasInput.hint = getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_dettaglio_alias_label))
            recapitiPersonaliLabel.text = getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_dettaglio_recapiti_personali_label))
            numeroCellulareInput.hint = getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_dettaglio_numero_cellulare_label))
            indirizzoEmailInput.hint = getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_dettaglio_indirizzo_email_label))
            cancelButton.text = getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_dettaglio_cancel_button))
            saveButton.text = getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_dettaglio_save_button))
        }

        // Assigning the array replaces any filters already set on the field, leaving AllCaps as
        // the only one.
        binding.aliasInput.editText?.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        // The first argument differs per field: 0 for alias, 1 for phone and 2 for e-mail, the
        // same order used at the other two ErrorFocusListener calls.
        binding.aliasInput.editText?.onFocusChangeListener = ErrorFocusListener(0,this,binding)

        binding.aliasInput.editText?.addTextChangedListener(AliasTextWatcher(this,binding))

        binding.numeroCellulareInput.isEnabled = true

        binding.numeroCellulareEdit.isClickable = true

        // setFocusable(int) exists only from API 26; both branches leave the field focusable,
        // including in touch mode.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            binding.numeroCellulareEdit.setFocusable(View.FOCUSABLE)
            binding.numeroCellulareEdit.isFocusableInTouchMode = true
            binding.numeroCellulareEdit.isFocusable = true
        }else{
            binding.numeroCellulareEdit.isFocusable = true
            binding.numeroCellulareEdit.isFocusableInTouchMode = true
        }

        // The transformation changes only what is drawn, so the watchers below and any code
        // reading the text still see the full number.
        binding.numeroCellulareInput.editText?.transformationMethod = PhoneMaskTransformation(binding.numeroCellulareInput)

        binding.numeroCellulareInput.editText?.onFocusChangeListener = ErrorFocusListener(1,this,binding)

        // Watchers run in the order they are added, so this shared phone watcher sees each edit
        // before PhoneTextWatcher does.
        binding.numeroCellulareInput.editText?.let { addPhoneNumberTextWatcher(it) }

        binding.numeroCellulareInput.editText?.addTextChangedListener(
            PhoneTextWatcher(this,binding)
        )

        binding.indirizzoEmailInput.editText?.transformationMethod = EmailMaskTransformation(binding.indirizzoEmailInput)

        binding.indirizzoEmailInput.editText?.onFocusChangeListener = ErrorFocusListener(2,this,binding)

        binding.indirizzoEmailInput.editText?.addTextChangedListener(
            EmailTextWatcher(this,binding)
            )

        val tooltip = InfoTooltip(
            requireContext(),
            getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_dettaglio_alias_tooltip))
        )

        setupEndIconClick(tooltip, binding.aliasInput)

        // The integer picks the action per button: 0 domicile edit, 1 contacts tooltip, 2 cancel,
        // 3 save.
        binding.domicileAddressEditButton.setOnClickListener(ProfileDetailClickListener(0,this))
        binding.recapitiPersonaliTooltipButton.setOnClickListener(ProfileDetailClickListener(1,this))
        binding.cancelButton.setOnClickListener(ProfileDetailClickListener(2,this))
        binding.saveButton.setOnClickListener(ProfileDetailClickListener(3,this))

        profileViewModel.profileState.observe(viewLifecycleOwner,ProfileStateObserver(this,binding))

        getDetailViewModel().emailVisibility.observe(
            viewLifecycleOwner, AddressVisibilityObserver(0,this,binding)
        )
        getDetailViewModel().phoneVisibility.observe(
            viewLifecycleOwner, AddressVisibilityObserver(1,this,binding)
        )
        getDetailViewModel().addressVisibility.observe(
            viewLifecycleOwner, AddressVisibilityObserver(2,this,binding))

        profileAvatarBinding.initials.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font36)
        )

        with(getDetailViewModel()) {
            // The coroutine runs in the view model's scope, so it is not cancelled when this view
            // is destroyed; loadProfile is called right after launch returns, without waiting for
            // the routine.
            viewModelScope.launch {
                loadProfileRoutine(getDetailViewModel())
            }
            loadProfile()
            // handleError builds the observer; callback 0 handles dismissal and callback 1 handles
            // a required authorization, both bound to this fragment and the detail view model.
            uiState.observe(
                viewLifecycleOwner,
                requireActivity().handleError(
                    onDismiss = ProfileDetailCallback(0,this@ProfileDetailFragment,this),
                    onNeedAuthorizationAction = ProfileDetailCallback(1,this@ProfileDetailFragment,this),
                )
            )

            aliasState.observe(viewLifecycleOwner, AliasStateObserver(this@ProfileDetailFragment,this@with))

            hasChanges.observe(viewLifecycleOwner,HasChangesObserver(this@ProfileDetailFragment))

            actionState.observe(
                viewLifecycleOwner,
                ActionStateObserver(this@ProfileDetailFragment)
            )
        }

    }

    private fun confirmBackOrExit() {
        // Comparing with true treats a null value, before hasChanges has ever been set, the same
        // as having no changes.
        if (getDetailViewModel().hasChanges.value == true) {
            // The exit action reads the dialog through this reference once it is shown.
            val dialog = Ref.ObjectRef<AlertDialog>()
            dialog.element = requireActivity().createDialogMessageTitleAndActions(
                getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_account_vuoiconfermare_description)),
                negativeText = getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_account_vuoiconfermare_annulla)),
                positiveText = getDetailViewModel().applyTextStyle(getString(R.string.profilo_utente_account_vuoiconfermare_conferma)),
                onAction = ConfirmExitAction(this,dialog)
            ).show()
        } else {
            // The view model is shared across the graph, so a pending change is cleared before
            // leaving; otherwise another screen in the graph could still see it.
            getDetailViewModel().pendingChange = null
            findNavController().navigateUp()
        }
    }

    /**
     * Errors from the activation flow go to the view model, which then reports them through
     * uiState to the handleError observer.
     */
    override fun onError(exception: Exception) {
        getDetailViewModel().submitError(exception)
    }

    /**
     * A null status is passed on unchanged, and the view model decides how to handle it.
     */
    override fun onAuthorizationResult(status: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        getDetailViewModel().confirmAuthorization(status)
    }

    // Masks the local part of the e-mail address while the field is not focused.
    class EmailMaskTransformation(val inputLayout:TextInputLayout) : PasswordTransformationMethod() {

        /**
         * A new wrapper is returned on each call, and masking is worked out character by character
         * when the text is read, not once here.
         */
        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            return EmailMaskedSequence(source,inputLayout)
        }

        class EmailMaskedSequence(private val source: CharSequence,val layout:TextInputLayout) : CharSequence {
            override val length: Int get() = source.length
            override fun get(index: Int): Char {
                // Focus is checked on every character read, so the field shows plain text while it
                // is being edited and masked text after it loses focus.
                if(!layout.hasFocus()) {
                    if (source[index] != ' ') {
                        if (index in 1..source.indexOf("@") - 1)
                            return '*'
                    }
                }
                return source[index]
            }
            override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
                return source.subSequence(startIndex, endIndex)
            }
        }
    }

    // Masks the phone number digits, depending on its prefix, while the field is not focused.
    class PhoneMaskTransformation(val inputLayout:TextInputLayout) : PasswordTransformationMethod() {

        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            return PhoneMaskedSequence(source,inputLayout)
        }

        class PhoneMaskedSequence(private val source: CharSequence,val layout:TextInputLayout) : CharSequence {
            override val length: Int get() = source.length
            override fun get(index: Int): Char {
                val number = source.toString()
                if(!layout.hasFocus()) {
                    if (source[index] != ' ') {
                        // The prefixes are tested in order. For "+39 3331234567" indices 4 to 12
                        // are masked, leaving the prefix and the last digit visible. For a number
                        // starting with "00", indices 6 to 14 are masked. For a bare number
                        // starting with "3", indices 0 to 8 are masked. Spaces are never replaced,
                        // and text with any other prefix is shown as it is.
                        if(number.startsWith("+39") && index >= 4 && index <= 12 ||
                           number.startsWith("00") && index >= 6 && index <= 14 ||
                           number.startsWith("3") && index >= 0 && index <= 8){
                            return '*'
                        }
                    }
                }
                return source[index]
            }
            override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
                return source.subSequence(startIndex, endIndex)
            }
        }
    }
}
