/*
 * Inflates or binds the fragment_ricarica_cellulare_result layout, rooted at a ScrollView, which
 * holds a result view, two CDSMultipleActions views and two CDSMultipleDetailActions views.
 * inflate builds the tree and delegates to bind. bind checks the five children in order and throws
 * a NullPointerException naming the first absent ID; otherwise it returns a binding whose fields
 * are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_ricarica_cellulare_result. */
public final class FragmentRicaricaCellulareResultBinding {
    private final ScrollView rootView;

    public final CDSResultView ricaricaEsitoResult;
    /**
     * The view under this ID must be a CDSMultipleActions; a different class makes the assignment
     * in bind throw ClassCastException.
     */
    public final CDSMultipleActions ricaricaEsitoDettaglioOperazione;
    public final CDSMultipleDetailActions accordionUserDetails;
    public final CDSMultipleDetailActions accordionPaymentDetails;
    public final CDSMultipleActions ricaricaEsitoActions;

    private FragmentRicaricaCellulareResultBinding(ScrollView rootView, CDSResultView ricaricaEsitoResult, CDSMultipleActions ricaricaEsitoDettaglioOperazione, CDSMultipleDetailActions accordionUserDetails, CDSMultipleDetailActions accordionPaymentDetails, CDSMultipleActions ricaricaEsitoActions) {
        this.rootView = rootView;
        this.ricaricaEsitoResult = ricaricaEsitoResult;
        this.ricaricaEsitoDettaglioOperazione = ricaricaEsitoDettaglioOperazione;
        this.accordionUserDetails = accordionUserDetails;
        this.accordionPaymentDetails = accordionPaymentDetails;
        this.ricaricaEsitoActions = ricaricaEsitoActions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root gets no parent LayoutParams and is
     * not attached.
     */
    public static FragmentRicaricaCellulareResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRicaricaCellulareResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which bind needs, and the
        // optional attach is done by hand afterwards. A true attachToParent with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.fragment_ricarica_cellulare_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id variable tracks the lookup in progress, so after a break it identifies the missing
     * view.
     */
    public static FragmentRicaricaCellulareResultBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.ricaricaEsitoResult;
            CDSResultView ricaricaEsitoResult = rootView.findViewById(id);
            if (ricaricaEsitoResult == null) {
                break missingId;
            }

            id = R.id.ricaricaEsitoDettaglioOperazione;
            CDSMultipleActions ricaricaEsitoDettaglioOperazione = rootView.findViewById(id);
            if (ricaricaEsitoDettaglioOperazione == null) {
                break missingId;
            }

            id = R.id.accordionUserDetails;
            CDSMultipleDetailActions accordionUserDetails = rootView.findViewById(id);
            if (accordionUserDetails == null) {
                break missingId;
            }

            id = R.id.accordionPaymentDetails;
            CDSMultipleDetailActions accordionPaymentDetails = rootView.findViewById(id);
            if (accordionPaymentDetails == null) {
                break missingId;
            }

            id = R.id.ricaricaEsitoActions;
            CDSMultipleActions ricaricaEsitoActions = rootView.findViewById(id);
            if (ricaricaEsitoActions == null) {
                break missingId;
            }

            // All five children were found; the root must itself be a ScrollView for this cast to
            // succeed.
            return new FragmentRicaricaCellulareResultBinding((ScrollView) rootView, ricaricaEsitoResult, ricaricaEsitoDettaglioOperazione, accordionUserDetails, accordionPaymentDetails, ricaricaEsitoActions);
        }
        // For instance, a missing accordionUserDetails stops the lookups there, leaves
        // accordionPaymentDetails and ricaricaEsitoActions untested, and yields a message ending
        // in its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
