package app.mobile.banking.domain.models.movements

import java.util.Date

/** A movement of a prepaid card; the screens read it by the names after the constructor's. */
data class RechargeCardMovementView(
    val dataContabile: Date? = null,
    val dataValuta: Date? = null,
    val descrizione: String? = null,
    val importoValuta: Double? = null,
    val importoEuro: Double? = null,
    val divisa: String? = null,
) {
    val date: Date? get() = dataContabile
    val description: String? get() = descrizione
    val amount: Double? get() = importoValuta
    val currency: String? get() = divisa
}
