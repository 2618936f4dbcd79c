package app.datasource.libretti

import app.bank.mobile.data.network.bodyOrThrow
import app.data.datasources.CacheDataSource
import app.evmera.api.LibrettiRisparmioApi
import it.torralin.hb3.achilleapi.models.LibrettoDiRisparmio
import it.torralin.hb3.achilleapi.models.ParametriLibrettiRisparmio
import java.time.OffsetDateTime

/** The savings books of the logged-in user of the cache (the client adds the session's common headers). */
class LibrettiRisparmioDataSource(
    private val librettiRisparmioApi: LibrettiRisparmioApi,
    private val cacheDataSource: CacheDataSource,
) {
    private val istituto: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val utente: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    suspend fun getParametriElencoDepositiRisparmio(): ParametriLibrettiRisparmio =
        librettiRisparmioApi.getSavingsBooksParameters(istituto, utente).bodyOrThrow()

    /** The dates go as the calendar days of the given date-times; a null text or end date is not sent. */
    suspend fun getElencoDepositiRisparmio(
        id: Long,
        from: OffsetDateTime,
        to: OffsetDateTime?,
        text: String?,
        tp: String?,
    ): LibrettoDiRisparmio = librettiRisparmioApi.getSavingsBookMovements(
        istituto, utente, id,
        dataIniziale = from.toLocalDate().toString(),
        dataFinale = to?.toLocalDate()?.toString(),
        descrizione = text?.takeIf { it.isNotBlank() },
        tipo = tp,
    ).bodyOrThrow()
}
