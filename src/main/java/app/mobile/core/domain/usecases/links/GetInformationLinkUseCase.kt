/*
 * Builds InformationLinks from the bank's PRELOGIN.PRIVACYTRASPARENZA parameter, which Moshi
 * decodes as a list of string maps.
 */
package app.mobile.core.domain.usecases.links

import app.domain.repositories.ProfiliRepository
import app.mobile.core.domain.models.InformationLinks
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** The bank's information pages, from the bank's parameter PRELOGIN.PRIVACYTRASPARENZA (profili/parametri) (a list of key and url). */
class GetInformationLinkUseCase(
    private val repository: ProfiliRepository,
    private val moshi: Moshi
) {
    suspend operator fun invoke(): InformationLinks {
        // A missing parameter or a null JSON result gives an empty list, so every link is null.
        val links = repository.parametriProfili().parametri?.get("PRELOGIN.PRIVACYTRASPARENZA")?.toString()?.let {
            moshi.adapter<List<Map<String, String?>>>(
                Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
            ).fromJson(it)
        }.orEmpty()
        // Returns the url of the first entry whose key is the prefixed name, or null. For example,
        // url("privacy") matches privacyTrasparenza.privacy.
        fun url(key: String) = links.firstOrNull { it["key"] == "privacyTrasparenza.$key" }?.get("url")
        // The arguments follow InformationLinks' order: trasparenzaBelvarix fills
        // financeTransparencyUrl and sicurezza fills securityUrl.
        return InformationLinks(
            url("trasparenzaClienti"), url("isc"), url("privacy"), url("disclaimer"),
            url("trasparenzaBelvarix"), url("trasparenzaDB"), url("sicurezza")
        )
    }
}
