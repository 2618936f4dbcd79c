package app.mobile.banking.domain.models

/** The soft token's passcode ([rsaKeyValue]), its long form when the token gives one, and the seconds it stays valid. */
data class OtpResult(val otpString: ByteArray?, val rsaKeyValue: String?, val timeRemaining: Int)
