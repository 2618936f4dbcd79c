/*
 * Observes a Boolean LiveData for a BollettinoFrecciaFormFragment, and the id picks what the value
 * drives. Id 0 passes the value to the view model's refreshAccountList. Id 1 enables the form's
 * next button only when the value is TRUE.
 */
package unnamed;

import it.torralin.hb3.evmera.ui.bollettinofreccia.BollettinoFrecciaFormFragment;

import android.widget.Button;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.BollettinoFrecciaFormBinding;

public final class BollettinoFrecciaObserver<T> implements Observer<Boolean> {
    public final int id;
    public final Object target;

    public BollettinoFrecciaObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean bool) {
        Boolean value = bool;
        int i = this.id;
        if (i == 0) {
            BollettinoFrecciaFormFragment bollettinoFrecciaFormFragment = (BollettinoFrecciaFormFragment) this.target;
            // For id 0 the value must not be null: a null emission throws a NullPointerException
            // here, before the view model is called.
            Intrinsics.checkNotNullExpressionValue(value, "it");
            int requestCode = BollettinoFrecciaFormFragment.REQUEST_CODE;
            bollettinoFrecciaFormFragment.getViewModel().refreshAccountList(value);
        } else if (i == 1) {
            BollettinoFrecciaFormBinding bollettinoFrecciaFormBinding = ((BollettinoFrecciaFormFragment) this.target).binding;
            if (bollettinoFrecciaFormBinding != null) {
                Button button = bollettinoFrecciaFormBinding.buttonNext;
                Intrinsics.checkNotNullExpressionValue(button, "binding.buttonNext");
                // Comparing with areEqual against TRUE treats null as false, so a null emission
                // disables the button instead of throwing.
                button.setEnabled(Intrinsics.areEqual(value, Boolean.TRUE));
                return;
            }
            // A null binding throws an UninitializedPropertyAccessException naming binding, and
            // the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            // Any id other than 0 and 1 throws a NullPointerException.
            throw null;
        }
    }
}
