package app.domain.models.jiffy

import app.correspondence.dto.AccountProfile
import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential

/** The user's state in the mobile payments service and the session its operations go under. */
data class VirtualTransfer(
    val returnCode: String?,
    val returnMessage: String?,
    val activationP2P: Boolean?,
    val callerSessionId: String?
)

/** An account linked to the service: the service and instrument it is, its IBAN, the default for receiving and sending. */
data class ServizioOperativo(
    val serviceId: String?,
    val instrumentId: String?,
    val iban: String?,
    val defaultReceiving: Boolean?,
    val defaultSending: Boolean?
)

data class ListaServiziOperativi(val returnCode: String?, val returnMessage: String?, val serviziOperativi: List<ServizioOperativo>?)

/** A limit of the service: its type (G daily, M monthly, SP single payment), its range and the value set. */
data class SogliaRecuperata(val tipoSoglia: String?, val sogliaMinima: Double?, val sogliaMassima: Double?, val sogliaImpostata: Double?)

data class ImpostazioniRecuperate(
    val numeroContratto: String?,
    val numeroTelefono: String?,
    val returnCode: String?,
    val returnMessage: String?,
    val rangeSoglie: List<SogliaRecuperata>?
)

/** The accounts the service may be linked to and its parameters. */
data class JiffyParameters(val dordedex: List<AccountProfile>, val parametri: Map<String, Any?>?)

/** A limit to change: its type and the new value. */
data class Soglia(val tipo: String?, val valore: Double?)

data class ModificaImpostazioniRequest(
    val accountCode: String?,
    val instrumentId: String?,
    val serviceId: String?,
    val sessionId: String?,
    val thresholds: List<Soglia>?
)

data class ModificaIbanRequest(val sessionId: String?, val services: List<ServizioOperativo>?)

/** The authorisation of the disposition [id] of [functionType] with [credential]. */
data class AuthenticatedRequest(val functionType: String, val credential: Credential, val id: Any?) : BaseRequest
