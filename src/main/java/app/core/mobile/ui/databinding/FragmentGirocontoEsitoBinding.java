/*
 * Binds the transfer result screen: a CDSResultView, a CDSAccordionView, three
 * CDSMultipleDetailActions and a CDSMultipleActions, all under a ScrollView root. Both inflate
 * overloads build the layout and pass it to bind; the one-argument form uses no parent. bind
 * checks the six views in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. The fields are public and final, so a binding stays tied to the views it
 * was built with.
 */
package app.core.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSAccordionView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;

/** View binding of fragment_giroconto_esito. */
public final class FragmentGirocontoEsitoBinding {
    /**
     * Exposed only through getRoot, as the ScrollView the root was cast to in bind.
     */
    private final ScrollView rootView;

    public final CDSResultView girocontoEsitoResult;
    public final CDSAccordionView girocontoEsitoDettaglioOperazione;
    public final CDSMultipleDetailActions girocontoEsitoOrdinante;
    public final CDSMultipleDetailActions girocontoEsitoBeneficiario;
    public final CDSMultipleDetailActions girocontoEsitoPagamento;
    public final CDSMultipleActions girocontoEsitoActions;

    private FragmentGirocontoEsitoBinding(ScrollView rootView, CDSResultView girocontoEsitoResult, CDSAccordionView girocontoEsitoDettaglioOperazione, CDSMultipleDetailActions girocontoEsitoOrdinante, CDSMultipleDetailActions girocontoEsitoBeneficiario, CDSMultipleDetailActions girocontoEsitoPagamento, CDSMultipleActions girocontoEsitoActions) {
        this.rootView = rootView;
        this.girocontoEsitoResult = girocontoEsitoResult;
        this.girocontoEsitoDettaglioOperazione = girocontoEsitoDettaglioOperazione;
        this.girocontoEsitoOrdinante = girocontoEsitoOrdinante;
        this.girocontoEsitoBeneficiario = girocontoEsitoBeneficiario;
        this.girocontoEsitoPagamento = girocontoEsitoPagamento;
        this.girocontoEsitoActions = girocontoEsitoActions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentGirocontoEsitoBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no layout params to give the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static FragmentGirocontoEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false goes to the inflater even when attachToParent is true, so inflate returns the
        // layout's own root rather than the parent. A null parent combined with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.fragment_giroconto_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGirocontoEsitoBinding bind(View rootView) {
        // Assigned before each findViewById, so when a lookup returns null and the block is left,
        // id still holds that view's id. For example, with the first three views found and
        // girocontoEsitoBeneficiario absent, the message names girocontoEsitoBeneficiario.
        int id;
        missingId:
        {
            id = R.id.girocontoEsitoResult;
            CDSResultView girocontoEsitoResult = rootView.findViewById(id);
            if (girocontoEsitoResult == null) {
                break missingId;
            }

            id = R.id.girocontoEsitoDettaglioOperazione;
            CDSAccordionView girocontoEsitoDettaglioOperazione = rootView.findViewById(id);
            if (girocontoEsitoDettaglioOperazione == null) {
                break missingId;
            }

            id = R.id.girocontoEsitoOrdinante;
            CDSMultipleDetailActions girocontoEsitoOrdinante = rootView.findViewById(id);
            if (girocontoEsitoOrdinante == null) {
                break missingId;
            }

            id = R.id.girocontoEsitoBeneficiario;
            CDSMultipleDetailActions girocontoEsitoBeneficiario = rootView.findViewById(id);
            if (girocontoEsitoBeneficiario == null) {
                break missingId;
            }

            id = R.id.girocontoEsitoPagamento;
            CDSMultipleDetailActions girocontoEsitoPagamento = rootView.findViewById(id);
            if (girocontoEsitoPagamento == null) {
                break missingId;
            }

            id = R.id.girocontoEsitoActions;
            CDSMultipleActions girocontoEsitoActions = rootView.findViewById(id);
            if (girocontoEsitoActions == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The ScrollView cast throws
            // ClassCastException for any other root type.
            return new FragmentGirocontoEsitoBinding((ScrollView) rootView, girocontoEsitoResult, girocontoEsitoDettaglioOperazione, girocontoEsitoOrdinante, girocontoEsitoBeneficiario, girocontoEsitoPagamento, girocontoEsitoActions);
        }
        // The id becomes its full resource name, and the failure is reported as a
        // NullPointerException carrying that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
