package it.torralin.hb3.evmera.ui.common

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import java.util.Date

/** A copy of the transfer with the named fields changed (the transfer screens' `copy(...)`). */
fun UIBonifico.copy(
    id: Long? = this.id,
    amount: Double = this.amount,
    revocable: Boolean = this.revocable,
    status: CDStatoDisposizione? = this.status,
    dispositiveState: UIDispositiveState = this.dispositiveState,
    reason: String = this.reason,
    debitAccount: Long = this.debitAccount,
    debitIban: String = this.debitIban,
    executionDate: Date? = this.executionDate,
    executionData: UIBonifico.UIDatiEsecuzioneBonifico = this.executionData,
    beneficiaryIban: String = this.beneficiaryIban,
    paymentReason: String = this.paymentReason,
    movementNature: String? = this.movementNature,
    beneficiaryName: String = this.beneficiaryName,
    orderingAccountHolder: String? = this.orderingAccountHolder,
    beneficiaryContactId: Long? = this.beneficiaryContactId,
    taxData: UIBonifico.UIDatiFiscali = this.taxData,
    transferType: String? = this.transferType,
    onBehalfOf: UIDatiDettOrdiPerContoDi? = this.onBehalfOf,
): UIBonifico = UIBonifico(
    id, amount, revocable, status, dispositiveState, reason, debitAccount, debitIban, executionDate, executionData,
    beneficiaryIban, paymentReason, movementNature, beneficiaryName, orderingAccountHolder, beneficiaryContactId,
    taxData, transferType, onBehalfOf
)

/** A new transfer: nothing but its execution date, payment reason (motivazione) and nature set. */
fun UIBonifico(executionDate: Date?, paymentReason: String, movementNature: String? = ""): UIBonifico = UIBonifico(
    null, 0.0, true, null, UIDispositiveState(), "", -1L, "", executionDate,
    UIBonifico.UIDatiEsecuzioneBonifico(), "", paymentReason, movementNature, "", null, null, UIBonifico.UIDatiFiscali(), null, null
)

/** The outcome of the transfer's authorisation (or revocation), as the result screens read it. */
val UIBonifico.esito: UIDispositiveState get() = dispositiveState

/** The outcome's state: OK, wrong credential, ... */
val UIDispositiveState.stato get() = authState

/** A revocation's result offers no actions on the transfer's rows. */
val UIDispositiveState.actionsDisabled: Boolean get() = isRevoca

/** A copy of the One-Click operation with the named fields changed. */
fun UIOperazioneOneClick.copy(
    id: Long? = this.id,
    revocabile: Boolean = this.revocabile,
    state: CDStatoDisposizione? = this.state,
    dispositiveState: UIDispositiveState = this.dispositiveState,
    alias: String? = this.alias,
): UIOperazioneOneClick = UIOperazioneOneClick(id, revocabile, state, dispositiveState, alias)

/** The result's details are not shown after a revocation. */
val UIDispositiveState.detailsHidden: Boolean get() = isRevoca

/** A new transfer to [iban], for [beneficiario], with the reason code [motivazione] (the contact detail's "new transfer"). */
fun UIBonifico(iban: String, motivazione: String, causale: String, beneficiario: String): UIBonifico = UIBonifico(
    null, 0.0, false, null, null, causale, 0L, null, null, null, iban, motivazione, null, beneficiario, null, null,
    null, null, null,
    1 or 2 or 4 or 16 or 64 or 128 or 256 or 512 or 4096 or 16384 or 32768 or 65536 or 262144,
)
