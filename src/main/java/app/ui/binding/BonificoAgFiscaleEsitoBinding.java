/*
 * Holds typed references to the result view, the detail accordion, three detail-action groups and
 * the action group of one inflated screen whose root must be a ScrollView. Both inflate overloads
 * inflate the layout and pass its root to bind, which is the only caller of the private
 * constructor, so every field is set once and is non-null. An absent child stops binding with a
 * NullPointerException that names the child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSAccordionView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;

/** View binding of fragment_bonificoagfiscale_esito. */
public final class BonificoAgFiscaleEsitoBinding {
    private final ScrollView rootView;

    public final CDSResultView result;
    public final CDSAccordionView dettaglioOperazione;
    public final CDSMultipleDetailActions ordinante;
    public final CDSMultipleDetailActions beneficiario;
    public final CDSMultipleDetailActions pagamento;
    public final CDSMultipleActions actions;

    private BonificoAgFiscaleEsitoBinding(ScrollView rootView, CDSResultView result, CDSAccordionView dettaglioOperazione, CDSMultipleDetailActions ordinante, CDSMultipleDetailActions beneficiario, CDSMultipleDetailActions pagamento, CDSMultipleActions actions) {
        this.rootView = rootView;
        this.result = result;
        this.dettaglioOperazione = dettaglioOperazione;
        this.ordinante = ordinante;
        this.beneficiario = beneficiario;
        this.pagamento = pagamento;
        this.actions = actions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static BonificoAgFiscaleEsitoBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build the root's layout params from, and
        // the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static BonificoAgFiscaleEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so attachment is decided by attachToParent. Passing parent still
        // lets the root get layout params that suit it. When attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_bonificoagfiscale_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BonificoAgFiscaleEsitoBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so leaving this labeled block early leaves
        // id naming the first absent view in check order. For example, if both ordinante and
        // pagamento were absent, only ordinante is reported.
        missingId:
        {
            id = R.id.result;
            CDSResultView result = rootView.findViewById(id);
            if (result == null) {
                break missingId;
            }

            id = R.id.dettaglioOperazione;
            CDSAccordionView dettaglioOperazione = rootView.findViewById(id);
            if (dettaglioOperazione == null) {
                break missingId;
            }

            id = R.id.ordinante;
            CDSMultipleDetailActions ordinante = rootView.findViewById(id);
            if (ordinante == null) {
                break missingId;
            }

            id = R.id.beneficiario;
            CDSMultipleDetailActions beneficiario = rootView.findViewById(id);
            if (beneficiario == null) {
                break missingId;
            }

            id = R.id.pagamento;
            CDSMultipleDetailActions pagamento = rootView.findViewById(id);
            if (pagamento == null) {
                break missingId;
            }

            id = R.id.actions;
            CDSMultipleActions actions = rootView.findViewById(id);
            if (actions == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The cast throws ClassCastException if
            // the root is not a ScrollView.
            return new BonificoAgFiscaleEsitoBinding((ScrollView) rootView, result, dettaglioOperazione, ordinante, beneficiario, pagamento, actions);
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // exact id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
