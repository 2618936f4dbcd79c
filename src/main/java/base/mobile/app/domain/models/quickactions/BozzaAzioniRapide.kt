package base.mobile.app.domain.models.quickactions

import app.domain.models.DataModel
import it.torralin.hb3.domain.models.azionirapide.CDTipologiaBozzaAzioniRapide
import java.time.OffsetDateTime

/**
 * A draft kept at the bank, as the quick actions list it: its id and type, what the row shows (its
 * description, amount and date) and the form's model it opens ([operation], null where the app has no
 * model for the form).
 */
data class BozzaAzioniRapide(
    val id: Long,
    val tipologia: CDTipologiaBozzaAzioniRapide,
    val descrizione: String?,
    val importo: Double?,
    val data: OffsetDateTime?,
    val operation: DataModel?,
)
