package app.dordedex.ui

/** The labels of the accounts list: each service's name by its code, and the language they are in. */
data class RapportoTranslations(
    val serviceNames: MutableMap<Int?, CharSequence>,
    val language: String
)
