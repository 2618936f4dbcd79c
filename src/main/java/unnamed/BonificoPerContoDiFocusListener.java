/*
 * Focus listener for three TextInputLayouts of FragmentBonificoPerContoDiBinding, chosen by id: 0
 * for perContoDiCap, 1 for perContoDiProvincia and 2 for perContoDiPaese. Each branch reads an
 * error string from a field of BonificoPerContoDiFragment and sets it as the layout's error text
 * on every focus change. It then enables error display only when focus is leaving and that string
 * is non-blank. The fragment fields are paired as written: indirizzo feeds perContoDiCap, comune
 * feeds perContoDiProvincia and cap feeds perContoDiPaese. Binding and fragment are cast on each
 * call, so they must be of those types.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.FragmentBonificoPerContoDiBinding;
import it.torralin.hb3.evmera.ui.bonificopercontodi.BonificoPerContoDiFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BonificoPerContoDiFocusListener implements View.OnFocusChangeListener {
    public final int id;
    public final Object fragment;
    public final Object binding;

    public BonificoPerContoDiFocusListener(int id, Object fragment, Object binding) {
        this.id = id;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // The error is only shown once the field lost focus and a message is present.
        boolean errorEnabled = false;
        switch (this.id) {
            case 0:
                TextInputLayout perContoDiCap = ((FragmentBonificoPerContoDiBinding) this.binding).perContoDiCap;
                Intrinsics.checkNotNullExpressionValue(perContoDiCap, "perContoDiCap");
                // The text is assigned even while the field has focus; the setErrorEnabled call
                // below decides whether it is shown.
                perContoDiCap.setError(((BonificoPerContoDiFragment) this.fragment).indirizzo);
                TextInputLayout perContoDiCap2 = ((FragmentBonificoPerContoDiBinding) this.binding).perContoDiCap;
                Intrinsics.checkNotNullExpressionValue(perContoDiCap2, "perContoDiCap");
                if (!hasFocus) {
                    String capError = ((BonificoPerContoDiFragment) this.fragment).indirizzo;
                    // Example: focus lost with indirizzo = "x" gives 0 == 0 and enables the error;
                    // a null, empty or whitespace-only value gives 1 and keeps it disabled.
                    if ((capError == null || StringsKt.isBlank(capError) ? 1 : 0) == 0) {
                        errorEnabled = true;
                    }
                }
                perContoDiCap2.setErrorEnabled(errorEnabled);
                break;
            case 1:
                TextInputLayout perContoDiProvincia = ((FragmentBonificoPerContoDiBinding) this.binding).perContoDiProvincia;
                Intrinsics.checkNotNullExpressionValue(perContoDiProvincia, "perContoDiProvincia");
                perContoDiProvincia.setError(((BonificoPerContoDiFragment) this.fragment).comune);
                TextInputLayout perContoDiProvincia2 = ((FragmentBonificoPerContoDiBinding) this.binding).perContoDiProvincia;
                Intrinsics.checkNotNullExpressionValue(perContoDiProvincia2, "perContoDiProvincia");
                if (!hasFocus) {
                    String provinciaError = ((BonificoPerContoDiFragment) this.fragment).comune;
                    // Same test as case 0, applied to comune.
                    if ((provinciaError == null || StringsKt.isBlank(provinciaError) ? 1 : 0) == 0) {
                        errorEnabled = true;
                    }
                }
                perContoDiProvincia2.setErrorEnabled(errorEnabled);
                break;
            case 2:
                TextInputLayout perContoDiPaese = ((FragmentBonificoPerContoDiBinding) this.binding).perContoDiPaese;
                Intrinsics.checkNotNullExpressionValue(perContoDiPaese, "perContoDiPaese");
                perContoDiPaese.setError(((BonificoPerContoDiFragment) this.fragment).cap);
                TextInputLayout perContoDiPaese2 = ((FragmentBonificoPerContoDiBinding) this.binding).perContoDiPaese;
                Intrinsics.checkNotNullExpressionValue(perContoDiPaese2, "perContoDiPaese");
                if (!hasFocus) {
                    String paeseError = ((BonificoPerContoDiFragment) this.fragment).cap;
                    // Same test again, applied to cap.
                    if ((paeseError == null || StringsKt.isBlank(paeseError) ? 1 : 0) == 0) {
                        errorEnabled = true;
                    }
                }
                perContoDiPaese2.setErrorEnabled(errorEnabled);
                break;
            default:
                // Any id other than 0, 1 or 2 throws NullPointerException.
                throw null;
        }
    }
}
