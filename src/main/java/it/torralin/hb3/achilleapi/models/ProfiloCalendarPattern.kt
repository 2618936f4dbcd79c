package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dettagli calendar pattern
 */
@JsonClass(generateAdapter = true)
data class ProfiloCalendarPattern (

    /* Id calendar */
    @Json(name = "id") val id: Int? = null,
    /* importo dell'operazione */
    @Json(name = "amount") val amount: Double? = null,
    /* valuta dell'operazione */
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "transactionType") val transactionType: String? = null,
    /* altro conto */
    @Json(name = "otherAccount") val otherAccount: String? = null,
    /* status dell'operazione */
    @Json(name = "status") val status: Int? = null,
    /* Data status */
    @Json(name = "statusDate") val statusDate: String? = null,
    /* Id entry */
    @Json(name = "entryId") val entryId: Int? = null,
    /* Operazione associata */
    @Json(name = "operazioneAssociata") val operazioneAssociata: String? = null

)
