package it.torralin.hb3.domain.usecases.auth

import app.mobile.core.domain.repository.RsaRepository

/**
 * Ritorna lo stato del servizio di notifiche per l'utente
 *
 * @constructor
 * Creates a new instance of [GetRSANotificationsStateUseCase].
 *
 * @param rsaRepository The RSA repository.
 */
class GetRSANotificationsStateUseCase(private val rsaRepository: RsaRepository) {

    /**
     * Fetches the notifications status.
     *
     * @return [RSANotificationsState] with the information.
     */
    suspend fun fetchNotificationsState(): RSANotificationsState {
        // An inactive RSA always gives OFF_DISABLED; the notifications flag is read only when RSA
        // is active.
        return if (!rsaRepository.isRsaActive()) {
            RSANotificationsState.OFF_DISABLED
        } else if (rsaRepository.isNotificationsDisabled()) {
            RSANotificationsState.ON_DISABLED
        } else {
            RSANotificationsState.ON_ENABLED
        }
    }

    /**
     * The numeric codes do not follow declaration order: ON_DISABLED is 2 and ON_ENABLED is 1.
     */
    enum class RSANotificationsState(private val value: Int) {
        OFF_DISABLED(0),
        ON_ENABLED(1),
        ON_DISABLED(2)
    }
}
