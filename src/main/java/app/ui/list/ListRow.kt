package app.ui.list

/** A row of a list with headers: a header (a group's title) or an entry under it. */
interface ListRow {
    val text: CharSequence
    val isHeader: Boolean
}
