package app.credit.model

/** A movement category of the bank's PFM as kept in the preferences, with its sub-categories. */
data class Categoria(
    val cssId: String? = null,
    val label: String? = null,
    val subcategories: List<Subcategory>? = null,
    val type: Int? = null,
    val value: Int? = null,
) {
    data class Subcategory(val cssId: String? = null, val label: String? = null, val value: String? = null)
}
