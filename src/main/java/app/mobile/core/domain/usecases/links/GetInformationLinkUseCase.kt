package app.mobile.core.domain.usecases.links

import app.data.datasources.CacheDataSource
import app.mobile.core.domain.models.InformationLinks
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** The bank's information pages, from the prelogin parameter PRELOGIN.PRIVACYTRASPARENZA (a list of key and url). */
class GetInformationLinkUseCase(
    private val cacheDataSource: CacheDataSource,
    private val moshi: Moshi
) {
    suspend operator fun invoke(): InformationLinks {
        val links = cacheDataSource.cache?.get("PRELOGIN.PRIVACYTRASPARENZA")?.toString()?.let {
            moshi.adapter<List<Map<String, String?>>>(
                Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
            ).fromJson(it)
        }.orEmpty()
        fun url(key: String) = links.firstOrNull { it["key"] == "privacyTrasparenza.$key" }?.get("url")
        return InformationLinks(
            url("trasparenzaClienti"), url("isc"), url("privacy"), url("disclaimer"),
            url("trasparenzaBelvarix"), url("trasparenzaDB"), url("sicurezza")
        )
    }
}
