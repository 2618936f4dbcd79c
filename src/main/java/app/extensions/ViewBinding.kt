package app.extensions

import android.view.View
import android.widget.TextView

/** Shows [text], or hides the view when there is none. */
fun TextView.bindOrHide(text: CharSequence?) {
    visibility = if (text == null) View.GONE else View.VISIBLE
    if (text != null) setText(text)
}
