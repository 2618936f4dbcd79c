/*
 * Builds UISDD mandates and reads the SDD, mandate and account models under other names. uiSdd
 * fills UISDD's constructor by position with only the id, the state and paymentMethod set;
 * paymentMethod fills two arguments, the enum and its value. UISDD.copy rebuilds the mandate
 * positionally with five overridable fields and the rest carried over. Both therefore depend on
 * UISDD's parameter order, and any reordering there must be repeated here. The properties below
 * only read existing fields and store nothing.
 */
package it.torralin.hb3.evmera.ui.sdd

import app.correspondence.dto.AccountProfile
import app.correspondence.dto.AccountStatement
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.sdd.CDMandatoSDD
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import java.util.Date

/* The SDD view model and screens read the mandate's models (UISDD, CDMandatoSDD, the accounts) under these names. */

/** A mandate with only its id, relation type ([paymentMethod]) and disposition state set. */
fun uiSdd(id: Long? = null, paymentMethod: CDMandatoSDD.CDTipoRelazioneSDD? = null, state: CDStatoDisposizione? = null) = UISDD(
    id, 0.0, state, UIDispositiveState(), true, null, null, null, null, null, null, null,
    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    null, null, null, null, null, null, null, null, null, null, null, null, null,
    null, null, null, null, null, paymentMethod, null, null, paymentMethod?.value, null, null,
    null, null, null, false
)

/** A copy of the mandate with the given fields changed. */
fun UISDD.copy(
    id: Long? = this.id, ibanHolderName: String? = this.ibanHolderName, debtorBic: String? = this.debtorBic,
    debtorAddress: String? = this.debtorAddress, taxCode: String? = this.taxCode,
) = UISDD(
    id, amount, state, dispositiveState, revocable, debitAccount, schema, creditorId, mandateCode, mandateCodeVis, status, mandateCodeType,
    signDate, cancelDate, lastModifiedDate, finalDate, debtorIban, ibanHolderName, debtorBic, debtorName, debtorAddress, debtorId,
    debtorDebitAccountIban, finalDebtorName, finalDebtorId, creditorName, creditorAddress, creditorCountryCode, countryDescription,
    finalCreditorName, finalCreditorId, referenceKey, mandateRequest, taxCode, reason, contractCode, mandateType, insertDate, changeDate,
    insertBranch, insertDescription, originalCreditorId, originalMandateCode, originalMandateCodeVis, relationType, decRevDate,
    relationTypeDescription, paymentMethod, modRevDate, signCancelDate, draft, sent, sharing, hasDifferentDebtorCreditor
)

/**
 * True exactly when hasDifferentDebtorCreditor is true.
 */
val UISDD.debtorNameRequired: Boolean get() = hasDifferentDebtorCreditor
val UISDD.mandateNumber: String? get() = mandateCode
val UISDD.creditorCode: String? get() = creditorId
val UISDD.debtorTaxCode: String? get() = taxCode
val UISDD.debtorVatNumber: String? get() = debtorId
val UISDD.insertionDate: Date? get() = insertDate
val UISDD.lastPaymentDate: Date? get() = lastModifiedDate

/**
 * These read dataFirma, stato and nominativoCreditore, each null when that mandate field is null.
 */
val CDMandatoSDD.date: Date? get() = dataFirma
val CDMandatoSDD.status: CDMandatoSDD.CDStatoSDD? get() = stato
val CDMandatoSDD.description: String? get() = nominativoCreditore

val AccountStatement.detail: AccountProfile? get() = accountProfile
val AccountProfile.holderName: String? get() = intestazione
val AccountProfile.address: String? get() = null
/**
 * This name differs from UISDD's taxCode only by receiver type, so the receiver decides which
 * property is read.
 */
val AccountProfile.taxCode: String? get() = codiceFiscale

/** What the mandate's detail screen is opened for. */
enum class ValrenexSSDNavType { DETAIL, REVOKE, AUTHORIZE }
