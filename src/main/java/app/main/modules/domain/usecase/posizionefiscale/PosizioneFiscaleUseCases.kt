/*
 * Three thin use cases over PosizioneTitoliRepository: the fiscal position by year, one year's
 * movements, and that year's printout as bytes. Each one only awaits the repository call and
 * passes a null result on.
 */
package app.main.modules.domain.usecase.posizionefiscale

import app.domain.repository.PosizioneTitoliRepository
import app.main.modules.domain.model.posizionefiscale.PosizioneFiscaleAnniModel
import app.main.modules.domain.model.posizionefiscale.PosizioneFiscaleMeseModel

class GetPosizioneFiscaleAnniUseCase(private val repository: PosizioneTitoliRepository) {
    suspend fun execute(): PosizioneFiscaleAnniModel? = repository.posizioneFiscaleAnni()
}

class GetPosizioneFiscaleMeseUseCase(private val repository: PosizioneTitoliRepository) {
    suspend fun execute(anno: Int): PosizioneFiscaleMeseModel? = repository.posizioneFiscaleMese(anno)
}

/** The year's realised gains and losses as a PDF. */
class StampaTipizzataPosizioneFiscaleMesiUseCase(private val repository: PosizioneTitoliRepository) {
    /**
     * A null response or a null pdf both give null; otherwise the result of pdf's toByteArray is
     * returned.
     */
    suspend fun execute(anno: Int): ByteArray? = repository.stampaTipizzataPosizioneFiscaleMesi(anno)?.pdf?.toByteArray()
}
