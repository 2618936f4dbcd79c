package app.shared.lib.domain.usecase.atm

import app.domain.models.atm.AtmView
import app.domain.repositories.AtmRepository

/** The ATMs within [radius] km of the position. */
class GetAtmRadiusUseCase(private val atmRepository: AtmRepository) {
    suspend operator fun invoke(radius: Double, latitude: Double, longitude: Double): List<AtmView> =
        atmRepository.getAtmRadius(latitude, longitude, radius)
}
