/*
 * Reads app parameters from a shared cache map and from a postlogin data source, and turns the raw
 * values into domain models with fixed defaults. Most getters look up a string key in
 * cacheDataSource.cache and fall back to null or a constant when the cache or the key is absent.
 * Entries that hold JSON are parsed with Moshi, on the IO dispatcher for the links and the
 * languages. Postlogin flags come from a separate data-source call keyed by an access token.
 * BankInfoProvider calls are delegated to bankConfiguration.
 */
package app.data.repositories

import app.config.AppConfiguration
import app.config.BankConfiguration
import app.data.datasources.CacheDataSource
import app.data.datasources.parametri.ParametriDataSource
import app.domain.models.InformationLinks
import app.domain.models.LanguageItem
import app.domain.models.LanguageModel
import app.domain.models.PostloginInfo
import app.domain.models.PreloginReleaseNote
import app.domain.repositories.ParametriApplicativiRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import it.torralin.hb3.data.models.LinksModel
import it.torralin.hb3.data.models.PreloginLingue
import it.torralin.hb3.data.models.PreloginReleaseNoteInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParametriApplicativiRepositoryImpl(
    private val parametriApplicativiDataSource: ParametriDataSource,
    private val cacheDataSource: CacheDataSource,
    private val moshi: Moshi,
    configuration: AppConfiguration,
    private val bankConfiguration: BankConfiguration
) : ParametriApplicativiRepository,
    BankInfoProvider by bankConfiguration {

    /**
     * The value is read through toString, so a non-string cache entry comes back as its string
     * form, and the result is null when the cache or the key is missing.
     */
    override fun getAndroidEvmeraUrl(): String? =
        cacheDataSource.cache?.get("URL_STORE.ANDROID_EVMERA")?.toString()

    override fun getAndroidEvmeraVersion(): String? =
        cacheDataSource.cache?.get("VERSIONE_STORE.ANDROID_EVMERA")?.toString()

    override suspend fun getInformationLinks(): InformationLinks? =
        withContext(Dispatchers.IO) {

            // The entry is a JSON array of LinksModel. A missing cache, a missing key or a null
            // parse result becomes an empty list, so every URL below is null. Malformed JSON makes
            // fromJson throw, and that exception reaches the caller.
            val links = cacheDataSource.cache
                ?.get("PRELOGIN.PRIVACYTRASPARENZA")
                ?.toString()
                ?.let {
                    moshi.adapter<List<LinksModel>>(
                        Types.newParameterizedType(List::class.java, LinksModel::class.java)
                    ).fromJson(it)
                }
                .orEmpty()

            // Each URL comes from the first entry whose key matches. With two entries keyed
            // "privacyTrasparenza.privacy" holding url a and then url b, privacyUrl is a.
            InformationLinks(
                clientTransparencyUrl = links.firstOrNull { it.key == CLIENT_TRANSPARENCY_URL }?.url,
                iscUrl = links.firstOrNull { it.key == ISC_URL }?.url,
                privacyUrl = links.firstOrNull { it.key == PRIVACY_URL }?.url,
                disclaimerUrl = links.firstOrNull { it.key == DISCLAIMER_URL }?.url,
                financeTransparencyUrl = links.firstOrNull { it.key == FINANCE_TRANSPARENCY_URL }?.url,
                dbTransparencyUrl = links.firstOrNull { it.key == DB_TRANSPARENCY_URL }?.url,
                securityUrl = links.firstOrNull { it.key == SECURITY_URL }?.url
            )
        }

    override suspend fun getPreloginLanguages(): LanguageModel? =
        withContext(Dispatchers.IO) {

            // Returns null when the cache, the key or the parsed object is null. A null languages
            // list stays null rather than becoming empty.
            cacheDataSource.cache
                ?.get("PRELOGIN.LINGUE")
                ?.toString()
                ?.let { moshi.adapter(PreloginLingue::class.java).fromJson(it) }
                ?.let {
                    LanguageModel(
                        defaultLang = it.defaultLanguage,
                        languages = it.languages?.map {
                            LanguageItem(
                                code = it.code,
                                name = it.name,
                                selected = it.selected
                            )
                        }
                    )
                }
        }

    /**
     * The as? cast accepts only a real Boolean. A cached string "true" fails the cast and falls
     * back to false.
     */
    override fun isPreloginLanguageChangeEnabled(): Boolean =
        cacheDataSource.cache?.get("PRELOGIN_CAMBIO_LINGUA_ENABLED") as? Boolean ?: false

    /**
     * Unlike the other flags this one defaults to true, so visibility is on unless the cache holds
     * Boolean false.
     */
    override fun isBalanceVisibilityEnabled(): Boolean =
        cacheDataSource.cache?.get("PRELOGIN.MOSTRANASCONDISALDO") as? Boolean ?: true

    override fun isMergeContactsActive(): Boolean =
        cacheDataSource.cache?.get("PRELOGIN.MERGE_CONTACTS.ACTIVE") as? Boolean ?: false

    /**
     * Throws IllegalStateException when the data source returns no map. No dispatcher switch
     * happens here, so threading is left to the data source.
     */
    override suspend fun leggiInfoPostlogin(accessToken: String?): PostloginInfo {
        val map = parametriApplicativiDataSource.getPostloginMap(accessToken)
            ?: throw IllegalStateException("Response body is null in leggiInfoPostlogin response")

        // Each camera flag is true unless the map holds Boolean false for its key. A missing key
        // or a non-Boolean value keeps it true.
        return PostloginInfo(
            mavCameraCaptureEnabled = map[MAV_CAMERA] as? Boolean ?: true
            , ravCameraCaptureEnabled = map[RAV_CAMERA] as? Boolean ?: true
            , bollettinoCameraCaptureEnabled = map[BOLLETTINO_CAMERA] as? Boolean ?: true
        )
    }

    /**
     * This is not suspend, so the JSON is parsed on the caller's thread. Any missing or
     * unparsable-to-null step yields a note with all four flags false.
     */
    override fun getPreloginReleaseNote(): PreloginReleaseNote {
        return cacheDataSource.cache
            ?.get(PRELOGYN_RELEASE_NOTE)
            ?.toString()
            ?.let { moshi.adapter(PreloginReleaseNoteInfo::class.java).fromJson(it) }
            ?.let {
                PreloginReleaseNote(
                    it.enabled,
                    it.showOnLogin,
                    it.showOnStart,
                    it.forced
                )
            } ?: PreloginReleaseNote(false, false, false, false)
    }

    companion object {

        private const val ISC_URL = "privacyTrasparenza.isc"
        private const val PRIVACY_URL = "privacyTrasparenza.privacy"
        private const val DISCLAIMER_URL = "privacyTrasparenza.disclaimer"
        private const val CLIENT_TRANSPARENCY_URL = "privacyTrasparenza.trasparenzaClienti"
        private const val FINANCE_TRANSPARENCY_URL = "privacyTrasparenza.trasparenzaBelvarix"
        private const val DB_TRANSPARENCY_URL = "privacyTrasparenza.trasparenzaDB"
        private const val SECURITY_URL = "privacyTrasparenza.sicurezza"

        private const val PRELOGYN_RELEASE_NOTE = "PRELOGIN.NOTERILASCIO_EVMERA"

        private const val MAV_CAMERA = "POSTLOGIN.MAV.OPEN.CAMERA"
        private const val RAV_CAMERA = "POSTLOGIN.RAV.OPEN.CAMERA"
        private const val BOLLETTINO_CAMERA = "POSTLOGIN.BOLLETTINO.OPEN.CAMERA"

        /**
         * The defaults below are returned when the matching cache entry is missing.
         */
        private const val DTMF_SEPARATOR_1_KEY = "NUMEROVERDE.FACILITA_TONI_DTMF.SEPARATORE1"
        private const val DTMF_SEPARATOR_1_DEFAULT = ",,,,,"
        private const val DTMF_SEPARATOR_2_KEY = "NUMEROVERDE.FACILITA_TONI_DTMF.SEPARATORE2"
        private const val DTMF_SEPARATOR_2_DEFAULT = ";"
    }

    /**
     * As with the other string getters, a present value of any type is returned through toString.
     */
    override fun getDtmfSeparator2(): String =
        cacheDataSource.cache?.get(DTMF_SEPARATOR_2_KEY)?.toString() ?: DTMF_SEPARATOR_2_DEFAULT

    override fun getDtmfSeparator1(): String =
        cacheDataSource.cache?.get(DTMF_SEPARATOR_1_KEY)?.toString() ?: DTMF_SEPARATOR_1_DEFAULT

}
