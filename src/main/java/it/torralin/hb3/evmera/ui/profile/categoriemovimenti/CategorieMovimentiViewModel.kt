/*
 * ViewModel for a screen that lists the user's categorization rules, grouped by category, and the
 * tags of the user's movements. loadCategories fetches the category list and the rules, then fills
 * two views of them: allCategories holds every top-level category with every sub-category and no
 * rules, and mutableCategories holds only the parents that have a sub-category with rules.
 * insertRule, deleteRule and modifyRule call the backend use case first and then patch
 * mutableCategories through updateCategoryRules, which takes any missing parent or sub-category
 * from allCategories, so loadCategories must have run before them. Tags follow a separate path:
 * loadData fills the tag list, and deleteTag deletes a tag and then removes it locally. Loading
 * and errors go through BaseViewModel's showLoading, hideLoading and handleError.
 */
package it.torralin.hb3.evmera.ui.profile.categoriemovimenti

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import o.a.a.d.d.categorization.CategorizationRuleParameters2
import o.a.a.d.d.categorization.CategoryRule
import o.a.a.d.d.categorization.UserCategorizationRule2
import o.a.a.d.d.categorization.UserCategorizationRuleExtended2
import app.domain.resources.ResourceProvider
import app.common.core.domain.usecase.categorization.DeleteCategorizationRulesUseCase
import app.common.core.domain.usecase.categorization.GetCategorizationRulesUseCase
import app.common.core.domain.usecase.categorization.GetCategoryListUseCase
import app.common.core.domain.usecase.categorization.InsertCategorizationRulesUseCase
import app.common.core.domain.usecase.categorization.ModifyCategorizationRulesUseCase
import app.common.core.domain.usecase.icons.GetCategoryIconsUseCase
import app.common.core.domain.usecase.transactions.DeleteTagsUseCase
import app.common.core.domain.usecase.transactions.TransactionsUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.common.core.presentation.list.ListHeaderRow
import app.common.core.presentation.list.ListItemRow
import app.ui.list.ListRow
import app.ui.fragment.util.LiveEvent
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models.UiCategory
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models.UiRule
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models.UiSubCategory
import it.torralin.hb3.evmera.views.CDSMultipleCategories.CDSMultipleCategoriesItem
import it.torralin.hb3.evmera.views.tablayout.CDSTabLayout
import it.torralin.hb3.evmera.views.tablayout.CDSTabPageAdapter
import kotlinx.coroutines.launch
import ca.cards.support.AppUiHelpers

/**
 * Also acts as the tab layout callback; the two page-selection callbacks only store their
 * arguments in observable properties.
 */
class CategorieMovimentiViewModel(
    translateUseCase: TranslateUseCase,
    private val getCategoryListUseCase: GetCategoryListUseCase,
    private val getCategoryIconsUseCase: GetCategoryIconsUseCase,
    val getCategorizationRulesUseCase: GetCategorizationRulesUseCase,
    val modifyCategorizationRulesUseCase: ModifyCategorizationRulesUseCase,
    val deleteCategorizationRulesUseCase: DeleteCategorizationRulesUseCase,
    private val insertCategorizationRulesUseCase: InsertCategorizationRulesUseCase,
    val transactionsUseCase: TransactionsUseCase,
    val deleteTagsUseCase: DeleteTagsUseCase,
    private val resourceProvider: ResourceProvider, uiLoadingHandler: UiLoadingHandler, uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler),
    CDSTabLayout.TabLayoutCallback {
    /**
     * Every top-level category with all its sub-categories, built by mapToUiModel, so the
     * sub-categories' rules are null here. Stays null until loadCategories succeeds.
     */
    var allCategories: List<UiCategory>? = null

    /**
     * Categories shown on screen. After a load this holds only parents with at least one
     * sub-category that has rules. Every edit replaces the whole list rather than mutating it, so
     * observers see each change.
     */
    val mutableCategories = MutableLiveData<List<UiCategory>>()
    val categories: LiveData<List<UiCategory>> = mutableCategories

    private val mutableTags = MutableLiveData<List<String>>()
    val tags: LiveData<List<String>> = mutableTags

    var scrollToPosition: Int by ObservableProperty<Int>()
    /**
     * Written by onBeforePageSelected2 as (adapter, fromPosition, toPosition).
     */
    private var willScroll: Triple<CDSTabPageAdapter<*>, Int, Int> by ObservableProperty<Triple<CDSTabPageAdapter<*>, Int, Int>>()
    private var onPageSelected: Pair<CDSTabPageAdapter<*>, Int> by ObservableProperty<Pair<CDSTabPageAdapter<*>, Int>>()
    var scrollEnabled: Boolean by ObservableProperty<Boolean>()

    /**
     * Fired by modifyRule only when a rule moved to a different sub-category.
     */
    val mutableUnitEvent = LiveEvent<Unit>()
    val unitEvent: LiveData<Unit> = mutableUnitEvent
    val mutableMessage = LiveEvent<String>()
    val message: LiveData<String> = mutableMessage


    /**
     * A null id stays null, which is the case for a rule not yet inserted; an id such as "42"
     * becomes 42, and a non-numeric id throws NumberFormatException.
     */
    private fun UiRule.toRuleRequest() = UserCategorizationRule2(
        id = id?.toInt(),
        category = category,
        keyword = description.toString()
    )

    // Rebuilds the shown categories after the rules of a sub-category changed.
    fun updateCategoryRules(rules: List<UiRule>?, category: UiSubCategory?) {
        // If the parent is not shown yet, a copy of it from allCategories is appended, with its
        // sub-category list cut down to the target sub-category alone. No change happens when the
        // parent is also missing from allCategories.
        if (mutableCategories.value?.firstOrNull { it.category == category?.parent } == null) {
            (mutableCategories.value?.toMutableList() ?: mutableListOf())
                .apply {
                    // This filter keeps only the sub-category with the target id; a null result
                    // becomes an empty list below.
                    allCategories?.toMutableList()?.firstOrNull { it.category == category?.parent }
                        ?.subCategoryItems?.filter { it.category == category?.category }
                        .let {
                            allCategories?.toMutableList()?.firstOrNull { it.category == category?.parent }?.copy(
                                subCategoryItems = it ?: listOf()
                            )
                        }
                        ?.let { add(it) }
                }
                .run { mutableCategories.value = this }
        }
        // Adds the sub-category from allCategories when the shown parent lacks it and there are
        // rules to show. Because first is used, the parent and the sub-category must exist in
        // allCategories; otherwise NoSuchElementException reaches the caller's catch.
        if (!(mutableCategories.value?.firstOrNull { it.category == category?.parent }?.subCategoryItems
                ?.firstOrNull { it.category == category?.category } != null) && !rules.isNullOrEmpty()
        ) {
            val currentSubCategories = currentSubCategoriesOf(category)
            allCategories
                ?.toMutableList()
                ?.first { it.category == category?.parent }
                ?.subCategoryItems
                ?.also {
                    currentSubCategories.add(
                        it.first { it.category == category?.category }
                    )
                }

            currentSubCategories.let { setCurrentSubCategories(category, it) }
        }
        // A null or empty rule list hides the sub-category, and the parent is dropped as well once
        // none of its sub-categories has rules left.
        if (rules.isNullOrEmpty()) {
            // Removes an element equal to the given sub-category; if none is equal, the list is
            // unchanged.
            val currentSubCategories = currentSubCategoriesOf(category).apply {
                remove(category)
            }
            setCurrentSubCategories(category, currentSubCategories)

            // Also true when the parent is not shown at all, because the orEmpty list has no
            // elements; removing the null lookup then leaves the list unchanged.
            if (mutableCategories.value?.firstOrNull { it.category == category?.parent }?.subCategoryItems.orEmpty().none { !it.rules.isNullOrEmpty() }) {
                (mutableCategories.value?.toMutableList() ?: mutableListOf()).also {
                    it.remove(mutableCategories.value?.firstOrNull { it.category == category?.parent })
                }.run { mutableCategories.value = this }
            }
        }

        // Replaces the sub-category with a copy that carries the new rules and a subtitle made of
        // the translated label followed by the count, for example "<label> 3" for three rules.
        mutableCategories.value?.firstOrNull { it.category == category?.parent }
            ?.also {
                (it.subCategoryItems?.firstOrNull { it.category == category?.category })?.let { subCategory ->
                    UiSubCategory(
                        rules = rules,
                        parent = subCategory.parent,
                        title = subCategory.title,
                        subtitle = "%s %s".format(
                            translate(resourceProvider.getString(R.string.categorie_movimenti_info_descrizione_regole_impostate_X_label)), rules?.size
                        ),
                        icon = subCategory.icon,
                        category = subCategory.category
                    )
                }.also { newSubCategory ->
                    val i = it.subCategoryItems?.indexOfFirst { it.category == newSubCategory?.category } ?: 0
                    val subCatUpdated = it.subCategoryItems?.toMutableList()
                    if (newSubCategory != null && subCatUpdated != null){
                        subCatUpdated[i] = newSubCategory
                    }
                    // it was taken from this same list, so indexOf finds it by equality.
                    val index = mutableCategories.value?.indexOf(it) ?: 0
                    val newItem = subCatUpdated?.let {subCatUpdated -> it.copy(
                        subCategoryItems = subCatUpdated.toList()
                    ) }
                    val updatedList = mutableCategories.value?.toMutableList()
                    if (newItem != null && updatedList != null) {
                        updatedList[index] = newItem
                    }
                    mutableCategories.value = updatedList ?: listOf()
                }
            }

        // Rebuilds the parent's CDS items from its sub-categories that still have rules. For
        // example, if a1 has 2 rules and a2 has none, only a1 gets an item.
        val list = mutableCategories.value?.filter { it.category == category?.parent }
            ?.flatMap { it.subCategoryItems ?: listOf() }?.filter { !it.rules.isNullOrEmpty() } ?: listOf()

        val listCDS = list.toMultipleCategoriesItems()
        mutableCategories.value?.firstOrNull { it.category == category?.parent }?.copy(subCategoryItemsCDS = listCDS).let {
            val i = mutableCategories.value?.indexOfFirst { it.category == category?.parent } ?: 0
            val updatedList = mutableCategories.value?.toMutableList()
            if (it != null && updatedList != null) {
                updatedList[i] = it
            }
            mutableCategories.value = updatedList ?: listOf()
            // The value is already set above; postValue schedules one more delivery of the same
            // list.
            mutableCategories.postValue(mutableCategories.value)
        }
    }

    /**
     * Returns a mutable copy of the shown parent's sub-categories, or an empty list when the
     * parent is not shown, so callers can edit it before passing it to setCurrentSubCategories.
     */
    private fun currentSubCategoriesOf(category: UiSubCategory?) =
        mutableCategories.value?.firstOrNull { it.category == category?.parent }?.subCategoryItems
            ?.filter { it.parent == category?.parent }?.toMutableList()?: mutableListOf()

    /**
     * Flattens allCategories into one header row per category followed by one item row per
     * sub-category. For example, A(a1, a2) and B(b1) give [A, a1, a2, B, b1]. The result is empty
     * before loadCategories has run.
     */
    fun buildCategoryItems(): ArrayList<ListRow> {
        val categories = allCategories?.toMutableList() ?: emptyList()
        val items = ArrayList<ListRow>()

        for (category in categories) {
            items.add(ListHeaderRow(category.title.toString()))
            category.subCategoryItems.orEmpty().forEach { subCategory ->
                items.add(ListItemRow(subCategory.title.toString()))
            }
        }

        return items
    }

    /**
     * Searches only the shown categories, whose sub-categories carry rules.
     */
    fun findSubCategoryById(categoryId: Int): UiSubCategory? {
        return mutableCategories.value.orEmpty()
            .flatMap { it.subCategoryItems.orEmpty() }
            .firstOrNull { it.category == categoryId }
    }

    /**
     * Searches allCategories, whose sub-categories have null rules.
     */
    fun findSubCategoryByIdInAll(categoryId: Int): UiSubCategory? {
        return allCategories.orEmpty()
            .flatMap { it.subCategoryItems.orEmpty() }
            .firstOrNull { it.category == categoryId }
    }

    /**
     * Maps sub-categories without rules and with an empty subtitle. The icon name is looked up by
     * the category id as a string, and "order_list" is passed to getIcon as its third argument.
     */
    private suspend fun mapOnlySubCategoriesToUi(
        subCategories: List<CategoryRule>?,
    ): List<UiSubCategory> {
        return subCategories?.map {
            UiSubCategory(
                rules = null,
                parent = it.parent,
                title = it.name.orEmpty(),
                subtitle = "",
                icon = AppUiHelpers.getIcon(
                    resourceProvider,
                    getCategoryIconsUseCase.repository.getIconName(it.category.toString()),
                    "order_list"
                ),
                category = it.category,
            )
        }.orEmpty()
    }

    /**
     * Gives each sub-category the rules whose category equals its id. For example, rules with
     * categories 12, 12 and 15 give sub-category 12 two UiRules and the subtitle "<label> 2". Each
     * UiRule reuses the sub-category's icon.
     */
    private suspend fun mapSubCategoriesToUi(
        subCategories: List<CategoryRule>?,
        allRules: List<UserCategorizationRuleExtended2>,
    ): List<UiSubCategory> {
        return subCategories?.map { category ->
            val icon = AppUiHelpers.getIcon(
                resourceProvider,
                getCategoryIconsUseCase.repository.getIconName(category.category.toString()),
                "order_list"
            )
            UiSubCategory(
                rules = allRules
                    .filter { it.category == category.category }
                    .map { UiRule(it.id.toString(), it.keyword, it.category, icon) },
                parent = category.parent,
                title = category.name.orEmpty(),
                subtitle = "%s %s".format(
                    translate(resourceProvider.getString(R.string.categorie_movimenti_info_descrizione_regole_impostate_X_label)), allRules
                        .filter { it.category == category.category }.size
                ),
                icon = icon,
                category = category.category,
            )
        }.orEmpty()
    }

    /**
     * Only stores the arguments; nothing else is done here.
     */
    override fun onBeforePageSelected2(adapter: CDSTabPageAdapter<*>, fromPosition: Int, toPosition: Int) {
        willScroll = Triple(adapter, fromPosition, toPosition)
    }

    /**
     * One item per sub-category, in the same order, always with a null badge.
     */
    fun List<UiSubCategory>.toMultipleCategoriesItems() = ArrayList<CDSMultipleCategoriesItem>(map {
        CDSMultipleCategoriesItem(
            title = it.title,
            subtitle = it.subtitle,
            iconRes = it.icon,
            badge = null
        )
    })

    /**
     * Keeps the top-level categories (parent == null) in which at least one child has a rule.
     * subCategoryItems keeps every child, while subCategoryItemsCDS keeps only the children that
     * have rules. For example, if parent 1 has children 10 (2 rules) and 11 (none), both are kept
     * as sub-categories, but only 10 gets a CDS item.
     */
    private suspend fun mapToFilteredUiModel(
        response: CategorizationRuleParameters2,
        rules: List<UserCategorizationRuleExtended2>
    ): List<UiCategory> {
        return response.categoryList?.let { categories ->
            categories.filter { category ->
                val mappedSubCategories = mapSubCategoriesToUi(
                    categories.filter { it.parent == category.category }, rules
                )
                category.parent == null && mappedSubCategories.any { !it.rules.isNullOrEmpty() }
            }.map { category ->
                val mappedSubCategories = mapSubCategoriesToUi(
                    categories.filter { it.parent == category.category },
                    rules
                )

                UiCategory(
                    subCategoryItemsCDS = mappedSubCategories.filter { !it.rules.isNullOrEmpty() }
                        .toMultipleCategoriesItems(),
                    subCategoryItems = mappedSubCategories,
                    parent = category.parent,
                    title = category.name.toString(),
                    category = category.category,
                )
            }
        }.orEmpty()
    }

    /**
     * Keeps every top-level category with all its direct children, whether or not any rules exist.
     */
    private suspend fun mapToUiModel(response: CategorizationRuleParameters2): List<UiCategory> {
        return response.categoryList?.let { categories ->
            categories.filter {
                it.parent == null
            }.map { category ->
                val mappedSubCategories = mapOnlySubCategoriesToUi(categories.filter { it.parent == category.category })
                UiCategory(
                    subCategoryItemsCDS = mappedSubCategories.toMultipleCategoriesItems(),
                    subCategoryItems = mappedSubCategories,
                    parent = category.parent,
                    title = category.name.toString(),
                    category = category.category,
                )
            }
        }.orEmpty()
    }

    /**
     * Replaces the subCategoryItems of the shown parent of selectedSubCategory. If that parent is
     * not shown, the list keeps its contents but is still reassigned.
     */
    fun setCurrentSubCategories(selectedSubCategory: UiSubCategory?, currentSubCategories: List<UiSubCategory>) {
        mutableCategories.value?.firstOrNull { it.category == selectedSubCategory?.parent }
            ?.copy(subCategoryItems = currentSubCategories).let {
                val i = mutableCategories.value?.indexOfFirst { it.category == selectedSubCategory?.parent } ?: 0
                val categoryUpdated = mutableCategories.value?.toMutableList()
                if (it != null && categoryUpdated != null) {
                    categoryUpdated[i] = it
                }
                mutableCategories.value = categoryUpdated ?: listOf()
            }
    }

    override fun onAfterPageSelected2(tabPageAdapter: CDSTabPageAdapter<*>, position: Int) {
        onPageSelected = Pair(tabPageAdapter, position)
    }

    /**
     * The sub-category is matched by its title, first among the shown ones, which carry rules, and
     * then in allCategories. With no match, the rule is still inserted, with a null category and
     * icon.
     */
    fun insertRule(description: String, dropDownSelection: String) {
        viewModelScope.launch {
            try {
                showLoading()
                val subCategoryList = mutableCategories.value
                    ?.flatMap { it.subCategoryItems ?: emptyList() }
                val allSubCategoryList = allCategories
                    ?.toMutableList()
                    ?.flatMap { it.subCategoryItems ?: emptyList() }
                val selectedSubCategory = subCategoryList?.firstOrNull { it.title == dropDownSelection }
                    ?: allSubCategoryList?.firstOrNull { it.title == dropDownSelection }

                val rule = UiRule(
                    description = description,
                    category = selectedSubCategory?.category,
                    icon = selectedSubCategory?.icon,
                )
                // The id returned by the repository becomes the rule's id, so the rule can later
                // be deleted or modified.
                val ruleId = insertCategorizationRulesUseCase.repository.insert(rule.toRuleRequest())
                val updatedRule = rule.copy(id = ruleId.toInt().toString())
                // Appends the new rule to the rules already shown for that sub-category, or starts
                // a new list if none are shown.
                val rules = mutableCategories.value
                    ?.flatMap { it.subCategoryItems ?: emptyList() }
                    ?.firstOrNull { it.category == selectedSubCategory?.category }?.rules.orEmpty().toMutableList()
                rules.add(updatedRule)
                updateCategoryRules(rules, selectedSubCategory)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** The bank's categories (all, for the choice of a rule's category) and the user's rules (the categories shown). */
    fun loadCategories() {
        viewModelScope.launch {
            try {
                showLoading()
                val response = getCategoryListUseCase()
                val rules = getCategorizationRulesUseCase()
                // allCategories is set before the filtered list, because updateCategoryRules
                // relies on it to bring back parents and sub-categories that are not shown.
                allCategories = mapToUiModel(response)
                mutableCategories.value = mapToFilteredUiModel(response, rules)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** The tags of the user's movements. */
    fun loadData() {
        // Unlike the other loaders, this does not show a loading indicator.
        viewModelScope.launch {
            try {
                mutableTags.value = transactionsUseCase.getTags()
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** Deletes [rule] at the bank; [category] shows its other rules. */
    fun deleteRule(rule: UiRule, category: UiSubCategory?) {
        viewModelScope.launch {
            try {
                showLoading()
                // The rule must have an id; a null id throws before the delete call and ends in
                // handleError.
                deleteCategorizationRulesUseCase(rule.id!!.toLong())
                // The remaining rules come from the category passed in, not from the current shown
                // state.
                updateCategoryRules(category?.rules.orEmpty().filter { it.id != rule.id }, category)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /** Moves [rule] from [category] to the sub-category titled [dropDownSelection]; the detail closes when it moved. */
    fun modifyRule(rule: UiRule, dropDownSelection: String, category: UiSubCategory?) {
        viewModelScope.launch {
            try {
                showLoading()
                // An unknown title falls back to the current category, which makes the rule's
                // category unchanged.
                val selected = findSubCategoryByTitle(dropDownSelection) ?: category
                val updated = UiRule(rule.id, rule.description, selected?.category, selected?.icon)
                // The backend update always runs, but the local lists are patched only when the
                // category actually changes.
                modifyCategorizationRulesUseCase(updated.toRuleRequest())
                if (selected?.category != category?.category) {
                    // Removes the rule from the old sub-category first, then adds it to the new
                    // one. The filter keeps the rule from appearing twice if the target already
                    // lists it.
                    updateCategoryRules(category?.rules.orEmpty().filter { it.id != rule.id }, category)
                    // Reads the target's rules from the shown list; if the target is not shown,
                    // this starts from an empty list, and updateCategoryRules adds the target from
                    // allCategories.
                    val rules = findSubCategoryById(selected?.category ?: NO_CATEGORY)?.rules.orEmpty()
                    updateCategoryRules(rules.filter { it.id != rule.id } + updated, selected)
                    mutableUnitEvent.value = Unit
                }
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Shown categories come first, so a sub-category that carries rules wins over the rules-less
     * copy with the same title in allCategories.
     */
    private fun findSubCategoryByTitle(title: String): UiSubCategory? =
        (mutableCategories.value.orEmpty() + allCategories.orEmpty()).flatMap { it.subCategoryItems.orEmpty() }
            .firstOrNull { it.title.toString() == title }

    /** Deletes [tag] at the bank, from the list and from every movement. */
    fun deleteTag(tag: String) {
        viewModelScope.launch {
            try {
                showLoading()
                // The local list is updated only after the backend delete returns without
                // throwing.
                deleteTagsUseCase(listOf(tag))
                removeTag(tag)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Only the first matching tag is removed. On the main thread the value is set directly, postValue
     * lets this run off the main thread, and a missing list becomes empty.
     */
    fun removeTag(tagToRemove: String) {
        // remove drops only the first tag equal to the argument; a null tag list stays null here
        // and becomes empty below.
        val updatedTags = tags.value?.toMutableList()?.apply { remove(tagToRemove) }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mutableTags.value = updatedTags ?: listOf()
        } else {
            mutableTags.postValue(updatedTags ?: listOf())
        }
    }

    companion object {
        /**
         * Id used by modifyRule when the selected sub-category has no category id, so that
         * findSubCategoryById is given a plain Int.
         */
        private const val NO_CATEGORY = -1
    }
}
