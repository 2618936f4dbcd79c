/*
 * Supplies the frequent operations, taking them from the repository and substituting three
 * built-in entries when none come back; execute then drops null entries from whichever list was
 * chosen.
 */
package app.usecase.operazionifrequenti

import app.credit.operations.FrequentOperation
import app.repository.FrequentOperationsRepository

class FrequentOperationsUseCase(
    private val frequentOperationsRepository: FrequentOperationsRepository
) {

    suspend fun loadFrequentOperations(serviceNameDefault: String?): List<FrequentOperation?> {
        // A failing or empty repository result falls back to the default operations
        val frequentOperations = (try {
            frequentOperationsRepository.getFrequentOperations()
        } catch (e: Exception) {
            emptyList()
        }).takeIf { it.isNotEmpty() } ?: run {
            // Each default has id 0 and uses serviceNameDefault as both category and serviceName,
            // so a null argument leaves both fields null.
            listOf(
                FrequentOperation(
                    key = "operazioniFrequenti.SALDOMOVIMENTI",
                    name = "SALDOMOVIMENTI",
                    id = 0,
                    label = "menu.saldo_e_movimenti",
                    category = serviceNameDefault,
                    serviceName = serviceNameDefault
                ),
                FrequentOperation(
                    key = "operazioniFrequenti.TOURCONTESTUALE",
                    name = "TOURCONTESTUALE",
                    id = 0,
                    label = "menu.tour",
                    category = serviceNameDefault,
                    serviceName = serviceNameDefault
                ),
                FrequentOperation(
                    key = "operazioniFrequenti.CONTATTI",
                    name = "CONTATTI",
                    id = 0,
                    label = "menu.contattaci",
                    category = serviceNameDefault,
                    serviceName = serviceNameDefault
                )
            )
        }

        // The defaults hold no nulls, so any null entry here came from the repository.
        return frequentOperations
    }

    /** The operations with their colour ([color] as the category and service name of the defaults). */
    suspend fun execute(color: String?): List<FrequentOperation> = loadFrequentOperations(color).filterNotNull()
}
