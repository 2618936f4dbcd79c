package shared.cards.support

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UITimeDeposit

/** A deposit of the bank as the time deposit's screens show it (the disposition's state by its name, underscores aside). */
fun CDTimeDeposit.toUiTimeDeposit(): UITimeDeposit = UITimeDeposit(
    id, importo, isRevocabile == true,
    CDStatoDisposizione.values().firstOrNull { it.name.replace("_", "").equals(statoDisposizione?.name, ignoreCase = true) },
    UIDispositiveState(), contoValrenex, listino, descrizioneProdotto, dataDecorrenza, durata, dataScadenza,
    tassoOperazione, interessi, tipoInteressi, ritenutaFiscale, commissione, tassoPenale, penale, isRevocabile,
    numeroOperazione?.toInt() ?: 0
)
