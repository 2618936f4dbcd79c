/*
 * Wraps one IBAN input whose layout root is itself the TextInputLayout, so accountIbanInput and
 * the root are the same object. bind does no lookup; it only checks the root's type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of iban_input: one IBAN of the contact form's IBAN list. */
public final class IbanInputBinding {
    private final TextInputLayout rootView;
    public final TextInputLayout accountIbanInput;

    private IbanInputBinding(TextInputLayout rootView) {
        this.rootView = rootView;
        this.accountIbanInput = rootView;
    }

    public TextInputLayout getRoot() {
        return rootView;
    }

    public static IbanInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.iban_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IbanInputBinding bind(View rootView) {
        // A root of any other type is reported as the missing account_iban_input view, in the same
        // message form a failed lookup would use.
        if (!(rootView instanceof TextInputLayout)) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_iban_input));
        }
        return new IbanInputBinding((TextInputLayout) rootView);
    }
}
