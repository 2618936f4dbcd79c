/*
 * Reacts to focus changes on the RAV payment form, with classId 0 bound to the RAV code input and
 * classId 1 to the amount input. For the code, the view model receives the current text on every
 * focus change. On focus loss the text is checked with isValidCode, and the TextInputLayout either
 * shows a translated error or has its error cleared. For the amount, focus loss rewrites the field
 * with the view model's amount in formatted form.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.RavFormBinding;
import app.ui.fragment.util.AmountFormatter;
import androidx.appcompat.widget.AppCompatEditText;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.rav.FormRavFragment;
import it.torralin.hb3.evmera.ui.rav.FormRavViewModel;

public final class RavCodeFocusListener implements View.OnFocusChangeListener {
    // Selects which of the merged listeners runs
    public final int classId;
    public final Object binding;
    public final Object fragment;

    public RavCodeFocusListener(int i, Object obj, Object obj2) {
        this.classId = i;
        this.binding = obj;
        this.fragment = obj2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        CharSequence charSequence = null;
        switch (this.classId) {
            case 0:
                FormRavFragment formRavFragment = (FormRavFragment) this.fragment;
                int code = FormRavFragment.defaultCode;
                FormRavViewModel viewModel = formRavFragment.getViewModel();
                AppCompatEditText codeInput = ((RavFormBinding) this.binding).textinputCodeRav;
                // Runs on both gaining and losing focus. String.valueOf turns a null Editable into
                // the text "null".
                viewModel.setDescription(String.valueOf(codeInput.getText()));
                if (!z) {
                    TextInputLayout textInputLayout;
                    if (!((FormRavFragment) this.fragment).getViewModel().isValidCode(String.valueOf(((RavFormBinding) this.binding).textinputCodeRav.getText()))) {
                        textInputLayout = ((RavFormBinding) this.binding).codeRav;
                        FormRavViewModel errorViewModel = ((FormRavFragment) this.fragment).getViewModel();
                        String string = ((FormRavFragment) this.fragment).getString(R.string.rav_form_codice_rav_corto_error);
                        charSequence = errorViewModel.translate(string);
                    } else {
                        textInputLayout = ((RavFormBinding) this.binding).codeRav;
                    }
                    // charSequence starts as null, so a valid code passes null and removes any
                    // error shown before.
                    textInputLayout.setError(charSequence);
                    return;
                }
                return;
            case 1:
                if (!z) {
                    EditText editText = ((RavFormBinding) this.binding).textinputAmountRav;
                    FormRavFragment formRavFragment2 = (FormRavFragment) this.fragment;
                    int code2 = FormRavFragment.defaultCode;
                    // The text comes from the view model's stored amount, not from the field, so
                    // once the user leaves the field it shows that value formatted.
                    editText.setText(AmountFormatter.format(formRavFragment2.getViewModel().getRav().amount));
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
