package org.app.core.domain.data.transfer

/** The payee's bank and branch of a recurring transfer, as the domain holds them. */
data class Destinatario(
    val denominazioneBanca: String? = null,
    val denominazioneSportello: String? = null,
    val codiceAbi: Int? = null,
    val codiceCab: Int? = null,
    val codiceBic: String? = null,
    val indirizzoSportello: IndirizzoSportello? = null,
) {
    data class IndirizzoSportello(
        val via: String? = null, val localita: String? = null, val zip: String? = null,
        val comune: String? = null, val provincia: String? = null,
    )
}

/** An address of a transfer's payer or payee. */
data class Indirizzo(
    val via: String? = null,
    val numeroCivico: String? = null,
    val cap: String? = null,
    val localita: String? = null,
    val comune: String? = null,
    val provincia: String? = null,
    val nazione: String? = null,
)
