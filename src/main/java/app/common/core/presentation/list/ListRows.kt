package app.common.core.presentation.list

import app.ui.list.ListRow

/** A group's title in a list of choices. */
class ListHeaderRow(override val text: CharSequence) : ListRow {
    override val isHeader get() = true
}

/** An entry of a list of choices. */
class ListItemRow(override val text: CharSequence) : ListRow {
    override val isHeader get() = false
}
