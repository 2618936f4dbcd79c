package app.domain.models.credentials

/** The user's dispositive credential for an authorisation (the backend's CredenzialeDispositiva). */
data class Credential(
    val otp: String? = null,
    val otpPin: String? = null,
    val otpNuovoPin: String? = null,
    val otpNextTokenCode: String? = null,
    val passwordDispositiva: String? = null,
    val pin: List<String>? = null,
    val captcha: String? = null,
    val captchaAnswer: String? = null,
    val caratteri: String? = null,
    val pwd: String? = null,
    val codiceDaVerificare: String? = null,
    val codiceConfermaRecapiti: String? = null,
    val offline: Boolean? = null,
)
