/*
 * Binds the fragment_f24_esito layout: a ScrollView root and six children, one CDSResultView, two
 * CDSMultipleActions, two CDSMultipleDetailActions and one CDSMultipleDetailActionsListView. The
 * two inflate overloads build the tree from the layout resource and pass it to bind, which looks
 * each child up in field order and builds the binding only when all six exist. Any absence ends in
 * a NullPointerException that names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActionsListView;
import it.torralin.hb3.evmera.views.CDSResultView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_f24_esito. */
public final class FragmentF24EsitoBinding {
    /**
     * Private and reachable through getRoot; it is the exact view bind received.
     */
    private final ScrollView rootView;

    public final CDSResultView f24EsitoResult;
    public final CDSMultipleActions f24EsitoRiepilogoOperazione;
    public final CDSMultipleDetailActions f24EsitoOrdinante;
    public final CDSMultipleDetailActions f24EsitoContribuente;
    public final CDSMultipleDetailActionsListView f24EsitoMotiviPagamentoListView;
    public final CDSMultipleActions f24EsitoActions;

    private FragmentF24EsitoBinding(ScrollView rootView, CDSResultView f24EsitoResult, CDSMultipleActions f24EsitoRiepilogoOperazione, CDSMultipleDetailActions f24EsitoOrdinante, CDSMultipleDetailActions f24EsitoContribuente, CDSMultipleDetailActionsListView f24EsitoMotiviPagamentoListView, CDSMultipleActions f24EsitoActions) {
        this.rootView = rootView;
        this.f24EsitoResult = f24EsitoResult;
        this.f24EsitoRiepilogoOperazione = f24EsitoRiepilogoOperazione;
        this.f24EsitoOrdinante = f24EsitoOrdinante;
        this.f24EsitoContribuente = f24EsitoContribuente;
        this.f24EsitoMotiviPagamentoListView = f24EsitoMotiviPagamentoListView;
        this.f24EsitoActions = f24EsitoActions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentF24EsitoBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater creates no layout parameters for the root, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    public static FragmentF24EsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the layout's root, not the parent; attaching
        // happens in the addView below, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_f24_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentF24EsitoBinding bind(View rootView) {
        // id is updated before every lookup, so a break leaves it holding the ID that failed: if
        // the result view and f24_esito_riepilogo_operazione exist but f24_esito_ordinante does
        // not, control breaks at the third check, skips the constructor and reports
        // f24_esito_ordinante.
        int id;
        missingId:
        {
            id = R.id.f24_esito_result;
            CDSResultView f24EsitoResult = rootView.findViewById(id);
            if (f24EsitoResult == null) {
                break missingId;
            }

            id = R.id.f24_esito_riepilogo_operazione;
            CDSMultipleActions f24EsitoRiepilogoOperazione = rootView.findViewById(id);
            if (f24EsitoRiepilogoOperazione == null) {
                break missingId;
            }

            id = R.id.f24_esito_ordinante;
            CDSMultipleDetailActions f24EsitoOrdinante = rootView.findViewById(id);
            if (f24EsitoOrdinante == null) {
                break missingId;
            }

            id = R.id.f24_esito_contribuente;
            CDSMultipleDetailActions f24EsitoContribuente = rootView.findViewById(id);
            if (f24EsitoContribuente == null) {
                break missingId;
            }

            id = R.id.f24_esito_motivi_pagamento_list_view;
            CDSMultipleDetailActionsListView f24EsitoMotiviPagamentoListView = rootView.findViewById(id);
            if (f24EsitoMotiviPagamentoListView == null) {
                break missingId;
            }

            id = R.id.f24_esito_actions;
            CDSMultipleActions f24EsitoActions = rootView.findViewById(id);
            if (f24EsitoActions == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ScrollView.
            return new FragmentF24EsitoBinding((ScrollView) rootView, f24EsitoResult, f24EsitoRiepilogoOperazione, f24EsitoOrdinante, f24EsitoContribuente, f24EsitoMotiviPagamentoListView, f24EsitoActions);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
