package app.data

import app.data.datasources.CacheDataSource

/** The bank of the session: its code (ABI) in the five-digit form the bank's codes carry. */
class BankConfiguration(private val cacheDataSource: CacheDataSource) {
    fun getBankCode(): String = "%05d".format(cacheDataSource.abi ?: throw IllegalStateException("No session"))

    /** The start of the bank's transaction ids: its code. */
    fun getTransactionPrefix(): String = getBankCode()

    /** The app's version, as the calls carry it (the manifest gives none). */
    fun getCurrentVersion(): String? = null
    /** The bank's code as the prepaid cards' requests send it. */
    fun getBankId(): String = getBankCode()

    /** How an account number is written in the requests: the bank's digits. */
    fun getRapportoFormat(): String = "%012d"

    /** The app's client id (the calling application). */
    fun getClientId(): String? = cacheDataSource.clientId
}
