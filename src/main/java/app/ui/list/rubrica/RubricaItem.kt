package app.ui.list.rubrica

/** An entry of a picker list (a contact of the address book, a fee type, ...): its [title], [subtitle] and [id]. */
data class RubricaItem(val title: String, val subtitle: String? = null, val id: Long? = null)
