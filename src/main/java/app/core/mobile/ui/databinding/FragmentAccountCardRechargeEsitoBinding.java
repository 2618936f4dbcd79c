/*
 * Holds typed references to the fragment_account_card_recharge_esito layout's views under a
 * ScrollView root. These are a result view, an actions view, an accordion, and three detail-action
 * blocks for payer, payee and payment data. inflate builds the layout and passes its root to bind,
 * which finds the six views by id in a fixed order and throws at the first missing one.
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

/** View binding of fragment_account_card_recharge_esito. */
public final class FragmentAccountCardRechargeEsitoBinding {
    /**
     * Exposed by getRoot. bind casts it to ScrollView, so a root of another type makes bind throw
     * ClassCastException.
     */
    private final ScrollView rootView;

    public final CDSResultView resultView;
    public final CDSMultipleActions actionsView;
    public final CDSAccordionView accordionView;
    /**
     * payer, payee and paymentData share one type and differ only by the id they were found under.
     */
    public final CDSMultipleDetailActions payer;
    public final CDSMultipleDetailActions payee;
    public final CDSMultipleDetailActions paymentData;

    /**
     * Private, so bind is the only way to create an instance, and all six views are then non-null.
     */
    private FragmentAccountCardRechargeEsitoBinding(ScrollView rootView, CDSResultView resultView, CDSMultipleActions actionsView, CDSAccordionView accordionView, CDSMultipleDetailActions payer, CDSMultipleDetailActions payee, CDSMultipleDetailActions paymentData) {
        this.rootView = rootView;
        this.resultView = resultView;
        this.actionsView = actionsView;
        this.accordionView = accordionView;
        this.payer = payer;
        this.payee = payee;
        this.paymentData = paymentData;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static FragmentAccountCardRechargeEsitoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAccountCardRechargeEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached. With attachToParent true, the root is added to parent afterwards, and
        // parent must then not be null.
        View root = inflater.inflate(R.layout.fragment_account_card_recharge_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountCardRechargeEsitoBinding bind(View rootView) {
        // Tracks the current lookup, so the error path after the labelled block can name the view
        // not found.
        int id;
        missingId:
        {
            id = R.id.resultView;
            CDSResultView resultView = rootView.findViewById(id);
            if (resultView == null) {
                break missingId;
            }

            id = R.id.actionsView;
            CDSMultipleActions actionsView = rootView.findViewById(id);
            if (actionsView == null) {
                break missingId;
            }

            id = R.id.accordionView;
            CDSAccordionView accordionView = rootView.findViewById(id);
            if (accordionView == null) {
                break missingId;
            }

            id = R.id.payer;
            CDSMultipleDetailActions payer = rootView.findViewById(id);
            if (payer == null) {
                break missingId;
            }

            id = R.id.payee;
            CDSMultipleDetailActions payee = rootView.findViewById(id);
            if (payee == null) {
                break missingId;
            }

            id = R.id.paymentData;
            CDSMultipleDetailActions paymentData = rootView.findViewById(id);
            if (paymentData == null) {
                break missingId;
            }

            // Reached only when all six views were found.
            return new FragmentAccountCardRechargeEsitoBinding((ScrollView) rootView, resultView, actionsView, accordionView, payer, payee, paymentData);
        }
        // Gives a readable message, e.g. package:id/payee when payee is the first view missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
