package it.torralin.hb3.domain.models.jiffy

/** The mobile payments service's state of the user: whether P2P is active, and the session ([userCode]) its operations go under. */
data class CDVerificaStatoUtente(
    val returnCode: String?,
    val returnMessage: String?,
    val attivazioneP2P: Boolean?,
    val userCode: String?
)
