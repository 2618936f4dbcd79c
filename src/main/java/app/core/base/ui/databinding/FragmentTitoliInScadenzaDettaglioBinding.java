/*
 * Gives typed access to the detail layout's single detail-actions view and its scrolling root.
 * inflate always inflates unattached, adds the root to the parent only when asked, and hands it to
 * bind. bind checks the one required id, then the private constructor finds the view again.
 */
package app.core.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of fragment_titoli_in_scadenza_dettaglio: the rows of an expiring security. */
public final class FragmentTitoliInScadenzaDettaglioBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions titoloDettaglio;

    private FragmentTitoliInScadenzaDettaglioBinding(ScrollView rootView) {
        this.rootView = rootView;
        titoloDettaglio = rootView.findViewById(R.id.titolo_dettaglio);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Attaching requires a non-null parent, since addView is called on it directly.
     */
    public static FragmentTitoliInScadenzaDettaglioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_titoli_in_scadenza_dettaglio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be the layout's ScrollView, or the cast in the return throws
     * ClassCastException.
     */
    public static FragmentTitoliInScadenzaDettaglioBinding bind(View rootView) {
        int[] ids = {R.id.titolo_dettaglio};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                // The message names the missing view by its resource name, so a layout without
                // titolo_dettaglio fails here at bind time rather than on first use.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new FragmentTitoliInScadenzaDettaglioBinding((ScrollView) rootView);
    }
}
