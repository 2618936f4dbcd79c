/*
 * Looks up the six views of the recurring transfer's result layout once and keeps them as final
 * fields. inflate builds R.layout.fragment_belvera_esito and passes its root to bind. bind finds
 * each view by id in a fixed order and either returns a binding with no null field or throws,
 * naming the first view it could not find.
 */
package app.core.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import it.torralin.hb3.evmera.views.CDSAccordionView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_belvera_esito. */
public final class FragmentBonificoripetitivoEsitoBinding {
    /**
     * bind casts the view it is given to ScrollView, so the layout's top element must be a
     * ScrollView or bind throws ClassCastException.
     */
    private final ScrollView rootView;

    public final CDSResultView belveraEsitoResult;
    public final CDSAccordionView belveraEsitoDettaglioOperazione;
    public final CDSMultipleDetailActions belveraEsitoOrdinante;
    public final CDSMultipleDetailActions belveraEsitoBeneficiario;
    public final CDSMultipleDetailActions belveraEsitoPagamento;
    public final CDSMultipleActions belveraEsitoActions;

    /**
     * Private, so a binding comes only from bind, which passes views it has already checked for
     * null. The argument order must match bind's call, since three parameters share
     * CDSMultipleDetailActions and a swap would still compile.
     */
    private FragmentBonificoripetitivoEsitoBinding(ScrollView rootView, CDSResultView belveraEsitoResult, CDSAccordionView belveraEsitoDettaglioOperazione, CDSMultipleDetailActions belveraEsitoOrdinante, CDSMultipleDetailActions belveraEsitoBeneficiario, CDSMultipleDetailActions belveraEsitoPagamento, CDSMultipleActions belveraEsitoActions) {
        this.rootView = rootView;
        this.belveraEsitoResult = belveraEsitoResult;
        this.belveraEsitoDettaglioOperazione = belveraEsitoDettaglioOperazione;
        this.belveraEsitoOrdinante = belveraEsitoOrdinante;
        this.belveraEsitoBeneficiario = belveraEsitoBeneficiario;
        this.belveraEsitoPagamento = belveraEsitoPagamento;
        this.belveraEsitoActions = belveraEsitoActions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentBonificoripetitivoEsitoBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing; with no parent, the root's layout
        // attributes from the layout file are not applied.
        return inflate(inflater, null, false);
    }

    public static FragmentBonificoripetitivoEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // bind needs, while a given parent still supplies the root's layout parameters.
        // attachToParent true requires a non-null parent, as addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_belvera_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBonificoripetitivoEsitoBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, so a break out of this block leaves id naming the
        // absent view for the message below.
        missingId:
        {
            id = R.id.belveraEsitoResult;
            CDSResultView belveraEsitoResult = rootView.findViewById(id);
            if (belveraEsitoResult == null) {
                break missingId;
            }

            id = R.id.belveraEsitoDettaglioOperazione;
            CDSAccordionView belveraEsitoDettaglioOperazione = rootView.findViewById(id);
            if (belveraEsitoDettaglioOperazione == null) {
                break missingId;
            }

            id = R.id.belveraEsitoOrdinante;
            CDSMultipleDetailActions belveraEsitoOrdinante = rootView.findViewById(id);
            if (belveraEsitoOrdinante == null) {
                break missingId;
            }

            id = R.id.belveraEsitoBeneficiario;
            CDSMultipleDetailActions belveraEsitoBeneficiario = rootView.findViewById(id);
            if (belveraEsitoBeneficiario == null) {
                break missingId;
            }

            id = R.id.belveraEsitoPagamento;
            CDSMultipleDetailActions belveraEsitoPagamento = rootView.findViewById(id);
            if (belveraEsitoPagamento == null) {
                break missingId;
            }

            id = R.id.belveraEsitoActions;
            CDSMultipleActions belveraEsitoActions = rootView.findViewById(id);
            if (belveraEsitoActions == null) {
                break missingId;
            }

            return new FragmentBonificoripetitivoEsitoBinding((ScrollView) rootView, belveraEsitoResult, belveraEsitoDettaglioOperazione, belveraEsitoOrdinante, belveraEsitoBeneficiario, belveraEsitoPagamento, belveraEsitoActions);
        }
        // getResourceName gives the id's full package:id/name form. The lookups stop at the first
        // absent view, so only that one is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
