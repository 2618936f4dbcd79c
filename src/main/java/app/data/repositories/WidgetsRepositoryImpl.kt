/*
 * Turns widget data from a remote data source into domain result models, using the preference
 * repository as a cache for categories. Each method calls the data source or the preferences and
 * copies fields one to one into domain types. In most methods a null response gives a result with
 * null fields instead of an error. categorie and getCategoryIcons first check the widget-enabled
 * preference. getCategoryIcons reads only the saved categories, which categorie fills when the
 * cache is empty, and getBilancioCC reuses mapBilancioItems for both incomes and outcomes.
 */
package app.data.repositories

import app.f24.mapping.BaseRepository
import app.data.datasource.widgets.WidgetsDataSource
import app.mapping.ViewMappers
import app.credit.model.Categoria
import app.domain.models.widgets.BalanceRequest
import app.domain.models.widgets.BilancioDetailItem
import app.domain.models.widgets.BilancioItem
import app.domain.models.widgets.BilancioResult
import app.domain.models.widgets.ConfrontoParams
import app.domain.models.widgets.ConfrontoResult
import app.domain.models.widgets.MovementsResult
import app.domain.repositories.PreferenceRepository
import app.domain.repositories.WidgetsRepository
import it.torralin.hb3.achilleapi.models.ConfrontoTransazioniQuery
import it.torralin.hb3.achilleapi.models.WidgetBilancioItem
import it.torralin.hb3.achilleapi.models.WidgetPuzzleQuery
import it.torralin.hb3.domain.models.widgets.CDMovimento
import kotlinx.coroutines.flow.first

class WidgetsRepositoryImpl(
    private val widgetsDataSource: WidgetsDataSource,
    private val preferenceRepository: PreferenceRepository
) : BaseRepository(), WidgetsRepository {

    override suspend fun getMovementsForDealWithId(dealID: Long): MovementsResult {
        val response = widgetsDataSource.getMovementsForDeal(dealID)
        // A null response or null movimenti gives null movements, and a null response also gives a
        // null saldo. The day flag is lowercased before valueOf, so it must match an enum constant
        // name exactly in lower case, or valueOf throws IllegalArgumentException.
        return MovementsResult(
            response?.movimenti?.map { item ->
                CDMovimento(
                    dataContabile = item.dataContabile?.toDate(),
                    dataValuta = item.dataValuta?.toDate(),
                    tipo = item.tipo,
                    descrizione = item.descrizione,
                    numeroOperazione = item.numeroOperazione,
                    descrizioneAggiuntiva = item.descrizioneAggiuntiva,
                    descrizioneOriginale = item.descrizioneOriginale,
                    totale = item.totale,
                    segno = item.segno,
                    descBanca = item.descBanca,
                    idCategoriaPfm = item.idCategoriaPfm,
                    tags = item.tags,
                    strumento = item.strumento,
                    comparto = item.comparto,
                    tipoCategoria = item.tipoCategoria,
                    escluso = item.escluso,
                    ruleId = item.ruleId,
                    debito = item.debito,
                    tipologiaMovimento = item.tipologiaMovimento,
                    nativeId = item.nativeId,
                    flagMovimentoGiorno = item.flagMovimentoGiorno?.value?.lowercase()?.let { CDMovimento.CDFlagMovimentoGiorno.valueOf(it) },
                    servizioProvenienza = item.servizioProvenienza,
                    causale = item.causale,
                    divisa = item.divisa
                )
            },
            saldo = response?.saldo
        )
    }

    /**
     * Returns an empty list while widgets are disabled. Otherwise it reads only the first emission
     * of the saved categories. An empty saved list counts as a cache miss and triggers a network
     * fetch, so a real empty catalogue is fetched again on every call. A null body throws instead
     * of returning an empty list.
     */
    override suspend fun categorie(): List<Categoria> {
        if (!preferenceRepository.isWidgetEnabled()) {
            return emptyList()
        }
        val savedCategories = preferenceRepository.categories.first()
        if (savedCategories.isNotEmpty()) {
            return savedCategories
        }

        val response = widgetsDataSource.getCategories()
            ?: throw IllegalStateException("Response body is null in getAllCategoriesData response")

        val mappedCategories = ViewMappers.toCDCategorie(response.data)
        // Saving here lets later calls, and getCategoryIcons, get their data from preferences
        // without a request.
        preferenceRepository.setCategories(mappedCategories)
        return mappedCategories
    }


    /**
     * When setP1 is null, the single thisPeriod value is wrapped in a list, so thisPeriod X sends
     * setP1 [X]. If both are null, setP1 is sent as null.
     */
    override suspend fun getconfrontoEntrateUscite(params: ConfrontoParams, cat: String): ConfrontoResult? {
        // The data source gets cat twice: once inside the query from params, and once as the
        // separate argument. isWidget is always sent as false. A null response gives a null result.
        return widgetsDataSource.getConfrontoTransazioni(
            ConfrontoTransazioniQuery(
                cat = params.cat,
                setP1 = params.setP1 ?: params.thisPeriod?.let(::listOf),
                setP2 = params.setP2,
                isWidget = false,
                type = params.type
            ),
            cat
        )?.let { response ->
            ConfrontoResult(
                chartData = response.chartData,
                chartXLabels = response.chartXLabels,
                chartLegend = response.chartLegend,
                totP1 = response.totP1,
                totP2 = response.totP2,
                type = response.type,
                cat = response.cat
            )
        }
    }

    /**
     * Works only on cached categories and never fetches, so it returns null until categories have
     * been saved.
     */
    override suspend fun getCategoryIcons(categoryId: String): String? {
        if (!preferenceRepository.isWidgetEnabled()) {
            return null
        }

        val savedCategories = preferenceRepository.categories.first()

        // Main categories are matched on value.toString(), so a category with value 12 matches
        // categoryId "12".
        val mainCategory = savedCategories.find {
            it.value.toString() == categoryId
        }

        // A matched main category without a cssId does not end the search. Control moves on to the
        // subcategory lookup below.
        if (mainCategory != null && mainCategory.cssId != null) {
            return mainCategory.cssId
        }

        // Falls back to the icons of the subcategories
        val allIcons = savedCategories.flatMap { category ->
            category.subcategories ?: emptyList()
        }

        // Subcategory values are compared directly with the string id. The first match in list
        // order wins, and a miss gives null.
        return allIcons.find {
            it.value == categoryId
        }?.cssId
    }

    override suspend fun getBilancioCC(
        request: BalanceRequest
    ): BilancioResult {
        // As in getconfrontoEntrateUscite, a single categoryId is wrapped in a list only when
        // categoryIds is null.
        val result = widgetsDataSource.getBilancio(
            WidgetPuzzleQuery(
                dataRange = request.dataRange,
                relationships = request.relationships,
                categoryIds = request.categoryIds ?: request.categoryId?.let(::listOf),
                limit = request.limit,
                includeTags = request.includeTags,
                excludeTags = request.excludeTags,
                pageSize = request.pageSize,
                search = request.search,
                sortOrder = request.sortOrder,
            )
        )

        // A null data source result gives a BilancioResult with every field null, not an
        // exception.
        return BilancioResult(
            incomes = result?.incomes?.let { mapBilancioItems(it) },
            outcomes = result?.outcomes?.let { mapBilancioItems(it) },
            spent = result?.spent,
            totEntrate = result?.totEntrate,
            totUscite = result?.totUscite,
            details = result?.details?.map { detail ->
                BilancioDetailItem(
                    amount = detail.amount,
                    amountValue = detail.amountValue,
                    nativeId = detail.nativeId,
                    date = detail.date,
                    shortDescription = detail.shortDescription,
                    id = detail.id,
                    type = detail.type,
                    icon = detail.icon
                )
            }
        )
    }

    /**
     * Copies each item field for field, keeping list order, so an empty input gives an empty list.
     */
    fun mapBilancioItems(
        items: List<WidgetBilancioItem>
    ): List<BilancioItem> {
        return items.map { item ->
            BilancioItem(
                categoryId = item.categoryId,
                color = item.color,
                gradient = item.gradient,
                icon = item.icon,
                spent = item.spent,
                spentValue = item.spentValue,
                hasChildren = item.hasChildren,
                name = item.name,
                id = item.id,
                type = item.type,
                perc = item.perc
            )
        }
    }
}
