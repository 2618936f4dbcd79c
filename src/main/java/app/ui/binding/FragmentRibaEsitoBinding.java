/*
 * Binds an inflated layout rooted at a ScrollView that holds a result view and an actions view;
 * bind first checks that both IDs resolve, throws on the first that does not, and only then builds
 * the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSResultView;

/** View binding of fragment_riba_esito. */
public final class FragmentRibaEsitoBinding {
    private final ScrollView rootView;
    public final CDSResultView result;
    public final CDSMultipleActions actions;

    private FragmentRibaEsitoBinding(ScrollView rootView, CDSResultView result, CDSMultipleActions actions) {
        this.rootView = rootView;
        this.result = result;
        this.actions = actions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentRibaEsitoBinding bind(View rootView) {
        int[] ids = {R.id.result, R.id.actions};
        // IDs are checked in array order, so when both views are missing the message names result,
        // not actions.
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // Each view is looked up a second time here. The checks above mean neither lookup returns
        // null, and the cast needs the root to be a ScrollView.
        return new FragmentRibaEsitoBinding((ScrollView) rootView, rootView.findViewById(R.id.result), rootView.findViewById(R.id.actions));
    }
}
