package app.domain.models.rav

import app.domain.models.BaseRequest
import app.domain.models.DataModel
import app.domain.models.credentials.Credential
import app.domain.models.disposition.DispositionDetail
import it.torralin.hb3.achilleapi.models.SaldoRapporto
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import java.util.Date

/** A RAV payment (the backend's Rav): debit account, RAV code, amount, due date and, once checked, id, state and payment data. */
data class DomainRav(
    val debitAccount: Long,
    val amount: Double,
    val note: String? = null,
    val billNumber: String? = null,
    val ravId: Long? = null,
    val revocable: Boolean = false,
    val status: CDStatoDisposizione? = null,
    val dispositionDetail: DispositionDetail? = null,
    val executionDate: Date? = null,
    val year: Int? = null,
    val progressive: String? = null,
) : DataModel

/** The RAV form's parameters (rav/parametri): debit accounts, settings, the last drafts and RAVs. */
data class ParametriRavData(
    val dordedex: List<SaldoRapporto>,
    val parametri: ParametriRavInfo?,
    val ultimeBozze: List<DomainRav>?,
    val ultimeRav: List<DomainRav>?,
) {
    /** The debit accounts, as the RAV screens read them. */
    val accounts: List<SaldoRapporto> get() = dordedex
    val statements: List<SaldoRapporto> get() = dordedex
}

data class ParametriRavInfo(
    val dataFinale: Date?,
    val dataIniziale: Date?,
    val numBon: Double?,
    val ordinamento: String?,
    val stampaElenco: Boolean?,
    val saldoDisponibile: Boolean?,
    val tipoRav: String?,
    val gestioneDataScadenza: String?,
    val numeroRavAutorizzate: Double?,
    val numeroBozzeMax: Double?,
)

/** What the authorisation of a checked RAV sends. */
data class AuthenticatedRavData(
    val debitAccount: Long,
    val functionType: String,
    val dispCredentials: Credential,
    val requestRav: DomainRav,
) : BaseRequest
