package app.mobile.core.domain.models

/** The languages the bank offers (parameter PRELOGIN.LINGUE): its default and each language by ISO code. */
data class LanguageModel(val defaultLang: String?, val languages: List<LanguageItem>?) {
    data class LanguageItem(val code: String, val name: String, val selected: Boolean)
}
