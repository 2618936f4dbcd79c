package app.domain.repositories

import app.banking.common.domain.model.carnet.CarnetDetails
import it.torralin.hb3.achilleapi.models.Assegno
import it.torralin.hb3.achilleapi.models.SaldoRapporto

/** The cheques of the user: the accounts with cheque books, the cheque books of one, the cheques of a book. */
interface AssegniRepository {
    suspend fun getRapporti(): List<SaldoRapporto>
    suspend fun getCarnet(codiceRapporto: Long): CarnetDetails
    suspend fun getAssegni(codiceRapporto: Long, primoAssegno: Long): List<Assegno>
}
