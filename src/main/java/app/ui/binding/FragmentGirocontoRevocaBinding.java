/*
 * Binds the four required views of fragment_giroconto_revoca, three CDSMultipleDetailActions and
 * one MaterialButton, under a ScrollView root. inflate creates the tree and hands it to bind. bind
 * looks up each id in order and either builds the binding or throws an exception naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of fragment_giroconto_revoca. */
public final class FragmentGirocontoRevocaBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions girocontoRevocaOrdinante;
    public final CDSMultipleDetailActions girocontoRevocaBeneficiario;
    public final CDSMultipleDetailActions girocontoRevocaPagamento;
    public final MaterialButton girocontoRevocaAvanti;

    private FragmentGirocontoRevocaBinding(ScrollView rootView, CDSMultipleDetailActions girocontoRevocaOrdinante, CDSMultipleDetailActions girocontoRevocaBeneficiario, CDSMultipleDetailActions girocontoRevocaPagamento, MaterialButton girocontoRevocaAvanti) {
        this.rootView = rootView;
        this.girocontoRevocaOrdinante = girocontoRevocaOrdinante;
        this.girocontoRevocaBeneficiario = girocontoRevocaBeneficiario;
        this.girocontoRevocaPagamento = girocontoRevocaPagamento;
        this.girocontoRevocaAvanti = girocontoRevocaAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent. The root gets no layout params derived from a parent and is not
     * attached, so the caller must add getRoot() to a container itself.
     */
    public static FragmentGirocontoRevocaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches here. When attachToParent is true the root is added by hand,
     * which needs a non-null parent.
     */
    public static FragmentGirocontoRevocaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_giroconto_revoca, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGirocontoRevocaBinding bind(View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path, with id still
        // holding the id that failed.
        missingId:
        {
            id = R.id.girocontoRevocaOrdinante;
            CDSMultipleDetailActions girocontoRevocaOrdinante = rootView.findViewById(id);
            if (girocontoRevocaOrdinante == null) {
                break missingId;
            }

            id = R.id.girocontoRevocaBeneficiario;
            CDSMultipleDetailActions girocontoRevocaBeneficiario = rootView.findViewById(id);
            if (girocontoRevocaBeneficiario == null) {
                break missingId;
            }

            id = R.id.girocontoRevocaPagamento;
            CDSMultipleDetailActions girocontoRevocaPagamento = rootView.findViewById(id);
            if (girocontoRevocaPagamento == null) {
                break missingId;
            }

            id = R.id.girocontoRevocaAvanti;
            MaterialButton girocontoRevocaAvanti = rootView.findViewById(id);
            if (girocontoRevocaAvanti == null) {
                break missingId;
            }

            // The ScrollView cast runs only after all four lookups succeed, and the three
            // same-typed arguments must stay in constructor order.
            return new FragmentGirocontoRevocaBinding((ScrollView) rootView, girocontoRevocaOrdinante, girocontoRevocaBeneficiario, girocontoRevocaPagamento, girocontoRevocaAvanti);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
