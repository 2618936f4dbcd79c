package app.ui.fragment.util

import androidx.annotation.DrawableRes
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration

/** A message with its [icon], [message] and [closeIcon], as the one-click list names them. */
fun SnackbarMessage(
    @DrawableRes icon: Int?,
    message: CharSequence,
    @DrawableRes closeIcon: Int,
    duration: CDSFadingSnackbarDuration
): SnackbarMessage = SnackbarMessage(iconResId = icon, message = message, closeIconResId = closeIcon, displayDuration = duration)

/** The same message as the tax-deduction transfer's result names its parts: [drawableStartId], [message], [animationSource] (the close icon). */
fun SnackbarMessage(
    duration: CDSFadingSnackbarDuration,
    @DrawableRes drawableStartId: Int?,
    message: CharSequence,
    @DrawableRes animationSource: Int
): SnackbarMessage = SnackbarMessage(iconResId = drawableStartId, message = message, closeIconResId = animationSource, displayDuration = duration)
