package app.cards.support

import app.domain.models.disposition.DispositionDetail
import app.domain.models.mav.DomainMav
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIPaymentData
import it.torralin.hb3.evmera.ui.mav.UIMav

/** A MAV of the domain (checked or authorised at the bank) as the MAV screens show it. */
fun DomainMav.toUIMav(): UIMav = UIMav(
    mavId, amount, status, UIDispositiveState(), revocable, debitAccount, bulletinNumber,
    paymentData?.toUIPaymentData()
)

/** The MAV screens' MAV as the domain's, for its check, authorisation and receipt. */
fun UIMav.toDomainMav(): DomainMav = DomainMav(
    debitAccount = contoValrenex,
    bulletinNumber = numeroBollettino,
    amount = importo,
    revocable = revocabile,
    mavId = id,
    status = state,
    paymentData = uiPaymentData?.toDispositionDetail()
)

/**
 * The positional nulls are fields with no domain counterpart, so they come back empty. The receipt
 * key gets only the section and bulletin codes, with null in its first field.
 */
fun DispositionDetail.toUIPaymentData(): UIPaymentData = UIPaymentData(
    currency, reason, null, null, null, receiptAmount, bulletinAmount, fees, null, receiptDate, null,
    valueDate, dueDate, created, creditorDescription, receiptNumber,
    paymentDetails?.let { UIPaymentData.UIChiaveQuietanza(null, it.sectionCode, it.bulletinCode) }
)

/**
 * UIPaymentData fields with no counterpart in DispositionDetail are dropped here.
 */
fun UIPaymentData.toDispositionDetail(): DispositionDetail = DispositionDetail(
    currency = divisa,
    reason = causale,
    bulletinAmount = importoBollettino,
    fees = commissioni,
    receiptAmount = importoQuietanza,
    receiptNumber = numeroQuietanza,
    creditorDescription = descrizioneCodiceSia,
    created = dataPrenotazione,
    dueDate = dataScadenza,
    valueDate = dataValuta,
    receiptDate = dataQuietanza,
    paymentDetails = chiaveQuietanza?.let {
        // A key that is present yields PaymentDetails even when both of its codes are null.
        DispositionDetail.PaymentDetails(bulletinCode = it.progressivoInserimento, sectionCode = it.annoInserimento)
    }
)
