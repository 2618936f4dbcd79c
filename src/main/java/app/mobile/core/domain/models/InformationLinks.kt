package app.mobile.core.domain.models

/** The bank's pages on privacy, transparency and security (prelogin parameter PRELOGIN.PRIVACYTRASPARENZA). */
data class InformationLinks(
    val clientTransparencyUrl: String? = null,
    val iscUrl: String? = null,
    val privacyUrl: String? = null,
    val disclaimerUrl: String? = null,
    val financeTransparencyUrl: String? = null,
    val dbTransparencyUrl: String? = null,
    val securityUrl: String? = null
)
