package app.domain.repositories

import it.torralin.hb3.achilleapi.models.CarteAmexDatiDaRapporto
import it.torralin.hb3.achilleapi.models.CarteAmexParametri
import it.torralin.hb3.achilleapi.models.CarteAmexProcedi
import it.torralin.hb3.achilleapi.models.CarteAmexProcediResponse

/** The American Express card request (carteamex): eligible accounts and the user's data, then the request. */
interface AmexRepository {
    suspend fun getParametri(): CarteAmexParametri

    /** The data of the account that the request names (its kind and opening date). */
    suspend fun cambioRapporto(codiceRapporto: Long): CarteAmexDatiDaRapporto

    /** Sends the request; the answer holds the page where the user completes it. */
    suspend fun inoltraRichiesta(codiceRapporto: Long, richiesta: CarteAmexProcedi): CarteAmexProcediResponse
}
