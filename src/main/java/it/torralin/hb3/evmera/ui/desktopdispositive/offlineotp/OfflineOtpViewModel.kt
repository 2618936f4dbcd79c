/*
 * Loads the desktop login OTP and exposes it as LiveData. A load is launched in init and again on
 * each refresh. It fetches and posts the OTP only when the license check returns true and the RSA
 * license call succeeds; otherwise it sets pendingLoad. Snackbar calls are delegated to the
 * injected UiFadingSnackbarHandler through Kotlin interface delegation, and translation, loading
 * and errors come from BaseViewModel.
 */
package it.torralin.hb3.evmera.ui.desktopdispositive.offlineotp

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.mobile.banking.domain.usecase.auth.GetRSADesktopLoginOtpUseCase
import app.mobile.banking.domain.usecase.auth.HasRSAUserLicenseInstalledUseCase
import app.mobile.banking.domain.usecase.auth.HasUserLicenseInstalledUseCase
import app.domain.usecases.GetThemeModeUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.mobile.banking.presentation.common.AppMutableLiveData
import app.ui.fragment.util.UiErrorHandler
import app.mobile.banking.presentation.common.UiFadingSnackbarHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.ui.login.UIOtp
import kotlinx.coroutines.launch

class OfflineOtpViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    uiFadingSnackbarHandler: UiFadingSnackbarHandler,
    private val hasUserLicenseInstalledUseCase: HasUserLicenseInstalledUseCase,
    private val hasRSAUserLicenseInstalledUseCase: HasRSAUserLicenseInstalledUseCase,
    private val getRSADesktopLoginOtpUseCase: GetRSADesktopLoginOtpUseCase,
    getThemeModeUseCase: GetThemeModeUseCase
) : BaseViewModel(
    translateUseCase, uiLoadingHandler, uiErrorHandler, getThemeModeUseCase = getThemeModeUseCase
), UiFadingSnackbarHandler by uiFadingSnackbarHandler {

    /**
     * Set to true once a fetch has run, even if that fetch gave no OTP.
     */
    var loaded = false
    /**
     * Set to true only by initialize.
     */
    private var active = false
    /**
     * Set when either license check does not pass.
     */
    private var pendingLoad = false // Flag to indicate a desired OTP load

    /**
     * Only the view model writes this; callers read it through the read-only otp.
     */
    private val mutableOtp: AppMutableLiveData<UIOtp> = AppMutableLiveData()
    val otp: LiveData<UIOtp> = mutableOtp

    init {
        // Runs as soon as the view model is created, so loading has already started before any
        // screen subscribes.
        viewModelScope.launch {
            try {
                viewModelScope.launch { loadOtp() }
            } catch (error: Exception) {
                handleError(error)
            }
        }
    }

    private suspend fun loadOtp() {
        // A failed call and a false result are treated the same way, as no license.
        val hasLicense = hasUserLicenseInstalledUseCase().successOrNull() ?: false
        if (hasLicense) {
            val rsaLicense = hasRSAUserLicenseInstalledUseCase()
            // The load goes ahead whenever the RSA check call succeeds.
            if (rsaLicense.isSuccess) {
                val otp: UIOtp? = getRSADesktopLoginOtpUseCase().successOrNull()
                // postValue allows the update from any thread. A failed fetch posts null, which
                // makes the fragment hide its countdown.
                mutableOtp.postValue(otp)
                loaded = true
            } else {
                pendingLoad = true
            }
        } else {
            pendingLoad = true
        }
    }

    /** Called by the activity once it is created: the OTP's loading has started in init. */
    fun initialize() {
        active = true
    }

    // Loads a new OTP once the shown one has expired
    fun refreshOtp(otp: UIOtp) {
        // Runs the license checks and the fetch again, and the result reaches observers through
        // otp.
        viewModelScope.launch { loadOtp() }
    }
}
