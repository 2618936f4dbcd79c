/*
 * Routes clicks in a DialogBuilder's dialog to its DialogActionListener, and does nothing if none
 * is set. Kind 0 reports an icon click. Kind 1 reports a primary, secondary or default click
 * according to the flags fixed at construction.
 */
package unnamed;

import android.view.View;

import app.ui.list.DialogActionListener;
import app.ui.list.DialogBuilder;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Checked first in kind 1, so when isPrimary and isSecondary are both true, only
     * onPrimaryClick runs.
     */
    public final boolean isPrimary;
    public final Object target;
    public final Object extra;
    public final boolean isSelected;
    public final boolean isSecondary;
    /**
     * 0 for the icon and 1 for a button; any other value throws a NullPointerException.
     */
    public final int kind;

    public NavigationClickListener(int i, Object obj, Object obj2, boolean z, boolean z2, boolean z3) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
        this.isSelected = z;
        this.isPrimary = z2;
        this.isSecondary = z3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            DialogActionListener dialogActionListener = ((DialogBuilder) this.target).actionListener;
            // actionListener is read at click time, so a listener set after this object is built
            // is still reached.
            if (dialogActionListener != null) {
                dialogActionListener.onIconClick();
            }
        } else if (i == 1) {
            // Example: with isPrimary false and isSecondary false, the click ends in
            // onDefaultClick.
            if (this.isPrimary) {
                DialogActionListener dialogActionListener2 = ((DialogBuilder) this.target).actionListener;
                if (dialogActionListener2 != null) {
                    dialogActionListener2.onPrimaryClick();
                }
            } else if (this.isSecondary) {
                DialogActionListener dialogActionListener3 = ((DialogBuilder) this.target).actionListener;
                if (dialogActionListener3 != null) {
                    dialogActionListener3.onSecondaryClick();
                }
            } else {
                DialogActionListener dialogActionListener4 = ((DialogBuilder) this.target).actionListener;
                if (dialogActionListener4 != null) {
                    dialogActionListener4.onDefaultClick();
                }
            }
        } else {
            throw null;
        }
    }
}
