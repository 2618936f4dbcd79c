package it.torralin.hb3.evmera.ui.belvera

import androidx.lifecycle.LiveData
import app.ui.fragment.util.UiState
import it.torralin.hb3.evmera.ui.common.UIBelveRa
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
