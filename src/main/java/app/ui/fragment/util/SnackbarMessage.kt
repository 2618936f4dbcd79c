package app.ui.fragment.util

import androidx.annotation.DrawableRes
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration

/**
 * A message for the app's fading snackbar: optional icon, text, optional action (text or icon)
 * and how long it stays. [primaryAction] runs on the action, [secondaryAction] on a tap on the
 * message, [dismissAction] when it goes away; [closeDescription] describes the close icon to
 * accessibility services.
 */
class SnackbarMessage(
    @DrawableRes val messageIconId: Int? = null,
    val messageText: CharSequence,
    val actionText: CharSequence? = null,
    @DrawableRes val actionIconId: Int? = null,
    val duration: CDSFadingSnackbarDuration = CDSFadingSnackbarDuration.LENGTH_SHORT,
    primaryAction: (() -> Unit)? = null,
    secondaryAction: (() -> Unit)? = null,
    dismissAction: (() -> Unit)? = null,
    val closeDescription: CharSequence? = null
) {
    @JvmField
    val primaryAction: () -> Unit = primaryAction ?: {}

    @JvmField
    val secondaryAction: () -> Unit = secondaryAction ?: {}

    @JvmField
    val dismissAction: () -> Unit = dismissAction ?: {}

    /** The form the enrolment uses: [closeListener] runs when the message is closed. */
    constructor(
        message: CharSequence,
        @DrawableRes iconRes: Int?,
        duration: CDSFadingSnackbarDuration,
        closeDescription: CharSequence?,
        closeListener: () -> Unit
    ) : this(messageIconId = iconRes, messageText = message, duration = duration, dismissAction = closeListener,
        closeDescription = closeDescription)

    /** The form the transfers' results use: [closeIconResId] is the close icon. */
    constructor(
        @DrawableRes iconResId: Int?,
        message: CharSequence,
        @DrawableRes closeIconResId: Int?,
        displayDuration: CDSFadingSnackbarDuration
    ) : this(messageIconId = iconResId, messageText = message, actionIconId = closeIconResId, duration = displayDuration)

    /** The form the card top-up's result uses: [image] is the message's icon, [icon] the close icon. */
    constructor(
        text: CharSequence,
        @DrawableRes image: Int?,
        @DrawableRes icon: Int?,
        normalDuration: CDSFadingSnackbarDuration
    ) : this(messageIconId = image, messageText = text, actionIconId = icon, duration = normalDuration)

    /** The form the permissions screen uses: [iconId] is the close icon, [action] runs when it closes. */
    constructor(
        message: CharSequence?,
        @DrawableRes iconId: Int?,
        action: () -> Unit,
        duration: CDSFadingSnackbarDuration
    ) : this(messageText = message ?: "", actionIconId = iconId, duration = duration, dismissAction = action)

    /** The form the contact screens use: [iconResId] is the close icon, [onIconClick] runs when it closes. */
    constructor(
        message: CharSequence,
        @DrawableRes iconResId: Int?,
        duration: CDSFadingSnackbarDuration,
        onIconClick: () -> Unit
    ) : this(messageText = message, actionIconId = iconResId, duration = duration, dismissAction = onIconClick)

    /** The form the F24 result uses: [iconResId] is the close icon, [listener] runs when the message is closed. */
    constructor(
        listener: () -> Unit,
        message: CharSequence,
        @DrawableRes iconResId: Int?,
        duration: CDSFadingSnackbarDuration
    ) : this(messageText = message, actionIconId = iconResId, duration = duration, dismissAction = listener)

    /** The form the MAV scanner's resume offer uses: [action] resumes, [dismissAction] runs when it is closed. */
    constructor(
        textRes: CharSequence,
        @DrawableRes drawableAlignedWithLineOneRes: Int?,
        @DrawableRes drawableCenteredInTextRes: Int?,
        duration: CDSFadingSnackbarDuration,
        actionLabel: CharSequence?,
        action: () -> Unit,
        dismissAction: () -> Unit
    ) : this(messageIconId = drawableCenteredInTextRes, messageText = textRes, actionText = actionLabel,
        actionIconId = drawableAlignedWithLineOneRes, duration = duration, primaryAction = action, dismissAction = dismissAction)

    /** The form the RAV scanner's resume offer uses: [type] is the message icon, [onSwipe] runs when it is closed. */
    constructor(
        @DrawableRes type: Int?,
        textLabel: CharSequence,
        actionLabel: CharSequence?,
        @DrawableRes closeIcon: Int?,
        fademillis: CDSFadingSnackbarDuration,
        action: () -> Unit,
        onSwipe: () -> Unit
    ) : this(messageIconId = type, messageText = textLabel, actionText = actionLabel, actionIconId = closeIcon,
        duration = fademillis, primaryAction = action, dismissAction = onSwipe)
}
