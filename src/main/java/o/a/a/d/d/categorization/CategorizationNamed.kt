package o.a.a.d.d.categorization

/** A rule as the categories' screen sends it: its id (none for a new one), category and keyword. */
fun UserCategorizationRule2(id: Int?, category: Int?, keyword: String?) =
    UserCategorizationRule2(id, category, null, keyword, null, null, 0)
