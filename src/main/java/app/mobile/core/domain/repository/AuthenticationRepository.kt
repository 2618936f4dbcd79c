package app.mobile.core.domain.repository

/**
 * The login session with the bank: [login] exchanges the user's code and credential (password or
 * PIN) for the session's key, kept in the session cache for every later call; [logout] closes it.
 */
interface AuthenticationRepository {

    /**
     * Logs [userId] in with [password]. With [overwrite] false an open session is kept as it is.
     * [clientId] is the calling application's id sent with the request (null: the cached one).
     * A refusal throws the backend's error (e.g. CREDENZIALE_ERRATA with the attempts left).
     */
    suspend fun login(userId: String?, password: String, overwrite: Boolean, clientId: String?)

    suspend fun logout()
}
