package core.shared.modules.domain.model

/** A page of a list: [limit] items from the [offset]-th (counted from 1). */
data class PagingParams(val limit: Int, val offset: Int) {
    /** The page's number (from 1) for pages of [limit] items. */
    val pageNumber: Int get() = (offset - 1) / limit + 1
}
