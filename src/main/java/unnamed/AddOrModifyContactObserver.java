/*
 * Observes LiveData values for the add-or-modify contact screen and pushes each change into one
 * widget of the fragment's binding, picked by the id fixed at construction. Ids 0, 1 and 2 take a
 * Boolean validity flag and set or clear a localized format error on the fiscalCode, iva and
 * postalCode layouts. Id 3 takes a Boolean that enables or disables the save button. The error
 * text is resolved through getString and the view model's getLocalizedString before the flag is
 * checked, so a valid value still triggers the lookup.
 */
package unnamed;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactFragment;

import app.ui.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * One observer class serves four bindings. The fragment must be an AddOrModifyContactFragment,
 * because every branch casts it to that type and a different object fails with ClassCastException.
 */
public final class AddOrModifyContactObserver<T> implements Observer {
    public final int id;
    public final Object fragment;

    public AddOrModifyContactObserver(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Stays null unless the flag is false, so passing it to setError clears an earlier error
        // once the value becomes valid again.
        CharSequence errorMessage = null;
        switch (this.id) {
            case 0:
                // The Boolean is unboxed without a null check, so a null emission throws
                // NullPointerException in this branch and the next two.
                Boolean isValid = (Boolean) value;
                AddOrModifyContactFragment addOrModifyContactFragment = (AddOrModifyContactFragment) this.fragment;
                int requestCode = AddOrModifyContactFragment.REQUEST_CODE;
                BaseViewModel viewModel = addOrModifyContactFragment.getViewModel();
                String string = ((AddOrModifyContactFragment) this.fragment).getString(R.string.rubrica_nuovo_contatto_dati_fiscali_form_cf_errore_formatononvalido);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.rubri…_errore_formatononvalido)");
                CharSequence errorMessage2 = viewModel.getLocalizedString(string);
                TextInputLayout fiscalCode = AddOrModifyContactFragment.access$getBinding((AddOrModifyContactFragment) this.fragment).fiscalDataList.fiscalCode;
                Intrinsics.checkNotNullExpressionValue(fiscalCode, "binding.fiscalDataList.fiscalCode");
                // Example: true leaves errorMessage null and setError(null) removes the message;
                // false puts the localized format text under the fiscalCode layout.
                if (!isValid.booleanValue()) {
                    errorMessage = errorMessage2;
                }
                fiscalCode.setError(errorMessage);
                break;
            case 1:
                Boolean isValid2 = (Boolean) value;
                AddOrModifyContactFragment addOrModifyContactFragment2 = (AddOrModifyContactFragment) this.fragment;
                int requestCode2 = AddOrModifyContactFragment.REQUEST_CODE;
                BaseViewModel viewModel2 = addOrModifyContactFragment2.getViewModel();
                // Same flow as case 0, with the iva message and the iva layout.
                String string2 = ((AddOrModifyContactFragment) this.fragment).getString(R.string.rubrica_nuovo_contatto_dati_fiscali_form_piva_errore_formatononvalido);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.rubri…_errore_formatononvalido)");
                CharSequence errorMessage3 = viewModel2.getLocalizedString(string2);
                TextInputLayout iva = AddOrModifyContactFragment.access$getBinding((AddOrModifyContactFragment) this.fragment).fiscalDataList.iva;
                Intrinsics.checkNotNullExpressionValue(iva, "binding.fiscalDataList.iva");
                if (!isValid2.booleanValue()) {
                    errorMessage = errorMessage3;
                }
                iva.setError(errorMessage);
                break;
            case 2:
                Boolean isValid3 = (Boolean) value;
                AddOrModifyContactFragment addOrModifyContactFragment3 = (AddOrModifyContactFragment) this.fragment;
                int requestCode3 = AddOrModifyContactFragment.REQUEST_CODE;
                BaseViewModel viewModel3 = addOrModifyContactFragment3.getViewModel();
                // Same flow again, with the postalCode message and layout.
                String string3 = ((AddOrModifyContactFragment) this.fragment).getString(R.string.rubrica_nuovo_contatto_dati_fiscali_form_cap_errore_formatononvalido);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.rubri…_errore_formatononvalido)");
                CharSequence errorMessage4 = viewModel3.getLocalizedString(string3);
                TextInputLayout postalCode = AddOrModifyContactFragment.access$getBinding((AddOrModifyContactFragment) this.fragment).fiscalDataList.postalCode;
                Intrinsics.checkNotNullExpressionValue(postalCode, "binding.fiscalDataList.postalCode");
                if (!isValid3.booleanValue()) {
                    errorMessage = errorMessage4;
                }
                postalCode.setError(errorMessage);
                break;
            case 3:
                Boolean isEnabled = (Boolean) value;
                Button saveButton = AddOrModifyContactFragment.access$getBinding((AddOrModifyContactFragment) this.fragment).saveButton;
                Intrinsics.checkNotNullExpressionValue(saveButton, "binding.saveButton");
                // Only this branch checks the value for null first, so a null here fails with
                // Kotlin's null-check exception rather than on unboxing.
                Intrinsics.checkNotNullExpressionValue(isEnabled, "it");
                saveButton.setEnabled(isEnabled.booleanValue());
                break;
            default:
                // Any id outside 0 to 3 reaches throw null, which raises NullPointerException.
                throw null;
        }
    }
}
