/*
 * Renders a read-only summary of the F24 held by the graph-scoped F24ViewModel and feeds
 * authorization outcomes back into it. onViewCreated binds the layout, translates every label
 * through navViewModel.translate and picks the toolbar from the navigation mode. It then calls
 * presetForm, which fills the taxpayer fields, inflates one row per payment reason, and wires the
 * confirm button and the view-model observers. Both view models are shared by every destination of
 * the f24_navigation graph, so the model shown is whatever earlier F24 screens left there.
 * Authorization results arrive through ActivationResultListener, update modelloF24 and
 * modelloF24ToSave, and fire showDialog, with summaryViewModel.functionType choosing the branch.
 */
package it.torralin.hb3.evmera.ui.f24.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.data.repositories.formatDate
import f24.model.CampiF24Deleghe
import f24.model.CampiF24Sp
import f24.model.F24Model
import app.ui.binding.FragmentF24SummaryBinding
import app.ui.binding.LayoutSummaryPaymentReasonBinding
import core.mobile.banking.presentation.screens.authorization.ActivationResultListener
import core.mobile.banking.presentation.screens.payments.summary.F24SummaryBindingObserver
import core.mobile.banking.presentation.screens.payments.summary.F24SummaryEventObserver
import core.mobile.banking.presentation.screens.payments.summary.F24SummaryObserverButton
import core.mobile.banking.presentation.screens.payments.summary.SummaryArgs
import core.mobile.banking.presentation.screens.payments.summary.ToolbarFragment
import app.ui.fragment.util.formatAmount
import app.ui.fragment.util.navigateBack
import app.ui.fragment.util.setupToolbar
import app.ui.fragment.util.setupToolbarBackWithAction
import core.mobile.banking.presentation.utils.stateObserver
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.f24.F24NavType
import it.torralin.hb3.evmera.ui.f24.F24ViewModel
import it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import shared.mappers.ui.toUIModelloF24
import f24.model.copy
import it.torralin.hb3.evmera.ui.f24.*
import unnamed.F24AuthHandler
import unnamed.F24SummaryObserver

/**
 * Serves as both the summary screen and the ActivationResultListener, so payment errors and
 * authorization results are delivered straight to the two callbacks below.
 */
class F24SummaryFragment :
    ToolbarFragment(R.layout.fragment_f24_summary),
    ActivationResultListener {

    private val mainViewModel: MainViewModel by activityViewModels()

    /** The F24's view model (the summary's handlers read it). */
    fun getSummaryVM() = summaryViewModel

    /**
     * Scoped to the f24_navigation graph rather than to the fragment, so this instance and its
     * modelloF24 are shared with the other F24 screens and live as long as that graph stays on the
     * back stack.
     */
    val navViewModel by navGraphViewModels<F24ViewModel>(R.id.f24_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Same graph scope as navViewModel; it holds functionType, modelloF24ToSave and the LiveData
     * observed in presetForm, all of which therefore outlive this fragment's view.
     */
    val summaryViewModel by navGraphViewModels<F24SummaryViewModel>(R.id.f24_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Read lazily from the navigation arguments; its mode drives the toolbar, the confirm button's
     * visibility and the button's text.
     */
    val args: SummaryArgs by navArgs()

    /**
     * Assigned at the start of onViewCreated and read by every other method, so touching it before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentF24SummaryBinding

    // region fragment creation
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // data binding
        binding = FragmentF24SummaryBinding.bind(view)

        // toolbar
        val title = navViewModel.translate(getString(R.string.f24_nav_riepilogooperazione))

        // navigation types are matched by their declaration order
        when (args.mode.ordinal) {
            // Ordinals 0, 1 and 3 get a back action that pops the navigation stack, and ordinals 2
            // and 4 get a plain toolbar; any other ordinal matches neither branch and leaves the
            // toolbar as it is.
            0, 1, 3 -> setupToolbarBackWithAction(title) { navigateBack() }

            2, 4 -> {
                // postValue hands the value to the main thread later, so observers of operationId
                // see -1 only after this call returns, not synchronously.
                summaryViewModel.operationId.postValue(-1L)
                setupToolbar(title)
            }
        }

        // ordinante
        binding.ordinanteTitle.text =
            navViewModel.translate(getString(R.string.f24_info_ordinante_sectiontitle))

        binding.ordinanteIban.setTitle(navViewModel.translate(getString(R.string.f24_info_iban_label)))

        binding.ordinanteIntestatario.setTitle(navViewModel.translate(getString(R.string.f24_info_intestatario_label)))

        // datioperazione
        binding.datioperazioneTitle.text =
            navViewModel.translate(getString(R.string.f24_info_datioperazione_sectiontitle))

        // Only the titles are set here; the subtitles carrying the dates are filled by presetForm,
        // and only for the DETAILS action.
        binding.datioperazioneDataInserimento.setTitle(navViewModel.translate(getString(R.string.f24_info_datainserimento_label)))

        binding.datioperazioneDataPagamento.setTitle(navViewModel.translate(getString(R.string.f24_info_dataPagamento_label)))

        // contribuente
        binding.contribuenteTitle.text =
            navViewModel.translate(getString(R.string.f24_info_contribuente_sectiontitle))

        binding.codiceFiscaleTitle.text =
            navViewModel.translate(getString(R.string.f24_info_codicefiscale_sectiontitle))

        binding.cfContribuenteContainer.summaryFieldLabel.text =
            navViewModel.translate(getString(R.string.f24_info_codifefiscalecontribuente_label))

        binding.annoImpostaCheckbox.text =
            navViewModel.translate(getString(R.string.f24_info_barrareincasoannoimpostanoncoincideconannosolare_label))

        binding.datiAnagraficiTitle.text =
            navViewModel.translate(getString(R.string.f24_info_datianagrafici_sectiontitle))

        binding.cognomeContribuenteContainer.summaryFieldLabel.text =
            navViewModel.translate(getString(R.string.f24_info_cognomedenominazioneragionesociale_label))

        binding.nomeContribuenteContainer.summaryFieldLabel.text =
            navViewModel.translate(getString(R.string.f24_info_nome_label))

        binding.dataNascitaContribuenteContainer.summaryFieldLabel.text =
            navViewModel.translate(getString(R.string.f24_info_datanascita_label))

        binding.sessoContribuenteContainer.summaryFieldLabel.text =
            navViewModel.translate(getString(R.string.f24_info_sesso_label))

        binding.comuneNascitaContribuenteContainer.summaryFieldLabel.text =
            navViewModel.translate(getString(R.string.f24_info_comune_label))

        binding.provinciaContribuenteContainer.summaryFieldLabel.text =
            navViewModel.translate(getString(R.string.f24_info_provincia_label))

        binding.cfTutoreTitle.text =
            navViewModel.translate(getString(R.string.f24_info_codifefiscaledelcoobligato_sectiontitle))

        binding.cfTutoreContainer.summaryFieldLabel.text =
            navViewModel.translate(getString(R.string.f24_info_codicefiscaleobbligato_label))

        binding.codiceIdentificativoTutoreContainer.summaryFieldLabel.text =
            navViewModel.translate(getString(R.string.f24_info_codiceidentificativo_label))

        binding.confirmButton.text = navViewModel.translate(getString(R.string.f24_form_conferma_btn))

        // events
        navViewModel.accountsLiveData.observe(
            viewLifecycleOwner,
            F24SummaryBindingObserver(this, binding)
        )

        // bindings
        presetForm()
    }
    // endregion

    // region errors handling
    override fun onPaymentError(e: Exception) {
        // Marks the disposition as not authorized and keeps the exception message as the KO
        // detail, which stays null if the exception has no message; copy keeps every other field
        // of the model.
        navViewModel.modelloF24 = navViewModel.modelloF24.copy(
            stato = CDStatoDisposizione.NON_AUTORIZZATO,
            dispositiveState = UIDispositiveState(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, e.message)
        )
        // setValue must run on the main thread and delivers synchronously to active observers, so
        // the model assigned just above is already in place when they run.
        summaryViewModel.showDialog.setValue(Unit)
    }
    // endregion

    // region presenter functions
    override fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // Captured once so that both branches and the final reset address the same summary view
        // model while navViewModel is the receiver of apply.
        val viewModel = summaryViewModel
        // A result that arrives with no pending function type is ignored, so a repeated or late
        // callback after the reset at the end does nothing.
        val functionType = viewModel.functionType ?: return
        navViewModel.apply {
            // function types are matched by their declaration order
            when (functionType.ordinal) {

                // OPERATION EXECUTION

                42 -> {

                    // Exposed variable: modelloF24
                    val toSave = (result ?: throw IllegalStateException()).disposizione as? F24Model
                        ?: throw IllegalStateException()
                    // Reached only when result is non-null and its disposizione is an F24Model;
                    // otherwise IllegalStateException is thrown above before any state changes.
                    // The status is forced to INVIATO before the model becomes the UI model, whose
                    // dispositiveState carries the result's stato and codiceErrore.
                    val toShow = toSave.copy(stato = CDStatoDisposizione.INVIATO)
                    updateModelloF24(
                        toShow.toUIModelloF24().copy(
                            dispositiveState = UIDispositiveState(result.stato, result.codiceErrore)
                        )
                    )

                    notifyPaymentSent()

                    // Exposed variable: autosaveAvailable
                    result.autosaveBeneficiario?.let {
                        // Left unchanged when the result carries no autosaveBeneficiario;
                        // otherwise it is true only for the oK status.
                        autosaveAvailable = it.stato == CDAutosaveBeneficiario.oK
                    }

                    // Exposed variable: modelloF24ToSave
                    viewModel.run {
                        // Stays null when no model to save was set. Only the two technical
                        // sections are replaced, each rebuilt field by field from toShow, and a
                        // section that is null in toShow becomes null here as well.
                        modelloF24ToSave = modelloF24ToSave?.copy(
                            campiF24SP = toShow.campiF24SP?.let { elem ->
                                CampiF24Sp(
                                    elem.codiceTipologia,
                                    elem.stato,
                                    elem.importoCommissioni,
                                    elem.canale,
                                    elem.progressivoInserimento,
                                    elem.annoRiferimento
                                )
                            },
                            campiF24DelegheRB = toShow.campiF24DelegheRB?.let { elem ->
                                CampiF24Deleghe(
                                    elem.provenienzaMovimento,
                                    elem.cabPresentazione,
                                    elem.progressivoTecnico,
                                    elem.progressivoInvio,
                                    elem.progressivoDelegaInvio,
                                    elem.statoDelega,
                                    elem.dataDelega,
                                    elem.dataInvio,
                                    elem.codiceTransazione,
                                    elem.codiceTerminale,
                                    elem.flagSezione
                                )
                            }
                        )

                        // EVENTS

                        // Show Dialog
                        showDialog.setValue(Unit)
                    }
                }

                // OPERATION EXECUTION (REVOKE)

                44 -> {

                    // Exposed variable: modelloF24
                    updateModelloF24(
                        modelloF24.copy(
                            stato = CDStatoDisposizione.REVOCATO,
                            dispositiveState = UIDispositiveState(result?.stato, result?.codiceErrore)
                        )
                    )

                    // EVENTS

                    // Show Dialog
                    viewModel.showDialog.setValue(Unit)
                }

                else -> throw IllegalArgumentException("Operation not handled")
            }
        }
        // Reached only after a handled branch; the paths that throw exit before this line and
        // leave functionType set.
        viewModel.functionType = null
    }
    // endregion

    // region binding
    private fun presetForm() {
        // - bind content
        with(navViewModel) {
            with(modelloF24.taxpayer) {

                binding.cfContribuenteContainer.summaryFieldValue.text = fiscalCode
                // Checked only when taxYear is exactly false; true and null both leave it
                // unchecked.
                binding.annoImpostaCheckbox.isChecked = taxYear == false
                binding.cognomeContribuenteContainer.summaryFieldValue.text = surname
                binding.nomeContribuenteContainer.summaryFieldValue.text = firstName
                // The birth date is optional, and a null date leaves the field's text null rather
                // than formatted.
                binding.dataNascitaContribuenteContainer.summaryFieldValue.text =
                    birthDate?.formatDate()
                binding.sessoContribuenteContainer.summaryFieldValue.text = gender
                binding.comuneNascitaContribuenteContainer.summaryFieldValue.text = municipality
                binding.provinciaContribuenteContainer.summaryFieldValue.text = province
                binding.cfTutoreContainer.summaryFieldValue.text = guardianFiscalCode
                binding.codiceIdentificativoTutoreContainer.summaryFieldValue.text = guardianIdentifier
            }

            // The operation-dates section is shown only for the DETAILS action; otherwise it keeps
            // the visibility from the layout, and its subtitles are never set.
            if (actionType == CDContextActionType.DETAILS) {
                binding.datioperazioneContainer.visibility = View.VISIBLE
                with(modelloF24) {
                    binding.datioperazioneDataInserimento.setSubtitle(operationDate.formatDate())
                    binding.datioperazioneDataPagamento.setSubtitle(paymentDate.formatDate())
                }
            }

            // Each payment reason gets its own inflated row, created without a parent and without
            // attaching, then added to paymentReasonsContainer once bound. The header number is
            // idx + 1, so the first reason reads as number 1, and an empty list adds no rows. The
            // binding is recreated with each view, so rows from an earlier view are not carried
            // over.
            modelloF24.paymentReasons.forEachIndexed { idx, item ->
                (LayoutInflater.from(fragmentContext).inflate(R.layout.layout_summary_payment_reason, null, false)).let { view ->
                    LayoutSummaryPaymentReasonBinding.bind(view).let { vb ->

                        // bind reason index title
                        vb.headerTitle.text = StringBuilder()
                            .append(navViewModel.translate(getString(R.string.f24_info_motivodipagamento_sectiontitle)))
                            .append(' ')
                            .append(idx + 1)
                            .toString()

                        // bind reason data
                        vb.sezioneContainer.summaryFieldLabel.text =
                            navViewModel.translate(getString(R.string.f24_info_sezione_label))
                        vb.sezioneContainer.summaryFieldValue.text = item.section

                        vb.codiceTributoContainer.summaryFieldLabel.text =
                            navViewModel.translate(getString(R.string.f24_info_codicetributo_label))
                        // Keeps only the text before the first " -", so "ABCD - description" shows
                        // "ABCD"; a code without that separator is shown whole.
                        vb.codiceTributoContainer.summaryFieldValue.text = item.tributeCode.run {
                            if (indexOf(" -") != -1) {
                                substring(
                                    startIndex = 0,
                                    endIndex = indexOf(" -")
                                )
                            } else {
                                this
                            }
                        }

                        vb.codiceEnteContainer.summaryFieldLabel.text =
                            navViewModel.translate(getString(R.string.f24_info_codiceente_label))
                        // Null or empty codes show an empty string. For a code without " -",
                        // indexOf returns -1 and substring throws StringIndexOutOfBoundsException,
                        // which is caught so the whole code is shown; "X1 - name" shows "X1".
                        vb.codiceEnteContainer.summaryFieldValue.text = item.agencyCode?.takeIf { it.isNotEmpty() }?.let {
                            try {
                                it.substring(
                                    startIndex = 0,
                                    endIndex = it.indexOf(" -")
                                )
                            } catch (e: StringIndexOutOfBoundsException) {
                                it
                            }
                        } ?: ""

                        // Each flag checkbox only mirrors the reason's value, and no listener is
                        // attached here, so toggling one does not change the model.
                        vb.ravvedimentoCheckbox.also {
                            it.text = navViewModel.translate(getString(R.string.f24_form_ravvedimento_checkbox))
                            it.isChecked = item.repentance
                        }

                        vb.variazioneCheckbox.also {
                            it.text = navViewModel.translate(getString(R.string.f24_form_variazione_checkbox))
                            it.isChecked = item.variance
                        }

                        vb.accontoCheckbox.also {
                            it.text = navViewModel.translate(getString(R.string.f24_form_acconto_checkbox))
                            it.isChecked = item.deposit
                        }

                        vb.saldoCheckbox.also {
                            it.text = navViewModel.translate(getString(R.string.f24_form_saldo_checkbox))
                            it.isChecked = item.balance
                        }

                        vb.numeroImmobiliariContainer.summaryFieldLabel.text =
                            navViewModel.translate(getString(R.string.f24_info_numeroimmobiliari_label))
                        vb.numeroImmobiliariContainer.summaryFieldValue.text = item.propertiesNumber.toString()

                        vb.meseRiferimentoContainer.summaryFieldLabel.text =
                            navViewModel.translate(getString(R.string.f24_info_rateazione_label))
                        vb.meseRiferimentoContainer.summaryFieldValue.text = item.installment

                        vb.annoRiferimentoContainer.summaryFieldLabel.text =
                            navViewModel.translate(getString(R.string.f24_info_annodifirerimento_label))
                        vb.annoRiferimentoContainer.summaryFieldValue.text = item.referenceYear.toString()

                        vb.detrazioneContainer.summaryFieldLabel.text =
                            navViewModel.translate(getString(R.string.f24_info_detrazione_label))
                        // Optional amounts use the view model's amount format, and a null amount
                        // shows an empty string rather than zero.
                        vb.detrazioneContainer.summaryFieldValue.text =
                            item.deduction?.formatAmount(navViewModel.amountFormat()) ?: ""

                        vb.importoADebitoContainer.summaryFieldLabel.text =
                            navViewModel.translate(getString(R.string.f24_info_importoadebitoversati_label))
                        vb.importoADebitoContainer.summaryFieldValue.text =
                            item.debitAmount?.formatAmount(navViewModel.amountFormat()) ?: ""

                        vb.importiACreditoContainer.summaryFieldLabel.text =
                            navViewModel.translate(getString(R.string.f24_info_importiacreditocompensati_label))
                        vb.importiACreditoContainer.summaryFieldValue.text =
                            item.creditAmount?.formatAmount(navViewModel.amountFormat()) ?: ""

                        // Added only after all of its fields are bound, so rows appear in the
                        // order of paymentReasons.
                        binding.paymentReasonsContainer.addView(vb.root)
                    }
                }
            }

            // bind button
            binding.confirmButton.visibility = if (args.mode == F24NavType.DETAIL) {
                // Hidden only in DETAIL mode; every other mode shows the button.
                View.GONE
            } else {
                View.VISIBLE
            }
            // navigation types are matched by their declaration order
            binding.confirmButton.text = when (args.mode.ordinal) {
                // Ordinals 1 and 2 show the confirm label and 3 and 4 the revoke label. Any other
                // ordinal, 0 included, sets the text to null and overwrites the label set in
                // onViewCreated.
                1, 2 -> {
                    navViewModel.translate(getString(R.string.f24_form_conferma_btn))
                }
                3, 4 -> {
                    navViewModel.translate(getString(R.string.f24_info_revoca_btn))
                }
                else -> {
                    null
                }
            }
            binding.confirmButton.setOnClickListener(F24SummaryObserverButton(this@F24SummaryFragment))

            // events
            with(summaryViewModel) {
                // All observers are tied to viewLifecycleOwner, so they detach when the view is
                // destroyed and are added again by the next presetForm call. Because the view
                // model is graph-scoped, LiveData hands its last value to each new registration.
                events.observe(viewLifecycleOwner, F24SummaryObserver<Unit>(0, this@F24SummaryFragment))

                completion.observe(viewLifecycleOwner, F24SummaryEventObserver(this@F24SummaryFragment))

                authorizationState().observe(
                    viewLifecycleOwner,
                    stateObserver(
                        requireActivity(),
                        F24AuthHandler(0, this@F24SummaryFragment, this),
                        onResolvedAcknowledge = F24AuthHandler(1, this@F24SummaryFragment, this)
                    )
                )

                alerts.observe(viewLifecycleOwner, F24SummaryObserver<Unit>(1, this@F24SummaryFragment))
            }
        }
    }
    // endregion

    companion object {
        const val INITIAL_INDEX = 0
        const val COMPANION_ID = 0
    }
}
