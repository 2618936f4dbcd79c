/*
 * Runs the SMS code step of enrollment. It translates and fills its texts, then writes what the
 * user types into the enrollment view model. It enables the confirm button only when the input is
 * exactly 8 characters long. It shares that view model with the parent fragment, so a
 * confirmNavigationLive event goes back to the parent's refresh, while this fragment's refresh
 * launches the validation call that matches the auth method's ordinal. Clicking resend clears the
 * field and launches the matching resend call.
 */
package app.enrollment.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.enrollment.EnrollmentRefreshListener
import app.ui.binding.FragmentEnrollmentInsertSmsCodeSectionBinding
import app.ui.fragment.util.SnackbarMessage
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.login.LoginViewModel
import it.torralin.hb3.evmera.ui.login.enrollment.EnrollmentViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import kotlinx.coroutines.launch

/**
 * A simple [Fragment] subclass.
 * This fragment represents section 3 of enrollment.
 * It displays a view that allows to insert an SMS code.
 */
class EnrollmentSmsCodeFragment : EnrollmentBaseFragment(R.layout.fragment_enrollment_insert_sms_code_section),
    EnrollmentRefreshListener {

    private lateinit var binding: FragmentEnrollmentInsertSmsCodeSectionBinding

    /**
     * Scoped to the parent fragment, so all sections under that parent share one instance and its
     * state; requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val enrollmentViewModel: EnrollmentViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Activity-scoped; used here only to show snackbar notifications.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()

    // Listener called when text changes into the SMS code edit text.
    inner class SmsCodeTextWatcher: TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Do nothing.
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing.
        }

        // Runs after every edit, so the view model always holds the current text. For example, 7
        // characters keeps confirm disabled, 8 enables it, and a 9th disables it again; a null
        // editable stores null and disables it.
        override fun afterTextChanged(editable: Editable?) {
            val smsCode = editable?.toString()
            // Update variable into viewmodel.
            enrollmentViewModel.oldPasswordValue = smsCode
            // Enable or disable button: the code is complete at 8 characters.
            enrollmentViewModel.getConfirmPinEnabled().value = smsCode?.length == 8
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the observers and listeners below are registered, since each of them
        // reads the binding.
        binding = FragmentEnrollmentInsertSmsCodeSectionBinding.bind(view)
        binding.contentTextView.text = enrollmentViewModel.translate(getString(R.string.enrollment_hint_pagina_3_codice_sms_label))
        binding.smsCodeLayout.hint = enrollmentViewModel.translate(getString(R.string.enrollment_form_inserisci_codice_pagina_3_label))
        binding.messageTextView.text = enrollmentViewModel.translate(getString(R.string.enrollment_hint_pagina_3_no_sms_label))
        binding.resendSmsCodeTextView.text = enrollmentViewModel.translate(getString(R.string.enrollment_cta_pagina_3_resend_sms_label))

        // Auth types are told apart by their position in the enum.
        when (enrollmentViewModel.getAuthMethod().ordinal) {
            // Only ordinals 1 and 8 get this extra description; any other ordinal leaves
            // secondMessageTextView as the layout defines it.
            1, 8 -> {
                binding.secondMessageTextView.text = enrollmentViewModel.translate(getString(R.string.enrollment_desc_pagina_3_label))
            }
        }

        // Ask the parent fragment to proceed.
        enrollmentViewModel.confirmNavigationLive.observe(viewLifecycleOwner) {
            // The parent decides how to proceed; if the parent does not implement
            // EnrollmentRefreshListener, the event is ignored.
            requireParentFragment().let {
                if (it is EnrollmentRefreshListener) {
                    it.refresh()
                }
            }
        }

        enrollmentViewModel.passwordsMatchLive.observe(viewLifecycleOwner) {
            // While the flag is true, the code can't be edited and resend can't be tapped; false
            // re-enables both.
            binding.smsCodeLayout.isEnabled = !it
            binding.resendSmsCodeTextView.isClickable = !it
        }

        // Show a notification once the SMS code has been resent.
        enrollmentViewModel.passwordErrorLive.observe(viewLifecycleOwner) {
            loginViewModel.showNotification(
                SnackbarMessage(
                    message = enrollmentViewModel.translate(getString(R.string.enrollment_form_pagina_3_resend_sms_popup)),
                    iconRes = R.drawable.ic_close_edit,
                    duration = CDSFadingSnackbarDuration.LONG_DURATION,
                    closeDescription = enrollmentViewModel.translate(getString(R.string.evmera_rsa__enrollment_close_notification)),
                    closeListener = {}
                )
            )
        }

        // Resend the SMS code.
        binding.resendSmsCodeTextView.setOnClickListener {
            // Clear the SMS code field.
            binding.smsCodeLayout.editText?.setText(null)
            // Clearing the field also runs the watcher, which stores an empty code and disables
            // the confirm button before the resend starts.
            when (enrollmentViewModel.getAuthMethod().ordinal) {
                1 -> {
                    // Launched in the view model's scope, so the request is not cancelled when
                    // this fragment's view is destroyed.
                    enrollmentViewModel.viewModelScope.launch {
                        enrollmentViewModel.resendSmsCode()
                    }
                }
                8 -> {
                    enrollmentViewModel.viewModelScope.launch {
                        enrollmentViewModel.resendEventPassword()
                    }
                }
                else -> IllegalStateException("Auth type not handled")
            }
        }
        // Watch the SMS code and set its input type.
        binding.smsCodeLayout.editText?.let {
            it.addTextChangedListener(SmsCodeTextWatcher())
            // Ordinal 1 gets a numeric keyboard and ordinal 8 plain text; any other ordinal throws
            // here during view creation.
            it.inputType = when (enrollmentViewModel.getAuthMethod().ordinal) {
                1 -> {
                    InputType.TYPE_CLASS_NUMBER
                }
                8 -> {
                    InputType.TYPE_CLASS_TEXT
                }
                else -> throw IllegalStateException("Auth type not handled")
            }
        }
    }

    /**
     * Proceeds with this enrollment step for the current auth type.
     */
    override fun refresh() {
        // Picks validation by ordinal: 1 calls validateSmsCode and 8 calls validateSmsCodeInLogIn.
        // Both run in the view model's scope, so refresh returns before the check finishes.
        when (enrollmentViewModel.getAuthMethod().ordinal) {
            1 -> {
                enrollmentViewModel.viewModelScope.launch {
                    enrollmentViewModel.validateSmsCode()
                }
            }
            8 -> {
                enrollmentViewModel.viewModelScope.launch {
                    enrollmentViewModel.validateSmsCodeInLogIn()
                }
            }
            else -> IllegalStateException("Auth type not handled")
        }
    }
}
