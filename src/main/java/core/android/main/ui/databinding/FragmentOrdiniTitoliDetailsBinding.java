/*
 * Binds the two views of the order-detail layout, an action list and a revocation button, to
 * fields. inflate always inflates detached, optionally adds the root to the parent, and then hands
 * it to bind. bind confirms that both ids exist before it constructs, and the constructor then
 * looks each view up again.
 */
package core.android.main.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of fragment_ordini_titoli_details: an order's rows and its revocation. */
public final class FragmentOrdiniTitoliDetailsBinding {
    private final LinearLayout rootView;

    public final CDSMultipleDetailActions data;
    public final MaterialButton revocationButton;

    private FragmentOrdiniTitoliDetailsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        data = rootView.findViewById(R.id.data);
        revocationButton = rootView.findViewById(R.id.revocation_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOrdiniTitoliDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, so
        // bind receives the LinearLayout either way.
        View root = inflater.inflate(R.layout.fragment_ordini_titoli_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOrdiniTitoliDetailsBinding bind(View rootView) {
        // The ids are checked in this order, so when both are missing the message names data.
        int[] ids = {R.id.data, R.id.revocation_button};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The cast requires the bound root to be a LinearLayout; any other view type throws
        // ClassCastException.
        return new FragmentOrdiniTitoliDetailsBinding((LinearLayout) rootView);
    }
}
