package app.profilo.model

/** The accounts of one service with their due-diligence state ([CDRapportoADV]), as a group that can be expanded. */
data class ServiceAccountList(
    val codiceServizio: Int? = null,
    val expanded: Boolean = false,
    val dordedex: List<CDRapportoADV> = emptyList(),
)
