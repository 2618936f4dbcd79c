package it.torralin.hb3.evmera.ui.login

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import shared.view.support.returnToLoginDefault
import shared.view.support.setupEndIconClick
import app.core.ui.common.util.handleLoginError
import app.core.ui.common.util.handleSessionError
import app.core.ui.common.util.openAuthDialog
import app.core.ui.common.util.setupToolbar
import app.ui.list.InfoTooltip
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import app.core.ui.common.screen.base.BaseFragment
import app.core.ui.common.screen.base.PasswordAuthHandler
import app.core.ui.common.screen.base.observeResetState
import app.core.ui.common.screen.auth.AuthCallbacks
import app.core.ui.common.databinding.FragmentPasswordChangeBinding
import kotlinx.coroutines.launch
import unnamed.PasswordDialogObserver
import unnamed.ResetClickListener
import unnamed.ResetObserver

/**
 * Password change screen in the login flow. As AuthCallbacks it receives returnToLogin and onError
 * from the auth flow.
 */
class PasswordResetFragment : BaseFragment(R.layout.fragment_password_change), AuthCallbacks {

    // Shared with the other screens of the login navigation graph
    val loginViewModel: LoginViewModel by navGraphViewModels(R.id.login_navigation) {
        defaultViewModelProviderFactory
    }

    lateinit var binding: FragmentPasswordChangeBinding

    companion object {

        const val defaultIndex = 0

    }

    override fun returnToLogin() {
        // The same string serves as the result key and the bundle key, so a listener registered
        // under it reads true from its bundle.
        setFragmentResult("password_change_succeed_key", bundleOf("password_change_succeed_key" to true))
        findNavController().navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be assigned before the observers and click listeners below, which all
        // receive it.
        binding = FragmentPasswordChangeBinding.bind(view)
        // Text shown on this screen goes through the view model's localize before use.
        val toolbarTitle = loginViewModel.localize(getString(R.string.login_cambio_password_nav_titolo_label))


        setupToolbar(this, toolbarTitle)


        // Observers use viewLifecycleOwner so they are removed when the view is destroyed and not
        // duplicated when it is recreated.
        loginViewModel.sessionState.observe(viewLifecycleOwner, handleSessionError(requireActivity(), loginViewModel::logout, {}))

        loginViewModel.passwordResetState().observe(viewLifecycleOwner, requireActivity().handleLoginError(
            { loginViewModel.handleUiState(it) },
            {},
            { authType ->
                val oldPassword = loginViewModel.oldPassword ?: ""
                val newPassword = loginViewModel.newPassword ?: ""

                openAuthDialog(
                    AuthMode.PasswordChange(oldPassword, newPassword, authType, false),
                    PasswordAuthHandler(loginViewModel)
                )
            },
            {},
            {},
            {}
        ))

        // Any emission returns to login; the emitted value is ignored.
        loginViewModel.passwordChanged.observe(viewLifecycleOwner) {
            requireActivity().returnToLoginDefault()
        }

        // fieldVisibility also has a second observer further down, and each change reaches both.
        loginViewModel.fieldVisibility.observe(viewLifecycleOwner, PasswordDialogObserver(0, binding))


        loginViewModel.oldPasswordState.observe(viewLifecycleOwner, ResetObserver(0, this, binding))
        loginViewModel.newPasswordState.observe(viewLifecycleOwner, ResetObserver(1, this, binding))
        loginViewModel.fieldVisibility.observe(viewLifecycleOwner, PasswordDialogObserver(1, binding))
        loginViewModel.confirmPasswordState.observe(viewLifecycleOwner, PasswordDialogObserver(2, binding))
        // lifecycleScope follows the fragment's lifecycle, not the view's, so this is cancelled
        // only when the fragment is destroyed.
        lifecycleScope.launch {
            observeResetState(binding)
        }

        binding.negativeBtn.setOnClickListener(ResetClickListener(0, this))
        binding.positiveBtn.setOnClickListener(ResetClickListener(1, this))

        binding.pageTitle.text = loginViewModel.localize(getString(R.string.login_cambio_password_titolo_label))
        binding.contentTextView.text = loginViewModel.localize(getString(R.string.login_cambio_password_descrizione_label))
        binding.oldPasswordLayout.hint = loginViewModel.localize(getString(R.string.login_cambio_password_inserire_vecchia_password_hint))
        binding.insertNewPasswordLayout.hint = loginViewModel.localize(getString(R.string.login_cambio_password_inserire_nuova_password_hint))
        binding.repeatNewPasswordLayout.hint = loginViewModel.localize(getString(R.string.login_cambio_password_ripetere_nuova_password_hint))
        binding.negativeBtn.text = loginViewModel.localize(getString(R.string.login_cambio_password_no_btn_label))

        binding.positiveBtn.text = loginViewModel.localize(getString(R.string.login_cambio_password_attiva_btn_label))

        val infoTooltipOld = InfoTooltip(
            requireContext(),
            loginViewModel.localize(getString(R.string.sicurezzaeprivacy_modificapassword_form_vecchiapassword_tooltip))
        )
        setupEndIconClick(infoTooltipOld, binding.oldPasswordLayout)

        val infoTooltipNew = InfoTooltip(
            requireContext(),
            loginViewModel.localize(getString(R.string.sicurezzaeprivacy_modificapassword_form_nuovapassword_tooltip))
        )
        setupEndIconClick(infoTooltipNew, binding.insertNewPasswordLayout)

        val infoTooltipConfirm = InfoTooltip(
            requireContext(),
            loginViewModel.localize(getString(R.string.sicurezzaeprivacy_modificapassword_form_confermanuovapassword_tooltip))
        )
        setupEndIconClick(infoTooltipConfirm, binding.repeatNewPasswordLayout)

    }

    /**
     * Errors from the auth flow are passed on to the shared view model.
     */
    override fun onError(ex: Exception) {
        loginViewModel.reportError(ex)
    }
}
