/*
 * Observes Boolean LiveData for the SDD form and applies each value either to the fragment's view
 * or to its view model, chosen by the kind fixed at construction.
 */
package unnamed;

import android.widget.Button;

import app.ui.binding.ValrenexSddBinding;

import it.torralin.hb3.evmera.ui.sdd.ValrenexSDDFormFragment;
import it.torralin.hb3.evmera.ui.sdd.ValrenexSDDViewModel;

/**
 * Kind 0 targets ValrenexSDDFormFragment and gates its next button. Kind 1 targets the view model
 * itself and passes the checked state on.
 */
public final class ButtonEnableObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;

    public ButtonEnableObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            Boolean enabled = (Boolean) obj;
            ValrenexSddBinding binding = ((ValrenexSDDFormFragment) this.target).binding;
            // Reading binding before it is set throws UninitializedPropertyAccessException, so the
            // throw null after it is never reached.
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Button button = binding.valrenexSddAvantiBtn;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "binding.valrenexSddAvantiBtn");
            // areEqual against TRUE treats a null value as false, so a null emission disables the
            // button instead of crashing.
            button.setEnabled(kotlin.jvm.internal.Intrinsics.areEqual(enabled, Boolean.TRUE));
        } else if (i == 1) {
            Boolean checked = (Boolean) obj;
            ValrenexSDDViewModel viewModel = (ValrenexSDDViewModel) this.target;
            // Unlike kind 0, a null value here throws instead of counting as false.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checked, "it");
            viewModel.onCheckedChanged(checked);
        } else {
            throw null;
        }
    }
}
