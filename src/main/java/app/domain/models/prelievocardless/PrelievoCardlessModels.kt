package app.domain.models.prelievocardless

import app.correspondence.dto.AccountBalance
import app.correspondence.dto.AccountProfile
import core.app.base.domain.models.cardless.PrelievoDetails

/** An account of the profile and whether it may be used for a cardless withdrawal ([statoRapporto]). */
data class RapportoPrelievoProfilo(
    val accountProfileModel: AccountProfile,
    val accountBalanceModel: AccountBalance?,
    val statoRapporto: Int?
)

/** The accounts a cardless withdrawal may be taken from, with the self-service contract they go under. */
data class ParametriPrelievoCardlessProfilo(
    val returnCode: String?,
    val descrizione: String?,
    val codiceContrattoSelfService: String?,
    val dordedexEstesi: List<RapportoPrelievoProfilo>?
)

/** The amounts offered for a withdrawal and the one chosen by default. */
data class ValoriSuggeritiPrelievo(
    val returnCode: String?,
    val descrizione: String?,
    val importoDefault: Double?,
    val importiSuggeriti: List<Double>?,
    val tipoScontrino: Int?
)

/** A withdrawal to generate: the account, the amount and the receipt wanted. */
data class PrelievoCardlessModel(
    val codiceContrattoSelfService: String?,
    val codiceRapporto: Long?,
    val rapporto: PrelievoDetails?,
    val ndg: Long? = null,
    val importo: Double?,
    val tipoScontrino: Int?
)

/** The order the bank generated for a withdrawal ([id]). */
data class ConfermaPrelievoCardless(val returnCode: String?, val descrizione: String?, val id: String?)

/** A change of state of the withdrawal [id] (the ATM's [qrCode] bound to it, ready to be dispensed, ...). */
data class DomainPrelievoCardless(val id: String?, val stato: Int?, val codiceRapporto: Long?, val qrCode: String?)

/** The limits asked for an account and an amount. */
data class InfoPrelievoRequest(val codiceContrattoSelfService: String?, val rapporto: PrelievoDetails?, val importo: Double?)

data class LimitiOperativiPrelievo(
    val maxGiornaliero: Double?,
    val maxMensile: Double?,
    val utilizzatoGiornaliero: Double?,
    val utilizzatoMensile: Double?
)

data class InfoPrelievoCardless(val returnCode: String?, val descrizione: String?, val limitiOperativi: LimitiOperativiPrelievo?)
