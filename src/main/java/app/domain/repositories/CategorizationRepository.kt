package app.domain.repositories

import it.torralin.hb3.achilleapi.models.TransactionUpdate
import o.a.a.d.d.categorization.CategorizationRuleParameters2
import o.a.a.d.d.categorization.UserCategorizationRule2
import o.a.a.d.d.categorization.UserCategorizationRuleExtended2

/**
 * The user's categorisation rules (a keyword of a movement's description -> a category) and the
 * category and tags of single movements, kept by the bank, which re-categorises the movements.
 */
interface CategorizationRepository {
    suspend fun getRules(): List<UserCategorizationRuleExtended2>

    /** Creates the rule; returns its id. */
    suspend fun insert(rule: UserCategorizationRule2): Long

    /** Replaces the rule with the id of [rule]; returns its id. */
    suspend fun modify(rule: UserCategorizationRule2): Long

    suspend fun delete(ruleId: Long)

    /** The bank's categories and sub-categories (a sub-category names its parent). */
    suspend fun getCategories(): CategorizationRuleParameters2

    /** The tags the user has given to movements. */
    suspend fun getTags(): List<String>

    /** Sets the category and/or the tags of one movement (futureUse: also for the movements to come). */
    suspend fun updateTransaction(update: TransactionUpdate)

    /** Removes the tags from the user's list and from every movement. */
    suspend fun deleteTags(tags: List<String>)
}
