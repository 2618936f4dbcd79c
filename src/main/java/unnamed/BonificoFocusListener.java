/*
 * Handles focus changes for two text inputs of a BonificoDepositoFragment, and the kind chooses
 * which input. On each change it copies the fragment's stored error text for that input onto its
 * TextInputLayout. It enables error display only when the input has just lost focus and the text
 * is non-null and non-blank, so errors stay hidden while the user types. Kind 0 works on
 * ixvebexImporto and also reformats that field's text when focus leaves. Kind 1 works on
 * ixvebexCausale.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.BonificoDepositoBinding;
import ca.cards.support.AppUiHelpers;
import it.torralin.hb3.evmera.ui.bonificodeposito.BonificoDepositoFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BonificoFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object fragment;
    /**
     * Cast to BonificoDepositoBinding on each call. It supplies both TextInputLayouts, so it must
     * be the binding of the same fragment.
     */
    public final Object binding;

    @Override
    public final void onFocusChange(View view, boolean fromFocus) {
        // kind 0: amount field, kind 1: reason field
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            TextInputLayout textInputLayout = ((BonificoDepositoBinding) this.binding).ixvebexCausale;
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "ixvebexCausale");
            textInputLayout.setError(((BonificoDepositoFragment) this.fragment).causaleError);
            TextInputLayout textInputLayout2 = ((BonificoDepositoBinding) this.binding).ixvebexCausale;
            Intrinsics.checkNotNullExpressionValue(textInputLayout2, "ixvebexCausale");
            String str = ((BonificoDepositoFragment) this.fragment).causaleError;
            // Example: a blank causaleError while unfocused gives false, and a real message while
            // focused also gives false. Only a real message after focus leaves shows the error.
            textInputLayout2.setErrorEnabled(!((str == null || StringsKt.isBlank(str)) || fromFocus));
            return;
        }
        // Formatting runs only on focus loss and before the error is applied. It is skipped
        // without error when the layout has no EditText.
        if (!fromFocus) {
            TextInputLayout textInputLayout3 = ((BonificoDepositoBinding) this.binding).ixvebexImporto;
            Intrinsics.checkNotNullExpressionValue(textInputLayout3, "ixvebexImporto");
            EditText editText = textInputLayout3.getEditText();
            if (editText != null) {
                AppUiHelpers.formatOnFocusLost(editText);
            }
        }
        TextInputLayout textInputLayout4 = ((BonificoDepositoBinding) this.binding).ixvebexImporto;
        Intrinsics.checkNotNullExpressionValue(textInputLayout4, "ixvebexImporto");
        textInputLayout4.setError(((BonificoDepositoFragment) this.fragment).importoError);
        TextInputLayout textInputLayout5 = ((BonificoDepositoBinding) this.binding).ixvebexImporto;
        Intrinsics.checkNotNullExpressionValue(textInputLayout5, "ixvebexImporto");
        String str2 = ((BonificoDepositoFragment) this.fragment).importoError;
        // Same rule as the other input, using importoError: text must be non-blank and focus must
        // be gone.
        textInputLayout5.setErrorEnabled(!((str2 == null || StringsKt.isBlank(str2)) || fromFocus));
    }

    public BonificoFocusListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.fragment = obj;
        this.binding = obj2;
    }
}
