package it.torralin.hb3.evmera.ui.rav

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIPaymentData
import java.util.Date

/** A copy of the RAV with the named fields changed (the RAV screens' `copy(...)`). */
fun UIRav.copy(
    entryId: Long? = this.entryId,
    amount: Double = this.amount,
    state: CDStatoDisposizione? = this.state,
    dispositiveState: UIDispositiveState = this.dispositiveState,
    isRevocable: Boolean = this.isRevocable,
    dueDate: Date = this.dueDate,
    debitAccount: Long = this.debitAccount,
    billNumber: String = this.billNumber,
    paymentData: UIPaymentData? = this.paymentData,
    entryProgressive: String? = this.entryProgressive,
    entryYear: Int? = this.entryYear,
    bookingDate: Date? = this.bookingDate
): UIRav = UIRav(
    entryId, amount, state, dispositiveState, isRevocable, dueDate, debitAccount, billNumber, paymentData,
    entryProgressive, entryYear, bookingDate
)

/** A copy of the payment data with its booking date changed. */
fun UIPaymentData.copy(dataPrenotazione: Date? = this.dataPrenotazione): UIPaymentData =
    UIPaymentData(
        divisa, causale, ente, codiceServizio, numeroAvviso, importoQuietanza, importoBollettino, commissioni,
        filialeOperazione, dataQuietanza, dataContabile, dataValuta, dataScadenza, dataPrenotazione,
        descrizioneCodiceSia, numeroQuietanza, chiaveQuietanza
    )
