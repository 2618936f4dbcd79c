package it.torralin.hb3.evmera.ui.f24

import app.correspondence.dto.AccountStatement
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import java.util.Date

/* The F24 screens and view models read the UI models (Java) under these names. */

val UIModelloF24.contribuente: UIContribuente get() = taxpayer

/** A copy with the given fields changed; [stato] is the disposition's state, [paymentAmount] the total (null: 0). */
fun UIModelloF24.copy(
    modelId: Long? = this.modelId, contribuente: UIContribuente = taxpayer, paymentReasons: List<UIMotivoPagamento> = this.paymentReasons,
    operationId: String? = this.operationId, accountCode: Long = this.accountCode, companyCode: String = this.companyCode,
    cabCode: String = this.cabCode, insertionDate: Date = this.insertionDate, operationDate: Date = this.operationDate,
    paymentDate: Date = this.paymentDate, status: String = this.status, revocable: Boolean = this.revocable,
    typology: String = this.typology, finalBalance: Double = this.finalBalance, beneficiaryContactId: Long = this.beneficiaryContactId,
    stato: CDStatoDisposizione? = dispositionState, dispositiveState: UIDispositiveState = this.dispositiveState,
    paymentAmount: Double? = finalBalance,
) = UIModelloF24(modelId, contribuente, paymentReasons, operationId, accountCode, companyCode, cabCode, insertionDate, operationDate,
    paymentDate, status, revocable, typology, paymentAmount ?: 0.0, beneficiaryContactId, stato, dispositiveState)

val UIMotivoPagamento.section: String get() = sezione
val UIMotivoPagamento.tributeCode: String get() = codiceTributo
val UIMotivoPagamento.agencyCode: String? get() = codiceEnte
val UIMotivoPagamento.repentance get() = ravvedimento
val UIMotivoPagamento.variance get() = variati
val UIMotivoPagamento.deposit get() = acconto
val UIMotivoPagamento.balance get() = saldo
val UIMotivoPagamento.propertiesNumber get() = numeroImmobili
val UIMotivoPagamento.installment: String? get() = rateazione
val UIMotivoPagamento.deduction get() = deduzioni
val UIMotivoPagamento.debitAmount get() = debitoAmount
val UIMotivoPagamento.creditAmount get() = creditoAmount

/** The account of a carousel entry, as the F24 view model names it. */
val AccountStatement.profiloRapporto get() = accountProfile

/* The reasons' screen's content as F24ViewModel reads it: a reason's section is its selected option (its code, "ER"), the flags and texts as the screen names them. */
val app.main.modules.presentation.ui.f24.payment.F24PaymentDraft.reasons get() = items
val app.main.modules.presentation.ui.f24.payment.F24ReasonItem.bank get() = section
val app.main.modules.presentation.ui.f24.payment.TributeOption.section get() = label.substringBefore(" -")
val app.main.modules.presentation.ui.f24.payment.F24ReasonItem.tributeCode get() = tribute
val app.main.modules.presentation.ui.f24.payment.F24ReasonItem.agencyCode get() = agency
val app.main.modules.presentation.ui.f24.payment.F24ReasonItem.repentance get() = taxCredit
val app.main.modules.presentation.ui.f24.payment.F24ReasonItem.deposit get() = taxRate
val app.main.modules.presentation.ui.f24.payment.F24ReasonItem.variance get() = stampDuty
val app.main.modules.presentation.ui.f24.payment.F24ReasonItem.balance get() = subventions
val app.main.modules.presentation.ui.f24.payment.F24ReasonItem.propertiesNumber get() = taxType
val app.main.modules.presentation.ui.f24.payment.F24ReasonItem.installment get() = taxDate
val app.main.modules.presentation.ui.f24.payment.F24ReasonItem.referenceYear get() = taxYear
val app.main.modules.presentation.ui.f24.payment.F24ReasonItem.deduction get() = progressive

/** The payee's autosave outcome, as the summary reads its state. */
val it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario.stato get() = this

/* The result's names: the outcome's state, the payer, the account's currency. */
val UIDispositiveState.esito get() = authState
val UIDispositiveState.errorKey: String? get() = message
val UIContribuente.surnameOrCompanyName: String get() = surname
val UIContribuente.sex: String get() = gender
val UIContribuente.coObligorFiscalCode: String? get() = guardianFiscalCode
val UIContribuente.identificationCode: String? get() = guardianIdentifier
val it.torralin.hb3.evmera.views.accountcardcarousel.Account.currencyCode: String? get() = details?.currencyCode
