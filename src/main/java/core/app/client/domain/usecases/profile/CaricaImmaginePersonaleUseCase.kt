/*
 * Passes the picture to ProfiliRepository.caricaImmaginePersonale and returns the picture object
 * the repository gives back.
 */
package core.app.client.domain.usecases.profile

import app.domain.repositories.ProfiliRepository
import app.profilo.model.CDProfiloImmaginePersonale

/** Sends the user's picture to the bank. */
class CaricaImmaginePersonaleUseCase(private val repository: ProfiliRepository) {
    suspend operator fun invoke(immagine: CDProfiloImmaginePersonale): CDProfiloImmaginePersonale =
        repository.caricaImmaginePersonale(immagine)
}
