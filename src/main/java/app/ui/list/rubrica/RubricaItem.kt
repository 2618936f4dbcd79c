package app.ui.list.rubrica

/** An address-book suggestion: the contact ([id]), its name and one of its IBANs. */
data class RubricaItem(val id: Long?, val title: String, val subtitle: String?) {
    override fun toString(): String = title
}
