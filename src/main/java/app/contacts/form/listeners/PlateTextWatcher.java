/*
 * Adapts a Kotlin function to Android's TextWatcher so that each finished edit of a plate's text
 * reaches it.
 */
package app.contacts.form.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands each edit of a plate to the host's watcher for that vehicle. */
public final class PlateTextWatcher implements TextWatcher {
    public final Function1<Editable, Unit> watcher;

    public PlateTextWatcher(Function1<Editable, Unit> watcher) {
        this.watcher = watcher;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the after-change hook forwards anything, and it passes the live Editable rather
        // than a copy of the text.
        watcher.invoke(s);
    }
}
