package app.mobile.core.presentation.ui.login.enrollment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.enrollment.EnrollmentRefreshListener
import app.enrollment.ui.EnrollmentSmsCodeFragment
import app.enrollment.ui.EnrollmentWelcomeFragment
import app.mobile.core.domain.usecases.preferences.GetUserPasswordUseCase
import app.ui.binding.FragmentEnrollmentBinding
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.UiState
import app.ui.fragment.util.handleError
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.login.enrollment.EnrollState
import it.torralin.hb3.evmera.ui.login.enrollment.EnrollmentViewModel
import kotlinx.coroutines.launch

/**
 * The enrolment of this device (after the password login that asked for it): one [EnrollState] at a
 * time, its icon, title and confirm button, its section below (the welcome, then the SMS code of the
 * soft token's activation); the last step saves the credential, and the home opens. The sections
 * share this screen's [EnrollmentViewModel] and ask it to go on ([refresh]).
 */
open class BaseFragment : ActivationBaseFragment(R.layout.fragment_enrollment), EnrollmentRefreshListener {

    override val viewModel: EnrollmentViewModel by viewModels { defaultViewModelProviderFactory }

    lateinit var binding: FragmentEnrollmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEnrollmentBinding.bind(view)
        arguments?.getString("password")?.let { AppContainer.from(requireContext()).get(GetUserPasswordUseCase::class.java).password = it }
        viewModel.confirmPinEnabledLive.observe(viewLifecycleOwner) { binding.confirmButton.isEnabled = it }
        viewModel.navigationEventLive.observe(viewLifecycleOwner) { openHome() }
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError<UiState>())
        binding.confirmButton.setOnClickListener { confirm() }
        show(viewModel.currentState)
    }

    private fun show(state: EnrollState) {
        binding.stateIcon.setImageResource(state.iconResId)
        binding.stateTitle.text = localizedText(state.stateLabelKeyResId)
        binding.confirmButton.text = localizedText(state.buttonLabelKeyResId)
        binding.confirmButton.isEnabled = state.isConfirmButtonEnabled
        val section: Fragment? = when (state) {
            EnrollState.WELCOME -> EnrollmentWelcomeFragment()
            EnrollState.INSERT_SMS_CODE -> EnrollmentSmsCodeFragment()
            else -> null
        }
        childFragmentManager.beginTransaction().apply {
            childFragmentManager.findFragmentById(R.id.section_container)?.let { remove(it) }
            section?.let { add(R.id.section_container, it) }
        }.commitNow()
    }

    private fun confirm() {
        if (viewModel.currentState == EnrollState.SIMPLIFY) {
            viewModel.viewModelScope.launch { viewModel.completeEnrollment(true) }
        } else {
            (childFragmentManager.findFragmentById(R.id.section_container) as? EnrollmentRefreshListener)?.refresh()
        }
    }

    /** The current step is done: the next one (the soft token's enrolment has no PIN or password step). */
    override fun refresh() {
        viewModel.currentState = when (viewModel.currentState) {
            EnrollState.WELCOME -> EnrollState.INSERT_SMS_CODE
            else -> EnrollState.SIMPLIFY
        }
        show(viewModel.currentState)
    }

    private fun openHome() {
        startActivity(Intent(requireContext(), MainActivity::class.java))
        requireActivity().finish()
    }
}
