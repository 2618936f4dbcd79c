/*
 * Wraps an already-inflated layout whose root is a ScrollView and holds typed references to four
 * required children: a result view, an accordion, a detail-actions view and an actions view. The
 * constructor is private, so instances come only from the static bind method. bind looks each
 * child up by ID in a fixed order. It either returns a binding with all four set or throws an
 * exception naming the first child it could not find. The fields are final and set once, so a
 * binding reflects the view tree as it was when bind ran.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import it.torralin.hb3.evmera.views.CDSAccordionView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bancomat_pay_esito. */
public final class FragmentRenmeTorEsitoBinding {
    private final ScrollView rootView;

    public final CDSResultView resultView;
    public final CDSAccordionView viewDetOpp;
    public final CDSMultipleDetailActions operationDetail;
    public final CDSMultipleActions actionsView;

    private FragmentRenmeTorEsitoBinding(ScrollView rootView, CDSResultView resultView, CDSAccordionView viewDetOpp, CDSMultipleDetailActions operationDetail, CDSMultipleActions actionsView) {
        this.rootView = rootView;
        this.resultView = resultView;
        this.viewDetOpp = viewDetOpp;
        this.operationDetail = operationDetail;
        this.actionsView = actionsView;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the declared order. The int id always holds the ID being tried, so when a
     * break leaves the labeled block it still identifies the missing view.
     */
    public static FragmentRenmeTorEsitoBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.resultView;
            CDSResultView resultView = rootView.findViewById(id);
            if (resultView == null) {
                break missingId;
            }
            id = R.id.viewDetOpp;
            CDSAccordionView viewDetOpp = rootView.findViewById(id);
            if (viewDetOpp == null) {
                break missingId;
            }
            id = R.id.operationDetail;
            CDSMultipleDetailActions operationDetail = rootView.findViewById(id);
            if (operationDetail == null) {
                break missingId;
            }
            id = R.id.actionsView;
            CDSMultipleActions actionsView = rootView.findViewById(id);
            if (actionsView == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded; the cast throws ClassCastException if
            // the root passed in is not a ScrollView.
            return new FragmentRenmeTorEsitoBinding((ScrollView) rootView, resultView, viewDetOpp, operationDetail, actionsView);
        }
        // Turns the numeric ID into its resource name. For example, if viewDetOpp is absent, the
        // block stops there, id equals R.id.viewDetOpp and the message ends with that name;
        // operationDetail and actionsView are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
