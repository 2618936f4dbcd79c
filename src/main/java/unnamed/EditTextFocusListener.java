/*
 * Calls the helper G on the target EditText whenever focus is lost. All three kinds behave the
 * same, and any other kind throws a NullPointerException on the first focus change.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    /**
     * The EditText passed to G, which need not be the view whose focus changed.
     */
    public final Object target;
    public final int kind;

    public EditTextFocusListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.kind;
        if (i == 0) {
            if (!z) {
                ca.q.a.a.G((EditText) this.target);
            }
        } else if (i == 1) {
            if (!z) {
                ca.q.a.a.G((EditText) this.target);
            }
        } else if (i != 2) {
            throw null;
        } else if (!z) {
            ca.q.a.a.G((EditText) this.target);
        }
    }
}
