/*
 * Shows or clears the error on one of the two new-password layouts of a PasswordChangeFragment in
 * response to Boolean values. Mode 0 drives repeatNewPasswordLayout using
 * crea_password_ripetere_nuova_password_errore_label. Mode 1 drives insertNewPasswordLayout using
 * crea_password_password_uguale_vecchia_errore_label. Other modes throw NullPointerException. True
 * sets a translated error with a drawable, and false clears it. Setting reads the fragment's
 * binding field, while clearing uses the binding captured at construction.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

import androidx.lifecycle.Observer;

import app.ui.BaseViewModel;
import app.ui.binding.PasswordChangeBinding;
import ca.cards.support.AppUiHelpers;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PasswordChangeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordErrorObserver<T> implements Observer {
    public final int mode;
    /**
     * Must be the PasswordChangeFragment, whose binding, view model and string resources are used
     * when an error is shown.
     */
    public final Object owner;
    /**
     * Must be a PasswordChangeBinding. It is used only on the clearing path.
     */
    public final Object binding;

    public PasswordErrorObserver(int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.binding = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            Boolean show = (Boolean) obj;
            // A null emission makes this check throw instead of being treated as false.
            Intrinsics.checkNotNullExpressionValue(show, "show");
            if (show.booleanValue()) {
                PasswordChangeBinding passwordChangeBinding = ((PasswordChangeFragment) this.owner).binding;
                // Throws UninitializedPropertyAccessException if the fragment's binding has not
                // been assigned yet.
                if (passwordChangeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout = passwordChangeBinding.insertNewPasswordLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.insertNewPasswordLayout");
                BaseViewModel viewModel = ((PasswordChangeFragment) this.owner).getViewModel();
                String string = ((PasswordChangeFragment) this.owner).getString(R.string.crea_password_password_uguale_vecchia_errore_label);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.crea_\u2026ale_vecchia_errore_label)");
                // The resource string is passed through the view model's translate before it is
                // shown with its drawable.
                AppUiHelpers.setErrorWithDrawable(textInputLayout, viewModel.translate(string));
                return;
            }
            TextInputLayout textInputLayout3 = ((PasswordChangeBinding) this.binding).insertNewPasswordLayout;
            Intrinsics.checkNotNullExpressionValue(textInputLayout3, "insertNewPasswordLayout");
            // setError(null) removes the message, and setErrorEnabled(false) then removes the
            // space the layout keeps for the error line.
            textInputLayout3.setError(null);
            TextInputLayout textInputLayout4 = ((PasswordChangeBinding) this.binding).insertNewPasswordLayout;
            Intrinsics.checkNotNullExpressionValue(textInputLayout4, "insertNewPasswordLayout");
            textInputLayout4.setErrorEnabled(false);
            return;
        }
        Boolean show2 = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(show2, "show");
        // Same decision as mode 1, but for the repeat-password layout.
        if (show2.booleanValue()) {
            PasswordChangeBinding passwordChangeBinding2 = ((PasswordChangeFragment) this.owner).binding;
            if (passwordChangeBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextInputLayout textInputLayout2 = passwordChangeBinding2.repeatNewPasswordLayout;
            Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.repeatNewPasswordLayout");
            BaseViewModel viewModel2 = ((PasswordChangeFragment) this.owner).getViewModel();
            String string2 = ((PasswordChangeFragment) this.owner).getString(R.string.crea_password_ripetere_nuova_password_errore_label);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.crea_\u2026va_password_errore_label)");
            AppUiHelpers.setErrorWithDrawable(textInputLayout2, viewModel2.translate(string2));
            return;
        }
        TextInputLayout textInputLayout5 = ((PasswordChangeBinding) this.binding).repeatNewPasswordLayout;
        Intrinsics.checkNotNullExpressionValue(textInputLayout5, "repeatNewPasswordLayout");
        textInputLayout5.setError(null);
        TextInputLayout textInputLayout6 = ((PasswordChangeBinding) this.binding).repeatNewPasswordLayout;
        Intrinsics.checkNotNullExpressionValue(textInputLayout6, "repeatNewPasswordLayout");
        textInputLayout6.setErrorEnabled(false);
    }
}
