/*
 * Gives typed access to the card result screen's CDSResultView and CDSMultipleActions under a
 * ScrollView root. inflate builds the layout and passes it to bind. bind looks both views up by id
 * and either returns the binding or throws, naming the first id it could not find.
 */
package app.core.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSResultView;

public final class FragmentCartaECommerceEsitoBinding {
    private final ScrollView rootView;

    public final CDSResultView resultView;
    public final CDSMultipleActions actionsView;

    private FragmentCartaECommerceEsitoBinding(ScrollView rootView, CDSResultView resultView, CDSMultipleActions actionsView) {
        this.rootView = rootView;
        this.resultView = resultView;
        this.actionsView = actionsView;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentCartaECommerceEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent, so the root takes the parent's layout params, but it is
        // never attached here. Attaching happens through addView below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_carta_e_commerce_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCartaECommerceEsitoBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup, so after a break it still holds the missing view's id.
            // For example, with resultView found and actionsView absent, the message names
            // actionsView.
            id = R.id.resultView;
            CDSResultView resultView = rootView.findViewById(id);
            if (resultView == null) {
                break missingId;
            }

            id = R.id.actionsView;
            CDSMultipleActions actionsView = rootView.findViewById(id);
            if (actionsView == null) {
                break missingId;
            }

            return new FragmentCartaECommerceEsitoBinding((ScrollView) rootView, resultView, actionsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
