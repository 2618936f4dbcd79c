package app.core.lib.domain.usecases.profiles

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.ProfileApi
import it.torralin.hb3.achilleapi.models.Profilo
import java.util.UUID

/** The logged-in user's profile (GET profili): personal data, product and accounts. */
class ProfileUseCase(
    private val profileApi: ProfileApi,
    private val cacheDataSource: CacheDataSource
) {
    suspend fun execute(): Profilo {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        return ResponseUtils.handleResponse(
            profileApi.getProfile(
                abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user, cacheDataSource.language,
                cacheDataSource.clientId, null, null, "Android", null, cacheDataSource.deviceId, true, null,
                cacheDataSource.sessionKey, UUID.randomUUID().toString(), null, null, null
            )
        )
    }

    suspend fun getProfili(): Profilo = execute()

    suspend fun getProfile(): Profilo = execute()

    /** The user as an F24 payer: the profile's fiscal code and name, birth date and sex as the fiscal code encodes them. */
    suspend fun loadCurrentF24Profile(): F24Profile {
        val personal = execute().datiUtente?.datiPersonali
        val cf = personal?.codiceFiscale.orEmpty()
        val day = cf.takeIf { it.length >= 11 }?.substring(9, 11)?.toIntOrNull()
        return F24Profile(
            fiscalCode = cf, surname = personal?.anagrafe?.cognomeIntestazione, forename = personal?.anagrafe?.nomeIntestazione,
            birthDate = personal?.dataNascita ?: birthDateOf(cf), sex = day?.let { if (it > 40) "F" else "M" },
            birthMunicipality = personal?.luogoNascita, birthProvince = null, birthCode = cf.takeIf { it.length == 16 }?.substring(11, 15),
            secondaryCode = null
        )
    }
}

/** The birth date a person's fiscal code encodes (year, month letter, day; women's day plus 40), else null. */
private fun birthDateOf(cf: String): java.time.OffsetDateTime? {
    if (cf.length != 16) return null
    val yy = cf.substring(6, 8).toIntOrNull() ?: return null
    val month = "ABCDEHLMPRST".indexOf(cf[8]) + 1
    val day = (cf.substring(9, 11).toIntOrNull() ?: return null) % 40
    val now = java.time.LocalDate.now()
    val year = if (2000 + yy > now.year) 1900 + yy else 2000 + yy
    return runCatching { java.time.LocalDate.of(year, month, day).atStartOfDay(java.time.ZoneId.systemDefault()).toOffsetDateTime() }.getOrNull()
}

/** The profile's data that fill an F24's payer. */
data class F24Profile(
    val fiscalCode: String?, val surname: String?, val forename: String?, val birthDate: java.time.OffsetDateTime?,
    val sex: String?, val birthMunicipality: String?, val birthProvince: String?, val birthCode: String?, val secondaryCode: String?
)

/** The profile's parameters; the screens that take it call nothing on it. */
class ProfiliParametriUseCase
