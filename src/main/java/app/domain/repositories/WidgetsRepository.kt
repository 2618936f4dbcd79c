package app.domain.repositories

import app.credit.model.Categoria
import app.domain.models.widgets.BalanceRequest
import app.domain.models.widgets.BilancioResult
import app.domain.models.widgets.ConfrontoParams
import app.domain.models.widgets.ConfrontoResult
import app.domain.models.widgets.MovementsResult

/** The bank's PFM widgets: balance trend, categories and their icons, budget and income/outgoings comparison (implemented by WidgetsRepositoryImpl). */
interface WidgetsRepository {
    /** The icon's name of the category [categoryId] (as getCategoryIcons gives it). */
    suspend fun getIconName(categoryId: String): String? = getCategoryIcons(categoryId)

    suspend fun getMovementsForDealWithId(dealID: Long): MovementsResult
    suspend fun categorie(): List<Categoria>
    suspend fun getconfrontoEntrateUscite(params: ConfrontoParams, cat: String): ConfrontoResult?
    suspend fun getCategoryIcons(categoryId: String): String?
    suspend fun getBilancioCC(request: BalanceRequest): BilancioResult
}
