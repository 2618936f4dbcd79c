package it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models

import app.domain.models.DataModel
import it.torralin.hb3.evmera.ui.common.UIDispositiveState

/**
 * A prepaid card's recharge as its form holds it: id (-1 for a new one), amount, favourite flag, the card,
 * the dispositive state, then the form's other fields in their order (unset for a new recharge).
 */
class UIRicaricaCarte(
    val id: Long,
    val importo: Double,
    val preferito: Boolean,
    val carta: String?,
    val stato: UIDispositiveState,
    vararg val campi: Any?,
) : DataModel
