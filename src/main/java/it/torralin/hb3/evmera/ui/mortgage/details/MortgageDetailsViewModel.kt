/*
 * Holds the state of the financing detail screen and turns an ExtendedFinancing into four display
 * sections: contract data, capital, interest and installments. flowName picks the mortgage or loan
 * wording, and holderName fills the holder row. The section list is exposed read-only as details,
 * backed by mutableDetails. loadDetails and loadColors hand this view model to loader jobs
 * launched in viewModelScope. The card colour list lives in the observable cardColors, and only
 * setCardColors and selectCardColor assign it.
 */
package it.torralin.hb3.evmera.ui.mortgage.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mortgage.details.loaders.ColorCardsJob
import app.mortgage.details.loaders.LoadDetailsJob
import kotlinx.coroutines.launch
import app.ui.BaseViewModel
import app.data.repositories.DateUtils
import app.domain.usecase.rapporti.CardColorsUseCase
import app.mobile.banking.domain.usecase.financing.GetFinanziamentiEstesoUseCase
import app.mobile.banking.domain.usecase.financing.GetLoanDetailsUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import financing.models.ExtendedFinancing
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.account.adapter.AccountCardColor
import it.torralin.hb3.evmera.ui.mortgage.NavigationFlow
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.CDSMultipleDetailActionsListView

class MortgageDetailsViewModel(
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    getLoanDetailsUseCase: GetLoanDetailsUseCase,
    getFinanziamentiEstesoUseCase: GetFinanziamentiEstesoUseCase,
    getColoriCardUseCase: CardColorsUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    getCurrentLanguageUseCase
) {

    var selectedLoanId: Long? = null
    var loanIndex: Int? = null
    var isSelected: Boolean = false
    /**
     * Re-exposes the constructor's use case as a public property, so code holding this view model
     * can reach it.
     */
    val financingUseCase = getFinanziamentiEstesoUseCase
    val cardColorsUseCase = getColoriCardUseCase

    /**
     * Shown verbatim as the holder row of the first section. The empty default prints an empty
     * value.
     */
    var holderName: String = ""
    /**
     * Compared against NavigationFlow.MORTGAGE.name; any other value, the empty default included,
     * selects the loan translation keys.
     */
    var flowName: String = ""
    var alias: String = ""

    /**
     * The setter is private, so outside callers replace the list through setCardColors. Each
     * assignment goes through the ObservableProperty delegate.
     */
    var cardColors: List<AccountCardColor>? by ObservableProperty()
        private set

    /**
     * Public as well, so any holder can post to it, while details gives observers a read-only view
     * of the same data.
     */
    val mutableDetails = MutableLiveData<List<CDSMultipleDetailActionsListView.ActionsSection>>()
    val details: LiveData<List<CDSMultipleDetailActionsListView.ActionsSection>> = mutableDetails

    /**
     * Declared inside the class, so it can only be called where this view model is in scope, and
     * it uses the class's translate and the current holderName and flowName. It returns four
     * sections in a fixed order: contract, capital, interest, installments. Only the interest and
     * installment sections drop rows whose text is "-", so paid installments vanish when
     * paidInstallments is null.
     */
    fun ExtendedFinancing.toCDSMultipleDetailActionsListViewItems(currentLang: String): List<CDSMultipleDetailActionsListView.ActionsSection> {
        return listOf(
            CDSMultipleDetailActionsListView.ActionsSection(
                title = translate(if (flowName == NavigationFlow.MORTGAGE.name) "finanziamenti.dettaglio.mutuo.titolo" else "finanziamenti.dettaglio.prestito.titolo")
                    .toString()
                    .uppercase(),
                icon = R.drawable.ic_bank_dark_gray,
                items = arrayListOf(
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.intestatario"),
                        texto = holderName
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.numero_rapporto"),
                        texto = contractCode.toString()
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate(if (flowName == NavigationFlow.MORTGAGE.name) "finanziamenti.dettaglio.mutuo.tipo_mutuo" else "finanziamenti.dettaglio.prestito.tipo_prestito"),
                        texto = technicalForm.orEmpty()
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.durata"),
                        texto = duration.toString()
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.data_stipula"),
                        texto = stipulationDate?.let { DateUtils.formatDate(it) }.orEmpty()
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.tasso_interesse"),
                        texto = "${currentRate}%"
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.importo_versato"),
                        texto = AmountFormatter.formatAmount(
                            (stipulatedAmount ?: 0.0) - (residualAmount ?: 0.0),
                            16, 10, currentLang, currency
                        )
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.importo_residuo"),
                        texto = residualAmount?.let {
                            // A null residual amount leaves this row's text empty. The paid row
                            // above instead treats null as 0: stipulated 100000 with residual
                            // 60000 gives 40000, and a null residual makes it show the full
                            // 100000.
                            AmountFormatter.formatAmount(
                                it,
                                16, 10, currentLang, currency
                            )
                        } ?: ""
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.importo_stipulato"),
                        texto = stipulatedAmount?.let {
                            // A null stipulated amount gives an empty string, and the row stays,
                            // since this section has no filter.
                            AmountFormatter.formatAmount(
                                it,
                                16,
                                10,
                                currentLang,
                                currency
                            )
                        } ?: ""
                    )

                ),
                expandeTitle = translate("finanziamenti.dettaglio.mutuo.mostra_piu"),
                compressTitle = translate("finanziamenti.dettaglio.mutuo.mostra_meno"),
                false
            ),
            CDSMultipleDetailActionsListView.ActionsSection(
                title = translate("finanziamenti.dettaglio.capitale.titolo").toString().uppercase(),
                icon = R.drawable.ic_money,
                items = arrayListOf(
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.capitale_versato"),
                        texto = AmountFormatter.formatAmount(
                            (stipulatedAmount ?: 0.0) - (outstandingCapital ?: 0.0),
                            16,
                            10,
                            currentLang,
                            currency
                        )
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.capitale_residuo"),
                        texto = outstandingCapital?.let {
                            // The capital-paid row above is stipulatedAmount minus
                            // outstandingCapital, with each null taken as 0. For example, 200000
                            // and 150000 give 50000. A null outstanding capital leaves this row
                            // empty.
                            AmountFormatter.formatAmount(
                                it,
                                16,
                                10,
                                currentLang,
                                currency
                            )
                        } ?: ""
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.totale_capitale"),
                        texto = stipulatedAmount?.let {
                            // The total-capital row shows the stipulated amount, the same figure
                            // as the last row of the contract section.
                            AmountFormatter.formatAmount(
                                it,
                                16,
                                10,
                                currentLang,
                                currency
                            )
                        } ?: ""
                    )
                ),
                expandeTitle = translate("finanziamenti.dettaglio.mutuo.mostra_piu"),
                compressTitle = translate("finanziamenti.dettaglio.mutuo.mostra_meno"),
                false
            ),
            CDSMultipleDetailActionsListView.ActionsSection(
                title = translate("finanziamenti.dettaglio.interessi.titolo").toString().uppercase(),
                icon = R.drawable.ic_tasse,
                items = copyDetailItems(listOf(
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.interessi_versato"),
                        texto = paidInterest?.let {
                            // A null amount becomes "-", and the filter below then removes the
                            // row. If all three interest values are null, the section is left with
                            // an empty item list.
                            AmountFormatter.formatAmount(
                                it,
                                16, 10, currentLang, currency
                            )
                        }
                            ?: "-"
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.interessi_residuo"),
                        texto = residualInterest?.let {
                            AmountFormatter.formatAmount(
                                it,
                                16, 10, currentLang, currency
                            )
                        }
                            ?: "-"
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.totale_interessi"),
                        texto = totalInterest?.let {
                            AmountFormatter.formatAmount(
                                it,
                                16,
                                10,
                                currentLang,
                                currency
                            )
                        }
                            ?: "-"
                    )
                ).filter { it.texto != "-" }),
                expandeTitle = translate("finanziamenti.dettaglio.mutuo.mostra_piu"),
                compressTitle = translate("finanziamenti.dettaglio.mutuo.mostra_meno"),
                false
            ),
            CDSMultipleDetailActionsListView.ActionsSection(
                title = translate("finanziamenti.dettaglio.rate.titolo").toString().uppercase(),
                icon = R.drawable.ic_dollar_payments_conversion,
                items = copyDetailItems(listOf(
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.rate_da_pagare"),
                        texto = residualInstallments.toString()
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.rate_pagate"),
                        texto = (paidInstallments ?: "-").toString()
                    ),
                    CDSMultipleDetailActions.DetailAction(
                        translate("finanziamenti.dettaglio.mutuo.rate_in_mora"),
                        texto = overdueInstallments.toString()
                    )
                ).filter { it.texto != "-" }),
                expandeTitle = translate("finanziamenti.dettaglio.mutuo.mostra_piu"),
                compressTitle = translate("finanziamenti.dettaglio.mutuo.mostra_meno"),
                false
            )
        )
    }

    /**
     * Updates the existing colour objects in place, marking every entry whose color matches as
     * selected, including duplicates, and all others as not selected. For example, with [A, B, C]
     * and B chosen, only B ends up selected. Assigning the mapped list back triggers the
     * observable setter, and a null list becomes an empty one.
     */
    fun selectCardColor(selectedColor: AccountCardColor) {
        cardColors = cardColors?.map {
            it.selected = it.color == selectedColor.color
            it
        }.orEmpty()
    }

    /** The four sections of the contract in view (finanziamenti/esteso). */
    fun loadDetails() {
        // Each call launches a new job without cancelling earlier ones, so repeated calls can run
        // at the same time. viewModelScope cancels them when the view model is cleared.
        viewModelScope.launch { LoadDetailsJob(this@MortgageDetailsViewModel).run() }
    }

    /** The card colours of the theme, [selected] ringed. */
    fun loadColors(selected: String) {
        // The selected value is passed on to the job unchanged. Like loadDetails, each call starts
        // its own coroutine in viewModelScope.
        viewModelScope.launch { ColorCardsJob(this@MortgageDetailsViewModel, selected).run() }
    }

    /**
     * The JVM name avoids a clash with the JVM setter generated for cardColors, which has the same
     * name and parameter type. Kotlin callers still write setCardColors.
     */
    @JvmName("updateCardColors")
    fun setCardColors(colors: List<AccountCardColor>?) {
        cardColors = colors
    }

    /**
     * Exposes the inherited handleError through a public method.
     */
    fun onError(e: Exception) = handleError(e)

    // Copies the given items into a new mutable list.
    fun copyDetailItems(list: List<CDSMultipleDetailActions.DetailAction>): ArrayList<CDSMultipleDetailActions.DetailAction> {
        // The copy is shallow: the new list holds the same DetailAction objects, in the same
        // order, and an empty input gives an empty list.
        val result = ArrayList<CDSMultipleDetailActions.DetailAction>()
        for (item in list) {
            result.add(item)
        }
        return result
    }

}
