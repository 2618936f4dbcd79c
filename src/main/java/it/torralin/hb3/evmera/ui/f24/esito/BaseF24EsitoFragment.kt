/*
 * Shows the result screen for an F24 payment or revocation, and subclasses supply the rest through
 * BaseFragment. onViewCreated reads the outcome and form data from F24ViewModel, which is shared
 * across the f24_navigation graph. It then fills the success or failure panel, a status-dependent
 * list of follow-up actions and, for sent dispositions only, the payer, taxpayer and
 * payment-reason details. The actions list carries integer ids from F24ResultActions to
 * ActionClickListener. A future payment date offers a calendar entry, which addEventToCalendar
 * builds from F24SummaryViewModel.bozza once the calendar permission launcher reports a grant.
 */
package it.torralin.hb3.evmera.ui.f24.esito

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import app.mobile.banking.common.extensions.toDateString
import app.data.repositories.toDateTimeString
import app.ui.binding.FragmentF24EsitoBinding
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.toAmountString
import app.ui.fragment.util.toCurrency
import app.ui.screens.f24.esito.ActionClickListener
import app.ui.screens.f24.esito.AutosaveSnackbarListener
import app.ui.fragment.BaseFragment
import app.ui.screens.f24.esito.PdfBytesObserver
import app.ui.screens.f24.esito.UnsuccessfulMessageProvider
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.f24.F24ViewModel
import it.torralin.hb3.evmera.ui.f24.*
import it.torralin.hb3.evmera.views.*
import it.torralin.hb3.evmera.ui.f24.summary.F24SummaryViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.CDSMultipleDetailActionsListView
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import java.util.Date

/**
 * Abstract base for the F24 outcome screen, inflated from fragment_f24_esito. All state it reads
 * comes from the view models below, so it holds no data of its own apart from the binding.
 */
abstract class BaseF24EsitoFragment : BaseFragment(R.layout.fragment_f24_esito) {

    /**
     * Holds a fixed request code of 0 for permission requests.
     */
    companion object {
        const val PERMISSION_REQUEST_CODE = 0
    }

    /**
     * Integer ids attached to each action item. Every value is distinct (1 to 6), so a click
     * listener can tell the items apart by id alone. Adding a new action needs a new unique value
     * here.
     */
    enum class F24ResultActions(val value : Int) {
        NEW(1),
        RETRY(2),
        SHARE(3),
        REVOKE(4),
        ADD_TO_CALENDAR(5),
        HOME(6)
    }

    /**
     * Activity-scoped view model, shared with every fragment of the hosting activity. It supplies
     * lastOffersTime, which is used below as the key for account lookups, and the snackbar
     * channel.
     */
    val mainViewModel : MainViewModel by activityViewModels()

    /**
     * Scoped to the f24_navigation graph, so every destination in that graph sees the same
     * instance while the graph is on the back stack. It holds modelloF24, isRevoca, the
     * translations and the LiveData observed at the end of onViewCreated.
     */
    val navViewModel: F24ViewModel by navGraphViewModels(R.id.f24_navigation) {
        defaultViewModelProviderFactory
    }
    /**
     * Shares the same graph scope as navViewModel. Its bozza is the only source for the calendar
     * action, both for deciding whether to offer it and for the event it creates.
     */
    val summaryViewModel: F24SummaryViewModel by navGraphViewModels(R.id.f24_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Assigned in onViewCreated. Reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentF24EsitoBinding

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being created, which the Activity Result API requires before the fragment starts. Only a
     * grant triggers addEventToCalendar; a denial does nothing.
     */
    @SuppressLint("MissingPermission")
    val calendarPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            addEventToCalendar()
        }
    }

    /**
     * Opens the system calendar insert screen rather than writing the event directly. The title
     * joins the translated event title, the currency code of the account found by lastOffersTime,
     * and the formatted saldoFinale. Begin and end are both set to dataPagamento, giving an event
     * at that single instant. If bozza is null, no activity is started.
     */
    fun addEventToCalendar() {
        summaryViewModel.bozza?.let {
            startActivity(
                Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(
                        CalendarContract.Events.TITLE,
                        "${navViewModel.translate(getString(R.string.f24_addtocalendar_event_title))} ${
                            navViewModel.findAccountById(mainViewModel.lastOffersTime)?.currencyCode
                        }${it.saldoFinale?.toAmountString()}"
                    )
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.dataPagamento.time)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.dataPagamento.time)
            )
        }
    }

    /**
     * Builds the whole screen in one pass. The order is: outcome panel, section titles, action
     * list, then the detail sections for sent dispositions, then the LiveData observers and the
     * action click listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the already inflated layout from the constructor, and must come before any use
        // of binding.
        binding = FragmentF24EsitoBinding.bind(view)

        // Both the toolbar back button and system back run the same action, which returns to the
        // root of the navigation stack instead of the previous step.
        setupToolbarAndSystemBackWithAction(this, navViewModel.translate(getString(R.string.f24_nav_esitooperazione))) {
            goBackToNavigationRoot(this)
        }

        with(binding) {
            // isRevoca switches only the success texts and the failure title between revocation
            // and payment wording. The rest of the screen is built the same way in both cases.
            val titleOk = if (navViewModel.isRevoca) R.string.f24_revoca_esito_messaggiosuccesso_title else R.string.f24_info_esito_messagiosuccesso_title
            val textOk = if (navViewModel.isRevoca) R.string.f24_revoca_esito_messaggiosuccesso_text else R.string.f24_info_esito_messagiosuccesso_text
            f24EsitoResult.setTitleTextOk(navViewModel.translate(getString(titleOk)))
            f24EsitoResult.setSubTitleTextOk(navViewModel.translate(getString(textOk)))

            f24EsitoResult.setTitleTextKo(
                navViewModel.translate(getString(if (navViewModel.isRevoca)
                    R.string.f24_error_revoca_messaggio_title else R.string.f24_error_esito_messagiofallito_title))
            )
            // The failure subtitle is delegated to getUnsuccessfulMessage. It receives the
            // disposition state, the generic failure text as a fallback and a provider wrapping
            // navViewModel for translations.
            f24EsitoResult.setSubTitleTextKo(getUnsuccessfulMessage(navViewModel.modelloF24.dispositiveState, getString(R.string.f24_error_esito_messagiofallito_text), UnsuccessfulMessageProvider(navViewModel)))

           // Only an esito of oK shows the success variant. Every other outcome value shows the
           // failure texts set just above.
           f24EsitoResult.setSuccess(navViewModel.modelloF24.dispositiveState.esito == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK)

            f24EsitoRiepilogoOperazione.setTitle(getString(R.string.f24_info_riepilogooperazione_label).run { navViewModel.translate(this) })
            f24EsitoOrdinante.setTitle(getString(R.string.f24_info_ordinante_sectiontitle).run { navViewModel.translate(this) })
            f24EsitoContribuente.setTitle(getString(R.string.f24_info_contribuente_sectiontitle).run { navViewModel.translate(this) })
            f24EsitoActions.setTitle(getString(R.string.f24_info_cosavuoifareora_sectiontitle).run { navViewModel.translate(this) })


            // The action list and detail sections depend on dispositionState. The outcome panel
            // above depends on dispositiveState.esito instead, so the two can disagree.
            val stato = navViewModel.modelloF24.dispositionState
            val canRevoke = navViewModel.modelloF24.isRevocable()
            // Fallback icon used when a drawable cannot be loaded, so an item still gets an icon
            // even when getDrawable returns null.
            val noIcon = ColorDrawable(Color.TRANSPARENT)
            // Chooses the actions by disposition status. INVIATO gives New, Retry, Share and Home,
            // and may append Revoke and Add to calendar after Home. SCARTATO gives New, Retry and
            // Home. Any other status gives only New and Home. For example, a revocable sent
            // payment dated tomorrow ends up with six items in the order New, Retry, Share, Home,
            // Revoke, Add to calendar.
            val actions = when(stato) {
                CDStatoDisposizione.INVIATO->{
                    mutableListOf(
                        CDSMultipleActions.ActionItem(
                            getString(R.string.f24_info_nuovo_btn).run { navViewModel.translate(this) },
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_status_add_plus) ?: noIcon,
                            false,
                            F24ResultActions.NEW.value
                        ),
                        CDSMultipleActions.ActionItem(
                            getString(R.string.f24_info_ripeti_btn).run { navViewModel.translate(this) },
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: noIcon,
                            false,
                            F24ResultActions.RETRY.value
                        ),
                        CDSMultipleActions.ActionItem(
                            getString(R.string.f24_info_condividi_btn).run { navViewModel.translate(this) },
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: noIcon,
                            false,
                            F24ResultActions.SHARE.value
                        ),
                        getBackToHomeActionItem(this@BaseF24EsitoFragment, getString(R.string.f24_info_tornaindietro_btn).run { navViewModel.translate(this) }, F24ResultActions.HOME.value)
                    ).apply {
                        // The comparison with true means only an explicit true adds Revoke. It is
                        // appended after Home because it is added in apply, after the list
                        // literal.
                        if(canRevoke == true) add(
                            CDSMultipleActions.ActionItem(
                                getString(R.string.f24_info_revoca_btn).run { navViewModel.translate(this) },
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_backward__rearward__back__remove) ?: noIcon,
                                false,
                                F24ResultActions.REVOKE.value
                            )
                        )
                        // Offered only when the draft's payment date is strictly after the current
                        // time. A null draft or a null date yields null, which is not true, so no
                        // item is added.
                        if(summaryViewModel.bozza?.dataPagamento?.after(Date()) == true) add(
                            CDSMultipleActions.ActionItem(
                                getString(R.string.f24_info_aggiungialcalendario_btn).run { navViewModel.translate(this) },
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_calendar_24dp) ?: noIcon,
                                false,
                                F24ResultActions.ADD_TO_CALENDAR.value
                            )
                        )
                    }
                }
                // A rejected disposition keeps New and Retry but offers neither Share nor detail
                // sections.
                CDStatoDisposizione.SCARTATO->{
                    // The retry label is looked up by a raw translation key rather than a string
                    // resource. The riprova key is used only when the error key equals
                    // "errore.A_TRANSAZIONE_RIFIUTATA" and the session userSchema equals "SDB";
                    // otherwise the ripeti key is used. The action id is RETRY in both cases.
                    mutableListOf(
                        CDSMultipleActions.ActionItem(
                            getString(R.string.f24_info_nuovo_btn).run { navViewModel.translate(this) },
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_status_add_plus) ?: noIcon,
                            false,
                            F24ResultActions.NEW.value
                        ),
                        CDSMultipleActions.ActionItem(
                            navViewModel.translate(if(navViewModel.modelloF24.dispositiveState.errorKey == "errore.A_TRANSAZIONE_RIFIUTATA" && navViewModel.session.userSchema == "SDB") "ixvebex.info.riprova.btn" else "ixvebex.info.ripeti.btn"),
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading) ?: noIcon,
                            false,
                            F24ResultActions.RETRY.value
                        ),
                        getBackToHomeActionItem(this@BaseF24EsitoFragment, getString(R.string.f24_info_tornaindietro_btn).run { navViewModel.translate(this) }, F24ResultActions.HOME.value)
                    )
                }
                else -> {
                    // Fallback for every status other than INVIATO and SCARTATO: only starting a
                    // new F24 or going home.
                    mutableListOf(
                        CDSMultipleActions.ActionItem(
                            getString(R.string.f24_info_nuovo_btn).run { navViewModel.translate(this) },
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_status_add_plus) ?: noIcon,
                            false,
                            F24ResultActions.NEW.value
                        ),
                        getBackToHomeActionItem(this@BaseF24EsitoFragment, getString(R.string.f24_info_tornaindietro_btn).run { navViewModel.translate(this) }, F24ResultActions.HOME.value)
                    )
                }
            }
            // Passes a fresh mutable copy of the chosen list to the actions view.
            f24EsitoActions.setActions(actions.toMutableList())

            // Detail sections are filled only for sent dispositions. Otherwise the operation
            // summary section is hidden, and the payer, taxpayer and reason views are left
            // unfilled.
            if(navViewModel.modelloF24.dispositionState == CDStatoDisposizione.INVIATO) {
                // Looks up the paying account once by lastOffersTime. A missing account shows
                // empty IBAN and holder values instead of failing.
                val firstAccount = navViewModel.findAccountById(mainViewModel.lastOffersTime)
                f24EsitoOrdinante.setActions(
                    arrayOf(
                        CDSMultipleDetailActions.DetailAction(
                            getString(R.string.f24_info_iban_label).run { navViewModel.translate(this) },
                            firstAccount?.iban ?: ""
                        ),
                        CDSMultipleDetailActions.DetailAction(
                            getString(R.string.f24_info_intestatario_label).run { navViewModel.translate(this) },
                            firstAccount?.holderName ?: ""
                        )
                    ).toMutableList()
                )

                // Taxpayer rows appear in a fixed order. Nullable fields (birth date, co-obligor
                // code, identification code) fall back to an empty string. The birth date is
                // formatted with toDateString.
                f24EsitoContribuente.setActions(
                    arrayOf(
                        CDSMultipleDetailActions.DetailAction(
                            getString(R.string.f24_info_codifefiscalecontribuente_label).run { navViewModel.translate(this) },
                            navViewModel.modelloF24.taxpayer.fiscalCode
                        ),
                        CDSMultipleDetailActions.DetailAction(
                            getString(R.string.f24_info_cognomedenominazioneragionesociale_label).run { navViewModel.translate(this) },
                            navViewModel.modelloF24.taxpayer.surnameOrCompanyName
                        ),
                        CDSMultipleDetailActions.DetailAction(
                            getString(R.string.f24_info_nome_label).run { navViewModel.translate(this) },
                            navViewModel.modelloF24.taxpayer.firstName
                        ),
                        CDSMultipleDetailActions.DetailAction(
                            getString(R.string.f24_info_datanascita_label).run { navViewModel.translate(this) },
                            navViewModel.modelloF24.taxpayer.birthDate?.toDateString() ?: ""
                        ),
                        CDSMultipleDetailActions.DetailAction(
                            getString(R.string.f24_info_sesso_label).run { navViewModel.translate(this) },
                            navViewModel.modelloF24.taxpayer.sex
                        ),
                        CDSMultipleDetailActions.DetailAction(
                            getString(R.string.f24_info_comune_label).run { navViewModel.translate(this) },
                            navViewModel.modelloF24.taxpayer.municipality
                        ),
                        CDSMultipleDetailActions.DetailAction(
                            getString(R.string.f24_info_provincia_label).run { navViewModel.translate(this) },
                            navViewModel.modelloF24.taxpayer.province
                        ),
                        CDSMultipleDetailActions.DetailAction(
                            getString(R.string.f24_info_codifefiscaledelcoobligato_sectiontitle).run { navViewModel.translate(this) },
                            navViewModel.modelloF24.taxpayer.coObligorFiscalCode ?: ""
                        ),
                        CDSMultipleDetailActions.DetailAction(
                            getString(R.string.f24_info_codiceidentificativo_label).run { navViewModel.translate(this) },
                            navViewModel.modelloF24.taxpayer.identificationCode ?: ""
                        )
                    ).toMutableList()
                )

                // Builds one expanded section per payment reason. An empty paymentReasons list
                // passes an empty list to setup. The account is looked up again inside the loop
                // with the same key, so every section uses the same currency code.
                f24EsitoMotiviPagamentoListView.setup(
                    navViewModel.modelloF24.paymentReasons.mapIndexed { index, objectIntersect ->
                        val account = navViewModel.findAccountById(mainViewModel.lastOffersTime)
                        // The section header adds the 1-based position: the third reason, at index
                        // 2, gets the motivo title followed by 3. Boolean flags show as "X" when
                        // set and "-" otherwise. The three amounts use identical toCurrency
                        // arguments and show as empty when null. The insertion and payment dates
                        // come from modelloF24, so they repeat unchanged in every section.
                        CDSMultipleDetailActionsListView.ActionsSection(
                            getString(R.string.f24_info_motivodelpagamento_label).run { navViewModel.translate(this) },
                            R.drawable.ic_motivo_pagamento_22dp,
                            mutableListOf(
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_sezione_label).run { navViewModel.translate(this) },
                                    objectIntersect.section
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_codicetributo_label).run { navViewModel.translate(this) },
                                    objectIntersect.tributeCode
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_codiceente_label).run { navViewModel.translate(this) },
                                    objectIntersect.agencyCode ?: ""

                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_ravvedimento_label).run { navViewModel.translate(this) },
                                    if (objectIntersect.repentance) "X" else "-"
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_variazione_label).run { navViewModel.translate(this) },
                                    if (objectIntersect.variance) "X" else "-"
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_acconto_label).run { navViewModel.translate(this) },
                                    if (objectIntersect.deposit) "X" else "-"
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_saldo_label).run { navViewModel.translate(this) },
                                    if (objectIntersect.balance) "X" else "-"
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_numeroimmobiliari_label).run { navViewModel.translate(this) },
                                    objectIntersect.propertiesNumber.toString()
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_rateazione_label).run { navViewModel.translate(this) },
                                    objectIntersect.installment ?: ""
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_annodifirerimento_label).run { navViewModel.translate(this) },
                                    objectIntersect.referenceYear.toString()
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_detrazione_label).run { navViewModel.translate(this) },
                                    objectIntersect.deduction?.toCurrency(
                                        16,
                                        10,
                                        navViewModel.currency(),
                                        account?.currencyCode
                                    ) ?: ""
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_importoadebitoversati_label).run { navViewModel.translate(this) },
                                    objectIntersect.debitAmount?.toCurrency(
                                        16,
                                        10,
                                        navViewModel.currency(),
                                        account?.currencyCode
                                    ) ?: ""
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_importiacreditocompensati_label).run { navViewModel.translate(this) },
                                    objectIntersect.creditAmount?.toCurrency(
                                        16,
                                        10,
                                        navViewModel.currency(),
                                        account?.currencyCode
                                    ) ?: ""
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_dataorainserimento_label).run { navViewModel.translate(this) },
                                    navViewModel.modelloF24.insertionDate.toDateTimeString()
                                ),
                                CDSMultipleDetailActions.DetailAction(
                                    getString(R.string.f24_info_datapagamento_label).run { navViewModel.translate(this) },
                                    navViewModel.modelloF24.paymentDate.toDateString()
                                )
                            ),
                            "${getString(R.string.f24_info_motivodipagamento_sectiontitle).run { navViewModel.translate(this) }} ${index + 1}", isExpanded = true
                        )
                    }
                )
                // The autosave snackbar appears only when a draft was loaded, and only on the sent
                // path because it sits inside the INVIATO branch. Its listener receives this
                // fragment.
                if (navViewModel.isBozzaLoaded){
                    mainViewModel.showMessage(
                        message = SnackbarMessage(
                            message = getString(R.string.f24_autosavebeneficiario_message).run { navViewModel.translate(this) },
                            iconResId = R.drawable.ic_close_edit,
                            duration =  CDSFadingSnackbarDuration.SHORT_DURATION,
                            listener = AutosaveSnackbarListener(this@BaseF24EsitoFragment)
                        )
                    )
                }
            } else f24EsitoRiepilogoOperazione.visibility = View.GONE
        }

        // UI state changes are routed to handleError with the hosting activity. Because the
        // observer is bound to viewLifecycleOwner, it stops when the view is destroyed and is not
        // duplicated when the view is recreated.
        navViewModel.uiState.observe(
            viewLifecycleOwner, handleError(
                requireActivity()
            )
        )

        // PDF bytes produced by the view model are handled by PdfBytesObserver, which gets this
        // fragment. It is also bound to the view lifecycle.
        navViewModel.pdfBytesLiveData.observe(
            viewLifecycleOwner, PdfBytesObserver(
                this
            )
        )

        // Set last, after the action list exists. The listener receives this fragment and gets
        // each click with the F24ResultActions id attached to that item.
        binding.f24EsitoActions.setActionClickListener(ActionClickListener(this))
    }

}
