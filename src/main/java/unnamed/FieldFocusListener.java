/*
 * Keeps one BelveRaFragment input's error state in step with its focus. On each focus change, the
 * fragment's current error string for that field is copied onto the layout. Error display is then
 * enabled only if the field has just lost focus and the string is non-blank, so the error stays
 * hidden while the user is typing. The importo mode also reformats the amount on focus loss before
 * updating its error. The fragment holds the error strings, and this listener only reads them.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.BelveRaBinding;
import belvera.ui.BelveRaFragment;
import ca.cards.support.AppUiHelpers;
import it.torralin.hb3.evmera.views.autocomplete.CDSRubricaAutocomplete;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Focus listener for BelveRaFragment fields. Mode 0 handles causale, 1 rubrica, 2 iban
 * and 3 importo, and any other mode throws NullPointerException. Each change rereads the
 * fragment's current error string, so newly set errors apply on the next focus change.
 */
public final class FieldFocusListener implements View.OnFocusChangeListener {
    /**
     * Cast on every call, so it must match the field the mode selects.
     */
    public final int mode;
    /**
     * Must be a BelveRaFragment, because its causaleError, rubricaError, ibanError and
     * importoError fields are read directly.
     */
    public final Object owner;
    /**
     * Must be a BelveRaBinding that holds the causale, rubrica, iban and importo layouts.
     */
    public final Object binding;

    public FieldFocusListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.binding = obj2;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.mode;
        // The error is shown only when the field loses focus and there is an error text
        boolean z2 = false;
        if (i != 0) {
            if (i == 1) {
                ((BelveRaBinding) this.binding).rubrica.setError(((BelveRaFragment) this.owner).rubricaError);
                CDSRubricaAutocomplete cDSRubricaAutocomplete = ((BelveRaBinding) this.binding).rubrica;
                // Example: focus leaves the field (z false) with a non-blank rubricaError, so z2
                // becomes true and the error shows. With the same string and z true, z2 stays
                // false and the error is hidden.
                if (!z) {
                    String rubricaError = ((BelveRaFragment) this.owner).rubricaError;
                    if (!(rubricaError == null || StringsKt.isBlank(rubricaError))) {
                        z2 = true;
                    }
                }
                cDSRubricaAutocomplete.setErrorEnabled(z2);
            } else if (i == 2) {
                TextInputLayout textInputLayout = ((BelveRaBinding) this.binding).iban;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "belveraIban");
                textInputLayout.setError(((BelveRaFragment) this.owner).ibanError);
                TextInputLayout textInputLayout2 = ((BelveRaBinding) this.binding).iban;
                Intrinsics.checkNotNullExpressionValue(textInputLayout2, "belveraIban");
                if (!z) {
                    String ibanError = ((BelveRaFragment) this.owner).ibanError;
                    if (!(ibanError == null || StringsKt.isBlank(ibanError))) {
                        z2 = true;
                    }
                }
                textInputLayout2.setErrorEnabled(z2);
            } else if (i == 3) {
                // Formatting runs only on focus loss and before the error is updated. A layout
                // without an EditText skips the formatting but still updates the error.
                if (!z) {
                    TextInputLayout textInputLayout3 = ((BelveRaBinding) this.binding).importo;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout3, "belveraImporto");
                    EditText editText = textInputLayout3.getEditText();
                    if (editText != null) {
                        AppUiHelpers.formatOnFocusLost(editText);
                    }
                }
                TextInputLayout textInputLayout4 = ((BelveRaBinding) this.binding).importo;
                Intrinsics.checkNotNullExpressionValue(textInputLayout4, "belveraImporto");
                textInputLayout4.setError(((BelveRaFragment) this.owner).importoError);
                TextInputLayout textInputLayout5 = ((BelveRaBinding) this.binding).importo;
                Intrinsics.checkNotNullExpressionValue(textInputLayout5, "belveraImporto");
                if (!z) {
                    String importoError = ((BelveRaFragment) this.owner).importoError;
                    if (!(importoError == null || StringsKt.isBlank(importoError))) {
                        z2 = true;
                    }
                }
                textInputLayout5.setErrorEnabled(z2);
            } else {
                throw null;
            }
        } else {
            // Mode 0 applies the same set-then-enable sequence to the causale layout, using
            // causaleError.
            TextInputLayout textInputLayout6 = ((BelveRaBinding) this.binding).causale;
            Intrinsics.checkNotNullExpressionValue(textInputLayout6, "belveraCausale");
            textInputLayout6.setError(((BelveRaFragment) this.owner).causaleError);
            TextInputLayout textInputLayout7 = ((BelveRaBinding) this.binding).causale;
            Intrinsics.checkNotNullExpressionValue(textInputLayout7, "belveraCausale");
            if (!z) {
                String causaleError = ((BelveRaFragment) this.owner).causaleError;
                if (!(causaleError == null || StringsKt.isBlank(causaleError))) {
                    z2 = true;
                }
            }
            textInputLayout7.setErrorEnabled(z2);
        }
    }
}
