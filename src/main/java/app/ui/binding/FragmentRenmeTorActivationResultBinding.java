/*
 * Holds eight views of a result layout rooted in a ScrollView: a custom result view, a code
 * section with title, label, value, copy button and expiration label and value, and a custom
 * actions view. Either inflate overload produces a detached or attached hierarchy and passes it to
 * bind. bind checks each id in order and throws NullPointerException naming the first absent one
 * before the private constructor can run. Every field of a returned binding is therefore non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSResultView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bancomat_pay_activation_result. */
public final class FragmentRenmeTorActivationResultBinding {
    /**
     * Private and returned by getRoot; it is the same view bind received.
     */
    private final ScrollView rootView;

    public final CDSResultView resultView;
    public final TextView generateCodeTitle;
    public final TextView codeLabel;
    public final TextView codeValue;
    public final Button copyButton;
    public final TextView codeExpirationLabel;
    public final TextView codeExpirationValue;
    public final CDSMultipleActions actionsView;

    private FragmentRenmeTorActivationResultBinding(ScrollView rootView, CDSResultView resultView, TextView generateCodeTitle, TextView codeLabel, TextView codeValue, Button copyButton, TextView codeExpirationLabel, TextView codeExpirationValue, CDSMultipleActions actionsView) {
        this.rootView = rootView;
        this.resultView = resultView;
        this.generateCodeTitle = generateCodeTitle;
        this.codeLabel = codeLabel;
        this.codeValue = codeValue;
        this.copyButton = copyButton;
        this.codeExpirationLabel = codeExpirationLabel;
        this.codeExpirationValue = codeExpirationValue;
        this.actionsView = actionsView;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the root gets no parent-derived layout params and
     * the caller places it.
     */
    public static FragmentRenmeTorActivationResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRenmeTorActivationResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the view while still letting a given parent
        // supply layout params.
        View root = inflater.inflate(R.layout.fragment_bancomat_pay_activation_result, parent, false);
        // Requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRenmeTorActivationResultBinding bind(View rootView) {
        int id;
        // Each break leaves id set to the lookup that failed. For example, if copyButton is
        // missing, id holds R.id.copyButton and the expiration and actions lookups are skipped.
        missingId: {
            id = R.id.resultView;
            // Checked first, so a layout lacking the result view fails before any code-section
            // view is looked up.
            CDSResultView resultView = rootView.findViewById(id);
            if (resultView == null) {
                break missingId;
            }
            id = R.id.generateCodeTitle;
            TextView generateCodeTitle = rootView.findViewById(id);
            if (generateCodeTitle == null) {
                break missingId;
            }
            id = R.id.codeLabel;
            TextView codeLabel = rootView.findViewById(id);
            if (codeLabel == null) {
                break missingId;
            }
            id = R.id.codeValue;
            TextView codeValue = rootView.findViewById(id);
            if (codeValue == null) {
                break missingId;
            }
            // The copy button sits between the code value and the expiration pair in check order,
            // which decides which id is reported when several are absent.
            id = R.id.copyButton;
            Button copyButton = rootView.findViewById(id);
            if (copyButton == null) {
                break missingId;
            }
            id = R.id.codeExpirationLabel;
            TextView codeExpirationLabel = rootView.findViewById(id);
            if (codeExpirationLabel == null) {
                break missingId;
            }
            id = R.id.codeExpirationValue;
            TextView codeExpirationValue = rootView.findViewById(id);
            if (codeExpirationValue == null) {
                break missingId;
            }
            // Last check; the custom actions view is looked up only when the seven views before it
            // all exist.
            id = R.id.actionsView;
            CDSMultipleActions actionsView = rootView.findViewById(id);
            if (actionsView == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ScrollView.
            return new FragmentRenmeTorActivationResultBinding((ScrollView) rootView, resultView, generateCodeTitle, codeLabel, codeValue, copyButton, codeExpirationLabel, codeExpirationValue, actionsView);
        }
        // getResourceName converts the failing id into the package:type/entry form shown in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
