package app.mobile.banking.presentation.ui.desktop.offlineotp

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.login.UIOtp

/** Safe Args of the offline OTP's screen: the OTP computed already, if any, and the operation it is for. */
data class OfflineOtpDurationFragmentArgs(val otp: UIOtp? = null, val dispositiveDescription: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OfflineOtpDurationFragmentArgs(
            bundle.getParcelable("otp"), bundle.getString("dispositiveDescription")
        )
    }
}
