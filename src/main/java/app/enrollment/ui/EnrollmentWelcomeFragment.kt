package app.enrollment.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.enrollment.EnrollmentRefreshListener
import app.ui.binding.FragmentEnrollmentWelcomeSectionBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.login.enrollment.EnrollmentViewModel
import kotlinx.coroutines.launch

/**
 * A simple [Fragment] sub-class.
 * This fragment represents section 1 of enrollment.
 * It displays the enrollment introduction.
 */
class EnrollmentWelcomeFragment :
    Fragment(R.layout.fragment_enrollment_welcome_section),
    EnrollmentRefreshListener {

    private lateinit var binding: FragmentEnrollmentWelcomeSectionBinding
    /**
     * This shares the parent fragment's EnrollmentViewModel with the other enrollment sections.
     */
    private val enrollmentViewModel: EnrollmentViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind views.
        binding = FragmentEnrollmentWelcomeSectionBinding.bind(view)
        // Title and texts.
        binding.contentTextView.text = if (enrollmentViewModel.isPasswordChangeRequired()) {
            enrollmentViewModel.translate(getString(R.string.enrollment_istruzioni_pagina_1_label))
        } else {
            enrollmentViewModel.translate(getString(R.string.enrollment_istruzioni_migrazione_pagina_1_label))
        }
        // Ask the parent fragment to proceed.
        enrollmentViewModel.smsCodeErrorLive.observe(viewLifecycleOwner) {
            // Only a parent that implements EnrollmentRefreshListener is asked to proceed.
            requireParentFragment().let {
                if (it is EnrollmentRefreshListener) {
                    it.refresh()
                }
            }
        }

        // These are forced visible regardless of their state in the layout.
        binding.menuIconContainer.visibility = View.VISIBLE
        binding.imageView2.visibility = View.VISIBLE
        binding.imageView.visibility = View.VISIBLE
    }

    /**
     * Proceeds with this enrollment step for the current auth type.
     */
    override fun refresh() {
        // Auth types are told apart by their position in the enum.
        if (enrollmentViewModel.getAuthMethod().ordinal != 8) {
            // Every auth type except ordinal 8 only signals through smsCodeError here.
            enrollmentViewModel.smsCodeError.value = Unit
        } else {
            // Ordinal 8 continues enrollment in the view model's scope, independent of this
            // fragment's view.
            enrollmentViewModel.viewModelScope.launch {
                enrollmentViewModel.continueEnrollment()
            }
        }
    }
}
