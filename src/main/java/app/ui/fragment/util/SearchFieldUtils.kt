package app.ui.fragment.util

import android.content.Context
import com.google.android.material.textfield.TextInputLayout

/** A search field's default action: its end icon clears the text typed (the list shows everything again). */
@JvmName("setupSearchFieldDefaultAction")
fun TextInputLayout.setupToolbarAndSystemBackWithDefaultAction(context: Context) {
    endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
    endIconContentDescription = context.getString(android.R.string.cancel)
}
