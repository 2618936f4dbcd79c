package app.profile.datasource

import app.evmera.api.ProfileApi
import app.data.BankConfiguration
import app.data.cache.CacheDataSource
import app.data.repositories.DateUtils2
import app.data.utils.ResponseUtils
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.DatiAnagrafici
import it.torralin.hb3.achilleapi.models.DisposizioneVirtuale
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.achilleapi.models.InformazioniAutenticazioneDispositivaRest
import it.torralin.hb3.achilleapi.models.ParametriProfilo
import it.torralin.hb3.achilleapi.models.Profilo
import it.torralin.hb3.achilleapi.models.ProfiloAnagrafe
import it.torralin.hb3.achilleapi.models.ProfiloMenu

/**
 * Every method sends the same header block. Values are read from cacheDataSource and
 * bankConfiguration on each call, so a new session id, push token or user code applies to the next
 * request without rebuilding this object. Only getProfilo and getUserBlockInfo put a caller value
 * into the headers; all other header values are fixed literals or nulls that match across methods.
 */
class ProfiliDataSource(
    val gestioneProfiloApi: ProfileApi,
    val cacheDataSource: CacheDataSource,
    val bankConfiguration: BankConfiguration
) {
    /**
     * The given DatiAnagrafici is sent as the request body, and the resulting DisposizioneVirtuale
     * is returned through ResponseUtils.toResult.
     */
    suspend fun aggiornaRecapiti(anagrafici: DatiAnagrafici): DisposizioneVirtuale {
        // TIMESTAMP1 and TIMESTAMP2 come from two separate currentTimestamp() calls, evaluated in
        // argument order. They can differ if the clock moves between the calls, because nothing
        // here forces them to be equal. The same holds in every method below.
        return ResponseUtils.toResult(gestioneProfiloApi.updateProfile(
            APPLICATION_VERSION = bankConfiguration.appVersion(),
            SESSION_ID = cacheDataSource.sessionId,
            DEVICE_ID = cacheDataSource.deviceId(),
            PLATFORM_EXECUTION_ID = "mobile",
            EVMERA_AUTH_FORM_KEY = "",
            FIREBASE_ID = cacheDataSource.pushToken,
            USER_KEY = DateUtils2.buildUserKey(bankConfiguration.bankCode(), cacheDataSource.userCode),
            BRAND_KEY = "",
            CUSTOMER_KEY = "",
            OS_NAME = "Android",
            TIMESTAMP1 = DateUtils2.currentTimestamp(),
            TIMESTAMP2 = DateUtils2.currentTimestamp(),
            DEBUG_MODE = null,
            LUCANA_VERSION = null,
            LANGUAGE = bankConfiguration.language(),
            BACKUP_CODE = null,
            QA_MODE = null,
            datiAnagrafici = anagrafici
        ))
    }

    /**
     * The CredenzialeDispositiva is sent as the request body of submitUserBlockAuthorization. The
     * caller supplies it, and nothing here checks or alters it.
     */
    suspend fun bloccoUtenza(dispositiva: CredenzialeDispositiva): EsitoAutorizzazioneDisposizioneRest {
        return ResponseUtils.toResult(gestioneProfiloApi.submitUserBlockAuthorization(
            APPLICATION_VERSION = bankConfiguration.appVersion(),
            SESSION_ID = cacheDataSource.sessionId,
            DEVICE_ID = cacheDataSource.deviceId(),
            PLATFORM_EXECUTION_ID = "mobile",
            EVMERA_AUTH_FORM_KEY = "",
            FIREBASE_ID = cacheDataSource.pushToken,
            USER_KEY = DateUtils2.buildUserKey(bankConfiguration.bankCode(), cacheDataSource.userCode),
            BRAND_KEY = "",
            CUSTOMER_KEY = "",
            OS_NAME = "Android",
            TIMESTAMP1 = DateUtils2.currentTimestamp(),
            TIMESTAMP2 = DateUtils2.currentTimestamp(),
            DEBUG_MODE = null,
            LUCANA_VERSION = null,
            LANGUAGE = bankConfiguration.language(),
            BACKUP_CODE = null,
            QA_MODE = null,
            bodyParam = dispositiva
        ))
    }

    suspend fun getDettaglioProfilo(): ProfiloAnagrafe {
        return ResponseUtils.toResult(gestioneProfiloApi.getProfileRegistry(
            APPLICATION_VERSION = bankConfiguration.appVersion(),
            SESSION_ID = cacheDataSource.sessionId,
            DEVICE_ID = cacheDataSource.deviceId(),
            PLATFORM_EXECUTION_ID = "mobile",
            EVMERA_AUTH_FORM_KEY = "",
            FIREBASE_ID = cacheDataSource.pushToken,
            USER_KEY = DateUtils2.buildUserKey(bankConfiguration.bankCode(), cacheDataSource.userCode),
            BRAND_KEY = "",
            CUSTOMER_KEY = "",
            OS_NAME = "Android",
            TIMESTAMP1 = DateUtils2.currentTimestamp(),
            TIMESTAMP2 = DateUtils2.currentTimestamp(),
            DEBUG_MODE = null,
            LUCANA_VERSION = null,
            LANGUAGE = bankConfiguration.language(),
            BACKUP_CODE = null,
            QA_MODE = null,
        ))
    }

    /**
     * This returns the menu entries as a List exactly as ResponseUtils.toResult yields them, with
     * no filtering or ordering applied here.
     */
    suspend fun getMenuprofilo(): List<ProfiloMenu> {
        return ResponseUtils.toResult(gestioneProfiloApi.getProfileMenuSettings(
            APPLICATION_VERSION = bankConfiguration.appVersion(),
            SESSION_ID = cacheDataSource.sessionId,
            DEVICE_ID = cacheDataSource.deviceId(),
            PLATFORM_EXECUTION_ID = "mobile",
            EVMERA_AUTH_FORM_KEY = "",
            FIREBASE_ID = cacheDataSource.pushToken,
            USER_KEY = DateUtils2.buildUserKey(bankConfiguration.bankCode(), cacheDataSource.userCode),
            BRAND_KEY = "",
            CUSTOMER_KEY = "",
            OS_NAME = "Android",
            TIMESTAMP1 = DateUtils2.currentTimestamp(),
            TIMESTAMP2 = DateUtils2.currentTimestamp(),
            DEBUG_MODE = null,
            LUCANA_VERSION = null,
            LANGUAGE = bankConfiguration.language(),
            BACKUP_CODE = null,
            QA_MODE = null,
        ))
    }

    /**
     * This returns the same ParametriProfilo type as getParametriProfili but calls
     * getPersonalDataParameters. The two cannot be told apart by return type, so check which
     * endpoint a caller needs.
     */
    suspend fun getParametriDatiPersonali(): ParametriProfilo {
        return ResponseUtils.toResult(gestioneProfiloApi.getPersonalDataParameters(
            APPLICATION_VERSION = bankConfiguration.appVersion(),
            SESSION_ID = cacheDataSource.sessionId,
            DEVICE_ID = cacheDataSource.deviceId(),
            PLATFORM_EXECUTION_ID = "mobile",
            EVMERA_AUTH_FORM_KEY = "",
            FIREBASE_ID = cacheDataSource.pushToken,
            USER_KEY = DateUtils2.buildUserKey(bankConfiguration.bankCode(), cacheDataSource.userCode),
            BRAND_KEY = "",
            CUSTOMER_KEY = "",
            OS_NAME = "Android",
            TIMESTAMP1 = DateUtils2.currentTimestamp(),
            TIMESTAMP2 = DateUtils2.currentTimestamp(),
            DEBUG_MODE = null,
            LUCANA_VERSION = null,
            LANGUAGE = bankConfiguration.language(),
            BACKUP_CODE = null,
            QA_MODE = null,
        ))
    }

    /**
     * This calls getProfileParameters. Its result has the same type as getParametriDatiPersonali
     * but comes from a different endpoint.
     */
    suspend fun getParametriProfili(): ParametriProfilo {
        return ResponseUtils.toResult(gestioneProfiloApi.getProfileParameters(
            APPLICATION_VERSION = bankConfiguration.appVersion(),
            SESSION_ID = cacheDataSource.sessionId,
            DEVICE_ID = cacheDataSource.deviceId(),
            PLATFORM_EXECUTION_ID = "mobile",
            EVMERA_AUTH_FORM_KEY = "",
            FIREBASE_ID = cacheDataSource.pushToken,
            USER_KEY = DateUtils2.buildUserKey(bankConfiguration.bankCode(), cacheDataSource.userCode),
            BRAND_KEY = "",
            CUSTOMER_KEY = "",
            OS_NAME = "Android",
            TIMESTAMP1 = DateUtils2.currentTimestamp(),
            TIMESTAMP2 = DateUtils2.currentTimestamp(),
            DEBUG_MODE = null,
            LUCANA_VERSION = null,
            LANGUAGE = bankConfiguration.language(),
            BACKUP_CODE = null,
            QA_MODE = null,
        ))
    }

    /**
     * debugMode is passed through unchanged, so a null from the caller reaches DEBUG_MODE as null.
     * CORPORATE_CODE and BRANCH_CODE are always null here.
     */
    suspend fun getProfilo(debugMode: Boolean?): Profilo {
        return ResponseUtils.toResult(gestioneProfiloApi.getProfile(
            APPLICATION_VERSION = bankConfiguration.appVersion(),
            SESSION_ID = cacheDataSource.sessionId,
            DEVICE_ID = cacheDataSource.deviceId(),
            PLATFORM_EXECUTION_ID = "mobile",
            EVMERA_AUTH_FORM_KEY = "",
            FIREBASE_ID = cacheDataSource.pushToken,
            USER_KEY = DateUtils2.buildUserKey(bankConfiguration.bankCode(), cacheDataSource.userCode),
            BRAND_KEY = "",
            CUSTOMER_KEY = "",
            OS_NAME = "Android",
            TIMESTAMP1 = DateUtils2.currentTimestamp(),
            TIMESTAMP2 = DateUtils2.currentTimestamp(),
            DEBUG_MODE = debugMode,
            LUCANA_VERSION = null,
            CORPORATE_CODE = null,
            BRANCH_CODE = null,
            LANGUAGE = bankConfiguration.language(),
            BACKUP_CODE = null,
            QA_MODE = null,
        ))
    }

    /**
     * manualMode is non-null and always sent. debugMode is passed through as given, null included.
     * Unlike getProfilo, this call sends CORPORATE_CODE but no BRANCH_CODE argument.
     */
    suspend fun getUserBlockInfo(manualMode: Boolean, debugMode: Boolean?): InformazioniAutenticazioneDispositivaRest {
        return ResponseUtils.toResult(gestioneProfiloApi.getAuthenticationInfo(
            APPLICATION_VERSION = bankConfiguration.appVersion(),
            SESSION_ID = cacheDataSource.sessionId,
            DEVICE_ID = cacheDataSource.deviceId(),
            PLATFORM_EXECUTION_ID = "mobile",
            EVMERA_AUTH_FORM_KEY = "",
            FIREBASE_ID = cacheDataSource.pushToken,
            USER_KEY = DateUtils2.buildUserKey(bankConfiguration.bankCode(), cacheDataSource.userCode),
            BRAND_KEY = "",
            CUSTOMER_KEY = "",
            OS_NAME = "Android",
            TIMESTAMP1 = DateUtils2.currentTimestamp(),
            TIMESTAMP2 = DateUtils2.currentTimestamp(),
            MANUAL_MODE = manualMode,
            DEBUG_MODE = debugMode,
            LUCANA_VERSION = null,
            CORPORATE_CODE = null,
            LANGUAGE = bankConfiguration.language(),
            BACKUP_CODE = null,
            QA_MODE = null,
        ))
    }
}
