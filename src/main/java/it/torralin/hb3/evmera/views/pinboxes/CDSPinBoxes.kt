/*
 * A PIN entry widget made of a single numeric password field with an error line under it. Every
 * text change, including clear(), passes the whole current text to the one listener set through
 * setListener. setError fills the error line and turns the digits red when the error is non-null,
 * or black when it is null.
 */
package it.torralin.hb3.evmera.views.pinboxes

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

/**
 * The boxes of a PIN: the digits typed (hidden), as many as [setLenght] says; the listener hears
 * the digits at each change. A PIN refused is marked in red ([setInputInvalid], [setError]).
 */
class CDSPinBoxes @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The letter spacing spreads the hidden digits out so that they read as separate boxes.
     */
    val editText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        gravity = Gravity.CENTER
        letterSpacing = 0.5f
    }

    private val errorView = TextView(context).apply { setTextColor(Color.RED) }

    private var listener: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The watcher is registered once here and reads listener at each change, so setListener
        // can be called at any time. Edits made before setListener is called go unreported.
        editText.doAfterTextChanged { listener?.invoke(it?.toString().orEmpty()) }
        // The default length is 5 until a caller sets another one.
        setLenght(5)
    }

    fun setLenght(length: Int) {
        // Assigning a new array replaces every filter already on the field, not only an earlier
        // length filter.
        editText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun clear() {
        editText.text?.clear()
    }

    fun setInputInvalid(invalid: Boolean) {
        editText.setTextColor(if (invalid) Color.RED else Color.BLACK)
    }

    /**
     * Unlike setError, this always marks the input invalid, because the text it passes on is never
     * null.
     */
    fun showError(error: CharSequence) = setError(error.toString())

    fun requestInputFocus() = editText.requestFocus()

    fun setError(error: String?) {
        errorView.text = error
        // Passing null both empties the error line and restores the black digit colour.
        setInputInvalid(error != null)
    }
}
