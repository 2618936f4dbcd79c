/*
 * Forwards Boolean LiveData values for the RicaricaCellulare screen. Kind 0 reposts the value to
 * the view model's load trigger, and kind 1 enables or disables the next button. Any other kind
 * throws a NullPointerException.
 */
package unnamed;

import android.widget.Button;

import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareFragment;
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareViewModel;

public final class RicaricaButtonObserver implements androidx.lifecycle.Observer {
    // Selects which of the merged observers this instance acts as.
    public final int kind;
    /**
     * The owner must be a RicaricaCellulareViewModel for kind 0 and a RicaricaCellulareFragment
     * for kind 1. A mismatch throws ClassCastException when a value arrives.
     */
    public final Object owner;

    public RicaricaButtonObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                Boolean enabled = (Boolean) value;
                Button button = ((RicaricaCellulareFragment) this.owner).getBinding().buttonNext;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "binding.buttonNext");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enabled, "it");
                button.setEnabled(enabled.booleanValue());
                return;
            }
            throw null;
        }
        Boolean checked = (Boolean) value;
        RicaricaCellulareViewModel viewModel = (RicaricaCellulareViewModel) this.owner;
        // A null emission fails this check, so nothing is posted.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checked, "it");
        boolean booleanValue = checked.booleanValue();
        // postValue hands the value to the main thread later, so the trigger's observers see it
        // only after this callback has returned.
        viewModel.getLoadTrigger().postValue(booleanValue);
    }
}
