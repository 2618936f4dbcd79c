package app.mobile.core.domain.repository

/** Flags of the logged-in session kept in memory. */
interface CacheRepository {
    /** Whether the home balance adds the time deposits (parameter WIDGET.ESTRATTOCONTOITALIA.TIPO_SALDO_AGGIUNTO). */
    fun setBalanceTypeTimeDeposit(value: Boolean)
}
