/*
 * Converts MAV payments between the backend models and the domain ones: the Mav itself, its
 * payment data, the sent date and the local draft entity. Each optional date passes through
 * DateUtils only when it is present, so null stays null. The two fields of the payment key cross
 * over under different names in both directions. The draft entity takes the current time as its
 * execution date instead of any date of the MAV.
 */
package app.data.mappers

import app.data.repositories.DateUtils
import app.domain.models.disposition.DispositionDetail
import app.domain.models.mav.DomainMav
import it.torralin.hb3.achilleapi.models.ChiaveQuietanza
import it.torralin.hb3.achilleapi.models.DatiPagamento
import it.torralin.hb3.achilleapi.models.Inviato
import it.torralin.hb3.achilleapi.models.Mav
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.MavDraftEntity
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import java.util.Date

/** The backend's Mav (as the check or the authorisation returns it) as the domain's MAV. */
fun toDomainMav(mav: Mav): DomainMav = DomainMav(
    debitAccount = mav.contoValrenex,
    bulletinNumber = mav.numeroBollettino,
    amount = mav.importo,
    revocable = mav.revocabile,
    mavId = mav.id,
    sharings = mav.condivisione,
    status = mav.stato?.let { CDStatoDisposizione.fromValue(it.getValue()) },
    draft = mav.bozza,
    sent = mav.inviato?.dataDisposizione?.let { DateUtils.toDate(it) },
    paymentData = mav.datiPagamento?.let { toDispositionDetail(it) },
    linkedDraftId = mav.idBozzaCollegata,
    nativeId = mav.nativeId,
    channel = mav.canale
)

/**
 * Every field is copied, and a missing payment key leaves paymentDetails null.
 */
fun toDispositionDetail(dati: DatiPagamento): DispositionDetail = DispositionDetail(
    currency = dati.divisa,
    reason = dati.causale,
    bulletinAmount = dati.importoBollettino,
    fees = dati.commissioni,
    receiptAmount = dati.importoQuietanza,
    receiptNumber = dati.numeroQuietanza,
    creditorDescription = dati.descrizioneCodiceSia,
    created = dati.dataPrenotazione?.let { DateUtils.toDate(it) },
    dueDate = dati.dataScadenza?.let { DateUtils.toDate(it) },
    valueDate = dati.dataValuta?.let { DateUtils.toDate(it) },
    receiptDate = dati.dataQuietanza?.let { DateUtils.toDate(it) },
    paymentDetails = dati.chiaveQuietanza?.let {
        // progressivoInserimento becomes bulletinCode and annoInserimento becomes sectionCode.
        // toDatiPagamento maps them back, so a round trip keeps both values in place.
        DispositionDetail.PaymentDetails(bulletinCode = it.progressivoInserimento, sectionCode = it.annoInserimento)
    }
)

/**
 * A null detail gives null, so no DatiPagamento is built.
 */
fun toDatiPagamento(detail: DispositionDetail?): DatiPagamento? = detail?.let {
    DatiPagamento(
        divisa = it.currency,
        causale = it.reason,
        importoBollettino = it.bulletinAmount,
        commissioni = it.fees,
        importoQuietanza = it.receiptAmount,
        numeroQuietanza = it.receiptNumber,
        descrizioneCodiceSia = it.creditorDescription,
        dataPrenotazione = it.created?.let(DateUtils::toOffsetDateTime),
        dataScadenza = it.dueDate?.let(DateUtils::toOffsetDateTime),
        dataValuta = it.valueDate?.let(DateUtils::toOffsetDateTime),
        dataQuietanza = it.receiptDate?.let(DateUtils::toOffsetDateTime),
        chiaveQuietanza = it.paymentDetails?.let { key ->
            ChiaveQuietanza(annoInserimento = key.sectionCode, progressivoInserimento = key.bulletinCode)
        }
    )
}

/**
 * Wraps the date as the Inviato's disposition date, or returns null when sent is null.
 */
fun toInviato(sent: Date?): Inviato? = sent?.let { Inviato(dataDisposizione = DateUtils.toOffsetDateTime(it)) }

/** The MAV form as the user's local draft (autosave_mav_draft). */
fun toMavDraftEntity(userId: String?, tipo: TipologiaDraftAutosave, mav: DomainMav) = MavDraftEntity(
    idUtente = userId,
    tipologia = tipo.value,
    contoValrenex = mav.debitAccount,
    codiceMav = mav.bulletinNumber,
    importo = mav.amount,
    dataEsecuzione = System.currentTimeMillis()
)
