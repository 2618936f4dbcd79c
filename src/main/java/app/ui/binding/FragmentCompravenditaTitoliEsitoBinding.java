/*
 * Binds seven views of a ScrollView root: one result view, two action groups and four detail
 * groups. Only bind builds it, from a root the caller has inflated. bind uses the labelled-block
 * pattern and keeps the current id, so the NullPointerException thrown after the block can name
 * the first missing child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_compravendita_titoli_esito: the outcome of a buy or sell order. */
public final class FragmentCompravenditaTitoliEsitoBinding {
    private final ScrollView rootView;

    public final CDSResultView resultView;

    public final CDSMultipleActions actionsView;

    public final CDSMultipleActions viewDetOpp;

    public final CDSMultipleDetailActions dossierData;

    public final CDSMultipleDetailActions dossierTitle;

    public final CDSMultipleDetailActions orderDate;

    public final CDSMultipleDetailActions otherData;

    private FragmentCompravenditaTitoliEsitoBinding(ScrollView rootView, CDSResultView resultView, CDSMultipleActions actionsView, CDSMultipleActions viewDetOpp, CDSMultipleDetailActions dossierData, CDSMultipleDetailActions dossierTitle, CDSMultipleDetailActions orderDate, CDSMultipleDetailActions otherData) {
        this.rootView = rootView;
        this.resultView = resultView;
        this.actionsView = actionsView;
        this.viewDetOpp = viewDetOpp;
        this.dossierData = dossierData;
        this.dossierTitle = dossierTitle;
        this.orderDate = orderDate;
        this.otherData = otherData;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Each lookup uses a snake_case id such as R.id.result_view, while the fields use camelCase
     * names. If an id changes in the layout, the R.id reference here no longer compiles until it
     * is updated.
     */
    public static FragmentCompravenditaTitoliEsitoBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.result_view;
            CDSResultView resultView = rootView.findViewById(id);
            if (resultView == null) {
                break missingId;
            }

            id = R.id.actions_view;
            CDSMultipleActions actionsView = rootView.findViewById(id);
            if (actionsView == null) {
                break missingId;
            }

            // viewDetOpp has the same CDSMultipleActions type as actionsView, and the two differ
            // only by id, so swapping the ids would swap the fields without any error.
            id = R.id.view_det_opp;
            CDSMultipleActions viewDetOpp = rootView.findViewById(id);
            if (viewDetOpp == null) {
                break missingId;
            }

            id = R.id.dossier_data;
            CDSMultipleDetailActions dossierData = rootView.findViewById(id);
            if (dossierData == null) {
                break missingId;
            }

            id = R.id.dossier_title;
            CDSMultipleDetailActions dossierTitle = rootView.findViewById(id);
            if (dossierTitle == null) {
                break missingId;
            }

            id = R.id.order_date;
            CDSMultipleDetailActions orderDate = rootView.findViewById(id);
            if (orderDate == null) {
                break missingId;
            }

            id = R.id.other_data;
            CDSMultipleDetailActions otherData = rootView.findViewById(id);
            if (otherData == null) {
                break missingId;
            }

            // Arguments follow the constructor order, with the two CDSMultipleActions before the
            // four detail groups. Parameters of the same type, such as dossierData and
            // dossierTitle, would still compile if swapped.
            return new FragmentCompravenditaTitoliEsitoBinding((ScrollView) rootView, resultView, actionsView, viewDetOpp, dossierData, dossierTitle, orderDate, otherData);
        }
        // Reached only by a break. For instance, a missing order_date leaves id at
        // R.id.order_date, and other_data is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
