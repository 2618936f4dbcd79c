/*
 * Binds six custom result and action views inside a ScrollView root. The two inflate overloads
 * build the view tree and hand it to bind. bind walks the children inside a labelled block, stores
 * in id the resource id it is about to look up, and breaks out of the block on the first null
 * result. Code after the block runs only in that failing case and turns the stored id into the
 * exception message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_cbill_pagopa_esito. */
public final class FragmentCbillPagopaEsitoBinding {
    private final ScrollView rootView;

    public final CDSResultView cbillpagopaEsitoResult;
    public final CDSMultipleActions cbillpagopaEsitoDettaglioOperazione;
    public final CDSMultipleDetailActions cbillpagopaEsitoOrdinante;
    public final CDSMultipleDetailActions cbillpagopaEsitoEnteBeneficiario;
    public final CDSMultipleDetailActions cbillpagopaEsitoPagamento;
    public final CDSMultipleActions cbillpagopaEsitoActions;

    private FragmentCbillPagopaEsitoBinding(ScrollView rootView, CDSResultView cbillpagopaEsitoResult, CDSMultipleActions cbillpagopaEsitoDettaglioOperazione, CDSMultipleDetailActions cbillpagopaEsitoOrdinante, CDSMultipleDetailActions cbillpagopaEsitoEnteBeneficiario, CDSMultipleDetailActions cbillpagopaEsitoPagamento, CDSMultipleActions cbillpagopaEsitoActions) {
        this.rootView = rootView;
        this.cbillpagopaEsitoResult = cbillpagopaEsitoResult;
        this.cbillpagopaEsitoDettaglioOperazione = cbillpagopaEsitoDettaglioOperazione;
        this.cbillpagopaEsitoOrdinante = cbillpagopaEsitoOrdinante;
        this.cbillpagopaEsitoEnteBeneficiario = cbillpagopaEsitoEnteBeneficiario;
        this.cbillpagopaEsitoPagamento = cbillpagopaEsitoPagamento;
        this.cbillpagopaEsitoActions = cbillpagopaEsitoActions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent, so the root is not attached and gets no layout params
     * derived from a parent.
     */
    public static FragmentCbillPagopaEsitoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCbillPagopaEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cbill_pagopa_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCbillPagopaEsitoBinding bind(View rootView) {
        // Holds the id of the lookup in progress. It is overwritten before each findViewById, so
        // after a break it still names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.cbillpagopaEsitoResult;
            CDSResultView cbillpagopaEsitoResult = rootView.findViewById(id);
            if (cbillpagopaEsitoResult == null) {
                // Jumps past the return below. For example, if cbillpagopaEsitoOrdinante is
                // absent, id equals R.id.cbillpagopaEsitoOrdinante when control reaches the
                // message line, and the three later views are never looked up.
                break missingId;
            }

            id = R.id.cbillpagopaEsitoDettaglioOperazione;
            CDSMultipleActions cbillpagopaEsitoDettaglioOperazione = rootView.findViewById(id);
            if (cbillpagopaEsitoDettaglioOperazione == null) {
                break missingId;
            }

            id = R.id.cbillpagopaEsitoOrdinante;
            CDSMultipleDetailActions cbillpagopaEsitoOrdinante = rootView.findViewById(id);
            if (cbillpagopaEsitoOrdinante == null) {
                break missingId;
            }

            id = R.id.cbillpagopaEsitoEnteBeneficiario;
            CDSMultipleDetailActions cbillpagopaEsitoEnteBeneficiario = rootView.findViewById(id);
            if (cbillpagopaEsitoEnteBeneficiario == null) {
                break missingId;
            }

            id = R.id.cbillpagopaEsitoPagamento;
            CDSMultipleDetailActions cbillpagopaEsitoPagamento = rootView.findViewById(id);
            if (cbillpagopaEsitoPagamento == null) {
                break missingId;
            }

            id = R.id.cbillpagopaEsitoActions;
            CDSMultipleActions cbillpagopaEsitoActions = rootView.findViewById(id);
            if (cbillpagopaEsitoActions == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the return leaves the method, so the
            // throw below is skipped.
            return new FragmentCbillPagopaEsitoBinding((ScrollView) rootView, cbillpagopaEsitoResult, cbillpagopaEsitoDettaglioOperazione, cbillpagopaEsitoOrdinante, cbillpagopaEsitoEnteBeneficiario, cbillpagopaEsitoPagamento, cbillpagopaEsitoActions);
        }
        // The local reuses the label's name, which Java allows because labels and variables live
        // in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
