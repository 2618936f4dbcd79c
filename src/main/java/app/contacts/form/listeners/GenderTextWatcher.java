/*
 * Maps the gender field's text to a one-letter code in the view model after each edit.
 */
package app.contacts.form.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.contacts.UiContactDataType;
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactFragment;

public final class GenderTextWatcher implements TextWatcher {
    public final AddOrModifyContactFragment fragment;

    public GenderTextWatcher(AddOrModifyContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        CharSequence it = String.valueOf(s);
        String result = "F";
        AddOrModifyContactFragment fragment = this.fragment;
        BaseViewModel viewModel = fragment.getViewModel();
        String maleLabel = this.fragment.getString(R.string.rubrica_nuovo_contatto_dati_fiscali_sesso_maschile_label);
        Intrinsics.checkNotNullExpressionValue(maleLabel, "getString(R.string.rubri…ali_sesso_maschile_label)");
        // Only an exact, case-sensitive match with the male label as resolved by the view model
        // yields "M"; any other text, empty text included, gives "F".
        boolean isMale = Intrinsics.areEqual(it, viewModel.resolveLabel(maleLabel).toString());
        if (isMale) {
            result = "M";
        }

        // The code is written on every change, so while typing, the field sends "F" until its text
        // equals the male label.
        this.fragment.getViewModel().updateContactField(result, UiContactDataType.GENDER);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
