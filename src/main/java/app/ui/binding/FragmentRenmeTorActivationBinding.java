/*
 * Validates and holds ten views of a layout rooted in a ScrollView: a title and description, a
 * section title, label and value pairs for account holder, email and phone, and a code-generation
 * button. The one-argument inflate creates a detached hierarchy, and the three-argument form can
 * add it to a parent; both end in bind. bind checks each id in layout order and throws
 * NullPointerException naming the first missing one. The private constructor is reachable only
 * from bind, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bancomat_pay_activation. */
public final class FragmentRenmeTorActivationBinding {
    /**
     * Private and exposed through getRoot; it is the view bind received, cast to ScrollView.
     */
    private final ScrollView rootView;

    public final TextView title;
    public final TextView description;
    public final TextView personalDataTitle;
    public final TextView accountholderLabel;
    public final TextView accountholderValue;
    public final TextView emailLabel;
    public final TextView emailValue;
    public final TextView phoneNumberLabel;
    public final TextView phoneNumberValue;
    public final Button generateCodeButton;

    private FragmentRenmeTorActivationBinding(ScrollView rootView, TextView title, TextView description, TextView personalDataTitle, TextView accountholderLabel, TextView accountholderValue, TextView emailLabel, TextView emailValue, TextView phoneNumberLabel, TextView phoneNumberValue, Button generateCodeButton) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.personalDataTitle = personalDataTitle;
        this.accountholderLabel = accountholderLabel;
        this.accountholderValue = accountholderValue;
        this.emailLabel = emailLabel;
        this.emailValue = emailValue;
        this.phoneNumberLabel = phoneNumberLabel;
        this.phoneNumberValue = phoneNumberValue;
        this.generateCodeButton = generateCodeButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the hierarchy has no parent to derive layout params from and is not
     * attached anywhere. The caller adds the root where it is needed.
     */
    public static FragmentRenmeTorActivationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRenmeTorActivationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the view. A given parent still supplies the
        // layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_bancomat_pay_activation, parent, false);
        // A null parent combined with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRenmeTorActivationBinding bind(View rootView) {
        int id;
        // Each break leaves id set to the failing resource, and the remaining lookups are skipped.
        // For example, if emailValue is absent, id holds R.id.emailValue, the three later lookups
        // never run, and the message names id/emailValue.
        missingId: {
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.personalDataTitle;
            TextView personalDataTitle = rootView.findViewById(id);
            if (personalDataTitle == null) {
                break missingId;
            }
            // Each pair is looked up label first, so a layout missing both parts of a pair reports
            // the label.
            id = R.id.accountholderLabel;
            TextView accountholderLabel = rootView.findViewById(id);
            if (accountholderLabel == null) {
                break missingId;
            }
            id = R.id.accountholderValue;
            TextView accountholderValue = rootView.findViewById(id);
            if (accountholderValue == null) {
                break missingId;
            }
            id = R.id.emailLabel;
            TextView emailLabel = rootView.findViewById(id);
            if (emailLabel == null) {
                break missingId;
            }
            id = R.id.emailValue;
            TextView emailValue = rootView.findViewById(id);
            if (emailValue == null) {
                break missingId;
            }
            id = R.id.phoneNumberLabel;
            TextView phoneNumberLabel = rootView.findViewById(id);
            if (phoneNumberLabel == null) {
                break missingId;
            }
            id = R.id.phoneNumberValue;
            TextView phoneNumberValue = rootView.findViewById(id);
            if (phoneNumberValue == null) {
                break missingId;
            }
            // Looked up only after every text view has been found, so a missing text view is
            // always reported ahead of a missing button.
            id = R.id.generateCodeButton;
            Button generateCodeButton = rootView.findViewById(id);
            if (generateCodeButton == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ScrollView.
            return new FragmentRenmeTorActivationBinding((ScrollView) rootView, title, description, personalDataTitle, accountholderLabel, accountholderValue, emailLabel, emailValue, phoneNumberLabel, phoneNumberValue, generateCodeButton);
        }
        // getResourceName gives the package:type/entry form used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
