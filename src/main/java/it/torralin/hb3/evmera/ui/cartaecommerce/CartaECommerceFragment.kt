/*
 * Runs the e-commerce card form in three steps. Checking a card selects it in the view model and
 * fills the e-mail and mobile fields from formData. Confirming validates the e-mail and the secure
 * code, stores the contacts, and sets isSubmitted before calling setSecureCode. While isSubmitted
 * is set, the isSuccess observer either calls send or shows a verification error. Authorisation
 * requests and unauthorized states in uiState go to CartaECommerceAuthCallback, and onResult
 * stores the outcome before opening the result screen. The state label and whether the contact
 * fields can be edited follow dispositiveData's stateType.
 */
package it.torralin.hb3.evmera.ui.cartaecommerce

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import unnamed.CartaECommerceAuthCallback

/**
 * The e-commerce card's form: the user's cards; the one chosen is activated (not active yet), changed (active:
 * e-mail, mobile, secure code) or unblocked (blocked: its secure code). The bank checks the request, the PIN pad
 * authorises it and the result screen shows the outcome.
 */
class CartaECommerceFragment : BaseFragment(R.layout.fragment_carta_e_commerce), ActivationResultListener {

    /** The operation on the card, by its e-commerce state. */
    enum class StateType(val value: Int) {
        /**
         * These values are compared with the stateType in dispositiveData: 2 (BLOCKED) disables
         * the contact fields, 1 (MODIFY) shows the card as active, and any other value shows it as
         * not active.
         */
        ACTIVE(0),
        MODIFY(1),
        BLOCKED(2),
    }

    /**
     * Scoped to the cartaecommerce_navigation graph, so the instance outlives this view, and the
     * result screen of the same graph can get it.
     */
    override val viewModel: CartaECommerceViewModel by navGraphViewModels(R.id.cartaecommerce_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate(getString(R.string.carta_e_commerce_no_secure_titolo_nav)))
        val cards = view.findViewById<RadioGroup>(R.id.cardsGroup)!!
        val email = view.findViewById<EditText>(R.id.email)!!
        val cellulare = view.findViewById<EditText>(R.id.cellulare)!!
        val secureCode = view.findViewById<EditText>(R.id.secureCode)!!
        val state = view.findViewById<TextView>(R.id.cardState)!!

        viewModel.accounts.observe(viewLifecycleOwner) { accounts ->
            cards.removeAllViews()
            accounts.forEach { account ->
                cards.addView(RadioButton(requireContext()).apply {
                    id = View.generateViewId()
                    tag = account.id
                    text = account.name
                })
            }
        }
        cards.setOnCheckedChangeListener { group, checkedId ->
            val id = group.findViewById<View>(checkedId)?.tag as? Long ?: return@setOnCheckedChangeListener
            viewModel.selectCard(id)
            email.setText(viewModel.formData.email)
            cellulare.setText(viewModel.formData.cellulare)
            // The secure code is cleared whenever the card changes, so a code typed for one card
            // is not carried over to the next.
            secureCode.text = null
        }
        viewModel.dispositiveData.observe(viewLifecycleOwner) { data ->
            val blocked = data.stateType == StateType.BLOCKED.value
            email.isEnabled = !blocked
            cellulare.isEnabled = !blocked
            state.text = getString(when (data.stateType) {
                StateType.BLOCKED.value -> R.string.carta_e_commerce_stato_bloccata
                StateType.MODIFY.value -> R.string.carta_e_commerce_stato_attiva
                else -> R.string.carta_e_commerce_stato_non_attiva
            })
        }
        view.findViewById<View>(R.id.confirmButton)!!.setOnClickListener {
            // Confirm does nothing while formData has no codiceRapporto.
            if (viewModel.formData.codiceRapporto == null) return@setOnClickListener
            // Only the first failing check sets an error on each tap, with the e-mail checked
            // first. A blocked card's disabled e-mail field must still hold an address that passes
            // isValidEmail.
            when {
                !viewModel.isValidEmail(email.text.toString()) -> email.error = getString(R.string.carta_e_commerce_errore_email)
                !viewModel.isValidShortCode(secureCode.text.toString()) -> secureCode.error = getString(R.string.carta_e_commerce_errore_secure_code)
                else -> {
                    viewModel.formData = viewModel.formData.copy(email = email.text.toString(), cellulare = cellulare.text.toString())
                    // isSubmitted is set before setSecureCode so that the isSuccess emission that
                    // follows is handled. An emission while the flag is false is ignored, such as
                    // the last value LiveData redelivers to a new observer after the view is
                    // recreated.
                    viewModel.isSubmitted = true
                    // All whitespace is stripped, so "12 34" becomes "1234".
                    viewModel.setSecureCode(secureCode.text.toString().replace("\\s".toRegex(), ""))
                }
            }
        }
        // The bank's check of the request: accepted, the PIN pad authorises it.
        viewModel.isSuccess.observe(viewLifecycleOwner) { accepted ->
            if (!viewModel.isSubmitted) return@observe
            // The flag is reset before acting, so each submission is handled only once.
            viewModel.isSubmitted = false
            if (accepted) viewModel.send() else secureCode.error = getString(R.string.carta_e_commerce_errore_verifica)
        }
        viewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError(
            requestAuth = { CartaECommerceAuthCallback(0, this).invoke(it) },
            onUnauthorized = { CartaECommerceAuthCallback(1, this).invoke(it) }
        ))
        // Cards are loaded only while the view model has none, so coming back to this screen
        // reuses the list it already holds.
        if (viewModel.accounts.value == null) viewModel.loadCards()
    }

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // The outcome, even when null, is stored in the view model before the result screen opens.
        viewModel.onAuthResult(result)
        findNavController().navigate(R.id.action_cartaECommerceFragment_to_esito)
    }

    /**
     * Errors from the authorisation flow go to the view model's common handling.
     */
    override fun onError(e: Exception) = viewModel.handleException(e)

    companion object {
        const val requestCode = 1
    }
}
