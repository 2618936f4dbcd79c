package common.ui.helpers

import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.MavDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.evmera.ui.mav.UIMav

/**
 * The forms as their local drafts (the autosave tables): the repository fills in the user. A form
 * reopened from its draft is rebuilt by the form's own mapping (e.g. `AppUiHelpers.toUIMav`).
 */
fun UIMav.toMavDraft(): MavDraftEntity = MavDraftEntity(
    tipologia = TipologiaDraftAutosave.MAV.value,
    contoValrenex = contoValrenex.takeIf { it != -1L },
    codiceMav = numeroBollettino,
    importo = importo,
    dataEsecuzione = uiPaymentData?.dataScadenza?.time
)
