/*
 * Converts a slip between three forms: the bank's data model, the screens' UIBollettino, and the
 * local autosave draft. Reading from the data model fills the screen model by position, with null
 * for the fields it lacks. toDataModel goes back by name and leaves out the execution data and the
 * receipt. A draft is always typed as a blank slip, and an account of 0 or less is stored as null.
 * When the draft is reopened, a missing account becomes -1, a missing amount 0.0, and a missing
 * idUtenza an empty string. An unknown slip type falls back to bIANCO, the state is null and the
 * slip is not revocable. The payment date is kept in the draft as epoch milliseconds.
 */
package shared.ui.mappers

import app.main.core.data.models.bollettino.BollettinoDataModel
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BollettinoDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.bollettino.CDTipologia
import it.torralin.hb3.evmera.ui.bollettino.UIBollettino
import it.torralin.hb3.evmera.ui.bollettino.UIBollettinoQuietanza
import it.torralin.hb3.evmera.ui.bollettino.UIDatiEsecuzioneBollettino
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import java.util.Date

/** The slip as the screens show it. */
fun BollettinoDataModel.toUIModel(): UIBollettino = UIBollettino(
    id, importo, state, UIDispositiveState(), revocabile, contoValrenex, numeroBollettino, tipologia,
    dataInserimento, dataPagamento, null, esecutore, causale, indirizzo, cap, citta, provincia, null, intestatario,
    datiEsecuzione?.let {
        // The execution data and the receipt are built only when the bank sent them; otherwise
        // each stays null on the screen.
        UIDatiEsecuzioneBollettino(it.commissioniAzienda, it.costiAggiuntiviBancaposta, it.commissioneSuOperazione, it.importoTotale)
    },
    idUtenza, tipoDocumento, null,
    confirmationData?.let { UIBollettinoQuietanza(it.codUffPostale, it.sezUffPostale, it.uffVirtuale, it.dataAccettazione, it.progIncasso) },
    null, null
)

/** The slip the screens hold, for the bank. */
fun UIBollettino.toDataModel(): BollettinoDataModel = BollettinoDataModel(
    tipologia = tipologia, idUtenza = idUtenza, importo = importo, contoValrenex = contoValrenex, id = id, state = state,
    revocabile = revocabile, numeroBollettino = numeroBollettino, tipoDocumento = tipoDocumento,
    intestatario = intestatario, causale = causale, esecutore = esecutore, indirizzo = indirizzo, cap = cap,
    citta = citta, provincia = provincia, dataInserimento = dataInserimento, dataPagamento = dataPagamento
)

/** The blank slip typed so far, as its local draft (the repository fills in the user). */
fun UIBollettino.toDraftEntity(): BollettinoDraftEntity = BollettinoDraftEntity(
    tipologia = TipologiaDraftAutosave.BOLLETTINO_BIANCO.value,
    contoValrenex = contoValrenex.takeIf { it > 0 }, esecutore = esecutore, intestatario = intestatario,
    numeroBollettino = numeroBollettino, idUtenza = idUtenza, importo = importo, causale = causale,
    indirizzo = indirizzo, citta = citta, provincia = provincia, cap = cap, dataEsecuzione = dataPagamento?.time,
    tipoDocumento = tipoDocumento, tipologiaBollettino = tipologia.value
)

/** The form reopened from its local draft. */
fun BollettinoDraftEntity.toUIModel(): UIBollettino = UIBollettino(
    null, importo ?: 0.0, null, UIDispositiveState(), false, contoValrenex ?: -1L, numeroBollettino,
    CDTipologia.values().firstOrNull { it.value == tipologiaBollettino } ?: CDTipologia.bIANCO,
    null, dataEsecuzione?.let { Date(it) }, null, esecutore, causale, indirizzo, cap, citta, provincia, null, intestatario,
    null, idUtenza.orEmpty(), tipoDocumento, null, null, null, null
)
