package it.torralin.hb3.evmera.ui.belvera

import androidx.lifecycle.LiveData
import app.ui.fragment.util.UiState
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import it.torralin.hb3.evmera.ui.auth.AuthType
import java.util.Locale

/** The recurring transfer's screens read the view model and its state under these names. */
fun RipetitivoViewModel.currencyLocale(): Locale = currentLocale()

fun RipetitivoViewModel.uiStateLive(): LiveData<UiState> = uiState

/** The order can still be revoked (active or suspended at the bank). */
val UIBelveRa.canRevoke: Boolean? get() = revocabile

/** The bank's autosave outcome's code (CDAutosaveBeneficiario.value), as the view model reads it again. */
val String.value: String get() = this

/** The same message, as the recurring transfer's result names its parts. */
fun SnackbarMessage(@androidx.annotation.DrawableRes iconResId: Int?, txt: CharSequence, @androidx.annotation.DrawableRes actionIconResId: Int?,
                    duration: it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration) =
    app.ui.fragment.util.SnackbarMessage(messageIconId = iconResId, messageText = txt, actionIconId = actionIconResId, duration = duration)

/** The revocation screen's toolbar: back runs [action]. */
fun androidx.fragment.app.Fragment.setupToolbarAndSystemBackWithAction(title: CharSequence, action: () -> Unit) =
    app.ui.fragment.util.setupToolbarAndSystemBackWithAction(this, title, action)

/** The revocation screen's errors: an authorisation the bank asks opens the PIN pad ([onCredentialCheck]) or the DP310 token's dialog. */
fun <T> handleError(
    activity: androidx.fragment.app.FragmentActivity,
    onCredentialCheck: (it.torralin.hb3.evmera.ui.auth.AuthType) -> Any?,
    onDynamicPinCheck: (it.torralin.hb3.evmera.ui.auth.AuthType) -> Any?,
): androidx.lifecycle.Observer<T> = app.ui.fragment.util.handleError(activity, { type: AuthType -> onCredentialCheck(type); Unit }, { type: AuthType -> onDynamicPinCheck(type); Unit })
