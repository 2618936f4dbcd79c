/*
 * Declares the fiscal-position calls: the months of a year, the same months printed as a
 * PdfResponse, and the list of years. Each result is nullable.
 */
package app.domain.repository

import app.credit.model.PdfResponse
import app.main.modules.domain.model.posizionefiscale.PosizioneFiscaleAnniModel
import app.main.modules.domain.model.posizionefiscale.PosizioneFiscaleMeseModel

/** The user's securities fiscal position (PosizioneTitoliDellUtenteRepositoryImpl). */
interface PosizioneTitoliRepository {
    suspend fun posizioneFiscaleMese(anno: Int): PosizioneFiscaleMeseModel?
    suspend fun stampaTipizzataPosizioneFiscaleMesi(anno: Int): PdfResponse?
    suspend fun posizioneFiscaleAnni(): PosizioneFiscaleAnniModel?
}
