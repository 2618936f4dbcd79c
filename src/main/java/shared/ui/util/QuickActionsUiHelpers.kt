package shared.ui.util

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.ui.list.DialogActionListener
import ca.cards.support.createDialogWithTwoButtons
import java.util.Locale

/** The locale the context shows its texts in (its configuration's first). */
fun Context.contextSetting(): Locale = resources.configuration.locales[0]

/** A dialog asking to confirm [title]: [leftButton] cancels, [rightButton] confirms and calls [listener]; built, to be shown. */
fun Activity.showConfirmDialog(title: CharSequence, leftButton: CharSequence, rightButton: CharSequence, listener: () -> Unit): AlertDialog.Builder =
    createDialogWithTwoButtons(title, leftButton, rightButton, object : DialogActionListener {
        override fun onPositive() = listener()
    })
