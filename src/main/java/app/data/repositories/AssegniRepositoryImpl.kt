/*
 * Reads cheque data through the remote data source: the accounts of the parameters' dordedexItalia
 * list, an account's carnets with their totals, and the cheques starting from a given first
 * cheque.
 */
package app.data.repositories

import app.banking.common.domain.model.carnet.CarnetDetails
import app.base.common.data.model.cheques.CarnetModel
import app.data.datasource.assegni.AssegniRemoteDataSource
import app.domain.repositories.AssegniRepository
import it.torralin.hb3.achilleapi.models.Assegno
import it.torralin.hb3.achilleapi.models.SaldoRapporto

class AssegniRepositoryImpl(private val dataSource: AssegniRemoteDataSource) : AssegniRepository {

    override suspend fun getRapporti(): List<SaldoRapporto> = dataSource.getParametri().dordedexItalia.orEmpty()

    override suspend fun getCarnet(codiceRapporto: Long): CarnetDetails {
        val italia = dataSource.getAssegniItalia(codiceRapporto)
        // Null carnets are dropped, and a missing stato becomes an empty string.
        val carnet = italia.carnet.orEmpty().filterNotNull().map {
            CarnetModel(it.dataRilascio, it.tipoCarnet, it.descrizioneTipoCarnet, it.divisa, it.primoAssegno, it.ultimoAssegno, it.stato.orEmpty())
        }
        val dati = italia.datiGenerali
        // With no datiGenerali, the carnet count falls back to the size of the mapped list and the
        // cheques in hand fall back to 0. For example, three carnets with no totals give 3 and 0.
        return CarnetDetails(codiceRapporto, carnet, dati?.numeroTotaleCarnet ?: carnet.size, dati?.totaleAssegniManoCliente ?: 0)
    }

    override suspend fun getAssegni(codiceRapporto: Long, primoAssegno: Long): List<Assegno> =
        dataSource.getAssegni(codiceRapporto, primoAssegno)
}
