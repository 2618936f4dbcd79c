/*
 * Focus listener for two fields of a payment form: kind 0 handles the code field and kind 1 the
 * amount field, both reached through the binding. Each branch sets the field's error text on its
 * TextInputLayout. It enables error display only when focus is lost and the stored error text is
 * non-blank, so errors show on leaving a field and stay hidden while typing. The code error is
 * computed and stored on the fragment here; the amount error is only read from the fragment.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.mobile.banking.ui.databinding.CbillPagopaBinding;
import it.torralin.hb3.evmera.ui.cbillpagopa.CbillPagopaFragment;

public final class CbillPagopaFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object fragment;
    public final Object binding;

    public CbillPagopaFocusListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.fragment = obj;
        this.binding = obj2;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Both flags start false and are set only on the paths below.
        boolean isBlank = false;
        boolean errorEnabled = false;
        switch (this.kind) {
            case 0:
                TextInputLayout textInputLayout = ((CbillPagopaBinding) this.binding).cbillpagopaCodicePagopa;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout, "cbillpagopaCodicePagopa");
                EditText editText = textInputLayout.getEditText();
                Editable text = editText != null ? editText.getText() : null;
                // Only text that exists and is blank counts as empty; a missing EditText or null
                // text leaves isBlank false. Example: three spaces give true and the localized
                // required-field message; "123" gives false and an empty string.
                if (text != null && kotlin.text.StringsKt.isBlank(text)) {
                    isBlank = true;
                }
                ((CbillPagopaFragment) this.fragment).codeError = isBlank ? ((CbillPagopaFragment) this.fragment).getViewModel().localize("cbillpagopa.form.codiceavvisopagamentopagopa.errore.campoobbligatorio").toString() : "";
                // codeError is rewritten on every focus change, on gain as well as loss, so
                // setError always receives a non-null string here.
                TextInputLayout textInputLayout2 = ((CbillPagopaBinding) this.binding).cbillpagopaCodicePagopa;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout2, "cbillpagopaCodicePagopa");
                textInputLayout2.setError(((CbillPagopaFragment) this.fragment).codeError);
                TextInputLayout textInputLayout3 = ((CbillPagopaBinding) this.binding).cbillpagopaCodicePagopa;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout3, "cbillpagopaCodicePagopa");
                // While the field has focus (z true), the error stays disabled even if codeError
                // is set. On focus loss it is enabled only for a non-blank message, so the empty
                // string stored for a filled field keeps it off.
                if (!z) {
                    String str = ((CbillPagopaFragment) this.fragment).codeError;
                    if (!(str == null || kotlin.text.StringsKt.isBlank(str))) {
                        errorEnabled = true;
                    }
                }
                textInputLayout3.setErrorEnabled(errorEnabled);
                return;
            case 1:
                // On focus loss the amount's EditText is passed to ca.q.a.a.G before the error is
                // applied. The step is skipped when the layout has no EditText.
                if (!z) {
                    TextInputLayout textInputLayout4 = ((CbillPagopaBinding) this.binding).cbillpagopaImporto;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout4, "cbillpagopaImporto");
                    EditText editText2 = textInputLayout4.getEditText();
                    if (editText2 != null) {
                        ca.q.a.a.G(editText2);
                    }
                }
                TextInputLayout textInputLayout5 = ((CbillPagopaBinding) this.binding).cbillpagopaImporto;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout5, "cbillpagopaImporto");
                // amountError is never written in this class, only shown; a null value clears the
                // error text of the layout.
                textInputLayout5.setError(((CbillPagopaFragment) this.fragment).amountError);
                TextInputLayout textInputLayout6 = ((CbillPagopaBinding) this.binding).cbillpagopaImporto;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout6, "cbillpagopaImporto");
                if (!z) {
                    String str2 = ((CbillPagopaFragment) this.fragment).amountError;
                    if (!(str2 == null || kotlin.text.StringsKt.isBlank(str2))) {
                        errorEnabled = true;
                    }
                }
                textInputLayout6.setErrorEnabled(errorEnabled);
                return;
            // Kinds other than 0 and 1 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
