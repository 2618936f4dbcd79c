package app.shared.core.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** The alias dialog's cancel button ([label] its text): the dialog closes unchanged. */
class DialogCancelListener(private val content: AliasDialogContent, private val label: CharSequence) : View.OnClickListener {
    override fun onClick(v: View?) {
        content.listener?.onCancel()
    }
}

/** The alias dialog's save button ([label] its text): the alias typed in is saved. */
class DialogSaveListener(private val content: AliasDialogContent, private val label: CharSequence) : View.OnClickListener {
    override fun onClick(v: View?) {
        content.listener?.onSave(content.input)
    }
}

/** A text watcher that hands each change of the text to [onChange]. */
class TextWatcherAdapter(private val onChange: (CharSequence?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = onChange(s)
}
