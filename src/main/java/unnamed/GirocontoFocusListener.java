/*
 * Updates the error state of the giroconto amount or causale input when its focus changes. The
 * message text comes from the fragment held in account. The error is shown only once the field has
 * lost focus and the message is not blank, so no error appears while the user is typing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import it.torralin.hb3.evmera.ui.giroconto.GirocontoFragment;
import app.ui.binding.GirocontoBinding;
import ca.cards.support.AppUiHelpers;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputLayout;

public final class GirocontoFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    /**
     * Holds the GirocontoFragment whose importo and causale fields hold the current error
     * messages.
     */
    public final Object account;
    public final Object binding;

    public GirocontoFocusListener(int kind, Object account, Object binding) {
        this.kind = kind;
        this.account = account;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Stays false unless focus was lost with a non-blank message, which keeps the error hidden
        // while the field is focused.
        boolean errorEnabled = false;
        switch(this.kind) {
            case 0:
                // The amount is formatted on focus loss before the error is refreshed; a layout
                // without an EditText skips formatting.
                if (!hasFocus) {
                    TextInputLayout importoLayout = ((GirocontoBinding)this.binding).girocontoImporto;
                    Intrinsics.checkNotNullExpressionValue(importoLayout, "girocontoImporto");
                    EditText editText = importoLayout.getEditText();
                    if (editText != null) {
                        AppUiHelpers.formatOnFocusLost(editText);
                    }
                }

                TextInputLayout layout = ((GirocontoBinding)this.binding).girocontoImporto;
                Intrinsics.checkNotNullExpressionValue(layout, "girocontoImporto");
                // In TextInputLayout, setError with non-empty text also turns error display on, so
                // the later setErrorEnabled call must come after it to decide the final state.
                layout.setError(((GirocontoFragment)this.account).importo);
                layout = ((GirocontoBinding)this.binding).girocontoImporto;
                Intrinsics.checkNotNullExpressionValue(layout, "girocontoImporto");
                if (!hasFocus) {
                    String importoError = ((GirocontoFragment)this.account).importo;
                    // For example, importo "  " is blank, so the error stays disabled; null
                    // behaves the same way.
                    if (importoError != null && !kotlin.text.StringsKt.isBlank(importoError)) {
                        errorEnabled = true;
                    }
                }

                layout.setErrorEnabled(errorEnabled);
                return;
            case 1:
                layout = ((GirocontoBinding)this.binding).girocontoCausale;
                Intrinsics.checkNotNullExpressionValue(layout, "girocontoCausale");
                // Same rule as the amount field, but the text is not reformatted.
                layout.setError(((GirocontoFragment)this.account).causale);
                layout = ((GirocontoBinding)this.binding).girocontoCausale;
                Intrinsics.checkNotNullExpressionValue(layout, "girocontoCausale");
                if (!hasFocus) {
                    String causaleError = ((GirocontoFragment)this.account).causale;
                    if (causaleError != null && !kotlin.text.StringsKt.isBlank(causaleError)) {
                        errorEnabled = true;
                    }
                }

                layout.setErrorEnabled(errorEnabled);
                return;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
