package it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models

import app.domain.models.DataModel
import it.torralin.hb3.evmera.ui.common.UIDispositiveState

/**
 * A prepaid card's recharge as the search starts it: id (-1 for a new one), amount, the One-Click flag, the
 * account, the dispositive state, then the form's other fields in their order (unset for a new recharge).
 * The card screens (`evmera/ui/selsaza`, not in the build) read it by more names.
 */
class UIRicaricaCarte(
    val id: Long,
    val amount: Double,
    val addOneClick: Boolean,
    val accountId: Long?,
    val dispositive: UIDispositiveState,
    vararg val fields: Any?,
) : DataModel
