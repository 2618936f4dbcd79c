package app.domain.models.mav

import app.domain.models.credentials.Credential
import it.torralin.hb3.achilleapi.models.SaldoRapporto
import java.util.Date

/** The MAV form's parameters (mav/parametri): the debit accounts and the institute's settings. */
data class ParametriMavResult(
    val dordedex: List<SaldoRapporto>,
    val parametri: ParametriMavData?,
) {
    /** The debit accounts, as the MAV screens read them. */
    val accounts: List<SaldoRapporto> get() = dordedex
    val accountStatements: List<SaldoRapporto> get() = dordedex
}

data class ParametriMavData(
    val dateFinale: Date?,
    val dateIniziale: Date?,
    val numBonifici: Double,
    val ordinamento: String,
    val stampaElenco: Boolean,
    val saldoDisponibile: Boolean,
    val tipoMav: String,
    val gestisciDatascadenza: String,
    val numBonificiAutorizzati: Double,
    val numBozze: Double,
)

/** What the authorisation of a checked MAV sends: its account and receipt key, the function and the credential. */
data class AuthenticationParams(
    val debitAccount: Long,
    val bulletinCode: Int,
    val sectionCode: Int,
    val functionType: String,
    val dispositionCredentials: Credential,
)
