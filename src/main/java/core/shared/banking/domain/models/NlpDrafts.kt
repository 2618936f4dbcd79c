package core.shared.banking.domain.models

import app.domain.models.DataModel

/** A foreign transfer to start: amount, payee, IBAN, reason, the costs and currency data, details, notes. */
data class BonificoRequest(
    val id: Long,
    val importo: Double,
    val beneficiario: String,
    val iban: String,
    val causale: String,
    val commissioni: Double,
    val spese: Double,
    val cambio: Double,
    val controvalore: Double,
    val divisa: String,
    val paese: String,
    val bic: String,
    val indirizzo: String,
    val dettagli: List<Any>,
    val note: String,
) : DataModel
