package app.core.shared.domain.models.bozza

import java.util.Date

/** The draft a disposition was saved as: last change, amount, heading and currency. */
data class BozzaInfo(val lastModified: Date, val amount: Double? = null, val header: String? = null, val currency: String? = null)
