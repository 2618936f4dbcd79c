package app.ui.fragment.util

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

/** The keyboard's "done" ends the field's editing (it loses the focus). */
class ClearFocusOnActionDoneListener(private val editText: EditText) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        editText.clearFocus()
        return false
    }
}
