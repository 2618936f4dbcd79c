/*
 * Holds the views of fragment_talbelor_bic_ricerca: the search label, the no-results text and the
 * RecyclerView of found banks. bind verifies that all three IDs exist under the root before
 * building the instance, and it expects the root to be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_talbelor_bic_ricerca (the banks the BIC search found). */
public final class FragmentTalbelorBicRicercaBinding {
    private final LinearLayout rootView;
    public final TextView talbelorRicercaLabel;
    public final TextView talbelorNoRisultati;
    public final RecyclerView talbelorBicList;

    private FragmentTalbelorBicRicercaBinding(LinearLayout rootView, TextView talbelorRicercaLabel, TextView talbelorNoRisultati,
                                              RecyclerView talbelorBicList) {
        this.rootView = rootView;
        this.talbelorRicercaLabel = talbelorRicercaLabel;
        this.talbelorNoRisultati = talbelorNoRisultati;
        this.talbelorBicList = talbelorBicList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTalbelorBicRicercaBinding bind(View rootView) {
        // An ID missing from the tree stops bind with a NullPointerException carrying its resource
        // name, so nothing is constructed and no partially bound instance escapes.
        int[] ids = {R.id.talbelorRicercaLabel, R.id.talbelorNoRisultati, R.id.talbelorBicList};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // The cast throws ClassCastException if the layout's root is another type, even though
        // every child view was found.
        return new FragmentTalbelorBicRicercaBinding((LinearLayout) rootView, rootView.findViewById(R.id.talbelorRicercaLabel),
            rootView.findViewById(R.id.talbelorNoRisultati), rootView.findViewById(R.id.talbelorBicList));
    }
}
