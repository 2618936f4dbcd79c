package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.mav.FormMavFragment;
import it.torralin.hb3.evmera.ui.mav.FormMavViewModel;

import app.ui.BaseViewModel;
import app.ui.binding.FormMavBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Focus listener for the MAV form, with the id picking the field. Id 0 handles the code input: on
 * every focus change it copies the text into the view model through setCausale, and on focus loss
 * it validates that text and sets or clears the error on the codeMav layout. Id 1 copies the view
 * model's uiMav.numeroBollettino into the preview view on focus loss. The binding must be a
 * FormMavBinding and the fragment a FormMavFragment, since both are cast on each call.
 */
public final class FormMavCodeFocusListener implements View.OnFocusChangeListener {
    public final int id;
    public final Object binding;
    public final Object fragment;

    public FormMavCodeFocusListener(int id, Object binding, Object fragment) {
        this.id = id;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        CharSequence errorMessage;
        switch (this.id) {
            case 0:
                FormMavFragment formMavFragment = (FormMavFragment) this.fragment;
                int requestCode = FormMavFragment.REQUEST_CODE;
                FormMavViewModel viewModel = formMavFragment.getViewModel();
                androidx.appcompat.widget.AppCompatEditText textinputCodeMav = ((FormMavBinding) this.binding).textinputCodeMav;
                Intrinsics.checkNotNullExpressionValue(textinputCodeMav, "textinputCodeMav");
                // This runs for focus gained and lost alike, so the view model holds the latest
                // text even before validation happens.
                viewModel.setCausale(String.valueOf(textinputCodeMav.getText()));
                if (!hasFocus) {
                    FormMavViewModel viewModel2 = ((FormMavFragment) this.fragment).getViewModel();
                    androidx.appcompat.widget.AppCompatEditText textinputCodeMav2 = ((FormMavBinding) this.binding).textinputCodeMav;
                    Intrinsics.checkNotNullExpressionValue(textinputCodeMav2, "textinputCodeMav");
                    String code = String.valueOf(textinputCodeMav2.getText());
                    TextInputLayout codeMav = ((FormMavBinding) this.binding).codeMav;
                    Intrinsics.checkNotNullExpressionValue(codeMav, "codeMav");
                    // A valid code leaves errorMessage null and clears the layout error; an
                    // invalid one resolves mav_form_codice_mav_corto_error through getString and
                    // getLocalizedString.
                    if (viewModel2.isValidNumericCode(code)) {
                        errorMessage = null;
                    } else {
                        BaseViewModel viewModel3 = ((FormMavFragment) this.fragment).getViewModel();
                        int messageRes = R.string.mav_form_codice_mav_corto_error;
                        String string = ((FormMavFragment) this.fragment).getString(messageRes);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mav_f\u2026m_codice_mav_corto_error)");
                        errorMessage = viewModel3.getLocalizedString(string);
                    }
                    // Reached only on focus loss, so the error shown does not change while the
                    // user is typing.
                    codeMav.setError(errorMessage);
                }
                break;
            case 1:
                // The preview is rebuilt only on focus loss, and it is taken from the view
                // model's uiMav.numeroBollettino (the MAV code) rather than read from a view.
                if (!hasFocus) {
                    int requestCode2 = FormMavFragment.REQUEST_CODE;
                    ((FormMavBinding) this.binding).codeMavPreview.setText(((FormMavFragment) this.fragment).getViewModel().getUiMav().numeroBollettino);
                }
                break;
            default:
                // Ids other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }
}
