/*
 * Turns the revocation outcome layout into an object holding its two custom views. inflate builds
 * the layout and hands it to bind. bind checks that both IDs are present before the private
 * constructor looks them up a second time and stores them. A layout missing either view fails in
 * bind with a NullPointerException naming that ID, so the constructor's lookups find a view each
 * time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of fragment_ordini_titoli_revocation_outcome: the revoked order and what to do next. */
public final class OrdiniTitoliRevocationOutcomeBinding {
    private final LinearLayout rootView;

    public final CDSMultipleDetailActions ordinititoliEsitoDati;
    public final CDSMultipleActions ordinititoliEsitoActions;

    private OrdiniTitoliRevocationOutcomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ordinititoliEsitoDati = rootView.findViewById(R.id.ordinititoli_esito_dati);
        ordinititoliEsitoActions = rootView.findViewById(R.id.ordinititoli_esito_actions);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrdiniTitoliRevocationOutcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the returned view is the layout root rather
        // than the parent. Attaching happens separately below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ordini_titoli_revocation_outcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrdiniTitoliRevocationOutcomeBinding bind(View rootView) {
        int[] ids = {R.id.ordinititoli_esito_dati, R.id.ordinititoli_esito_actions};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new OrdiniTitoliRevocationOutcomeBinding((LinearLayout) rootView);
    }
}
