/*
 * Binds the fragment_f24_payer layout, a ScrollView root holding fourteen required children: a
 * switch, two labels, a checkbox, nine text input layouts and a confirm button. The single inflate
 * overload creates the tree and passes it to bind, which searches for the children in field order
 * and constructs the binding only after every search succeeds. A missing child makes bind throw a
 * NullPointerException naming that child's resource ID, so a binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_f24_payer. */
public final class FragmentF24PayerBinding {
    /**
     * The view passed to bind, cast to ScrollView; returned by getRoot.
     */
    private final ScrollView rootView;

    public final SwitchMaterial personalSwitch;
    public final TextView personalDataLabel;
    public final TextInputLayout fiscalCodeInput;
    public final CheckBox notCurrentYearCheckbox;
    public final TextInputLayout surnameInput;
    public final TextInputLayout nameInput;
    public final TextInputLayout birthDateInput;
    public final TextInputLayout genderInput;
    public final TextInputLayout birthPlaceInput;
    public final TextInputLayout provinceInput;
    public final TextView optionalDataLabel;
    public final TextInputLayout optionalFiscalCodeInput;
    public final TextInputLayout idCodeInput;
    public final MaterialButton confirmButton;

    /**
     * Private: bind is the only caller, and passes each child after its null check.
     */
    private FragmentF24PayerBinding(ScrollView rootView, SwitchMaterial personalSwitch, TextView personalDataLabel, TextInputLayout fiscalCodeInput, CheckBox notCurrentYearCheckbox, TextInputLayout surnameInput, TextInputLayout nameInput, TextInputLayout birthDateInput, TextInputLayout genderInput, TextInputLayout birthPlaceInput, TextInputLayout provinceInput, TextView optionalDataLabel, TextInputLayout optionalFiscalCodeInput, TextInputLayout idCodeInput, MaterialButton confirmButton) {
        this.rootView = rootView;
        this.personalSwitch = personalSwitch;
        this.personalDataLabel = personalDataLabel;
        this.fiscalCodeInput = fiscalCodeInput;
        this.notCurrentYearCheckbox = notCurrentYearCheckbox;
        this.surnameInput = surnameInput;
        this.nameInput = nameInput;
        this.birthDateInput = birthDateInput;
        this.genderInput = genderInput;
        this.birthPlaceInput = birthPlaceInput;
        this.provinceInput = provinceInput;
        this.optionalDataLabel = optionalDataLabel;
        this.optionalFiscalCodeInput = optionalFiscalCodeInput;
        this.idCodeInput = idCodeInput;
        this.confirmButton = confirmButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument overload here, so callers always give parent and attachToParent;
     * with attachToParent true the parent must be non-null, because addView is called on it.
     */
    public static FragmentF24PayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's root itself; a non-null parent
        // still supplies layout parameters for it before the addView below.
        View root = inflater.inflate(R.layout.fragment_f24_payer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentF24PayerBinding bind(View rootView) {
        // Holds the ID of the lookup in progress; the error path after the block reads it to say
        // which child was missing.
        int id;
        // Breaking out of this labelled block is the only route to the exception below; passing
        // all fourteen checks returns from inside it.
        missingId:
        {
            // Children are checked in declaration order and the first failure stops the rest: if
            // fiscalCodeInput is absent, id is left at R.id.fiscalCodeInput, the checks from
            // notCurrentYearCheckbox on never run, and the message names fiscalCodeInput even when
            // later views are absent too.
            id = R.id.personalSwitch;
            SwitchMaterial personalSwitch = rootView.findViewById(id);
            if (personalSwitch == null) {
                break missingId;
            }

            id = R.id.personalDataLabel;
            TextView personalDataLabel = rootView.findViewById(id);
            if (personalDataLabel == null) {
                break missingId;
            }

            id = R.id.fiscalCodeInput;
            TextInputLayout fiscalCodeInput = rootView.findViewById(id);
            if (fiscalCodeInput == null) {
                break missingId;
            }

            id = R.id.notCurrentYearCheckbox;
            CheckBox notCurrentYearCheckbox = rootView.findViewById(id);
            if (notCurrentYearCheckbox == null) {
                break missingId;
            }

            id = R.id.surnameInput;
            TextInputLayout surnameInput = rootView.findViewById(id);
            if (surnameInput == null) {
                break missingId;
            }

            id = R.id.nameInput;
            TextInputLayout nameInput = rootView.findViewById(id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.birthDateInput;
            TextInputLayout birthDateInput = rootView.findViewById(id);
            if (birthDateInput == null) {
                break missingId;
            }

            id = R.id.genderInput;
            TextInputLayout genderInput = rootView.findViewById(id);
            if (genderInput == null) {
                break missingId;
            }

            id = R.id.birthPlaceInput;
            TextInputLayout birthPlaceInput = rootView.findViewById(id);
            if (birthPlaceInput == null) {
                break missingId;
            }

            id = R.id.provinceInput;
            TextInputLayout provinceInput = rootView.findViewById(id);
            if (provinceInput == null) {
                break missingId;
            }

            id = R.id.optionalDataLabel;
            TextView optionalDataLabel = rootView.findViewById(id);
            if (optionalDataLabel == null) {
                break missingId;
            }

            id = R.id.optionalFiscalCodeInput;
            TextInputLayout optionalFiscalCodeInput = rootView.findViewById(id);
            if (optionalFiscalCodeInput == null) {
                break missingId;
            }

            id = R.id.idCodeInput;
            TextInputLayout idCodeInput = rootView.findViewById(id);
            if (idCodeInput == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            // The ScrollView cast happens only after every child is found, so a wrong root type
            // surfaces as ClassCastException rather than the missing-view error.
            return new FragmentF24PayerBinding((ScrollView) rootView, personalSwitch, personalDataLabel, fiscalCodeInput, notCurrentYearCheckbox, surnameInput, nameInput, birthDateInput, genderInput, birthPlaceInput, provinceInput, optionalDataLabel, optionalFiscalCodeInput, idCodeInput, confirmButton);
        }
        // getResourceName resolves the numeric ID to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

