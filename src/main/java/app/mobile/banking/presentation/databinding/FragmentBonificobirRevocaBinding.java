/*
 * Holds the views of fragment_bonificobir_revoca under its ScrollView root: three
 * CDSMultipleDetailActions for payer, payee and payment, and the Avanti button. inflate inflates
 * the layout and hands it to bind, which finds the four views by ID in that order and throws on
 * the first one missing, so a built binding has no null field.
 */
package app.mobile.banking.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of fragment_bonificobir_revoca. */
public final class FragmentBonificobirRevocaBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions ixvebexRevocaOrdinante;
    public final CDSMultipleDetailActions ixvebexRevocaBeneficiario;
    public final CDSMultipleDetailActions ixvebexRevocaPagamento;
    public final MaterialButton ixvebexRevocaAvanti;

    private FragmentBonificobirRevocaBinding(ScrollView rootView, CDSMultipleDetailActions ixvebexRevocaOrdinante, CDSMultipleDetailActions ixvebexRevocaBeneficiario, CDSMultipleDetailActions ixvebexRevocaPagamento, MaterialButton ixvebexRevocaAvanti) {
        this.rootView = rootView;
        this.ixvebexRevocaOrdinante = ixvebexRevocaOrdinante;
        this.ixvebexRevocaBeneficiario = ixvebexRevocaBeneficiario;
        this.ixvebexRevocaPagamento = ixvebexRevocaPagamento;
        this.ixvebexRevocaAvanti = ixvebexRevocaAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentBonificobirRevocaBinding inflate(LayoutInflater inflater) {
        // Detached result: with no parent the caller attaches getRoot itself.
        return inflate(inflater, null, false);
    }

    public static FragmentBonificobirRevocaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the view is added below only on request; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_bonificobir_revoca, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBonificobirRevocaBinding bind(View rootView) {
        // Tracks the ID of the current lookup, which the message after the block reports.
        int id;
        // A break leaves the block early, past the return, e.g. a missing ixvebexRevocaPagamento
        // stops before the Avanti lookup and is the view named.
        missingId:
        {
            id = R.id.ixvebexRevocaOrdinante;
            CDSMultipleDetailActions ixvebexRevocaOrdinante = rootView.findViewById(id);
            if (ixvebexRevocaOrdinante == null) {
                break missingId;
            }

            id = R.id.ixvebexRevocaBeneficiario;
            CDSMultipleDetailActions ixvebexRevocaBeneficiario = rootView.findViewById(id);
            if (ixvebexRevocaBeneficiario == null) {
                break missingId;
            }

            id = R.id.ixvebexRevocaPagamento;
            CDSMultipleDetailActions ixvebexRevocaPagamento = rootView.findViewById(id);
            if (ixvebexRevocaPagamento == null) {
                break missingId;
            }

            id = R.id.ixvebexRevocaAvanti;
            MaterialButton ixvebexRevocaAvanti = rootView.findViewById(id);
            if (ixvebexRevocaAvanti == null) {
                break missingId;
            }

            // All four found: the root must also be a ScrollView for this cast.
            return new FragmentBonificobirRevocaBinding((ScrollView) rootView, ixvebexRevocaOrdinante, ixvebexRevocaBeneficiario, ixvebexRevocaPagamento, ixvebexRevocaAvanti);
        }
        // The resource name of the missing ID, not its number, goes into the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
