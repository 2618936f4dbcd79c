package app.domain.usecase.rapporti

import app.correspondence.dto.OperatingLimits
import app.dordedex.datasource.DordedexDataSource

/** The user's operating limits (dordedex/limitioperativi): daily and monthly maximum, used and remaining amount. */
class LimitiOperativiUseCase(private val dataSource: DordedexDataSource) {

    suspend operator fun invoke(): OperatingLimits = dataSource.getLimitiOperativi().run {
        OperatingLimits(
            maxGiornaliero,
            utilizzatoGiornaliero,
            residuoMaxGiornaliero,
            maxMensile,
            utilizzatoMensile,
            residuoMaxMensile,
            serviziSoggetti ?: emptyList()
        )
    }
}
