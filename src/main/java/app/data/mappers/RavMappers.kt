package app.data.mappers

import app.data.repositories.DateUtils
import app.domain.models.disposition.DispositionDetail
import app.domain.models.rav.DomainRav
import it.torralin.hb3.achilleapi.models.Rav
import it.torralin.hb3.achilleapi.models.SaldoRapporto
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.RavDraftEntity
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import java.util.Date

/** The accounts of a form's parameters (dordedex), none when the bank sent none. */
fun List<SaldoRapporto>?.mapDordedex(): List<SaldoRapporto> = orEmpty()

/** The RAV form as the bank's Rav for its check: the due date is the form's, else its execution date. */
fun toRav(rav: DomainRav): Rav = Rav(
    contoValrenex = rav.debitAccount,
    importo = rav.amount,
    dataScadenza = DateUtils.toOffsetDateTime(rav.dispositionDetail?.dueDate ?: rav.executionDate ?: Date()),
    revocabile = rav.revocable,
    id = rav.ravId,
    numeroBollettino = rav.billNumber,
    note = rav.note
)

fun toDomainRav(rav: Rav): DomainRav = DomainRav(
    debitAccount = rav.contoValrenex,
    amount = rav.importo,
    note = rav.note,
    billNumber = rav.numeroBollettino,
    ravId = rav.id,
    revocable = rav.revocabile,
    status = (rav.statoDisposizione?.getValue() ?: rav.stato?.getValue())?.let { CDStatoDisposizione.fromValue(it) },
    dispositionDetail = DispositionDetail(
        currency = rav.datiPagamento?.divisa,
        bulletinAmount = rav.datiPagamento?.importoBollettino,
        fees = rav.datiPagamento?.commissioni,
        receiptAmount = rav.datiPagamento?.importoQuietanza,
        receiptNumber = rav.datiPagamento?.numeroQuietanza,
        created = rav.dataPrenotazione?.let { DateUtils.toDate(it) },
        dueDate = DateUtils.toDate(rav.dataScadenza),
        valueDate = rav.datiPagamento?.dataValuta?.let { DateUtils.toDate(it) },
        receiptDate = rav.datiPagamento?.dataQuietanza?.let { DateUtils.toDate(it) },
    ),
    executionDate = DateUtils.toDate(rav.dataScadenza),
    year = rav.annoInserimento,
    progressive = rav.progressivoInserimento
)

/** The RAV form as the user's local draft (autosave_rav_draft); its due date is kept as the execution date. */
fun toRavDraftEntity(userId: String?, tipologia: TipologiaDraftAutosave, rav: DomainRav) = RavDraftEntity(
    idUtente = userId,
    tipologia = tipologia.value,
    contoValrenex = rav.debitAccount,
    codiceRav = rav.billNumber,
    importo = rav.amount,
    dataEsecuzione = (rav.dispositionDetail?.dueDate ?: rav.executionDate)?.time
)
