package app.mobile.core.domain.repository

/** Flags of the logged-in session kept in memory. */
interface CacheRepository {
    /** Whether the home balance adds the time deposits (parameter WIDGET.ESTRATTOCONTOITALIA.TIPO_SALDO_AGGIUNTO). */
    fun setBalanceTypeTimeDeposit(value: Boolean)

    /** The authentication scheme of the logged-in user ("S44" RSA, "S55" smart OTP, ...). */
    fun getAuthScheme(): String?

    /** Whether the logged-in user has to change the password ("MODIFICA_OBBLIGATORIA"), as the login told. */
    fun getChangeRequirement(): String?

    fun setChangeRequirement(value: String?)
}
