package app.bank.transfer.params

import java.util.Date

/* The foreign transfer's parameters and pricing as its screens read them (from ParametriBonificiEsteri and TalbeLor). */

/** A destination country: ISO [code], its [label] in the user's language, the bank's [description]. */
data class Paese(val code: String?, val label: String?, val description: String?) : CodePair {
    override fun code(): String? = code
    override fun description(): String? = description
}

/** A currency a foreign transfer can be sent in: [key] is its code. */
data class Divisa(val key: String?, val label: String?, val description: String?) : CodePair {
    override fun code(): String? = key
    override fun description(): String? = description
}

/** A value date of the transfer (debit or credit side). */
data class Valuta(val description: String?, val date: Date?)

/** A fee of the transfer: its [code] (the bank's description, e.g. "SPESE BONIFICO", "COMMISSIONI") and [amount]. */
data class SpesaBoeView(val code: String?, val currency: String?, val amount: Double?, val counterValue: Double?)

/** The filter of the BIC calculation: the foreign transfer's parameters. */
typealias TransferParams = ForeignTransferParams

/** A bank the BIC search found: its [bic], name and address. */
data class BicSearchResult(val bic: String?, val bankName: String?, val address: String?)

/** A sub-account of the debit account. */
data class Sottoconto(val code: String?, val description: String?)

/** The parameters of the foreign transfer: the transfer settings ([transferParams]), the currencies and countries. */
data class ParametriBonifico(
    val transferParams: ForeignTransferParams?,
    val divise: List<Divisa>,
    val paesi: List<Paese>,
)
