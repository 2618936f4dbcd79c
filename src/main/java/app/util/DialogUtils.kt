package app.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.ui.list.DialogActionListener
import ca.cards.support.AppUiHelpers

/** The two-button dialog without a title, in the form the profile's screens call it. */
fun Activity.createDialogMessageTitleAndActions(
    message: CharSequence,
    negativeText: CharSequence,
    positiveText: CharSequence,
    onAction: DialogActionListener
): AlertDialog.Builder = AppUiHelpers.createDialogMessageTitleAndActions(this, "", message, negativeText, positiveText, onAction)
