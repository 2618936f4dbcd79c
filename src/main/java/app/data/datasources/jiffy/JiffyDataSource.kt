/*
 * Wraps the mobile payment service's calls. Every method reads the bank and user codes from the
 * session cache and fills the API's positional argument list. The response goes through
 * ResponseUtils.handleResponse. Some methods then map the result into domain models.
 * verifyUserStatus exposes idSessioneChiamante as userCode. Methods that work under a service
 * session take that session id as an explicit sessionId parameter rather than reading it from the
 * cache. Both generateActivationCode and checkActivationCode call generateJiffyActivationCode. The
 * first maps the result to CDDisposizioneVirtuale; the second returns it unmapped.
 */
package app.data.datasources.jiffy

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.JiffyApi
import it.torralin.hb3.achilleapi.models.DisposizioneVirtuale
import it.torralin.hb3.domain.models.jiffy.CDDisposizioneVirtuale
import it.torralin.hb3.domain.models.jiffy.CDDisposizioneVirtualeChiave
import it.torralin.hb3.domain.models.jiffy.CDVerificaStatoUtente
import app.domain.models.jiffy.ListaServiziOperativi
import app.domain.models.jiffy.ServizioOperativo
import app.domain.models.jiffy.VirtualTransfer
import app.mapping.ViewMappers
import it.torralin.hb3.achilleapi.models.ModificaIbanInput
import it.torralin.hb3.achilleapi.models.ModificaImpostazioniInput
import it.torralin.hb3.achilleapi.models.ParametriJiffy
import java.util.UUID

/** The mobile payments service's calls (JiffyApi) with the session's identity. */
class JiffyDataSource(private val jiffyApi: JiffyApi, private val cacheDataSource: CacheDataSource) {

    /**
     * Evaluated on each access. A missing bank code throws IllegalStateException before the API is
     * called.
     */
    private val abi get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    /**
     * Fills two user positions in each call, so both always carry the same user.
     */
    private val user get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    /** The user's state in the service; [CDVerificaStatoUtente.userCode] is the session its operations go under. */
    suspend fun verifyUserStatus(): CDVerificaStatoUtente {
        // The two UUIDs are generated separately, so the two id positions of the request differ.
        val out = ResponseUtils.handleResponse(
            jiffyApi.checkJiffyUserStatus(
                abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user, cacheDataSource.language,
                cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
                cacheDataSource.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", ""
            )
        )
        // idSessioneChiamante goes into the userCode slot. That slot is the service session later
        // passed back as sessionId.
        return CDVerificaStatoUtente(out.returnCode, out.returnMessage, out.attivazioneP2P, out.idSessioneChiamante)
    }

    /** Checks the request of a new app activation code: the disposition to authorise. */
    suspend fun generateActivationCode(userCode: String): CDDisposizioneVirtuale = toCD(
        ResponseUtils.handleResponse(
            jiffyApi.generateJiffyActivationCode(
                userCode, abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user, cacheDataSource.language,
                cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
                cacheDataSource.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", ""
            )
        )
    )

    /**
     * The only mapping into CDDisposizioneVirtuale here. Only generateActivationCode uses it.
     */
    private fun toCD(d: DisposizioneVirtuale) = ViewMappers.toCDDisposizioneVirtuale(d)

    /**
     * A getter, not a stored value: each read draws a new UUID. Every call that uses opId twice
     * therefore sends two different ids, as verifyUserStatus does with its explicit UUIDs.
     */
    private val opId get() = UUID.randomUUID().toString()

    /** The user's state in the service, as the settings' screen reads it. */
    suspend fun checkUserStatus(): VirtualTransfer = verifyUserStatus().let {
        // Goes through verifyUserStatus, so it makes one status request and only moves the same
        // four values into a VirtualTransfer.
        VirtualTransfer(it.returnCode, it.returnMessage, it.attivazioneP2P, it.userCode)
    }

    /** The accounts linked to the service under the session [sessionId]. */
    suspend fun getOperativeServices(sessionId: String): ListaServiziOperativi = ResponseUtils.handleResponse(
        jiffyApi.getJiffyOperativeServices(sessionId, abi, user, opId, cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), opId, "", "", "")
    ).let { out ->
        ListaServiziOperativi(out.returnCode, out.returnMessage, out.serviziOperativi?.map {
            // Each service is copied field by field. A null serviziOperativi stays null through
            // the safe call rather than becoming an empty list; an empty list maps to an empty
            // list.
            ServizioOperativo(it.idServizio, it.idStrumento, it.iban, it.defaultRicezione, it.defaultInvio)
        })
    }

    /** The limits of the linked account [codiceRapporto] (service [idServizio], instrument [idStrumento]). */
    suspend fun recoverSettings(idServizio: String, idStrumento: String, codiceRapporto: String, sessionId: String) =
        ResponseUtils.handleResponse(
            jiffyApi.getJiffySettings(abi, user, idServizio, idStrumento, codiceRapporto, sessionId, opId, cacheDataSource.channel, user,
                cacheDataSource.language, cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
                cacheDataSource.sessionKey.orEmpty(), opId, "", "", "")
        )

    /** The accounts the service may be linked to and its parameters. */
    suspend fun getJiffyParameters(): ParametriJiffy = ResponseUtils.handleResponse(
        jiffyApi.getJiffyParameters(abi, user, opId, cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), opId, "", "", "")
    )

    /** Checks the enrolment with the account [codiceRapporto]: the disposition to authorise. */
    suspend fun checkEnrollment(codiceRapporto: Long, sessionId: String): DisposizioneVirtuale = ResponseUtils.handleResponse(
        jiffyApi.checkJiffyEnrollment(codiceRapporto, sessionId, abi, user, opId, cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), opId, "", "", "")
    )

    /**
     * The settings change goes as the last argument. The backend's DisposizioneVirtuale is
     * returned unmapped.
     */
    suspend fun modifySettings(input: ModificaImpostazioniInput): DisposizioneVirtuale = ResponseUtils.handleResponse(
        jiffyApi.checkJiffySettingsChange(abi, user, opId, cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), opId, "", "", "", input)
    )

    /**
     * Same layout as modifySettings, with the IBAN change as the body.
     */
    suspend fun checkIbanChange(input: ModificaIbanInput): DisposizioneVirtuale = ResponseUtils.handleResponse(
        jiffyApi.checkJiffyIbanChange(abi, user, opId, cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), opId, "", "", "", input)
    )

    /**
     * The service session id sits third, right after the bank and user codes.
     */
    suspend fun deactivateUser(sessionId: String): DisposizioneVirtuale = ResponseUtils.handleResponse(
        jiffyApi.checkJiffyDeactivation(abi, user, sessionId, opId, cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), opId, "", "", "")
    )

    /** The request of a new app activation code under the session [sessionId], as the settings' repository names it. */
    suspend fun checkActivationCode(sessionId: String): DisposizioneVirtuale = ResponseUtils.handleResponse(
        jiffyApi.generateJiffyActivationCode(sessionId, abi, user, opId, cacheDataSource.channel, user, cacheDataSource.language,
            cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
            cacheDataSource.sessionKey.orEmpty(), opId, "", "", "")
    )
}
