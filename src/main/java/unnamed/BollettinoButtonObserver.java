/*
 * Observes two Boolean LiveData values of the bollettino form, with kind choosing the reaction:
 * kind 0 stores the amount visibility, and kind 1 enables or disables the Next button. The
 * fragment field is cast to BollettinoFormFragment on every change, and any other kind ends in
 * throw null.
 */
package unnamed;

import android.widget.Button;

import app.ui.binding.FragmentBollettinoFormBinding;
import androidx.lifecycle.Observer;
import it.torralin.hb3.evmera.ui.bollettino.BollettinoFormFragment;
import it.torralin.hb3.evmera.ui.bollettino.BollettinoViewModel;


public final class BollettinoButtonObserver implements Observer<Object> {
    public final Object fragment;
    public final int kind;

    public BollettinoButtonObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // Stores the amount visibility and rebuilds the account cards
                Boolean visible = (Boolean) value;
                BollettinoViewModel viewModel = ((BollettinoFormFragment) fragment).getViewModel();
                // A null emission fails here, before the unboxing on the next line could throw.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(visible, "it");
                boolean booleanValue = visible;
                viewModel.getRefreshAmountVisibility().setValue(booleanValue);
                // The account cards again, with the amounts shown or hidden.
                viewModel.refreshAccounts();
                return;
            }
            case 1: {
                Boolean enabled = (Boolean) value;
                FragmentBollettinoFormBinding binding = ((BollettinoFormFragment) fragment).binding;
                // A null binding throws UninitializedPropertyAccessException and leaves the button
                // untouched.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Button buttonNext = binding.buttonNext;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonNext, "binding.buttonNext");
                // Because the value is compared against TRUE, both false and null disable the
                // button; only an emitted TRUE enables it.
                buttonNext.setEnabled(kotlin.jvm.internal.Intrinsics.areEqual(enabled, Boolean.TRUE));
                return;
            }
        }
        throw null;
    }
}
