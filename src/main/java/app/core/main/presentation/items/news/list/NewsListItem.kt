package app.core.main.presentation.items.news.list

/** A news row of a security's detail: date, subject, text and its button's label. */
data class NewsListItem(
    val newsId: String?,
    val date: String?,
    val subject: String?,
    val text: String?,
    val detailButton: CharSequence,
)
