package app.correspondence.dto

/** The user's accounts of one service (current accounts, cards, dossiers ...), as a group that can be expanded. */
data class ServiceAccountList(
    val codiceServizio: Int? = null,
    val expanded: Boolean = false,
    val dordedex: List<AccountProfile> = emptyList(),
    val hasPersonalizedImage: Boolean = false,
)
