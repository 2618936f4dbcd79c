/*
 * Gives UICytenix a factory and a copy function with named, defaulted parameters, mapped onto its
 * long positional constructor. The factory starts an empty payment that has only the account,
 * beneficiary, IBAN and date set, with an empty sharing list. copy lets the pay-by-link screens
 * change a few fields of a payment and keep the rest.
 */
package it.torralin.hb3.evmera.ui.common

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import java.util.Date

/*
 * The pay-by-link screens (CytenixViewModel, the form) make and copy UICytenix with named arguments;
 * these are its constructor and copy under those names.
 */

/** An empty payment by link of [accountDebit] to [beneficiary], sent on [activationDate]. */
fun UICytenix(accountDebit: Long, beneficiary: String, beneficiaryIban: String?, activationDate: Date) = UICytenix(
    null, 0.0, false, null, UIDispositiveState(), accountDebit, beneficiary, beneficiaryIban, activationDate,
    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    null, null, null, emptyList(), null
)

/**
 * Fields without a parameter here are always taken from the receiver, such as ordererLanguage,
 * ordererId, valueDate, transferStatus, additionalInfo and insertionTimestamp. contattoId defaults
 * to selectedContactId and is passed as the constructor's last argument, so copy() with no
 * arguments keeps that value.
 */
fun UICytenix.copy(
    id: Long? = this.id, amount: Double = this.amount, revocable: Boolean = this.revocable,
    state: CDStatoDisposizione? = this.state, dispositiveState: UIDispositiveState = this.dispositiveState,
    accountDebit: Long = this.accountDebit, beneficiary: String = this.beneficiary,
    beneficiaryIban: String? = this.beneficiaryIban, sentDate: Date = this.sentDate,
    beneficiaryContact: String? = this.beneficiaryContact, reason: String? = this.reason, description: String? = this.description,
    cytenixId: String? = this.cytenixId, cro: String? = this.cro, status: String? = this.status, draftId: Long? = this.draftId,
    pin: String? = this.pin, sendCount: Int? = this.sendCount, resend: Boolean? = this.resend,
    sharing: List<UICondivisioneCytenix> = this.sharing, contattoId: String? = this.selectedContactId,
    ordererSurname: String? = this.ordererSurname, ordererName: String? = this.ordererName,
) = UICytenix(
    id, amount, revocable, state, dispositiveState, accountDebit, beneficiary, beneficiaryIban, sentDate, beneficiaryContact,
    ordererLanguage, ordererContact, ordererSurname, ordererName, ordererId, ordererCompany, ordererBranch, ordererInfo,
    reason, description, cytenixId, cro, valueDate, transferStatus, additionalInfo, status, insertionTimestamp, draftId,
    pin, sendCount, resend, sharing, contattoId
)
