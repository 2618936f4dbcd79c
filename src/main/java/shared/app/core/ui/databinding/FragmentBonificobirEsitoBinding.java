/*
 * Binds the bank transfer result layout. It holds the root ScrollView and six typed child views:
 * the result, the operation accordion, the payer, payee and payment detail blocks, and the
 * actions. inflate creates the layout and passes it to bind. bind looks up each view by id, in
 * field order, and builds the binding only when all six are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package shared.app.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSAccordionView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;

/** View binding of fragment_bonificobir_esito. */
public final class FragmentBonificobirEsitoBinding {
    /**
     * getRoot exposes this field and is the view a fragment returns as its content.
     */
    private final ScrollView rootView;

    public final CDSResultView ixvebexEsitoResult;
    public final CDSAccordionView ixvebexEsitoDettaglioOperazione;
    public final CDSMultipleDetailActions ixvebexEsitoOrdinante;
    public final CDSMultipleDetailActions ixvebexEsitoBeneficiario;
    public final CDSMultipleDetailActions ixvebexEsitoPagamento;
    public final CDSMultipleActions ixvebexEsitoActions;

    /**
     * Private, so every instance comes from bind with all six views found and non-null.
     */
    private FragmentBonificobirEsitoBinding(ScrollView rootView, CDSResultView ixvebexEsitoResult, CDSAccordionView ixvebexEsitoDettaglioOperazione, CDSMultipleDetailActions ixvebexEsitoOrdinante, CDSMultipleDetailActions ixvebexEsitoBeneficiario, CDSMultipleDetailActions ixvebexEsitoPagamento, CDSMultipleActions ixvebexEsitoActions) {
        this.rootView = rootView;
        this.ixvebexEsitoResult = ixvebexEsitoResult;
        this.ixvebexEsitoDettaglioOperazione = ixvebexEsitoDettaglioOperazione;
        this.ixvebexEsitoOrdinante = ixvebexEsitoOrdinante;
        this.ixvebexEsitoBeneficiario = ixvebexEsitoBeneficiario;
        this.ixvebexEsitoPagamento = ixvebexEsitoPagamento;
        this.ixvebexEsitoActions = ixvebexEsitoActions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentBonificobirEsitoBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated unattached, and LayoutInflater drops its layout_
        // attributes because there is no parent to build them for.
        return inflate(inflater, null, false);
    }

    public static FragmentBonificobirEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated with attach set to false and added by hand afterwards.
        // Passing true would make inflate return the parent, and bind would then cast the wrong
        // view. When attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_bonificobir_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBonificobirEsitoBinding bind(View rootView) {
        // id is set before each lookup, so after a break it holds the id of the view that was
        // missing.
        int id;
        // Any break skips the return and lands on the throw below.
        missingId:
        {
            id = R.id.ixvebexEsitoResult;
            CDSResultView ixvebexEsitoResult = rootView.findViewById(id);
            if (ixvebexEsitoResult == null) {
                break missingId;
            }

            id = R.id.ixvebexEsitoDettaglioOperazione;
            CDSAccordionView ixvebexEsitoDettaglioOperazione = rootView.findViewById(id);
            if (ixvebexEsitoDettaglioOperazione == null) {
                break missingId;
            }

            id = R.id.ixvebexEsitoOrdinante;
            CDSMultipleDetailActions ixvebexEsitoOrdinante = rootView.findViewById(id);
            if (ixvebexEsitoOrdinante == null) {
                break missingId;
            }

            id = R.id.ixvebexEsitoBeneficiario;
            CDSMultipleDetailActions ixvebexEsitoBeneficiario = rootView.findViewById(id);
            if (ixvebexEsitoBeneficiario == null) {
                break missingId;
            }

            id = R.id.ixvebexEsitoPagamento;
            CDSMultipleDetailActions ixvebexEsitoPagamento = rootView.findViewById(id);
            if (ixvebexEsitoPagamento == null) {
                break missingId;
            }

            id = R.id.ixvebexEsitoActions;
            CDSMultipleActions ixvebexEsitoActions = rootView.findViewById(id);
            if (ixvebexEsitoActions == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a ScrollView.
            return new FragmentBonificobirEsitoBinding((ScrollView) rootView, ixvebexEsitoResult, ixvebexEsitoDettaglioOperazione, ixvebexEsitoOrdinante, ixvebexEsitoBeneficiario, ixvebexEsitoPagamento, ixvebexEsitoActions);
        }
        // getResourceName gives the full package:id/name form, so the message identifies the exact
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
