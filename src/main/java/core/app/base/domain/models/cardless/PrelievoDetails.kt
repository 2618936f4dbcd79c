package core.app.base.domain.models.cardless

/** The account a cardless withdrawal is taken from, as the bank names it (service, branch, number, holder). */
data class PrelievoDetails(
    val servizio: Int? = null,
    val filiale: Int? = null,
    val conto: Long? = null,
    val intestazione: String? = null
)
