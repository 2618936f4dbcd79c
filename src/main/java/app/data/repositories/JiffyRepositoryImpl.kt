/*
 * Adapts the repository interface onto JiffyDataSource: each suspend method builds an input from a
 * domain request or plain arguments, calls one data source operation, and maps a non-null result
 * into domain models, returning null when the data source returns null. Through DataHolder the
 * class also holds one CDDisposizioneVirtuale: setData stores it, data exposes it, clear drops it,
 * and authenticate reads its id. The id in an authenticated request therefore depends on setData
 * having run before authenticate, with no clear in between.
 */
package app.data.repositories

import app.data.datasources.jiffy.JiffyDataSource
import app.mapping.ViewMappers
import app.domain.DataHolder
import app.domain.models.BaseRequest
import app.domain.models.DataModel
import app.domain.models.credentials.Credential
import app.domain.models.jiffy.AuthenticatedRequest
import app.domain.models.jiffy.ImpostazioniRecuperate
import app.domain.models.jiffy.JiffyParameters
import app.domain.models.jiffy.ListaServiziOperativi
import app.domain.models.jiffy.ModificaIbanRequest
import app.domain.models.jiffy.ModificaImpostazioniRequest
import app.domain.models.jiffy.ServizioOperativo
import app.domain.models.jiffy.SogliaRecuperata
import app.domain.models.jiffy.VirtualTransfer
import app.domain.repositories.JiffyRepository
import it.torralin.hb3.achilleapi.models.ModificaIbanInput
import it.torralin.hb3.achilleapi.models.ModificaImpostazioniInput
import it.torralin.hb3.achilleapi.models.ServizioOperativoOutput
import it.torralin.hb3.achilleapi.models.SogliaDaModificareInput
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.jiffy.CDDisposizioneVirtuale

internal class JiffyRepositoryImpl(private val jiffyDataSource: JiffyDataSource) : JiffyRepository, DataHolder<DataModel> {
    /**
     * The only mutable state in the class, shared by data, setData, authenticate and clear.
     */
    private var _disposizioneAPI: CDDisposizioneVirtuale? = null

    override val data: DataModel?
        get() = _disposizioneAPI

    /**
     * The cast throws ClassCastException if given any DataModel that is not a
     * CDDisposizioneVirtuale.
     */
    override fun setData(data: DataModel) { _disposizioneAPI = data as CDDisposizioneVirtuale }

    override suspend fun modificaImpostazioni(request: ModificaImpostazioniRequest): CDDisposizioneVirtuale? {
        // Arguments are positional, so their order must match the constructor; null thresholds
        // stay null instead of becoming an empty list.
        val modificaImpostazioniInput = ModificaImpostazioniInput(
            request.accountCode,
            request.instrumentId,
            request.serviceId,
            request.sessionId,
            request.thresholds?.map { SogliaDaModificareInput(it.tipo, it.valore) }
        )
        // A null reply skips the mapper and yields null.
        return jiffyDataSource.modifySettings(modificaImpostazioniInput)?.let { ViewMappers.toCDDisposizioneVirtuale(it) }
    }

    override suspend fun controlloModificaIban(request: ModificaIbanRequest): CDDisposizioneVirtuale? {
        // Each service is copied field by field into the API type; a null services list is passed
        // on as null.
        val modificaIbanInput = ModificaIbanInput(
            request.sessionId,
            request.services?.map { ServizioOperativoOutput(it.serviceId, it.instrumentId, it.iban, it.defaultReceiving, it.defaultSending) }
        )
        return jiffyDataSource.checkIbanChange(modificaIbanInput)?.let { ViewMappers.toCDDisposizioneVirtuale(it) }
    }

    override suspend fun controlloGeneraCodiceAttivazione(code: String): CDDisposizioneVirtuale? {
        return jiffyDataSource.checkActivationCode(code)?.let { ViewMappers.toCDDisposizioneVirtuale(it) }
    }

    override fun authenticate(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest {
        // Uses the held disposition's id, or null when nothing is held; the function type is sent
        // as its toString text.
        val baseRequest = AuthenticatedRequest(functionType.toString(), dispCredentials, _disposizioneAPI?.id)
        return baseRequest
    }

    override suspend fun listaServiziOperativi(code: String): ListaServiziOperativi? {
        val listaServiziOperativiOutput = jiffyDataSource.getOperativeServices(code)

        // Built before the null check on the output, so it is null either when the whole output is
        // null or when only serviziOperativi is null.
        val listaServiziOperativi = listaServiziOperativiOutput?.serviziOperativi?.map {
            ServizioOperativo(
                it.serviceId,
                it.instrumentId,
                it.iban,
                it.defaultReceiving,
                it.defaultSending
            )
        }

        // The return code and message are kept even when the service list is null.
        return listaServiziOperativiOutput?.let {
            ListaServiziOperativi(
                it.returnCode,
                it.returnMessage,
                listaServiziOperativi
            )
        }
    }

    override suspend fun disattivaUtente(code: String): CDDisposizioneVirtuale? {
        return jiffyDataSource.deactivateUser(code)?.let { ViewMappers.toCDDisposizioneVirtuale(it) }
    }

    override suspend fun verificaStatoUtente(): VirtualTransfer? {
        val virtualApiOutput = jiffyDataSource.checkUserStatus()

        // Copies four fields into VirtualTransfer; a null status reply gives null.
        return virtualApiOutput?.let {
            VirtualTransfer(
                it.returnCode,
                it.returnMessage,
                it.activationP2P,
                it.callerSessionId
            )
        }
    }

    override suspend fun controlloEnrollmentJiffy(id: Long, code: String): CDDisposizioneVirtuale? {
        return jiffyDataSource.checkEnrollment(id, code)?.let { ViewMappers.toCDDisposizioneVirtuale(it) }
    }

    override suspend fun getParametriJiffy(): JiffyParameters? {
        val jiffyParametersOutput = jiffyDataSource.getJiffyParameters()
        // Only dordedex goes through a mapper; parametri is passed on unchanged.
        return jiffyParametersOutput?.let { JiffyParameters(ViewMappers.toDordedex(it.dordedex), it.parametri) }
    }

    override suspend fun recuperaImpostazioni(
        numeroContratto: String,
        numeroTelefono: String,
        codiceIstituto: String,
        codiceUtente: String
    ): ImpostazioniRecuperate? {
        val impostazioniRecuperateOutput = jiffyDataSource.recoverSettings(
            numeroContratto,
            numeroTelefono,
            codiceIstituto,
            codiceUtente
        )

        // Each range keeps its type with minimum, maximum and currently set threshold; null if
        // either the output or its list is null.
        val rangeSoglie = impostazioniRecuperateOutput?.rangeSoglie?.map {
            SogliaRecuperata(it.tipoSoglia, it.sogliaMinima, it.sogliaMassima, it.sogliaImpostata)
        }

        return impostazioniRecuperateOutput?.let {
            ImpostazioniRecuperate(
                it.numeroContratto,
                it.numeroTelefono,
                it.returnCode,
                it.returnMessage,
                rangeSoglie
            )
        }
    }

    /**
     * After this, data returns null and authenticate builds requests with a null id until setData
     * is called again.
     */
    override fun clear() {
        _disposizioneAPI = null
    }
}
