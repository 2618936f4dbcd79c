/*
 * Binds fragment_time_deposit_riepilogo: two detail-action blocks and a forward button inside a
 * ScrollView. Either inflate overload builds the tree and ends in bind. bind checks the three IDs
 * in order within a labeled block and throws a NullPointerException naming the first missing one.
 * Otherwise it casts the root and hands all views to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import com.google.android.material.button.MaterialButton;
import android.widget.ScrollView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_time_deposit_riepilogo. */
public final class FragmentTimeDepositRiepilogoBinding {
    private final ScrollView rootView;

    /**
     * Both detail blocks use the same type, so only their IDs keep them from being confused.
     */
    public final CDSMultipleDetailActions timedepositOrdinante;
    public final CDSMultipleDetailActions timedepositDatioperazione;
    public final MaterialButton timedepositRiepilogoAvanti;

    private FragmentTimeDepositRiepilogoBinding(ScrollView rootView, CDSMultipleDetailActions timedepositOrdinante, CDSMultipleDetailActions timedepositDatioperazione, MaterialButton timedepositRiepilogoAvanti) {
        this.rootView = rootView;
        this.timedepositOrdinante = timedepositOrdinante;
        this.timedepositDatioperazione = timedepositDatioperazione;
        this.timedepositRiepilogoAvanti = timedepositRiepilogoAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the root stays detached and gets no layout params from a container.
     */
    public static FragmentTimeDepositRiepilogoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTimeDepositRiepilogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; when attachToParent is true
        // the parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.fragment_time_deposit_riepilogo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTimeDepositRiepilogoBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The first null lookup ends the block with id set to that view's ID, for example
            // timedepositOrdinante when all three are missing.
            id = R.id.timedepositOrdinante;
            CDSMultipleDetailActions timedepositOrdinante = rootView.findViewById(id);
            if (timedepositOrdinante == null) {
                break missingId;
            }

            id = R.id.timedepositDatioperazione;
            CDSMultipleDetailActions timedepositDatioperazione = rootView.findViewById(id);
            if (timedepositDatioperazione == null) {
                break missingId;
            }

            id = R.id.timedepositRiepilogoAvanti;
            MaterialButton timedepositRiepilogoAvanti = rootView.findViewById(id);
            if (timedepositRiepilogoAvanti == null) {
                break missingId;
            }

            // The root must be a ScrollView; another type throws ClassCastException after the
            // views were found.
            return new FragmentTimeDepositRiepilogoBinding((ScrollView) rootView, timedepositOrdinante, timedepositDatioperazione, timedepositRiepilogoAvanti);
        }
        // Only a break reaches this line; the resource name tells which required view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
