/*
 * Builds a two-field date dialog entirely in code. The caller fills the public fields (title,
 * hints, starting days, callback) before the dialog is shown. onCreateDialog turns the starting
 * days into editable dd/MM/yyyy text, and OK reads both fields back and passes them to the
 * callback. Cancel calls nothing.
 */
package app.ui.list

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The budget's period: the days from and to (dd/MM/yyyy), given to [callback] once confirmed; a day
 * that cannot be read keeps the dialog's value.
 */
class BilancioFilterDialog : DialogFragment() {
    @JvmField var title: CharSequence = ""
    @JvmField var fromHint: CharSequence = ""
    @JvmField var toHint: CharSequence = ""
    @JvmField var fromDate: Date = Date()
    @JvmField var toDate: Date = Date()
    @JvmField var constraints: CalendarConstraints? = null
    /**
     * Invoked only from OK; when null, OK just closes the dialog.
     */
    @JvmField var callback: ((Date, Date) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Non-lenient parsing rejects impossible days such as a 31st of February instead of
        // rolling them into the next month. The fixed locale keeps the pattern the same on every
        // device.
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).apply { isLenient = false }
        // Each field is a text layout wrapping an edit text, filled with its starting day
        // formatted; the input type asks for a date keyboard.
        fun field(hint: CharSequence, date: Date): Pair<TextInputLayout, TextInputEditText> {
            val layout = TextInputLayout(context).apply { this.hint = hint }
            val edit = TextInputEditText(layout.context).apply {
                inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
                setText(format.format(date))
            }
            layout.addView(edit)
            return layout to edit
        }
        val (fromLayout, from) = field(fromHint, fromDate)
        val (toLayout, to) = field(toHint, toDate)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, 0)
            addView(fromLayout)
            addView(toLayout)
        }
        // Runs at OK time and trims surrounding spaces. An unreadable field yields its starting
        // day. The two days are not compared, so a from day after the to day reaches the callback
        // as typed.
        fun read(edit: TextInputEditText, fallback: Date): Date =
            try { format.parse(edit.text.toString().trim()) ?: fallback } catch (e: ParseException) { fallback }
        return MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback?.invoke(read(from, fromDate), read(to, toDate)) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object
}
