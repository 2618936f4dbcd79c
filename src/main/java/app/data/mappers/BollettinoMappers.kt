/*
 * Converts postal slips between the screens' BollettinoDataModel and the backend's
 * BollettinoPostale, matching each type enum by its value. Only the form fields go to the backend.
 * The reverse direction also carries state, dates, costs and receipt, with defaults when numbers
 * are missing.
 */
package app.data.mappers

import app.data.repositories.DateUtils
import app.main.core.data.models.bollettino.BollettinoDataModel
import it.torralin.hb3.achilleapi.models.BollettinoPostale
import it.torralin.hb3.achilleapi.models.DatiEsecuzioneBollettino
import it.torralin.hb3.achilleapi.models.Quietanza
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.bollettino.CDTipologia

/**
 * first throws NoSuchElementException when no backend type has the form type's value.
 */
fun BollettinoDataModel.toBollettinoPostale(): BollettinoPostale = BollettinoPostale(
    tipologia = BollettinoPostale.Tipologia.values().first { it.value == tipologia.value },
    idUtenza = idUtenza,
    id = id,
    contoValrenex = contoValrenex,
    importo = importo,
    numeroBollettino = numeroBollettino,
    tipoDocumento = tipoDocumento,
    intestatario = intestatario,
    causale = causale,
    esecutore = esecutore,
    indirizzo = indirizzo,
    cap = cap,
    citta = citta,
    provincia = provincia,
    revocabile = revocabile
)

/**
 * A missing amount, account and revocable flag become 0.0, 0 and false. The receipt is kept only
 * once it has an acceptance date.
 */
fun BollettinoPostale.toBollettinoDataModel(): BollettinoDataModel = BollettinoDataModel(
    tipologia = CDTipologia.values().first { it.value == tipologia.value },
    idUtenza = idUtenza,
    importo = importo ?: 0.0,
    contoValrenex = contoValrenex ?: 0L,
    id = id,
    state = statoDisposizione?.value?.let { CDStatoDisposizione.fromValue(it) },
    revocabile = revocabile ?: false,
    numeroBollettino = numeroBollettino,
    tipoDocumento = tipoDocumento,
    intestatario = intestatario,
    causale = causale,
    esecutore = esecutore,
    indirizzo = indirizzo,
    cap = cap,
    citta = citta,
    provincia = provincia,
    dataInserimento = dataInserimento?.let { DateUtils.toDate(it) },
    dataPagamento = dataPagamento?.let { DateUtils.toDate(it) },
    datiEsecuzione = datiEsecuzioneBollettino?.toDatiEsecuzione(),
    confirmationData = quietanza?.takeIf { it.dataAccettazione != null }?.toQuietanza()
)

/**
 * The costs are copied positionally, in the constructor's order.
 */
private fun DatiEsecuzioneBollettino.toDatiEsecuzione() = BollettinoDataModel.DatiEsecuzione(
    commissioniAzienda, costiAggiuntiviBancaposta, commissioneSuOperazione, importoTotale
)

/**
 * The arguments are positional and must follow the data model's constructor order.
 */
private fun Quietanza.toQuietanza() = BollettinoDataModel.Quietanza(
    codUffPostale, sezUffPostale, uffVirtuale, dataAccettazione?.let { DateUtils.toDate(it) }, progIncasso
)
