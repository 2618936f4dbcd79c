/*
 * Keeps the error display of four transfer-form fields in step with their focus. On each focus
 * change, the field's error text is refreshed from the fragment and the error view is switched on
 * or off. The amount field is also reformatted when it loses focus. The fragment computes every
 * message; this listener only pushes it to the binding's views.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.bank.mobile.ui.databinding.FragmentIxveBexBinding;
import app.ixvebex.ui.IxveBexFragment;
import ca.cards.support.AppUiHelpers;
import it.torralin.hb3.evmera.views.autocomplete.CDSRubricaAutocomplete;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The index picks the field: 0 causale, 1 beneficiario, 2 IBAN, 3 importo. Any other index throws
 * NullPointerException. The fragment and binding must be a IxveBexFragment and a
 * FragmentIxveBexBinding.
 */
public final class IxveBexFocusListener implements View.OnFocusChangeListener {
    public final int index;
    public final Object fragment;
    public final Object binding;

    // The error is shown only once the field has lost focus and its message is not blank.
    @Override
    public final void onFocusChange(View view, boolean z) {
        // Starts false on every call, and only a branch's checks can set it to true; for example,
        // a focus gain always leaves it false.
        boolean errorEnabled = false;
        switch (this.index) {
            case 0:
                TextInputLayout textInputLayout = ((FragmentIxveBexBinding) this.binding).ixvebexCausale;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "ixvebexCausale");
                // The text is set even while the field is focused. On a TextInputLayout, setting a
                // non-empty error also enables the error view, which the setErrorEnabled call
                // below then settles.
                textInputLayout.setError(((IxveBexFragment) this.fragment).getCausaleError());
                // The layout is read from the binding again; it is the same field as above.
                textInputLayout = ((FragmentIxveBexBinding) this.binding).ixvebexCausale;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "ixvebexCausale");
                if (!z) {
                    // The message is fetched a second time rather than reused, so both reads must
                    // return the same value for the shown text and the enabled state to agree.
                    String causaleError = ((IxveBexFragment) this.fragment).getCausaleError();
                    if (causaleError != null && !StringsKt.isBlank(causaleError)) {
                        errorEnabled = true;
                    }
                }
                textInputLayout.setErrorEnabled(errorEnabled);
                return;
            // The recipient field is a CDSRubricaAutocomplete rather than a TextInputLayout, but
            // gets the same setError and setErrorEnabled sequence.
            case 1:
                ((FragmentIxveBexBinding) this.binding).ixvebexBeneficiario.setError(((IxveBexFragment) this.fragment).getBeneficiaryError());
                CDSRubricaAutocomplete rubricaAutocomplete = ((FragmentIxveBexBinding) this.binding).ixvebexBeneficiario;
                if (!z) {
                    String beneficiaryError = ((IxveBexFragment) this.fragment).getBeneficiaryError();
                    if (beneficiaryError != null && !StringsKt.isBlank(beneficiaryError)) {
                        errorEnabled = true;
                    }
                }
                rubricaAutocomplete.setErrorEnabled(errorEnabled);
                return;
            case 2:
                TextInputLayout textInputLayout2 = ((FragmentIxveBexBinding) this.binding).ixvebexIban;
                Intrinsics.checkNotNullExpressionValue(textInputLayout2, "ixvebexIban");
                textInputLayout2.setError(((IxveBexFragment) this.fragment).getIbanError());
                textInputLayout2 = ((FragmentIxveBexBinding) this.binding).ixvebexIban;
                Intrinsics.checkNotNullExpressionValue(textInputLayout2, "ixvebexIban");
                if (!z) {
                    String ibanError = ((IxveBexFragment) this.fragment).getIbanError();
                    if (ibanError != null && !StringsKt.isBlank(ibanError)) {
                        errorEnabled = true;
                    }
                }
                textInputLayout2.setErrorEnabled(errorEnabled);
                return;
            case 3:
                // Formatting on focus loss runs before the error text is read from the fragment.
                // If the layout has no EditText, formatting is skipped and only the error handling
                // runs.
                if (!z) {
                    TextInputLayout importoLayout = ((FragmentIxveBexBinding) this.binding).ixvebexImporto;
                    Intrinsics.checkNotNullExpressionValue(importoLayout, "ixvebexImporto");
                    EditText editText = importoLayout.getEditText();
                    if (editText != null) {
                        AppUiHelpers.formatOnFocusLost(editText);
                    }
                }
                TextInputLayout textInputLayout3 = ((FragmentIxveBexBinding) this.binding).ixvebexImporto;
                Intrinsics.checkNotNullExpressionValue(textInputLayout3, "ixvebexImporto");
                textInputLayout3.setError(((IxveBexFragment) this.fragment).getImportoError());
                textInputLayout3 = ((FragmentIxveBexBinding) this.binding).ixvebexImporto;
                Intrinsics.checkNotNullExpressionValue(textInputLayout3, "ixvebexImporto");
                if (!z) {
                    String importoError = ((IxveBexFragment) this.fragment).getImportoError();
                    if (importoError != null && !StringsKt.isBlank(importoError)) {
                        errorEnabled = true;
                    }
                }
                textInputLayout3.setErrorEnabled(errorEnabled);
                return;
            default:
                throw null;
        }
    }

    /**
     * Nothing is checked here; a fragment or binding of the wrong type shows up as
     * ClassCastException at the first focus change.
     */
    public IxveBexFocusListener(int i, Object obj, Object obj2) {
        this.index = i;
        this.fragment = obj;
        this.binding = obj2;
    }
}
