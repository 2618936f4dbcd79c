package app.f24.payer

/** The F24 payer as the payer screen edits it (F24PayerViewModel); birthDate is the typed text, dd/MM/yyyy. */
data class F24PayerState(
    val fiscalCode: String? = null,
    val surname: String? = null,
    val name: String? = null,
    val birthDate: String? = null,
    val birthMunicipality: String? = null,
    val sex: String? = null,
    val birthProvince: String? = null,
    val birthCode: String? = null,
    val secondaryCode: String? = null,
    val idCode: String? = null,
    val currentYear: Boolean? = null,
)

