package app.banking.core.domain.models.quickactions

import app.banking.core.domain.models.OneClickOperationView
import app.domain.models.DataModel
import it.torralin.hb3.domain.models.azionirapide.CDTipologiaOneClickAzioniRapide

/** A One-Click operation in the quick actions: its type (null when the function has none), the operation, its decoded payload. */
class AzioneRapidaItem(
    @JvmField val tipologia: CDTipologiaOneClickAzioniRapide?,
    @JvmField val data: OneClickOperationView,
    @JvmField val dataModel: DataModel?,
)
