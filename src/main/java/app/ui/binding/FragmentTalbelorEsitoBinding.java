/*
 * Binds the six custom views of fragment_talbelor_esito to final public fields: the result view,
 * the operation-detail accordion, three detail-action blocks and the action row. inflate creates
 * the tree from the layout and hands it to bind. bind looks each ID up in turn, leaves a labeled
 * block at the first null with id still set, and reports that ID's resource name in a
 * NullPointerException. Only when all six are found does it cast the root to ScrollView and
 * construct the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import it.torralin.hb3.evmera.views.CDSAccordionView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_talbelor_esito. */
public final class FragmentTalbelorEsitoBinding {
    private final ScrollView rootView;

    public final CDSResultView talbelorEsitoResult;
    public final CDSAccordionView talbelorEsitoDettaglioOperazione;
    /**
     * The three detail blocks share one type, so only their IDs tell them apart; swapping two of
     * those IDs in the layout would still bind without error.
     */
    public final CDSMultipleDetailActions talbelorEsitoOrdinante;
    public final CDSMultipleDetailActions talbelorEsitoBeneficiario;
    public final CDSMultipleDetailActions talbelorEsitoPagamento;
    public final CDSMultipleActions talbelorEsitoActions;

    private FragmentTalbelorEsitoBinding(ScrollView rootView, CDSResultView talbelorEsitoResult, CDSAccordionView talbelorEsitoDettaglioOperazione, CDSMultipleDetailActions talbelorEsitoOrdinante, CDSMultipleDetailActions talbelorEsitoBeneficiario, CDSMultipleDetailActions talbelorEsitoPagamento, CDSMultipleActions talbelorEsitoActions) {
        this.rootView = rootView;
        this.talbelorEsitoResult = talbelorEsitoResult;
        this.talbelorEsitoDettaglioOperazione = talbelorEsitoDettaglioOperazione;
        this.talbelorEsitoOrdinante = talbelorEsitoOrdinante;
        this.talbelorEsitoBeneficiario = talbelorEsitoBeneficiario;
        this.talbelorEsitoPagamento = talbelorEsitoPagamento;
        this.talbelorEsitoActions = talbelorEsitoActions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Binds with no parent, leaving the root detached and without parent-derived layout params.
     */
    public static FragmentTalbelorEsitoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTalbelorEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the result is the layout root; attaching, when asked for, happens
        // explicitly afterwards.
        View root = inflater.inflate(R.layout.fragment_talbelor_esito, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTalbelorEsitoBinding bind(View rootView) {
        int id;
        // Every missing view breaks out of this block with id naming it, skipping the constructor
        // call.
        missingId:
        {
            // The order of checks decides which ID is reported: with both the result view and the
            // action row absent, talbelorEsitoResult is named.
            id = R.id.talbelorEsitoResult;
            CDSResultView talbelorEsitoResult = rootView.findViewById(id);
            if (talbelorEsitoResult == null) {
                break missingId;
            }

            id = R.id.talbelorEsitoDettaglioOperazione;
            CDSAccordionView talbelorEsitoDettaglioOperazione = rootView.findViewById(id);
            if (talbelorEsitoDettaglioOperazione == null) {
                break missingId;
            }

            id = R.id.talbelorEsitoOrdinante;
            CDSMultipleDetailActions talbelorEsitoOrdinante = rootView.findViewById(id);
            if (talbelorEsitoOrdinante == null) {
                break missingId;
            }

            id = R.id.talbelorEsitoBeneficiario;
            CDSMultipleDetailActions talbelorEsitoBeneficiario = rootView.findViewById(id);
            if (talbelorEsitoBeneficiario == null) {
                break missingId;
            }

            id = R.id.talbelorEsitoPagamento;
            CDSMultipleDetailActions talbelorEsitoPagamento = rootView.findViewById(id);
            if (talbelorEsitoPagamento == null) {
                break missingId;
            }

            id = R.id.talbelorEsitoActions;
            CDSMultipleActions talbelorEsitoActions = rootView.findViewById(id);
            if (talbelorEsitoActions == null) {
                break missingId;
            }

            // Casting only after all checks means a wrong root type surfaces as
            // ClassCastException, not as a missing-view error.
            return new FragmentTalbelorEsitoBinding((ScrollView) rootView, talbelorEsitoResult, talbelorEsitoDettaglioOperazione, talbelorEsitoOrdinante, talbelorEsitoBeneficiario, talbelorEsitoPagamento, talbelorEsitoActions);
        }
        // Only a break from the block above reaches here, with id holding the first ID whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
