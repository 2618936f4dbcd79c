/*
 * Reads account 1001's movements through MovimentiRepositoryImpl. The list helper forwards date,
 * amount, group, sign, text and tag filters for the bank to apply. The file also checks a
 * movement's detail, operations not yet booked and the statement export. Rules and tags are
 * written through CategorizationRepositoryImpl or the rule API and then seen in the list, the
 * categories or the budget widget. Within a test the order matters: each assert expects the effect
 * of the calls before it. Preferences and the user schema read Robolectric shared preferences
 * named test.
 */
package app.data.repositories

import app.common.core.domain.usecase.categorization.DeleteCategorizationRulesUseCase
import app.common.core.domain.usecase.categorization.GetCategorizationRulesUseCase
import app.common.core.domain.usecase.categorization.InsertCategorizationRulesUseCase
import app.common.core.domain.usecase.categorization.ModifyCategorizationRulesUseCase
import app.common.core.domain.usecase.transactions.DeleteTagsUseCase
import app.common.core.domain.usecase.transactions.TransactionsUseCase
import app.credit.model.MovementFilter
import app.credit.model.MovementGroups
import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.domain.repositories.PreferenceRepository
import app.evmera.api.CardRechargeTransactionsApi
import app.evmera.api.CategorizationRuleApi
import app.evmera.api.TransactionApi
import app.evmera.api.WidgetService
import app.mobile.core.domain.repository.CacheRepository
import app.movimenti.datasource.MovimentiDataSource
import app.usecase.movement.GetMovementBalanceUseCase
import app.usecase.statement.AccountStatementPrintUseCase
import app.usecase.statement.ElencoPrenotateUseCase
import hb.app.core.domain.errors.AppException
import it.torralin.hb3.achilleapi.models.ConfrontoTransazioniQuery
import it.torralin.hb3.achilleapi.models.TransactionUpdate
import it.torralin.hb3.achilleapi.models.UserCategorizationRule
import it.torralin.hb3.achilleapi.models.WidgetPuzzleQuery
import kotlinx.coroutines.runBlocking
import o.a.a.d.d.categorization.UserCategorizationRule2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import it.torralin.hb3.achilleapi.infrastructure.Serializer
import stubs.bank.BankServer
import stubs.bank.BankStore
import java.text.SimpleDateFormat

/** Balance and movements of an account, filtered by the bank; detail, operations not booked, statement; rules and tags. */
@RunWith(RobolectricTestRunner::class)
class MovementsTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()
    private val cache = CacheDataSource().apply {
        abi = 3440
        userCode = "10000001"
        sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
    }
    private val network = BankNetwork(cache, server.baseUrl)
    private val context = RuntimeEnvironment.getApplication()
    private val preferences: PreferenceRepository = PreferenceRepositoryImpl(
        context, dagger.Lazy { context.getSharedPreferences("test", 0) }, Serializer.moshi, cache
    )
    private val movements = MovimentiRepositoryImpl(
        MovimentiDataSource(network.create(CardRechargeTransactionsApi::class.java), cache), preferences,
        CacheRepositoryImpl(app.domain.auth.usecase.GetUserSchemaUseCase(context.getSharedPreferences("test", 0)))
    )
    /**
     * Parses yyyy-MM-dd dates to midnight in the default time zone.
     */
    private val day = SimpleDateFormat("yyyy-MM-dd")

    @After
    fun stop() = server.stop()

    /**
     * getMovementsFiltered takes the maximum before the minimum, so max and min are passed in that
     * order. Its eighth argument is always null here.
     */
    private suspend fun list(from: String? = null, to: String? = null, min: Double? = null, max: Double? = null,
                             groups: String? = null, sign: String? = null, text: String? = null, tags: List<String>? = null) =
        movements.getMovementsFiltered(1001, from?.let(day::parse), to?.let(day::parse), max, min, groups, sign, null, text, tags)

    @Test
    fun movementsAreFilteredWithTheBalancesOfThePeriod() = runBlocking {
        val december = list(from = "2026-12-01", to = "2026-12-31")
        assertEquals(listOf("Bonifico affitto dicembre", "Stipendio dicembre"), december.movements!!.map { it.descrizione })
        assertEquals(3971.45, december.endBalance!!, 0.001)
        // The 1700.00 between the two balances is December's net: 2450.0 in less 750.0 out, as the
        // monthly chart below reports.
        assertEquals(2271.45, december.startBalance!!, 0.001)
        // Only debits between 50 and 100 match, which are the 82.15 POS payment and the 96.4
        // utilities.
        assertEquals(listOf("Pagamento POS supermercato", "Addebito utenze luce e gas"),
            list(min = 50.0, max = 100.0, sign = "D").movements!!.map { it.descrizione })
        assertEquals(listOf("Pagamento POS supermercato"), list(groups = "CARTE").movements!!.map { it.descrizione })
        assertEquals(listOf("Stipendio dicembre", "Stipendio novembre"), list(text = "stipendio").movements!!.map { it.descrizione })

        // A movement's detail is looked up by its native id string.
        val detail = GetMovementBalanceUseCase(movements)("1011202643000000003000001234567")!!
        assertEquals("Pagamento POS supermercato" to "301", detail.descrizione to detail.idCategoriaPfm)

        val pending = ElencoPrenotateUseCase(movements)(1001)!!
        // Two operations are not yet booked, and they total 155.9.
        assertEquals(155.9, pending.highlightsBalance!!, 0.001)
        assertEquals(2, pending.highlightsTable.size)

        val filter = MovementFilter(null, null, null, day.parse("2026-12-01"), null, "D", null, null)
        // The XLS export is tab-separated text with a comma decimal. The filter keeps only debits
        // from 1 December, so only the rent row appears.
        val sheet = String(AccountStatementPrintUseCase(movements).buildStatement(1001, "XLS", "it", filter).pdf.toByteArray())
        assertEquals("Data\tDescrizione\tImporto\n2026-12-05\tBonifico affitto dicembre\t-750,00", sheet)
        // Account 2001 belongs to another user, and the pending list for it answers 404.
        val gone = assertThrows(AppException::class.java) { runBlocking { movements.getElencoPrenotate(2001) } }
        assertEquals(404, gone.httpStatus)
    }

    @Test
    fun rulesAndTagsRecategoriseMovements() = runBlocking {
        val repository = CategorizationRepositoryImpl(network.create(CategorizationRuleApi::class.java),
            network.create(TransactionApi::class.java), cache)
        // Exactly one movement must match the text. The result pairs its category id, as a string,
        // with the id of the rule that set it, or null.
        suspend fun categoryOf(text: String) = list(text = text).movements!!.single().let { it.idCategoriaPfm to it.ruleId }

        val id = InsertCategorizationRulesUseCase(repository)(UserCategorizationRule2(null, 402, null, "supermercato", null, null, 0))
        // The new rule's id comes back on the matching movement as ruleId.
        assertEquals("402" to id.toInt(), categoryOf("supermercato"))
        ModifyCategorizationRulesUseCase(repository)(UserCategorizationRule2(id.toInt(), 401, null, "POS", null, null, 0))
        assertEquals(listOf(401 to "POS"), GetCategorizationRulesUseCase(repository)().map { it.category to it.keyword })
        // The rule's new keyword POS still matches Pagamento POS supermercato, so only the
        // category changes.
        assertEquals("401" to id.toInt(), categoryOf("supermercato"))
        DeleteCategorizationRulesUseCase(repository)(id)
        // Deleting the rule brings back category 301 with no rule id.
        assertEquals("301" to null, categoryOf("supermercato"))
        val refused = assertThrows(AppException::class.java) {
            // A rule with category 77 is refused with HTTP 400.
            runBlocking { InsertCategorizationRulesUseCase(repository)(UserCategorizationRule2(null, 77, null, "gas", null, null, 0)) }
        }
        assertEquals(400, refused.httpStatus)

        val tags = TransactionsUseCase(repository)
        // Tagging by native id also sets category 202. The movement then shows no rule id, since
        // no rule chose the category.
        tags(TransactionUpdate(nativeId = "0311202666000000002000001234567", category = 202, tags = listOf("casa"), setTags = true))
        assertEquals(listOf("Addebito utenze luce e gas"), list(tags = listOf("casa")).movements!!.map { it.descrizione })
        assertEquals("202" to null, categoryOf("utenze"))
        assertEquals(listOf("casa"), tags.getTags())
        DeleteTagsUseCase(repository)(listOf("casa"))
        // Once the tag is deleted, filtering by it matches nothing.
        assertEquals(emptyList<String>(), list(tags = listOf("casa")).movements!!.map { it.descrizione })
    }

    @Test
    fun aRuleKeepsItsTransactionTypeAndSide() = runBlocking {
        val repository = CategorizationRepositoryImpl(network.create(CategorizationRuleApi::class.java),
            network.create(TransactionApi::class.java), cache)
        // The POS payment appeared under sign D, so it is an outflow. A rule limited to outflow
        // false therefore leaves it on 301.
        InsertCategorizationRulesUseCase(repository)(UserCategorizationRule2(null, 402, "POS", "supermercato", null, false, 0))
        assertEquals(listOf("POS" to false), GetCategorizationRulesUseCase(repository)().map { it.transactionType to it.outflow })
        assertEquals("301", list(text = "supermercato").movements!!.single().idCategoriaPfm)
    }

    @Test
    fun budgetByCategoryFollowsTheRules() = runBlocking {
        val widgets = network.create(WidgetService::class.java)
        suspend fun budget(query: WidgetPuzzleQuery) = widgets.fetchBilancioCc(3440, "10000001", "op", "mobile", null, "it", "app",
            "", "", "Android", "", "device", cache.sessionKey!!, "corr", "", "", "", query).body()!!
        val all = budget(WidgetPuzzleQuery())
        // 846.4 + 100.0 + 82.15 = 1028.55 out, and 2950.0 + 2450.0 = 5400.0 in, the two months of
        // the chart below.
        assertEquals(5400.0 to 1028.55, all.totEntrate to all.totUscite)
        assertEquals(listOf("Casa" to 846.4, "Contanti" to 100.0, "Alimentari" to 82.15), all.outcomes!!.map { it.name to it.spentValue })
        // Each share is rounded to one decimal: 846.4 / 1028.55 is 82.29%, 100 / 1028.55 is 9.72%
        // and 82.15 / 1028.55 is 7.99%.
        assertEquals(listOf(82.3, 9.7, 8.0), all.outcomes!!.map { it.perc })

        val casa = budget(WidgetPuzzleQuery(categoryIds = listOf(2)))
        // Category 2 splits Casa's 846.4 into 750.0 and 96.4.
        assertEquals(listOf("Affitto e mutuo" to 750.0, "Utenze" to 96.4), casa.outcomes!!.map { it.name to it.spentValue })
        assertEquals(listOf("Bonifico affitto dicembre", "Addebito utenze luce e gas"), casa.details!!.map { it.shortDescription })

        val months = widgets.fetchChartData(3440, "10000001", "op", "mobile", null, "it", "app", "", "", "Android", "", "device",
            cache.sessionKey!!, "corr", "", "", "", ConfrontoTransazioniQuery(setP1 = listOf("2026-11", "2026-12"), type = 1)).body()!!
        assertEquals(listOf("Novembre 2026", "Dicembre 2026"), months.chartXLabels)
        // p1 is money in and p2 is money out per month; December's 2450.0 and 750.0 match the
        // period balances above.
        assertEquals(listOf(listOf("p1", "Novembre 2026", "Dicembre 2026", 2950.0, 2450.0),
            listOf("p2", "Novembre 2026", "Dicembre 2026", 278.55, 750.0)), months.chartData)

        // A rule created straight through the API also moves the 82.15 of spending from Alimentari
        // to Tempo libero in the budget.
        network.create(CategorizationRuleApi::class.java).createUserRule(3440, "10000001", null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, UserCategorizationRule(category = 401, keyword = "supermercato"))
        assertEquals(listOf("Casa" to 846.4, "Contanti" to 100.0, "Tempo libero" to 82.15),
            budget(WidgetPuzzleQuery()).outcomes!!.map { it.name to it.spentValue })
    }
}
