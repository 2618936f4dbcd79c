package app.credit.model

/** A PFM category of movements and its sub-categories, as kept in the user's preferences. */
data class Categoria(
    val cssId: String?,
    val label: String?,
    val subcategories: List<Subcategory>?,
    val type: Int?,
    val value: Int?
) {
    data class Subcategory(val cssId: String?, val label: String?, val value: String?)
}
