/*
 * Inflates or binds the fragment_ricarica_cellulare_summary layout, a ScrollView root holding two
 * detail-action sections and a confirm MaterialButton. Both inflate overloads end in bind. bind
 * resolves the three children by ID and either returns them as final fields or throws for the
 * first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_ricarica_cellulare_summary. */
public final class FragmentRicaricaCellulareSummaryBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions userDetails;
    public final CDSMultipleDetailActions paymentDetails;
    public final MaterialButton confirmButton;

    private FragmentRicaricaCellulareSummaryBinding(ScrollView rootView, CDSMultipleDetailActions userDetails, CDSMultipleDetailActions paymentDetails, MaterialButton confirmButton) {
        this.rootView = rootView;
        this.userDetails = userDetails;
        this.paymentDetails = paymentDetails;
        this.confirmButton = confirmButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the result is unattached and has no parent-derived
     * LayoutParams.
     */
    public static FragmentRicaricaCellulareSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRicaricaCellulareSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can create fitting LayoutParams. Attachment
        // happens in the next step and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.fragment_ricarica_cellulare_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first null, and id keeps that view's ID for the error message built
     * after the block.
     */
    public static FragmentRicaricaCellulareSummaryBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.userDetails;
            CDSMultipleDetailActions userDetails = rootView.findViewById(id);
            if (userDetails == null) {
                break missingId;
            }

            id = R.id.paymentDetails;
            CDSMultipleDetailActions paymentDetails = rootView.findViewById(id);
            if (paymentDetails == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            // Throws ClassCastException instead of returning if the root is not a ScrollView.
            return new FragmentRicaricaCellulareSummaryBinding((ScrollView) rootView, userDetails, paymentDetails, confirmButton);
        }
        // If userDetails and paymentDetails exist but confirmButton does not, id is
        // R.id.confirmButton and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
