/*
 * Validates and syncs three fields of BollettinoFormFragment as they gain or lose focus. Each
 * instance holds the form binding and the fragment, and kind selects the field: 0 for
 * textinputCodiceBancoPosta, 1 for textinputDiEuro, 2 for textinputCap. Kinds 0 and 2 push their
 * text into the fragment's view model on every focus change. Only when focus leaves do they set or
 * clear the inline error on their TextInputLayout, using a string resource wrapped by the view
 * model's toErrorMessage.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.bollettino.BollettinoFormFragment;
import it.torralin.hb3.evmera.ui.bollettino.BollettinoViewModel;

import app.ui.binding.FragmentBollettinoFormBinding;
import app.ui.fragment.util.AmountFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class BollettinoFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object binding;
    public final Object fragment;

    public BollettinoFocusListener(int i, Object formScreenBinding, Object bollettinoFormFragment) {
        this.kind = i;
        this.binding = formScreenBinding;
        this.fragment = bollettinoFormFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.kind;
        BollettinoFormFragment bollettinoFormFragment = (BollettinoFormFragment) this.fragment;
        FragmentBollettinoFormBinding formScreenBinding = (FragmentBollettinoFormBinding) this.binding;
        switch (i) {
            case 0:
                // Runs on both gaining and losing focus, so the view model already holds the
                // latest text before the length check below.
                bollettinoFormFragment.getViewModel().setValueDescription(String.valueOf(formScreenBinding.textinputCodiceBancoPosta.getText()));
                if (!hasFocus) {
                    CharSequence charSequence = null;
                    TextInputLayout textInputLayout;
                    // Only exactly 18 characters passes: 18 clears the error, while 17 or 19 set
                    // it. On the passing branch charSequence stays null, and setError(null)
                    // removes any earlier message.
                    if (String.valueOf(formScreenBinding.textinputCodiceBancoPosta.getText()).length() != 18) {
                        textInputLayout = formScreenBinding.codiceBancoPosta;
                        Intrinsics.checkNotNullExpressionValue(textInputLayout, "codiceBancoPosta");
                        BollettinoViewModel bollettinoViewModel = bollettinoFormFragment.getViewModel();
                        String string = bollettinoFormFragment.getString(R.string.bollettino_form_codice_bancoposta_conto_error);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.bolle\u2026e_bancoposta_conto_error)");
                        charSequence = bollettinoViewModel.toErrorMessage(string);
                    } else {
                        textInputLayout = formScreenBinding.codiceBancoPosta;
                        Intrinsics.checkNotNullExpressionValue(textInputLayout, "codiceBancoPosta");
                    }
                    textInputLayout.setError(charSequence);
                    return;
                }
                return;
            case 1:
                // On focus loss the displayed text is rewritten from the view model's stored
                // importo run through AmountFormatter, not from the field's own contents; gaining
                // focus changes nothing.
                if (!hasFocus) {
                    formScreenBinding.textinputDiEuro.setText(AmountFormatter.format(bollettinoFormFragment.getViewModel().getCurrentBollettino().importo));
                    return;
                }
                return;
            case 2:
                // Same order as kind 0: text goes to the view model through updateBollettinoText
                // before any validation.
                bollettinoFormFragment.getViewModel().updateBollettinoText(String.valueOf(formScreenBinding.textinputCap.getText()));
                if (!hasFocus) {
                    TextInputLayout cap = formScreenBinding.cap;
                    Intrinsics.checkNotNullExpressionValue(cap, "cap");
                    // This is a minimum-length check only: "2010" (4 chars) sets the error, while
                    // "20100" clears it, and so does any longer input.
                    if (String.valueOf(formScreenBinding.textinputCap.getText()).length() < 5) {
                        BollettinoViewModel bollettinoViewModel2 = bollettinoFormFragment.getViewModel();
                        String string2 = bollettinoFormFragment.getString(R.string.bollettino_form_codice_cap_nonvalido_error);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.bolle\u2026dice_cap_nonvalido_error)");
                        cap.setError(bollettinoViewModel2.toErrorMessage(string2));
                        return;
                    }
                    cap.setError((CharSequence) null);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
