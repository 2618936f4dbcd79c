/*
 * Maps payments by link between the backend's Cytenix and the app's PlickDetail, and builds the
 * form's local draft entity. Dates pass through DateUtils in both directions. The draft entity
 * gets no id and stores the send date in milliseconds. toBozza casts lastModified to
 * java.util.Date, so a value of any other type throws ClassCastException.
 */
package app.data.mappers

import app.core.shared.domain.models.Sharing
import app.core.shared.domain.models.bozza.BozzaInfo
import app.data.repositories.DateUtils
import app.domain.models.PlickDetail
import it.torralin.hb3.achilleapi.models.Bozza
import it.torralin.hb3.achilleapi.models.Condivisione
import it.torralin.hb3.achilleapi.models.Cytenix
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.CytenixDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave

/** A payment by link as the bank gives it back, for the repository and the screens. */
fun toCytenixView(cytenix: Cytenix): PlickDetail = with(cytenix) {
    // The send date is converted without a null check, while the value, insertion and sent dates
    // stay null when absent. A missing sharing list becomes empty, and each channel is stored as
    // its enum name upper-cased.
    PlickDetail(
        id = id, beneficiary = beneficiario, debitAccount = contoValrenex, sentDate = DateUtils.toDate(dataInvio),
        beneficiaryContact = contattoBeneficiario, beneficiaryIban = ibanBeneficiario, reason = causale, amount = importo,
        pin = pin, description = descrizione, cytenixId = idCytenix, cro = cro, valueDate = dataValuta?.let(DateUtils::toDate),
        transferStatus = statoBonifico, additionalInfo = infoAggiuntive,
        draft = bozza?.let { BozzaInfo(DateUtils.toDate(it.dataUltimaModifica), it.importo, it.intestazione, it.divisa) },
        sharings = condivisione.orEmpty().map { Sharing(it.canaleComunicazione.name.uppercase(), it.destinatario) },
        status = stato, insertionTimestamp = timestampInserimento?.let(DateUtils::toDate),
        sent = inviato?.dataDisposizione?.let(DateUtils::toDate), linkedDraftId = idBozzaCollegata,
        sendCount = numeroInvioCytenix, forward = reinoltra, orderingSurname = cognomeOrdinante, orderingName = nomeOrdinante,
        orderingId = idOrdinante, orderingCorporate = aziendaleOrdinante, orderingContact = contattoOrdinante,
        orderingLanguage = linguaOrdinante, orderingCompany = aziendaOrdinante, orderingInfo = infoOrdinante,
    )
}

/** The form's local draft of [cytenix] for [idUtente]. */
fun toCytenixDraftEntity(idUtente: String, tipologia: TipologiaDraftAutosave, cytenix: PlickDetail) =
    CytenixDraftEntity(
        null, idUtente, tipologia.value, cytenix.debitAccount, cytenix.amount, cytenix.reason, cytenix.sentDate.time,
        cytenix.beneficiary, cytenix.beneficiaryIban, cytenix.beneficiaryContact
    )

/** The channels the link is shared on, as the bank takes them. */
fun List<Sharing>?.toCondivisioni(): List<Condivisione> = orEmpty().map {
    // Reverses the view's naming: eMAIL becomes "EMAIL" in the view and maps back here, in any
    // letter case. Every other channel, sMS included (stored as "SMS"), maps to sMS.
    Condivisione(if (it.channel.equals("EMAIL", true)) Condivisione.CanaleComunicazione.eMAIL else Condivisione.CanaleComunicazione.sMS, it.recipient)
}

/** The draft information as the bank takes it. */
fun BozzaInfo?.toBozza(): Bozza? = this?.let { Bozza(DateUtils.toOffsetDateTime(it.lastModified as java.util.Date), it.amount, it.header, it.currency) }
