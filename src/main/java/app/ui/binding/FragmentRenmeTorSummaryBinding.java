/*
 * Binds an inflated layout rooted at a ScrollView, exposing three detail-action views and a
 * confirm Button as final public fields. Callers hand bind a root view, and it finds the four
 * children by ID in a fixed order. It then either returns a fully populated binding or throws a
 * NullPointerException naming the first missing child. getRoot returns the same root that was
 * given to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bancomat_pay_summary. */
public final class FragmentRenmeTorSummaryBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions details;
    public final CDSMultipleDetailActions details1;
    public final CDSMultipleDetailActions details2;
    public final Button confirmButton;

    private FragmentRenmeTorSummaryBinding(ScrollView rootView, CDSMultipleDetailActions details, CDSMultipleDetailActions details1, CDSMultipleDetailActions details2, Button confirmButton) {
        this.rootView = rootView;
        this.details = details;
        this.details1 = details1;
        this.details2 = details2;
        this.confirmButton = confirmButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The labeled block is left early by break as soon as one lookup returns null, so id is still
     * the ID of the view that was not found.
     */
    public static FragmentRenmeTorSummaryBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.details;
            CDSMultipleDetailActions details = rootView.findViewById(id);
            if (details == null) {
                break missingId;
            }
            id = R.id.details1;
            CDSMultipleDetailActions details1 = rootView.findViewById(id);
            if (details1 == null) {
                break missingId;
            }
            id = R.id.details2;
            CDSMultipleDetailActions details2 = rootView.findViewById(id);
            if (details2 == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            Button confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }
            // The cast assumes the root itself is a ScrollView; any other root type throws
            // ClassCastException here.
            return new FragmentRenmeTorSummaryBinding((ScrollView) rootView, details, details1, details2, confirmButton);
        }
        // If details and details1 exist but details2 does not, id is R.id.details2 and the message
        // carries its resource name; confirmButton is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
