/*
 * Runs an activation screen whose view model is shared through its navigation graph. onViewCreated
 * binds the layout, fills labels from string resources, wires the generate-code button, observes
 * personal data, dispositive state and uiState, and then starts loading data. Authorization
 * outcomes arrive through onResult and onError, and both hand a result to handleDispositiveResult.
 */
package it.torralin.hb3.evmera.ui.renmetor.activation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentRenmeTorActivationBinding
import app.renmetor.activation.ActivationClickListener
import app.banking.mobile.presentation.ui.renmetor.activation.CoreActivationFragment
import app.renmetor.activation.DispositiveStateObserver
import app.renmetor.activation.DispositiveStateProperty
import app.renmetor.activation.PersonalDataProperty
import app.renmetor.activation.ProfileTextObserver
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import kotlinx.coroutines.launch

class RenmeTorActivationFragment : CoreActivationFragment(
    R.layout.fragment_bancomat_pay_activation
), ActivationResultListener {

    /**
     * Set only in onViewCreated, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentRenmeTorActivationBinding

    // view model shared across the activation navigation graph
    override val viewModel: RenmeTorActivationViewModel by navGraphViewModels(R.id.bancomat_pay_activation_navigation) {
        // navGraphViewModels requires the graph id to be on the back stack when the view model is
        // first read, or it throws IllegalArgumentException.
        defaultViewModelProviderFactory
    }

    override fun onError(e: Exception) {
        // A failure is turned into a KO result with no disposition, which handleDispositiveResult
        // puts in the screen's state as a refusal. e.message may be null, and the last two fields stay null.
        val errorResult = CDEsitoAutorizzazioneDisposizioneTipizzata(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, e.message, null, null)
        viewModel.handleDispositiveResult(errorResult)
    }

    /**
     * Passes the result on as it is, null included, through the same path onError uses.
     */
    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.handleDispositiveResult(result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view already inflated from the layout id passed to the superclass, so
        // nothing is inflated again here.
        binding = FragmentRenmeTorActivationBinding.bind(view)

        setupToolbar(
            getString(R.string.renmetor_attivazioneapp_nav_codicebancomatpay))

        binding.apply {

            // Testo in alto - Title
            title.text = getString(R.string.renmetor_attivazioneapp_info_testoinalto_title)

            // Testo in alto - Text
            description.text = getString(R.string.renmetor_attivazioneapp_info_testoinalto_text)

            // Dati personali - Title
            personalDataTitle.text = getString(R.string.renmetor_attivazioneapp_info_datipersonali_sectiontitle)

            // Dati personali - Label intestatario
            accountholderLabel.text = getString(R.string.renmetor_attivazioneapp_info_intestatario_label)

            // Dati personali - Label email
            emailLabel.text = getString(R.string.renmetor_attivazioneapp_info_email_label)

            // Dati personali - Label numero cellulare
            phoneNumberLabel.text = getString(R.string.renmetor_attivazioneapp_info_numerocellulare_label)

            // Genera Codice - button
            generateCodeButton.text = getString(R.string.renmetor_attivazioneapp_info_generacodice_btn)
            // The listener receives this fragment, which is also the ActivationResultListener, so
            // the button's outcome can come back through onResult or onError.
            generateCodeButton.setOnClickListener(ActivationClickListener(this@RenmeTorActivationFragment))
        }

        // One local reference is shared by both properties, the observers and the success
        // callback, so they all work on the same instance.
        val model = viewModel

        observeProperty(
            PersonalDataProperty(model),
            ProfileTextObserver(this)
        )

        observeProperty(
            DispositiveStateProperty(model),
            DispositiveStateObserver(model, this)
        )

        //handle uiState
        model.uiState.observe(
            viewLifecycleOwner,
            handleError(
                requireActivity(),
                { onUiStateSuccess(model, this@RenmeTorActivationFragment) },
                onErrorClick = { findNavController().navigateUp() }
            )
        )

        //loads user data for populated layout
        viewModel.let { loadingModel -> loadingModel.viewModelScope.launch { loadingModel.loadData() } }
    }
}
