/*
 * Binds fragment_belvera_revoca: a ScrollView root holding three CDSMultipleDetailActions views
 * and a MaterialButton. The inflate overloads build the layout and pass its root to bind. bind
 * checks the four IDs in order, throws with the first missing ID's resource name, and otherwise
 * stores all four in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_belvera_revoca. */
public final class FragmentBelveraRevocaBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions belveraRevocaOrdinante;
    public final CDSMultipleDetailActions belveraRevocaBeneficiario;
    public final CDSMultipleDetailActions belveraRevocaPagamento;
    public final MaterialButton belveraRevocaAvanti;

    private FragmentBelveraRevocaBinding(ScrollView rootView, CDSMultipleDetailActions belveraRevocaOrdinante, CDSMultipleDetailActions belveraRevocaBeneficiario, CDSMultipleDetailActions belveraRevocaPagamento, MaterialButton belveraRevocaAvanti) {
        this.rootView = rootView;
        this.belveraRevocaOrdinante = belveraRevocaOrdinante;
        this.belveraRevocaBeneficiario = belveraRevocaBeneficiario;
        this.belveraRevocaPagamento = belveraRevocaPagamento;
        this.belveraRevocaAvanti = belveraRevocaAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentBelveraRevocaBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the root detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static FragmentBelveraRevocaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout parameters. Attachment is done by addView below,
        // which requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_belvera_revoca, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBelveraRevocaBinding bind(View rootView) {
        // Kept outside the labeled block so the failing ID is still known after a break.
        int id;
        // A missing view breaks out of this block past its return. Checks go from
        // belveraRevocaOrdinante to belveraRevocaAvanti, so if the first and last are both absent,
        // only belveraRevocaOrdinante is reported.
        missingId:
        {
            id = R.id.belveraRevocaOrdinante;
            // The implicit cast means a view of another class under this ID throws
            // ClassCastException, not the missing-view exception.
            CDSMultipleDetailActions belveraRevocaOrdinante = rootView.findViewById(id);
            if (belveraRevocaOrdinante == null) {
                break missingId;
            }

            id = R.id.belveraRevocaBeneficiario;
            CDSMultipleDetailActions belveraRevocaBeneficiario = rootView.findViewById(id);
            if (belveraRevocaBeneficiario == null) {
                break missingId;
            }

            id = R.id.belveraRevocaPagamento;
            CDSMultipleDetailActions belveraRevocaPagamento = rootView.findViewById(id);
            if (belveraRevocaPagamento == null) {
                break missingId;
            }

            id = R.id.belveraRevocaAvanti;
            MaterialButton belveraRevocaAvanti = rootView.findViewById(id);
            if (belveraRevocaAvanti == null) {
                break missingId;
            }

            // Reached only with all four views found. The cast throws ClassCastException if the
            // layout's root is not a ScrollView.
            return new FragmentBelveraRevocaBinding((ScrollView) rootView, belveraRevocaOrdinante, belveraRevocaBeneficiario, belveraRevocaPagamento, belveraRevocaAvanti);
        }
        // Gives the package:type/entry resource name of the missing ID for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
