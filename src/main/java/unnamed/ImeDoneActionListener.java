/*
 * Handles the keyboard's done action on the price or quantity field of a
 * CompravenditaTitoliFragment by clearing that field's focus and closing the soft keyboard. It
 * returns true to consume the done action. Any other action id returns false and is left to the
 * default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import app.databinding.FragmentCompravenditaTitoliBinding;
import app.trading.buysell.CompravenditaTitoliFragment;
import app.ui.fragment.util.FragmentUtilsKt;

/**
 * Editor action listener for CompravenditaTitoliFragment. Mode 0 handles the price and mode 1
 * handles the quantity. Any other mode throws NullPointerException.
 */
public final class ImeDoneActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    /**
     * Must be a FragmentCompravenditaTitoliBinding that holds both the textinputPrice and
     * textinputAmount fields.
     */
    public final Object binding;
    /**
     * Must be the CompravenditaTitoliFragment whose soft keyboard is closed.
     */
    public final Object owner;

    public ImeDoneActionListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.binding = obj;
        this.owner = obj2;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.mode;
        // 6 is the "done" IME action
        if (i2 == 0) {
            if (i != 6) {
                return false;
            }
            ((FragmentCompravenditaTitoliBinding) this.binding).textinputPrice.clearFocus();
            FragmentUtilsKt.closeSoftKeyboard((CompravenditaTitoliFragment) this.owner);
            return true;
        } else if (i2 != 1) {
            throw null;
        } else if (i != 6) {
            return false;
        } else {
            ((FragmentCompravenditaTitoliBinding) this.binding).textinputAmount.clearFocus();
            FragmentUtilsKt.closeSoftKeyboard((CompravenditaTitoliFragment) this.owner);
            return true;
        }
    }
}
