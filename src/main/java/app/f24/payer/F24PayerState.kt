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


/* The same state under the names F24ViewModel and the payer screen read it by: the co-obligated's fiscal code is the secondary code, its identifier the id code, the birth municipality the birth place. */
val F24PayerState.firstName get() = name
val F24PayerState.gender get() = sex
val F24PayerState.municipality get() = birthMunicipality
val F24PayerState.birthPlace get() = birthMunicipality
val F24PayerState.province get() = birthProvince
val F24PayerState.guardianFiscalCode get() = secondaryCode
val F24PayerState.optionalFiscalCode get() = secondaryCode
val F24PayerState.guardianIdentifier get() = idCode
val F24PayerState.taxYear get() = currentYear

/** A copy with the given fields changed, under the payer screen's names. */
fun F24PayerState.copy(
    gender: String? = sex, birthPlace: String? = birthMunicipality, province: String? = birthProvince, birthDate: String? = this.birthDate,
    fiscalCode: String? = this.fiscalCode,
) = F24PayerState(fiscalCode, surname, name, birthDate, birthPlace, gender, province, birthCode, secondaryCode, idCode, currentYear)
