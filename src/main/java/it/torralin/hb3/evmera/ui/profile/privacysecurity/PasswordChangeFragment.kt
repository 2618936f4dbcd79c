/*
 * Shows a form for changing the password and sends its outcome to a shared result screen. When the
 * view is created, it binds the layout and sets the toolbar, the localized texts, the field hints
 * and the tooltips. It then attaches observers to the view model's live data. If a state coming
 * through uiState asks for more authentication, a dialog opens with the old and new values held in
 * the view model. The PasswordChangeCallback methods store a success or failure resultState in the
 * view model, then navigate to the result destination with that state as the argument.
 */
package it.torralin.hb3.evmera.ui.profile.privacysecurity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthMode
import kotlinx.coroutines.launch
import app.ui.fragment.BaseFragment
import app.core.ui.screens.profile.DP310AuthCallback
import app.core.ui.screens.profile.PasswordChangeAuthCallback
import app.core.ui.screens.profile.collectPasswordState
import app.core.ui.password.PasswordChangeCallback
import app.core.ui.common.databinding.FragmentPasswordChangeBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.ui.list.InfoTooltip
import ca.cards.support.setupEndIconClick
import unnamed.PasswordChangeClickListener
import unnamed.PasswordErrorObserver
import unnamed.PasswordFormStateObserver

class PasswordChangeFragment : BaseFragment(R.layout.fragment_password_change), PasswordChangeCallback {

    /**
     * The view model is scoped to this fragment, so it keeps oldPin, newPin and resultState across
     * view re-creation within that scope.
     */
    val privacySecurityViewModel: PrivacySecurityViewModel by viewModels()
    /**
     * Returns the same instance as the delegate, so the base class and this fragment work on one
     * view model.
     */
    override val viewModel: PrivacySecurityViewModel get() = privacySecurityViewModel
    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPasswordChangeBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the observers and collectors below, because they all receive this
        // binding.
        binding = FragmentPasswordChangeBinding.bind(view)

        setupToolbarAndSystemBackWithDefaultAction(
            this,
            privacySecurityViewModel.formatText(getString(R.string.sicurezzaeprivacy_modificapassword_nav_modificapasword))
        )

        // handleError builds the observer for uiState. Both lambdas build the same
        // AuthMode.PasswordChange from the pins current at call time, using an empty string when a
        // pin is null. They differ only in the dialog helper and the callback type wrapped around
        // the view model.
        privacySecurityViewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError(onDP310Required = { authType ->
            openDP310DispositiveAuthDialogFragment(
                AuthMode.PasswordChange(
                    oldPassword = privacySecurityViewModel.oldPin ?: "",
                    newPassword = privacySecurityViewModel.newPin ?: "",
                    authType = authType,
                    false
                ),
                DP310AuthCallback(privacySecurityViewModel)
            )
        }, onAuthRequired = { authType ->
            openAuthDialogFragment(
                this,
                AuthMode.PasswordChange(
                    oldPassword = privacySecurityViewModel.oldPin ?: "",
                    newPassword = privacySecurityViewModel.newPin ?: "",
                    authType = authType,
                    false
                ),
                PasswordChangeAuthCallback(privacySecurityViewModel)
            )
        }))

        // loading is observed twice, once with index 1 and once with index 0. LiveData calls each
        // registered observer on every change.
        privacySecurityViewModel.loading.observe(viewLifecycleOwner, PasswordFormStateObserver<Boolean>(1, binding))
        privacySecurityViewModel.pinsDifferLive.observe(viewLifecycleOwner, PasswordErrorObserver<Boolean>(0, this, binding))
        privacySecurityViewModel.pinsMatchLive.observe(viewLifecycleOwner, PasswordErrorObserver<Boolean>(1, this, binding))
        privacySecurityViewModel.loading.observe(viewLifecycleOwner, PasswordFormStateObserver<Boolean>(0, binding))
        privacySecurityViewModel.saveEnabledLive.observe(viewLifecycleOwner, PasswordFormStateObserver<Boolean>(2, binding))
        // Runs in the view lifecycle scope, so the collection is cancelled when the view is
        // destroyed and restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch { collectPasswordState(binding) }

        // One listener class serves both buttons: index 0 for cancel and index 1 for save. Both
        // get this fragment.
        binding.negativeBtn.setOnClickListener(PasswordChangeClickListener(0, this))
        binding.positiveBtn.setOnClickListener(PasswordChangeClickListener(1, this))

        // Every shown string goes through formatText before display, including the title, hints,
        // buttons and tooltips.
        binding.pageTitle.text = privacySecurityViewModel.formatText(getString(R.string.sicurezzaeprivacy_modificapassword_info_modificapasword_testoinalto_title))
        binding.contentTextView.text = privacySecurityViewModel.formatText(getString(R.string.sicurezzaeprivacy_modificapassword_info_modificapasword_sectioninfo))

        binding.oldPasswordLayout.hint = privacySecurityViewModel.formatText(getString(R.string.sicurezzaeprivacy_modificapassword_form_vecchiapassword_label))
        binding.insertNewPasswordLayout.hint =
            privacySecurityViewModel.formatText(getString(R.string.sicurezzaeprivacy_modificapassword_form_nuovapassword_label))
        binding.repeatNewPasswordLayout.hint =
            privacySecurityViewModel.formatText(getString(R.string.sicurezzaeprivacy_modificapassword_form_confermanuovapassword_label))

        binding.negativeBtn.text = privacySecurityViewModel.formatText(getString(R.string.sicurezzaeprivacy_modificapassword_form_annulla_btn))
        binding.positiveBtn.text = privacySecurityViewModel.formatText(getString(R.string.sicurezzaeprivacy_modificapassword_form_salva_btn))

        // Each of the three fields gets its own InfoTooltip on the end icon of its layout.
        setupEndIconClick(
            InfoTooltip(
                requireContext(),
                privacySecurityViewModel.formatText(getString(R.string.sicurezzaeprivacy_modificapassword_form_vecchiapassword_tooltip))
            ),
            binding.oldPasswordLayout
        )
        setupEndIconClick(
            InfoTooltip(
                requireContext(),
                privacySecurityViewModel.formatText(getString(R.string.sicurezzaeprivacy_modificapassword_form_nuovapassword_tooltip))
            ),
            binding.insertNewPasswordLayout
        )
        setupEndIconClick(
            InfoTooltip(
                requireContext(),
                privacySecurityViewModel.formatText(getString(R.string.sicurezzaeprivacy_modificapassword_form_confermanuovapassword_tooltip))
            ),
            binding.repeatNewPasswordLayout
        )
    }

    //region ...Callback...
    override fun showSuccessResult() {
        // copy keeps every resultState field not named here. Only the outcome flag and the three
        // texts change.
        privacySecurityViewModel.apply {
            resultState = resultState.copy(
                isSuccessful = true,
                resultTitle = formatText(resourceProvider.getLocalizedString(R.string.sicurezzaeprivacy_modificapassword_info_messagiosuccesso_title)),
                resultContent = formatText(resourceProvider.getLocalizedString(R.string.sicurezzaeprivacy_modificapassword_info_messagiosuccesso_text)),
                resultActionTitle = formatText(resourceProvider.getLocalizedString(R.string.sicurezzaeprivacy_modificapassword_info_cosavuoifareora_sectiontitle))
            )
        }
        // The bundle reads resultState after the update above, so this order matters. bundleOf
        // throws IllegalArgumentException if the state's type cannot go into a Bundle.
        findNavController().navigate(
            R.id.navigation_security_privacy_result,
            bundleOf("result" to privacySecurityViewModel.resultState),
            null
        )
    }

    /**
     * Mirrors showSuccessResult but sets isSuccessful to false and uses the failure title and
     * text. The action title is the same string in both cases.
     */
    override fun onPasswordChangeFailure(ex: Exception) {
        privacySecurityViewModel.apply {
            resultState = resultState.copy(
                isSuccessful = false,
                resultTitle = formatText(resourceProvider.getLocalizedString(R.string.sicurezzaeprivacy_modificapassword_errore_messagiofallito_title)),
                resultContent = formatText(resourceProvider.getLocalizedString(R.string.sicurezzaeprivacy_modificapassword_errore_messagiofallito_text)),
                resultActionTitle = formatText(resourceProvider.getLocalizedString(R.string.sicurezzaeprivacy_modificapassword_info_cosavuoifareora_sectiontitle))
            )
        }
        // The failure state goes to the same destination under the same "result" key, so the
        // result screen tells the outcomes apart by isSuccessful.
        findNavController().navigate(
            R.id.navigation_security_privacy_result,
            bundleOf("result" to privacySecurityViewModel.resultState),
            null
        )
    }
    //endregion

    companion object {
        const val DEFAULT_ARG = 0
    }
}
