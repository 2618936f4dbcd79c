/*
 * Runs the change-PIN form, where three digit-box inputs (old PIN, new PIN and repeated new PIN)
 * pass each edit to PrivacySecurityViewModel, which validates them and drives the screen through
 * LiveData. Mismatch, length and PIN errors come back as events and are shown under the matching
 * boxes. The loading and save-enabled flags toggle the buttons. Save calls onSave, and the outcome
 * opens the result destination with the view model's resultState. All labels go through translate,
 * and the box length is the PIN or OTP length depending on the auth type.
 */
package it.torralin.hb3.evmera.ui.profile.privacysecurity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.ui.common.binding.FragmentPinChangeBinding
import app.core.ui.common.screens.profile.privacysecurity.LayoutFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthType

class PinChangeFragment : LayoutFragment(R.layout.fragment_pin_change) {

    /**
     * Assigned in onViewCreated before any listener or observer is registered, so every callback
     * below can use it.
     */
    private lateinit var binding: FragmentPinChangeBinding

    /**
     * Scoped to this fragment, so the entered PINs and flags live only as long as this screen.
     */
    private val privacySecurityViewModel: PrivacySecurityViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPinChangeBinding.bind(view)

        setupToolbarAndSystemBackWithDefaultAction(
            this,
            privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_modificapin_nav_modificapin))
        )

        // After the error is handled, the fragment navigates to the same result screen as a
        // navigation event does; resultState is read at navigate time, so the view model must have
        // set it before emitting.
        privacySecurityViewModel.errorState().observe(viewLifecycleOwner, requireActivity().handleError(onHandled = {
            findNavController().navigate(
                R.id.navigation_security_privacy_result,
                bundleOf("result" to privacySecurityViewModel.resultState)
            )
        }))

        privacySecurityViewModel.navigationEventLive.observe(viewLifecycleOwner) {
            findNavController().navigate(
                R.id.navigation_security_privacy_result,
                bundleOf("result" to privacySecurityViewModel.resultState)
            )
        }

        binding.oldPinBoxes.setListener { it1 ->
            privacySecurityViewModel.onUpdateOldPin(it1)
        }

        binding.insertNewPinBoxes.setListener {
            privacySecurityViewModel.onUpdateNewPin(it)
        }

        binding.repeatNewPinBoxes.setListener {
            privacySecurityViewModel.onUpdateConfirmNewPin(it)
        }

        // The cancel button stays disabled while a save request runs.
        privacySecurityViewModel.loading.observe(viewLifecycleOwner, { isLoading ->
            binding.negativeBtn.isEnabled = isLoading.not()
        })

        // The emitted value is ignored, and each emission shows the error only on the new-PIN
        // boxes, not on the repeat boxes.
        privacySecurityViewModel.confirmMismatchLive.observe(viewLifecycleOwner) {
            val confirmMismatchErrorString = getString(R.string.sicurezzaeprivacy_modificapin_form_mancato_match)
            val confirmMismatchError = privacySecurityViewModel.translate(confirmMismatchErrorString)
            binding.insertNewPinBoxes.showError(confirmMismatchError)
        }

        // An incomplete PIN marks both new-PIN inputs with the same translated message.
        privacySecurityViewModel.lengthErrorLive.observe(viewLifecycleOwner) {
            val lengthMismatchErrorString = getString(R.string.sicurezzaeprivacy_modificapin_form_pin_incompleto)
            val lengthMismatchError = privacySecurityViewModel.translate(lengthMismatchErrorString)
            binding.insertNewPinBoxes.showError(lengthMismatchError)
            binding.repeatNewPinBoxes.showError(lengthMismatchError)
        }

        // The value names the new PIN's error (same as the old one, or wrong length); null shows none.
        privacySecurityViewModel.pinErrorLive.observe(viewLifecycleOwner) {
            // The value is a string resource id, resolved with getString before translation.
            if (it != null) binding.insertNewPinBoxes.showError(privacySecurityViewModel.translate(getString(it)))
        }

        // positiveBtn is also written by saveEnabledLive below, so its state comes from whichever
        // of the two LiveData updates last.
        privacySecurityViewModel.loading.observe(viewLifecycleOwner) {
            binding.positiveBtn.isEnabled = it.not()
        }

        privacySecurityViewModel.saveEnabledLive.observe(viewLifecycleOwner, {
            binding.positiveBtn.isEnabled = it
        })

        // Cancel only navigates back and never calls onSave.
        binding.negativeBtn.setOnClickListener {
            findNavController().navigateUp()
        }


        binding.positiveBtn.setOnClickListener {
            privacySecurityViewModel.onSave()
        }

        // Each label is the local resource string passed through translate, so the view model may
        // replace it with server-side text.
        binding.pageTitle.text =
            privacySecurityViewModel.translate(getString(R.string.modifica_pin_header_label))


        binding.oldPinTextView.text =
            privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_modificapin_form_vecchiopin_label))

        binding.insertNewPinTextView.text =
            privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_modificapin_form_nuovopin_label))


        binding.repeatNewPinTextView.text =
            privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_modificapin_form_confermanuovopin_label))


        binding.negativeBtn.text =
            privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_modificapin_form_annulla_btn))

        binding.positiveBtn.text =
            privacySecurityViewModel.translate(getString(R.string.sicurezzaeprivacy_modificapin_form_salva_btn))


        // con autorizzazione OTP le box usano la lunghezza dell'OTP, altrimenti quella del PIN
        if (privacySecurityViewModel.getAuthType() != AuthType.SMART_OTP) {
            // The regex replaces every literal {pin_length} placeholder, so with a pinLength of 6
            // the description shows 6 wherever the placeholder appears.
            binding.contentTextView.text = privacySecurityViewModel
                    .translate(getString(R.string.sicurezzaeprivacy_modificapin_description_label))
                    .replace(Regex("\\{pin_length\\}"), privacySecurityViewModel.pinLength.toString())

            // All three inputs get the same length, keeping the old, new and repeated values
            // comparable digit for digit.
            binding.oldPinBoxes.setLenght(privacySecurityViewModel.pinLength)
            binding.insertNewPinBoxes.setLenght(privacySecurityViewModel.pinLength)
            binding.repeatNewPinBoxes.setLenght(privacySecurityViewModel.pinLength)
        } else {
            binding.contentTextView.text = privacySecurityViewModel
                    .translate(getString(R.string.sicurezzaeprivacy_modificapin_description_label))
                .replace(Regex("\\{pin_length\\}"), privacySecurityViewModel.otpLength.toString())

            binding.oldPinBoxes.setLenght(privacySecurityViewModel.otpLength)
            binding.insertNewPinBoxes.setLenght(privacySecurityViewModel.otpLength)
            binding.repeatNewPinBoxes.setLenght(privacySecurityViewModel.otpLength)
        }

        // The old-PIN input gets focus first, matching the entry order of the form.
        binding.oldPinBoxes.requestInputFocus()
    }

}
