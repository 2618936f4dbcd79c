package app.domain.usecases.widgets

import app.common.toQueryValue
import app.common.toRelationshipList
import app.domain.models.widgets.BalanceRequest
import app.domain.models.widgets.BilancioResult
import app.domain.repositories.WidgetsRepository
import app.domain.usecase.rapporti.RapportiProfiloUseCase
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilter

/** The budget (the widgets' getBilancioCC): incomes and outcomes by category of a period and accounts. */
class GetBilancioUseCase(
    private val widgetsRepository: WidgetsRepository,
    private val rapportiProfiloUseCase: RapportiProfiloUseCase,
) {
    suspend fun getBilancio(request: BalanceRequest): BilancioResult = widgetsRepository.getBilancioCC(request)

    suspend operator fun invoke(request: BalanceRequest): BilancioResult = getBilancio(request)

    /**
     * The movements of the category [categoryId] in the period of [filter], of its account or, when it
     * names none, of the user's current accounts (service 1).
     */
    suspend operator fun invoke(categoryId: Int, filter: BilancioFilter): BilancioResult {
        val relationships = filter.relationship?.let(::listOf)
            ?: rapportiProfiloUseCase().filter { it.codiceServizio == 1 }.toRelationshipList()
        return getBilancio(
            BalanceRequest(
                listOf(filter.fromDate.toQueryValue(), filter.toDate.toQueryValue()),
                categoryId,
                relationships.mapNotNull { it.iban }
            )
        )
    }
}
