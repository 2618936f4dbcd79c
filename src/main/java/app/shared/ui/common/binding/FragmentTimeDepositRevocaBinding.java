/*
 * Binds the time deposit revocation screen's layout: two detail-action views and the Avanti
 * button, under a ScrollView root. The one-argument inflate builds the layout with no parent. The
 * three-argument inflate builds it unattached, adds it to the parent when asked, and passes the
 * root to bind. bind finds the three children by id, or throws naming the first one missing.
 */
package app.shared.ui.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import com.google.android.material.button.MaterialButton;
import android.widget.ScrollView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_time_deposit_revoca. */
public final class FragmentTimeDepositRevocaBinding {
    /**
     * This is the inflated view itself, exposed only through getRoot.
     */
    private final ScrollView rootView;

    public final CDSMultipleDetailActions timedepositRevocaOrdinante;
    public final CDSMultipleDetailActions timedepositRevocaPagamento;
    public final MaterialButton timedepositRevocaAvanti;

    private FragmentTimeDepositRevocaBinding(ScrollView rootView, CDSMultipleDetailActions timedepositRevocaOrdinante, CDSMultipleDetailActions timedepositRevocaPagamento, MaterialButton timedepositRevocaAvanti) {
        this.rootView = rootView;
        this.timedepositRevocaOrdinante = timedepositRevocaOrdinante;
        this.timedepositRevocaPagamento = timedepositRevocaPagamento;
        this.timedepositRevocaAvanti = timedepositRevocaAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent given, the layout parameters declared on the layout's root element are not
     * applied.
     */
    public static FragmentTimeDepositRevocaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTimeDepositRevocaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout's root rather than the parent. The
        // root is added by hand below when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_time_deposit_revoca, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTimeDepositRevocaBinding bind(View rootView) {
        int id;
        // Each lookup that returns null leaves the block with id still set to its own id, so the
        // exception below names the absent view.
        missingId:
        {
            id = R.id.timedepositRevocaOrdinante;
            CDSMultipleDetailActions timedepositRevocaOrdinante = rootView.findViewById(id);
            if (timedepositRevocaOrdinante == null) {
                break missingId;
            }

            id = R.id.timedepositRevocaPagamento;
            CDSMultipleDetailActions timedepositRevocaPagamento = rootView.findViewById(id);
            if (timedepositRevocaPagamento == null) {
                break missingId;
            }

            id = R.id.timedepositRevocaAvanti;
            MaterialButton timedepositRevocaAvanti = rootView.findViewById(id);
            if (timedepositRevocaAvanti == null) {
                break missingId;
            }

            // The root must be a ScrollView, or this cast throws.
            return new FragmentTimeDepositRevocaBinding((ScrollView) rootView, timedepositRevocaOrdinante, timedepositRevocaPagamento, timedepositRevocaAvanti);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
