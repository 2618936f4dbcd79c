package app.domain.models.mav

import app.domain.models.DataModel
import app.domain.models.disposition.DispositionDetail
import it.torralin.hb3.achilleapi.models.Bozza
import it.torralin.hb3.achilleapi.models.Condivisione
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import java.util.Date

/** A MAV payment (the backend's Mav): debit account, MAV code, amount and, once checked, id, state and payment data. */
data class DomainMav(
    val debitAccount: Long,
    val bulletinNumber: String,
    val amount: Double,
    val revocable: Boolean = false,
    val mavId: Long? = null,
    val sharings: List<Condivisione>? = null,
    val status: CDStatoDisposizione? = null,
    val draft: Bozza? = null,
    val sent: Date? = null,
    val paymentData: DispositionDetail? = null,
    val linkedDraftId: Long? = null,
    val nativeId: String? = null,
    val channel: String? = null,
) : DataModel
