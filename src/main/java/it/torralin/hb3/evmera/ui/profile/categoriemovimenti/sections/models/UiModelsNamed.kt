package it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models

import it.torralin.hb3.evmera.views.CDSMultipleCategories.CDSMultipleCategoriesItem

/*
 * The categories' screens make and copy the rules and categories with named arguments; these are
 * their constructors and copies under those names.
 */

/** A rule not yet kept by the bank (no id). */
fun UiRule(description: CharSequence?, category: Int?, icon: Int?) = UiRule(null, description, category, icon)

fun UiSubCategory(rules: List<UiRule>?, parent: Int?, title: CharSequence, subtitle: CharSequence, icon: Int, category: Int?, vararg none: Unit) =
    UiSubCategory(rules, parent, title, subtitle, icon, category)

fun UiCategory(subCategoryItemsCDS: ArrayList<CDSMultipleCategoriesItem>, subCategoryItems: List<UiSubCategory>, parent: Int?,
               title: CharSequence, category: Int?, vararg none: Unit) =
    UiCategory(subCategoryItemsCDS, subCategoryItems, parent, title, category)
