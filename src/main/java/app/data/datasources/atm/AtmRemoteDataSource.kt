package app.data.datasources.atm

import app.bank.mobile.data.network.bodyOrThrow
import app.data.datasources.CacheDataSource
import app.evmera.api.AtmApi
import it.torralin.hb3.achilleapi.models.ATMRicerca
import it.torralin.hb3.achilleapi.models.Coordinate
import it.torralin.hb3.achilleapi.models.ElencoATMRichiesta
import kotlin.math.ceil

/** The bank's ATMs (AtmApi), for the logged-in user of the cache. */
class AtmRemoteDataSource(
    private val atmApi: AtmApi,
    private val cacheDataSource: CacheDataSource,
) {
    private val istituto: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val utente: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    suspend fun getAtm(): List<ATMRicerca>? = atmApi.searchAtm(istituto, utente, ElencoATMRichiesta()).bodyOrThrow()

    /** The ATMs within [radius] km (rounded up to whole km) of the position. */
    suspend fun getAtmRadius(lat: Double, long: Double, radius: Double): List<ATMRicerca>? =
        atmApi.searchAtm(
            istituto, utente,
            ElencoATMRichiesta(distanza = ceil(radius).toInt(), coordinataRiferimento = Coordinate(lat, long))
        ).bodyOrThrow()
}
