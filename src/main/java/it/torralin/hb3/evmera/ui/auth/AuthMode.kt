package it.torralin.hb3.evmera.ui.auth

import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import java.io.Serializable

/**
 * What the PIN pad or the secure-call dialog is asked to authorize (fragment argument "mode"),
 * with the [AuthType] that authorizes it.
 */
sealed class AuthMode : Serializable {

    abstract val authType: AuthType

    @JvmName("authTypeOf")
    fun getAuthType(): AuthType = authType

    /** Login with PIN or biometrics on an activated device; [saveCredential] stores the credentials. */
    data class Login(
        val isFromBiometrics: Boolean = false,
        val saveCredential: Boolean = false,
        override val authType: AuthType = AuthType.NO_AUTH
    ) : AuthMode()

    /** Login with username and password. */
    object PasswordLogin : AuthMode() {
        override val authType: AuthType get() = AuthType.NO_AUTH
        private fun readResolve(): Any = PasswordLogin
    }

    data class PasswordChange(
        val oldPassword: String,
        val newPassword: String,
        override val authType: AuthType,
        val isFromLogin: Boolean = false
    ) : AuthMode() {
        val authType8: AuthType get() = authType
    }

    /** Authorization of the disposition [dispositiveId] of kind [functionType]. */
    data class DispositiveAuth(
        val functionType: CDAutenticazioniFunctionType,
        val dispositiveId: String,
        override val authType: AuthType
    ) : AuthMode() {
        val authType4: AuthType get() = authType
    }

    /** Revocation of a disposition of kind [functionType]. */
    data class DispositiveRevokeAuth(
        val functionType: CDAutenticazioniFunctionType,
        val dispositiveId: String? = null,
        override val authType: AuthType
    ) : AuthMode() {
        val authType5: AuthType get() = authType

        /** The revocation of a listed recurring transfer: its payee's IBAN and amount are the bank's to check. */
        @Suppress("UNUSED_PARAMETER")
        constructor(functionType: CDAutenticazioniFunctionType, dispositiveId: String?, reference: String?, amount: Double?, authType: AuthType) :
            this(functionType, dispositiveId, authType)
    }

    /** Emergency block of the user's access. */
    data class BlockUser(override val authType: AuthType) : AuthMode()

    /** OTP computed offline from the QR code shown by the desktop site. */
    data class OfflineOtp(
        val qrCodeData: String,
        override val authType: AuthType = AuthType.SMART_OTP
    ) : AuthMode()

    /** Confirmation of the operation started on the desktop site. */
    object DesktopOperationAuth : AuthMode() {
        override val authType: AuthType get() = AuthType.SMART_OTP
        private fun readResolve(): Any = DesktopOperationAuth
    }

    /** RSA OTP for logging in on the desktop site. */
    object RSADesktopLoginAuth : AuthMode() {
        override val authType: AuthType get() = AuthType.RSA
        private fun readResolve(): Any = RSADesktopLoginAuth
    }
}
