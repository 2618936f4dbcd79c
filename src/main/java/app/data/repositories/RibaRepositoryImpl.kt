/*
 * Bridges the RIBA remote data source to domain models and keeps the last check result in memory
 * so it can be shared through DataHolder. Each remote call maps a non-null response into a view
 * model or byte array, and throws IllegalStateException when the response is null. checkRiba
 * converts the incoming request into the API's ControlloRequest and stores the mapped result in
 * cachedData. The data property exposes that value, setData replaces it and clear resets it.
 */
package app.data.repositories

import app.data.utils.toOffsetDateTime
import app.f24.mapping.BaseRepository
import app.data.datasources.riba.RibaRemoteDataSource
import app.data.mappers.toAccountStatements
import app.domain.DataHolder
import app.domain.models.BaseRequest
import app.domain.models.DataModel
import app.domain.models.credentials.Credential
import app.payments.riba.AvvisoViewModel
import app.payments.riba.ControlloRequest2
import app.payments.riba.RibaParameters
import app.domain.models.riba.RibaViewModel
import app.domain.repositories.RibaRepository
import it.torralin.hb3.achilleapi.models.AvvisoRestModel
import it.torralin.hb3.achilleapi.models.ControlloRequest
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import java.time.OffsetDateTime

class RibaRepositoryImpl(private val ribaDataSource: RibaRemoteDataSource) : BaseRepository(),
    RibaRepository, DataHolder<DataModel> {

    private var cachedData: RibaViewModel? = null

    override suspend fun getRibaParameters(): RibaParameters {
        return ribaDataSource.getRibaParameters()?.run {
            // Builds the parameters from the response's parametri and partitaIvaAggiuntiva,
            // converting dordedex into account statements.
            RibaParameters(parametri, dordedex.toAccountStatements(), partitaIvaAggiuntiva)
        } ?: throw IllegalStateException("Response body is null in getRibaParameters response")
    }

    override suspend fun stampaDettaglioTipizzatoRiba(
        codiceRapporto: String,
        codiceRiba: String
    ): ByteArray {
        return ribaDataSource.stampaDettaglioTipizzatoRiba(
            codiceRapporto,
            codiceRiba
        )?.run { mapStampa(this) }
            ?: throw IllegalStateException("Response body is null in stampaDettaglioTipizzatoRiba response")
    }

    override suspend fun checkRiba(controlloRequest: ControlloRequest2): RibaViewModel {
        val codiceRapporto = controlloRequest.codiceRapporto
        // Each missing notice field is replaced by a placeholder: the current time for the due
        // date, -1 for the notice number, empty strings for the texts and NaN for the amount.
        // codiceFiscale and numeroOperazione pass through unchanged.
        val avvisiRest = controlloRequest.listAvvisiRest?.toList()?.map {
            AvvisoRestModel(
                dataScadenza = it.dataScadenza?.toOffsetDateTime() ?: OffsetDateTime.now(),
                numeroAvviso = it.numeroAvviso ?: -1,
                numeroRicevuta = it.numeroRicevuta ?: "",
                creditore = it.creditore ?: "",
                motivazionePagamento = it.motivazionePagamento ?: "",
                importo = it.importo ?: Double.NaN,
                codiceFiscale = it.codiceFiscale,
                numeroOperazione = it.numeroOperazione
            )
        }
        // A null sharing list is treated as empty before mapping.
        val condivisione = mapCondivisioni(controlloRequest.condivisione ?: emptyList())
        return ribaDataSource.checkRiba(
            ControlloRequest(
                codiceRapporto = codiceRapporto,
                listAvvisiRest = avvisiRest,
                condivisione = condivisione
            )
        )?.let { toRibaViewModel(it) }?.also {
            // Caching happens only after a successful mapping, so a null response leaves the
            // previously cached value untouched.
            cachedData = it
        }
            ?: throw IllegalStateException("Response body is null in getRibaParameters response")
    }

    override suspend fun getRibaList(
        codiceRapporto: Long,
        codiceRiba: String
    ): List<AvvisoViewModel> {
        return ribaDataSource.getRibaList(
            codiceRapporto, codiceRiba
        )?.toAvvisoViewModels()
            ?: throw IllegalStateException("Response body is null in getRibaParameters response")
    }

    override val data: DataModel? get() {
        return cachedData
    }

    override fun setData(data: DataModel) {
        // The cast throws ClassCastException for any DataModel that is not a RibaViewModel.
        cachedData = data as RibaViewModel
    }

    override fun authorizeFunction(
        functionType: CDAutenticazioniFunctionType,
        dispCredentials: Credential
    ): BaseRequest {
        TODO("Not yet implemented")
    }

    override fun clear() {
        cachedData = null
    }
}
