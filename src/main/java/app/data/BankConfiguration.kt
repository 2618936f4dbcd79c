package app.data

import app.data.datasources.CacheDataSource

/** The bank of the session: its code (ABI) in the five-digit form the bank's codes carry. */
class BankConfiguration(private val cacheDataSource: CacheDataSource) {
    fun getBankCode(): String = "%05d".format(cacheDataSource.abi ?: throw IllegalStateException("No session"))

    /** The start of the bank's transaction ids: its code. */
    fun getTransactionPrefix(): String = getBankCode()

    /** The app's version, as the calls carry it (the manifest gives none). */
    fun getCurrentVersion(): String? = null
}
