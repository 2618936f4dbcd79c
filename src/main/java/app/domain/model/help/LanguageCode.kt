package app.domain.model.help

/** The language ("it", "en") a help page is shown in. */
data class LanguageCode(val code: String)
