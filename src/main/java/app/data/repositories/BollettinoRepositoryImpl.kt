/*
 * Postal slip calls over the remote data source, plus a one-slot cache of the last checked slip
 * through DataHolder. controllo converts the slip to the backend's model, sends it and stores the
 * checked result. setData and clear let callers replace or drop the cached slip.
 */
package app.data.repositories

import app.data.datasources.remote.BollettinoRemoteDataSource
import app.data.mappers.toBollettinoDataModel
import app.data.mappers.toBollettinoPostale
import app.domain.DataHolder
import app.domain.models.DataModel
import app.domain.repositories.BollettinoRepository
import app.f24.mapping.BaseRepository
import app.main.core.data.models.bollettino.BollettinoDataModel
import app.main.core.data.models.bollettino.BollettinoParametri

/** The postal slips over [dataSource]; holds the last checked slip for its authorisation. */
class BollettinoRepositoryImpl(
    private val dataSource: BollettinoRemoteDataSource,
) : BaseRepository(), BollettinoRepository, DataHolder<DataModel> {

    private var cachedBollettino: BollettinoDataModel? = null

    override val data: DataModel? get() = cachedBollettino

    /**
     * Only a BollettinoDataModel fits here; any other DataModel throws ClassCastException.
     */
    override fun setData(data: DataModel) {
        cachedBollettino = data as BollettinoDataModel
    }

    override fun clear() {
        cachedBollettino = null
    }

    override suspend fun getParametri(codiceRapporto: Long?): BollettinoParametri =
        dataSource.getParametri(codiceRapporto).let {
            // Lists missing from the answer become empty ones.
            BollettinoParametri(it.dordedex.orEmpty(), it.province.orEmpty(), it.parametri.orEmpty())
        }

    /**
     * The cache changes only after the check returns; if the call throws, the previous slip stays.
     */
    override suspend fun controllo(bollettino: BollettinoDataModel): BollettinoDataModel =
        dataSource.controllo(bollettino.toBollettinoPostale()).toBollettinoDataModel().also { cachedBollettino = it }

    override suspend fun stampaQuietanza(bollettino: BollettinoDataModel): ByteArray =
        extractPdf(dataSource.stampaQuietanza(bollettino.toBollettinoPostale()))
}
