package it.torralin.hb3.evmera.ui.giroconto

import androidx.annotation.DrawableRes
import app.ui.fragment.util.SnackbarMessage
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration

/** A message with its [icon], [text] and [closeIcon], as the own-account transfer's result names them. */
fun SnackbarMessage(
    @DrawableRes icon: Int?,
    text: CharSequence,
    @DrawableRes closeIcon: Int?,
    duration: CDSFadingSnackbarDuration
): SnackbarMessage = SnackbarMessage(iconResId = icon, message = text, closeIconResId = closeIcon, displayDuration = duration)
