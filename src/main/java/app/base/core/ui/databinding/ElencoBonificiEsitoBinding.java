/*
 * Holds typed references to the views of the recurring transfer's outcome layout: a result view,
 * four detail-action groups and an actions group, under a ScrollView root. inflate builds the
 * layout and hands its root to bind. bind looks up each view by id in a fixed order and builds the
 * binding only when every one is found. Otherwise the first missing id stops the search and is
 * reported by its resource name.
 */
package app.base.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_elencobonificiripetitivi_esito. */
public final class ElencoBonificiEsitoBinding {
    /**
     * bind casts the given view to ScrollView, so a layout whose root is another type fails with
     * ClassCastException.
     */
    private final ScrollView rootView;

    public final CDSResultView result;
    public final CDSMultipleDetailActions dettaglio;
    public final CDSMultipleDetailActions ordinante;
    public final CDSMultipleDetailActions beneficiario;
    public final CDSMultipleDetailActions pagamento;
    public final CDSMultipleActions actions;

    private ElencoBonificiEsitoBinding(ScrollView rootView, CDSResultView result, CDSMultipleDetailActions dettaglio, CDSMultipleDetailActions ordinante, CDSMultipleDetailActions beneficiario, CDSMultipleDetailActions pagamento, CDSMultipleActions actions) {
        this.rootView = rootView;
        this.result = result;
        this.dettaglio = dettaglio;
        this.ordinante = ordinante;
        this.beneficiario = beneficiario;
        this.pagamento = pagamento;
        this.actions = actions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static ElencoBonificiEsitoBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static ElencoBonificiEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand only when attachToParent is true; in
        // that case a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_elencobonificiripetitivi_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ElencoBonificiEsitoBinding bind(View rootView) {
        int id;
        // The labelled block works as an early exit: id is set before each lookup, so after a
        // break it still names the view that was not found.
        missingId:
        {
            id = R.id.elencoBonificiEsitoResult;
            CDSResultView result = rootView.findViewById(id);
            if (result == null) {
                break missingId;
            }

            id = R.id.elencoBonificiEsitoDettaglio;
            CDSMultipleDetailActions dettaglio = rootView.findViewById(id);
            if (dettaglio == null) {
                break missingId;
            }

            id = R.id.elencoBonificiEsitoOrdinante;
            CDSMultipleDetailActions ordinante = rootView.findViewById(id);
            if (ordinante == null) {
                break missingId;
            }

            id = R.id.elencoBonificiEsitoBeneficiario;
            CDSMultipleDetailActions beneficiario = rootView.findViewById(id);
            if (beneficiario == null) {
                break missingId;
            }

            id = R.id.elencoBonificiEsitoPagamento;
            CDSMultipleDetailActions pagamento = rootView.findViewById(id);
            if (pagamento == null) {
                break missingId;
            }

            id = R.id.elencoBonificiEsitoActions;
            CDSMultipleActions actions = rootView.findViewById(id);
            if (actions == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view.
            return new ElencoBonificiEsitoBinding((ScrollView) rootView, result, dettaglio, ordinante, beneficiario, pagamento, actions);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
