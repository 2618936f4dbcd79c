/*
 * Turns the province name typed into the contact form into a province code in the view model.
 * After each edit it finds where the text appears in the list of names, reads the province at that
 * position from the contact parameters and stores its code. It stores an empty string when nothing
 * fits. The names list and the parameters' provinces list are read with the same index, so they
 * must be in the same order.
 */
package app.contacts.form.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.ui.contacts.UiContact;
import it.torralin.hb3.evmera.ui.contacts.UiContactDataType;
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactFragment;
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactViewModel;

import java.util.Iterator;
import java.util.List;

public final class ProvinceTextWatcher implements TextWatcher {
    public final AddOrModifyContactFragment fragment;
    public final List provinceCodes;
    public final List provinceNames;
    public final UiContact.UiContactParameters parameters;

    public ProvinceTextWatcher(AddOrModifyContactFragment fragment, List provinceCodes, List provinceNames, UiContact.UiContactParameters parameters) {
        this.fragment = fragment;
        this.provinceCodes = provinceCodes;
        this.provinceNames = provinceNames;
        this.parameters = parameters;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Iterator iterator = this.provinceNames.iterator();

        // Position of the typed name in the list, -1 when it is not there
        int selectedCode;
        while (true) {
            if (iterator.hasNext()) {
                Object name = iterator.next();
                // The match is exact and case-sensitive; indexOf then returns the first position
                // holding an equal name.
                if (!Intrinsics.areEqual((String) name, String.valueOf(s))) {
                    continue;
                }

                selectedCode = this.provinceNames.indexOf(name);
                break;
            }

            selectedCode = -1;
            break;
        }

        AddOrModifyContactViewModel viewModel = this.fragment.getViewModel();
        List<UiContact.UiProvinces> provinces = this.parameters.getProvinces();
        UiContact.UiProvinces province;
        String code;
        // For names ["Milano", "Roma"] and the text "Roma", the index is 1, so the code of
        // provinces.get(1) is stored.
        if (provinces == null
                || selectedCode < 0
                || (province = provinces.get(selectedCode)) == null
                || (code = province.getCode()) == null) {
            // If no name matches, or the list, the entry or its code is null, an empty code is stored.
            code = "";
        }
        // The code is written on every edit, so partial text stores an empty code until a full
        // name is typed.
        viewModel.updateContactField(code, UiContactDataType.PROVINCE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
