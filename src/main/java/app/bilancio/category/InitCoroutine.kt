/*
 * Loads the category screen. It fetches the services and picks the relationships: the filter's
 * single one, or all of them from the response. It then sets the category icon from eventId and
 * requests the balance for the filter's date range and those relationships' IBANs. Any exception
 * stops the remaining steps and goes to handleError.
 */
package app.bilancio.category

import app.ui.fragment.util.IconKind
import app.usecase.bilancio.BalanceRequest
import it.torralin.hb3.evmera.ui.bilancio.category.BilancioCategoryViewModel
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilter
import it.torralin.hb3.evmera.ui.bilancio.filter.Relationship

class InitCoroutine(
    val viewModel: BilancioCategoryViewModel,
    val filter: BilancioFilter, val eventId: Int
) {

    suspend operator fun invoke() {
        try {
            val servicesResponse =
                viewModel.dordedexPerServizioUseCase.invoke()
            val relationships : List<Relationship> =
                if (filter.relationship!=null)
                    listOf(filter.relationship!!)
                else servicesResponse.toRelationshipList()
            viewModel.setCategoryIcon(
                IconKind.resolveResId(viewModel.resourceProvider,
                    viewModel.iconsMovementUseCase.resolveIcon(eventId.toString(), null), null)
            )
            val getRequest = BalanceRequest(
                dataRange = listOf(
                    filter.fromDate.formatForRequest(), filter.toDate.formatForRequest()
                ),
                eventId,
                relationships = (relationships.mapNotNull { it.iban }),
            )
            viewModel.setBilancio(viewModel.bilancioCCUseCase.invoke(getRequest))

        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }

}
