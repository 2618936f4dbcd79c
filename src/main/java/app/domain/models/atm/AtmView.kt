package app.domain.models.atm

/** An ATM as the finder shows it: a marker (type = its placemark) with title and description. */
data class AtmView(
    val name: String?,
    val description: String?,
    val placemarkType: String?,
    val latitude: Double?,
    val longitude: Double?,
    val bankName: String? = null,
)
