package lib.bank.app.domain.models.titoli

import it.torralin.hb3.achilleapi.models.TitoloScadenza
import java.util.Date

/** The filter of the expiring securities: those falling due up to [date] (the server's default when null). */
data class TitoliFilter(val date: Date? = null)

/** A row of the expiring securities: a coupon or redemption of a security held in a dossier. */
data class TitoloItem(val dossier: String?, val rapporto: String?, val titolo: TitoloScadenza)

/** The row the user opened, shown by the detail screen. */
data class TitoloSelection(val dossier: String?, val titolo: TitoloScadenza)

/** A dossier's group of rows with the filter it was loaded with. */
data class CardGroup(val filter: TitoliFilter?)
