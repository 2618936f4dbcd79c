/*
 * Records on DestinationInputFragment which of its four text inputs last gained focus. The index,
 * 0 to 3, picks the branch and is also the value stored in focusedIndex, while focusedField gets
 * the matching input from the binding. Any other index throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.bank.mobile.ui.databinding.DestinationInputBinding;
import app.bank.mobile.ui.features.transfer.input.DestinationInputFragment;

public final class BonificoDestinationFocusListener implements View.OnFocusChangeListener {
    public final int index;
    public final Object fragment;
    public final Object binding;

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.index) {
            case 0:
                // Only a gain of focus is handled. When focus moves from one input to another, the
                // loss on the old input is ignored, and the gain on the new input overwrites both
                // fields.
                if (z) {
                    ((DestinationInputFragment) this.fragment).focusedIndex = 0;
                    ((DestinationInputFragment) this.fragment).focusedField = ((DestinationInputBinding) this.binding).firstInput;
                }
                return;
            case 1:
                if (z) {
                    ((DestinationInputFragment) this.fragment).focusedIndex = 1;
                    ((DestinationInputFragment) this.fragment).focusedField = ((DestinationInputBinding) this.binding).secondInput;
                }
                return;
            case 2:
                if (z) {
                    ((DestinationInputFragment) this.fragment).focusedIndex = 2;
                    ((DestinationInputFragment) this.fragment).focusedField = ((DestinationInputBinding) this.binding).thirdInput;
                }
                return;
            case 3:
                if (z) {
                    ((DestinationInputFragment) this.fragment).focusedIndex = 3;
                    ((DestinationInputFragment) this.fragment).focusedField = ((DestinationInputBinding) this.binding).fourthInput;
                }
                return;
            default:
                throw null;
        }
    }

    /**
     * The index must match the input this listener is attached to, or the fragment records the
     * wrong field.
     */
    public BonificoDestinationFocusListener(int i, Object obj, Object obj2) {
        this.index = i;
        this.fragment = obj;
        this.binding = obj2;
    }
}
