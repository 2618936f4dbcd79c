package app.data.datasources.jiffy

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.JiffyApi
import it.torralin.hb3.achilleapi.models.DisposizioneVirtuale
import it.torralin.hb3.domain.models.jiffy.CDDisposizioneVirtuale
import it.torralin.hb3.domain.models.jiffy.CDDisposizioneVirtualeChiave
import it.torralin.hb3.domain.models.jiffy.CDVerificaStatoUtente
import java.util.UUID

/** The mobile payments service's calls (JiffyApi) with the session's identity. */
class JiffyDataSource(private val jiffyApi: JiffyApi, private val cacheDataSource: CacheDataSource) {

    private val abi get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val user get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    /** The user's state in the service; [CDVerificaStatoUtente.userCode] is the session its operations go under. */
    suspend fun verifyUserStatus(): CDVerificaStatoUtente {
        val out = ResponseUtils.handleResponse(
            jiffyApi.checkJiffyUserStatus(
                abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user, cacheDataSource.language,
                cacheDataSource.clientId.orEmpty(), "", "", "Android", "", cacheDataSource.deviceId.orEmpty(),
                cacheDataSource.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", ""
            )
        )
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

    private fun toCD(d: DisposizioneVirtuale) = CDDisposizioneVirtuale(
        d.id?.let { CDDisposizioneVirtualeChiave(it.codiceIstituto, it.codiceUtente, null, it.codiceDisposizione) },
        d.statoDisposizione?.let { s -> CDDisposizioneVirtuale.StatoDisposizione.entries.firstOrNull { it.name == s.name } },
        d.customData, d.codiceVerifica, d.codiceConfermaRecapiti, d.dataInserimento, d.codiceIstituto, d.codiceUtente
    )
}
