/*
 * Maps the domain's categorization rules, categories and transaction tags to and from the API's
 * generated models. Every call reads the session's abi and user code, and passes null for all the
 * optional parameters. Responses that carry a model go through unwrap and are then mapped.
 * Responses with nothing to map are handed to ResponseUtils.checkResponse, and its result is
 * returned.
 */
package app.data.repositories

import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import app.data.utils.ResponseUtils
import app.domain.repositories.CategorizationRepository
import app.evmera.api.CategorizationRuleApi
import app.evmera.api.TransactionApi
import it.torralin.hb3.achilleapi.models.DeleteTags
import it.torralin.hb3.achilleapi.models.TransactionUpdate
import it.torralin.hb3.achilleapi.models.UserCategorizationRule
import o.a.a.d.d.categorization.CategorizationRuleParameters2
import o.a.a.d.d.categorization.CategoryRule
import o.a.a.d.d.categorization.UserCategorizationRule2
import o.a.a.d.d.categorization.UserCategorizationRuleExtended2

/**
 * The rules and tags of the logged-in user of [cacheDataSource] over CategorizationRuleApi and
 * TransactionApi; the common headers and queries (null here) are added by the client's interceptor.
 */
class CategorizationRepositoryImpl(
    private val categorizationRuleApi: CategorizationRuleApi,
    private val transactionApi: TransactionApi,
    private val cacheDataSource: CacheDataSource,
) : CategorizationRepository {

    /**
     * These are read again on every access rather than stored. A call made with no abi or user
     * code throws IllegalStateException before any request is built, and the exception reaches the
     * caller of the suspend method.
     */
    private val abi: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val user: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    /**
     * The request model takes the six base fields by position. Their order must match its
     * constructor, because swapping two fields of the same type would still compile.
     */
    private fun UserCategorizationRule2.toRequest() =
        UserCategorizationRule(id, category, transactionType, keyword, product, outflow)

    /**
     * Each returned rule is copied into the domain's extended type, which adds type, sort order,
     * location and definition to the six base fields.
     */
    override suspend fun getRules(): List<UserCategorizationRuleExtended2> =
        categorizationRuleApi.getUserRules(abi, user, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null).unwrap().map {
            UserCategorizationRuleExtended2(it.id, it.category, it.transactionType, it.keyword, it.product, it.outflow,
                it.type, it.sortOrder, it.location, it.definition)
        }

    /**
     * The API returns the new rule's id, which is converted with toLong() before it is returned.
     */
    override suspend fun insert(rule: UserCategorizationRule2): Long =
        categorizationRuleApi.createUserRule(abi, user, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, rule.toRequest()).unwrap().toLong()

    /**
     * The rule id is sent twice: in the call as a Long, and again inside the request body built by
     * toRequest.
     */
    override suspend fun modify(rule: UserCategorizationRule2): Long =
        categorizationRuleApi.updateUserRule(abi, user, rule.id.toLong(), null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, rule.toRequest()).unwrap().toLong()

    override suspend fun delete(ruleId: Long) = ResponseUtils.checkResponse(
        categorizationRuleApi.deleteUserRule(abi, user, ruleId, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null)
    )

    /**
     * A null category list stays null in the result instead of becoming empty. Each category keeps
     * its code, name and parent.
     */
    override suspend fun getCategories(): CategorizationRuleParameters2 =
        categorizationRuleApi.getRuleParameters(abi, user, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null).unwrap().let { params ->
            CategorizationRuleParameters2(params.categoryList?.map { CategoryRule(it.category, it.name, it.parent) })
        }

    /**
     * The tags come back as plain strings and are returned without mapping.
     */
    override suspend fun getTags(): List<String> =
        transactionApi.getTransactionTags(abi, user, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null).unwrap()

    /**
     * The update is already the API's own model, so it is passed through as the body.
     */
    override suspend fun updateTransaction(update: TransactionUpdate) = ResponseUtils.checkResponse(
        transactionApi.updateTransaction(abi, user, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, update)
    )

    override suspend fun deleteTags(tags: List<String>) = ResponseUtils.checkResponse(
        transactionApi.deleteTransactionTags(user, abi, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, DeleteTags(tags))
    )
}
