package app.mobile.core.domain.usecases.dispositive

import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps, by function, the data of the disposition a screen is about to authorise (e.g. the
 * revocation request): the authorisation reads it back ([getData]).
 */
class DispositivaDataCacheSetDataUseCase {

    private val data = ConcurrentHashMap<CDAutenticazioniFunctionType, Any>()

    fun setData(functionType: CDAutenticazioniFunctionType, value: Any) {
        data[functionType] = value
    }

    fun getData(functionType: CDAutenticazioniFunctionType): Any? = data[functionType]
}
