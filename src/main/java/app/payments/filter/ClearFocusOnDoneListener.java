/*
 * Clears focus from a text field when the keyboard's done action fires, leaving the action
 * unconsumed.
 */
package app.payments.filter;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ClearFocusOnDoneListener implements TextView.OnEditorActionListener {
    public static final ClearFocusOnDoneListener INSTANCE = new ClearFocusOnDoneListener();

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (i != 6) {
            return false;
        }
        textView.clearFocus();
        // Returning false in both branches lets the default editor-action handling still run.
        return false;
    }
}
