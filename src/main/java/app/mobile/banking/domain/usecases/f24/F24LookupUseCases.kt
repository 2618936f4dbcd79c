package app.mobile.banking.domain.usecases.f24

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.F24Api
import it.torralin.hb3.achilleapi.models.F24Lookup
import retrofit2.Response
import java.util.UUID

/* The F24 form's look-ups (F24SearchViewModel): the bank's code tables, each entry as "code - description". */

/** Calls a look-up of [api] for the logged-in user of [session] (the other identity values go in the headers). */
abstract class F24LookupUseCase(private val api: F24Api, private val session: CacheDataSource) {
    protected suspend fun lookup(
        call: suspend F24Api.(Int, String, String, String?, String?) -> Response<List<F24Lookup>>
    ): List<String> {
        val abi = session.abi ?: throw IllegalStateException("No session")
        val user = session.userCode ?: throw IllegalStateException("No session")
        return ResponseUtils.handleResponse(api.call(abi, user, UUID.randomUUID().toString(), session.channel, session.language))
            .map { listOfNotNull(it.codice, it.desc).joinToString(" - ") }
    }
}

class ProvinceUseCase(api: F24Api, session: CacheDataSource) : F24LookupUseCase(api, session) {
    suspend operator fun invoke() = lookup { abi, user, op, canale, lingua ->
        fetchF24Provinces(abi, user, op, canale, null, lingua, null, null, null, "Android", null, null, null, null, null, null, null)
    }
}

/** The agencies (municipalities' codes) of a province. */
class MunicipalityCodesUseCase(api: F24Api, session: CacheDataSource) : F24LookupUseCase(api, session) {
    suspend operator fun invoke(provincia: String) = lookup { abi, user, op, canale, lingua ->
        fetchF24MunicipalityCodes(provincia, abi, user, op, canale, null, lingua, null, null, null, "Android", null, null, null, null, null, null, null)
    }
}

/** The treasury's tribute codes (sezione Erario). */
class TaxCodesUseCase(api: F24Api, session: CacheDataSource) : F24LookupUseCase(api, session) {
    suspend operator fun invoke() = lookup { abi, user, op, canale, lingua ->
        fetchF24TreasuryCodes(abi, user, op, canale, null, lingua, null, null, null, "Android", null, null, null, null, null, null, null)
    }
}

/** The regions' tribute codes (sezione Regioni). */
class TributeRegionsUseCase(api: F24Api, session: CacheDataSource) : F24LookupUseCase(api, session) {
    suspend operator fun invoke() = lookup { abi, user, op, canale, lingua ->
        fetchF24TaxRegionCodes(abi, user, op, canale, null, lingua, null, null, null, "Android", null, null, null, null, null, null, null)
    }
}

/** The local bodies' tribute codes (sezione IMU e altri tributi locali). */
class LocalTributeEntitiesUseCase(api: F24Api, session: CacheDataSource) : F24LookupUseCase(api, session) {
    suspend operator fun invoke() = lookup { abi, user, op, canale, lingua ->
        fetchF24LocalBodyTaxCodes(abi, user, op, canale, null, lingua, null, null, null, "Android", null, null, null, null, null, null, null)
    }
}

/** The territorial bodies: the local bodies' table. */
typealias TerritorialEntitiesUseCase = LocalTributeEntitiesUseCase

/** The co-obligated's identifier codes. */
class IdentifierCodesUseCase(api: F24Api, session: CacheDataSource) : F24LookupUseCase(api, session) {
    suspend operator fun invoke() = lookup { abi, user, op, canale, lingua ->
        fetchF24LookupCodes(abi, user, op, canale, null, lingua, null, null, null, "Android", null, null, null, null, null, null, null)
    }
}
