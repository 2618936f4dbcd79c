/*
 * Inflates or wraps the time deposit's result layout and finds its five required views by id. It
 * keeps them as public fields next to the ScrollView root. Both inflate overloads end in bind, so
 * every path checks the same views in the same order. A missing view stops construction with a
 * NullPointerException that names the resource of the first view not found.
 */
package core.mobile.shared.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;
import android.widget.ScrollView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_time_deposit_esito. */
public final class FragmentTimeDepositEsitoBinding {
    /**
     * The layout's top view must be a ScrollView, since bind casts the given root to it.
     */
    private final ScrollView rootView;

    public final CDSResultView timedepositEsitoResult;
    public final CDSMultipleActions timedepositEsitoDettaglioOperazione;
    public final CDSMultipleDetailActions timedepositEsitoOrdinante;
    public final CDSMultipleDetailActions timedepositEsitoDatioperazione;
    public final CDSMultipleActions timedepositEsitoActions;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private FragmentTimeDepositEsitoBinding(ScrollView rootView, CDSResultView timedepositEsitoResult, CDSMultipleActions timedepositEsitoDettaglioOperazione, CDSMultipleDetailActions timedepositEsitoOrdinante, CDSMultipleDetailActions timedepositEsitoDatioperazione, CDSMultipleActions timedepositEsitoActions) {
        this.rootView = rootView;
        this.timedepositEsitoResult = timedepositEsitoResult;
        this.timedepositEsitoDettaglioOperazione = timedepositEsitoDettaglioOperazione;
        this.timedepositEsitoOrdinante = timedepositEsitoOrdinante;
        this.timedepositEsitoDatioperazione = timedepositEsitoDatioperazione;
        this.timedepositEsitoActions = timedepositEsitoActions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container.
     */
    public static FragmentTimeDepositEsitoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static FragmentTimeDepositEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to resolve layout parameters; adding the root to it is left to
        // the check below, so each path goes through one addView at most.
        View root = inflater.inflate(R.layout.fragment_time_deposit_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the five ids, whether just inflated or from another
     * source.
     */
    public static FragmentTimeDepositEsitoBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup. A break then leaves id holding the first
        // missing view, and the lookup order decides which one is reported.
        missingId:
        {
            id = R.id.timedepositEsitoResult;
            CDSResultView timedepositEsitoResult = rootView.findViewById(id);
            if (timedepositEsitoResult == null) {
                break missingId;
            }

            id = R.id.timedepositEsitoDettaglioOperazione;
            CDSMultipleActions timedepositEsitoDettaglioOperazione = rootView.findViewById(id);
            if (timedepositEsitoDettaglioOperazione == null) {
                break missingId;
            }

            id = R.id.timedepositEsitoOrdinante;
            CDSMultipleDetailActions timedepositEsitoOrdinante = rootView.findViewById(id);
            if (timedepositEsitoOrdinante == null) {
                break missingId;
            }

            id = R.id.timedepositEsitoDatioperazione;
            CDSMultipleDetailActions timedepositEsitoDatioperazione = rootView.findViewById(id);
            if (timedepositEsitoDatioperazione == null) {
                break missingId;
            }

            id = R.id.timedepositEsitoActions;
            CDSMultipleActions timedepositEsitoActions = rootView.findViewById(id);
            if (timedepositEsitoActions == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded.
            return new FragmentTimeDepositEsitoBinding((ScrollView) rootView, timedepositEsitoResult, timedepositEsitoDettaglioOperazione, timedepositEsitoOrdinante, timedepositEsitoDatioperazione, timedepositEsitoActions);
        }
        // getResourceName returns the full "package:type/name" form, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
