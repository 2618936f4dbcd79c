/*
 * Inflates the summary layout and binds its three CDSMultipleDetailActions sections and its
 * MaterialButton to final fields, alongside the ScrollView root. Only the three-argument inflate
 * exists, so callers must give a parent and an attach flag. bind fails fast with the resource name
 * of the first missing view.
 */
package it.torralin.hb3.evmera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of layout fragment_cytenix_riepilogo (in the form view binding generates). */
public final class FragmentCytenixRiepilogoBinding {
    private final ScrollView rootView;
    public final CDSMultipleDetailActions cytenixRiepilogoOrdinante;
    public final CDSMultipleDetailActions cytenixRiepilogoBeneficiario;
    public final CDSMultipleDetailActions cytenixRiepilogoPagamento;
    public final MaterialButton cytenixRiepilogoAvanti;

    private FragmentCytenixRiepilogoBinding(ScrollView rootView, CDSMultipleDetailActions cytenixRiepilogoOrdinante, CDSMultipleDetailActions cytenixRiepilogoBeneficiario, CDSMultipleDetailActions cytenixRiepilogoPagamento, MaterialButton cytenixRiepilogoAvanti) {
        this.rootView = rootView;
        this.cytenixRiepilogoOrdinante = cytenixRiepilogoOrdinante;
        this.cytenixRiepilogoBeneficiario = cytenixRiepilogoBeneficiario;
        this.cytenixRiepilogoPagamento = cytenixRiepilogoPagamento;
        this.cytenixRiepilogoAvanti = cytenixRiepilogoAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentCytenixRiepilogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView, so this call returns the inflated root rather
        // than the parent, and bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_cytenix_riepilogo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCytenixRiepilogoBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The labelled block ends either in the return or, on any null lookup, falls through
            // to the throw below. id holds the failing lookup: a layout without
            // cytenixRiepilogoPagamento reports that id even though the first two views were
            // found.
            id = R.id.cytenixRiepilogoOrdinante;
            CDSMultipleDetailActions cytenixRiepilogoOrdinante = rootView.findViewById(id);
            if (cytenixRiepilogoOrdinante == null) {
                break missingId;
            }

            id = R.id.cytenixRiepilogoBeneficiario;
            CDSMultipleDetailActions cytenixRiepilogoBeneficiario = rootView.findViewById(id);
            if (cytenixRiepilogoBeneficiario == null) {
                break missingId;
            }

            id = R.id.cytenixRiepilogoPagamento;
            CDSMultipleDetailActions cytenixRiepilogoPagamento = rootView.findViewById(id);
            if (cytenixRiepilogoPagamento == null) {
                break missingId;
            }

            id = R.id.cytenixRiepilogoAvanti;
            MaterialButton cytenixRiepilogoAvanti = rootView.findViewById(id);
            if (cytenixRiepilogoAvanti == null) {
                break missingId;
            }

            // The root must be a ScrollView, or the cast throws ClassCastException.
            return new FragmentCytenixRiepilogoBinding((ScrollView) rootView, cytenixRiepilogoOrdinante, cytenixRiepilogoBeneficiario, cytenixRiepilogoPagamento, cytenixRiepilogoAvanti);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view therefore reaches callers of bind or inflate as a NullPointerException
        // carrying the view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
