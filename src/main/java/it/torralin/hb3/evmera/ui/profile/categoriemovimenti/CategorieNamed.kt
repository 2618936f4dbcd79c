/*
 * Gives the rule and category models copy functions with named, defaulted parameters. Each builds
 * a new instance from the values passed and takes the receiver's own value for every parameter
 * left out.
 */
package it.torralin.hb3.evmera.ui.profile.categoriemovimenti

import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models.UiCategory
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models.UiRule
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models.UiSubCategory
import it.torralin.hb3.evmera.views.CDSMultipleCategories.CDSMultipleCategoriesItem

/* The copies of the rules and categories, as the view model makes them with named arguments. */

fun UiRule.copy(id: String? = this.id, description: CharSequence? = this.description, category: Int? = this.category,
                icon: Int? = this.icon) = UiRule(id, description, category, icon)

/**
 * For example, copy(title = t) changes only the title, while the two item lists, parent and
 * category come from the receiver.
 */
fun UiCategory.copy(subCategoryItemsCDS: ArrayList<CDSMultipleCategoriesItem> = this.subCategoryItemsCDS,
                    subCategoryItems: List<UiSubCategory> = this.subCategoryItems, parent: Int? = this.parent,
                    title: CharSequence = this.title, category: Int? = this.category) =
    UiCategory(subCategoryItemsCDS, subCategoryItems, parent, title, category)
