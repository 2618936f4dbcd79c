package app.domain.repositories

import app.main.core.data.models.bollettino.BollettinoDataModel
import app.main.core.data.models.bollettino.BollettinoParametri

/** The postal slips: the form's parameters, the check of a slip and the receipt of a paid one. */
interface BollettinoRepository {
    suspend fun getParametri(codiceRapporto: Long? = null): BollettinoParametri

    /** Checks [bollettino] at the bank and returns it priced and pending, as the bank keeps it. */
    suspend fun controllo(bollettino: BollettinoDataModel): BollettinoDataModel

    suspend fun stampaQuietanza(bollettino: BollettinoDataModel): ByteArray
}
