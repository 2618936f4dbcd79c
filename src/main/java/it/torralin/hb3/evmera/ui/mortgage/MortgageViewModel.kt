package it.torralin.hb3.evmera.ui.mortgage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.shared.main.ui.loanchart.LoanChartData
import app.correspondence.dto.AccountProfile
import app.correspondence.dto.AccountStatement
import app.domain.resources.ResourceProvider
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.rapporti.UpdateRapportoUseCase
import app.mobile.banking.domain.usecase.financing.GetLoanDetailsUseCase
import app.mortgage.ui.UpdateColorJob
import app.ui.BaseViewModel
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.data.repositories.DateUtils
import ca.cards.support.AppUiHelpers
import financing.models.FinancingBundle
import installmentlist.InstallmentItem
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.RataFinanziamento
import it.torralin.hb3.evmera.ui.controlloadeguataverifica.accountlist.Servizi
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import kotlinx.coroutines.launch
import ui.carousel.financial.FinancialCard

/**
 * The user's mortgages and loans ([flow]): their cards, the progressives of the contract in view, the
 * chart and the installments of the progressive chosen (all, or only those still to pay); the alias and
 * card colour of a contract, shared with its detail (the piano_mutui_navigation graph).
 */
class MortgageViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val getLoanDetailsUseCase: GetLoanDetailsUseCase,
    val accountProfileUseCase: UpdateRapportoUseCase,
    val context: ResourceProvider
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    /** A contract as its card shows it; [descriptions] hold its holder and its alias. */
    class Deal(val statement: AccountStatement, val isMortgage: Boolean, val descriptions: Descriptions?)

    class Descriptions(val manualDescription: String?, val technicalDescription: String?)

    var flow: NavigationFlow = NavigationFlow.ALL
    var isDarkMode: Boolean = false
    val isDark: Boolean get() = isDarkMode
    val darkTheme: Boolean get() = isDarkMode
    val isDarkCard: Boolean get() = isDarkMode

    /** What the bank gave for the logged-in user: the contracts and their financings. */
    var loggedUser: FinancingBundle? by ObservableProperty()
    var reports: List<FinancialCard>? by ObservableProperty()
    var progressives: List<Int>? by ObservableProperty()
    var deals: List<Deal>? = null

    var selectedDealId: Long? = null
    /** The progressive in view of the selected contract. */
    var selectedDealIndex: Int = 0
    var selectedCardIndex: Int = 0
        private set

    /** The contract in view (its alias and card colours), under the names its screens read it by. */
    var statement: AccountStatement? = null
    val accountStatement: AccountStatement? get() = statement

    /** Mortgage or loan, for the contract in view. */
    val type: NavigationFlow
        get() = if (deals?.getOrNull(selectedCardIndex)?.isMortgage ?: (flow == NavigationFlow.MORTGAGE)) NavigationFlow.MORTGAGE else NavigationFlow.LOAN

    private val mutableChartData = MutableLiveData<LoanChartData>()
    val chartData: LiveData<LoanChartData> = mutableChartData
    private val mutableInstallments = MutableLiveData<List<InstallmentItem>>()
    val installments: LiveData<List<InstallmentItem>> = mutableInstallments

    val mutableProfile = MutableLiveData<AccountProfile>()
    val profileLive: LiveData<AccountProfile> = mutableProfile
    var message: String = ""
    val messageEvent = MutableLiveData<Unit>()
    private val mutableAliasUpdated = MutableLiveData<Unit>()
    val aliasUpdated: LiveData<Unit> = mutableAliasUpdated
    @JvmField
    var successMessage: String? = null

    fun setSelectedCardIndex(index: Int) {
        selectedCardIndex = index
        statement = deals?.getOrNull(index)?.statement
    }

    /** Loads the user's contracts of the [flow]: the cards, or none (the placeholder). */
    fun getMortgageOrLoanOrMortgageWithLoans() = launchLoading {
        val bundle = getLoanDetailsUseCase.getFinancings(
            when (flow) { NavigationFlow.MORTGAGE -> true; NavigationFlow.LOAN -> false; NavigationFlow.ALL -> null }
        )
        deals = bundle.contracts.orEmpty().map {
            val profile = it.accountProfile
            Deal(it, profile?.servizio == Servizi.MUTUI.value, Descriptions(profile?.intestazione, profile?.alias))
        }
        reports = bundle.contracts.orEmpty().map { contract ->
            val profile = contract.accountProfile
            val residual = bundle.financings.orEmpty().filter { it.contractCode == profile?.id }.sumOf { it.outstandingCapital ?: 0.0 }
            FinancialCard(
                profile?.id, CardType.MUTUAL_LOAN_CARD, if (isDarkMode) profile?.coloreCardDark else profile?.coloreCardLight,
                profile?.alias ?: profile?.intestazione.orEmpty(), profile?.codiceRapportoFormattatoPerTipo ?: profile?.numeroConto?.toString().orEmpty(),
                AmountFormatter.formatAmount(residual, profile?.divisa ?: "EUR"), translate("finanziamenti.card.debito_residuo").toString()
            )
        }
        loggedUser = bundle
    }

    /** The contract [dealId] comes into view: its progressives, the first one chosen. */
    fun submitSelection(previousId: Long?, dealId: Long) = launchLoading {
        val list = getLoanDetailsUseCase.getProgressives(dealId)
        if (previousId != dealId || list.none { it == selectedDealIndex }) selectedDealIndex = list.firstOrNull() ?: 0
        progressives = list
    }

    /**
     * The amortisation of the progressive [progressive] of [dealId]: the chart (capital repaid against the
     * capital lent) and the installments, all or only those not paid yet.
     */
    fun getInstallments(progressive: Int, dealId: Long, all: Boolean) = launchLoading {
        val plan = getLoanDetailsUseCase.getAmortization(dealId, progressive)
        val currency = plan.rate?.firstOrNull()?.divisa ?: "EUR"
        val total = plan.totaleCapitale ?: 0.0
        val residual = plan.capitaleResiduo ?: 0.0
        mutableChartData.value = LoanChartData(
            AmountFormatter.formatAmount(total - residual, currency), AmountFormatter.formatAmount(residual, currency),
            AmountFormatter.formatAmount(total, currency), if (total > 0) ((total - residual) / total).toFloat() else 0f
        )
        val count = plan.rate.orEmpty().size
        mutableInstallments.value = plan.rate.orEmpty()
            .filter { all || it.stato != RataFinanziamento.Stato.pAGATA }
            .map { it.toInstallmentItem(count, currency) }
    }

    private fun RataFinanziamento.toInstallmentItem(count: Int, currency: String): InstallmentItem {
        val (label, color) = when (stato) {
            RataFinanziamento.Stato.pAGATA -> "finanziamenti.rata.pagata" to R.color.installmentPaid
            RataFinanziamento.Stato.mORA -> "finanziamenti.rata.mora" to R.color.installmentOverdue
            else -> "finanziamenti.rata.da_pagare" to R.color.installmentDue
        }
        return InstallmentItem(
            "$progressivo-$numeroRata", data?.let { DateUtils.formatDate(it) }, AmountFormatter.formatAmount(importo, currency),
            "$numeroRata/$count", translate(label).toString(), context.getColor(color)
        )
    }

    /** Gives the contract in view the card [color] of the current theme and, when not null, the [alias]. */
    fun updateCardColor(color: String, alias: String?) {
        viewModelScope.launch { UpdateColorJob(this@MortgageViewModel, color, alias).run() }
    }

    /** Renames the contract in view, its colour kept. */
    fun setAlias(alias: String) {
        val profile = statement?.profiloRapporto ?: return
        viewModelScope.launch {
            UpdateColorJob(this@MortgageViewModel, (if (isDarkCard) profile.coloreCardDark else profile.coloreCardLight).orEmpty(), alias).run()
        }
    }

    /** After a change of alias or colour: the success message, and the cards again with it. */
    fun onProfileUpdated() {
        successMessage = message
        mutableAliasUpdated.value = Unit
        getMortgageOrLoanOrMortgageWithLoans()
    }

    fun formatMessage(text: String): CharSequence = translate(text)

    fun onError(e: Exception) = handleError(e)

    private fun launchLoading(block: suspend () -> Unit) = viewModelScope.launch {
        try {
            AppUiHelpers.showLoading(this@MortgageViewModel, this@MortgageViewModel)
            block()
        } catch (e: Exception) {
            onError(e)
        } finally {
            AppUiHelpers.hideLoading(this@MortgageViewModel, this@MortgageViewModel)
        }
    }
}
