/*
 * Resolves six custom views from the card-recharge result layout and keeps them in final fields
 * beside the ScrollView root. Control flows one way: inflate creates the tree detached, optionally
 * adds it to parent, and bind looks up each id in declaration order before the private constructor
 * runs. Because that constructor is reached only from bind, no field of an instance is null.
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

/** View binding of fragment_selsaza_card_recharge_esito. */
public final class FragmentSelsazaCardRechargeEsitoBinding {
    /**
     * Carries no nullability annotations, but the non-null guarantee still comes from bind, the
     * only caller of the constructor.
     */
    private final ScrollView rootView;

    public final CDSResultView accountRechargeCardEsitoResult;
    public final CDSAccordionView rechargeCardEsitoDettaglioOperazione;
    public final CDSMultipleDetailActions payer;
    public final CDSMultipleDetailActions payee;
    public final CDSMultipleDetailActions paymentData;
    public final CDSMultipleActions actionsView;

    private FragmentSelsazaCardRechargeEsitoBinding(ScrollView rootView, CDSResultView accountRechargeCardEsitoResult, CDSAccordionView rechargeCardEsitoDettaglioOperazione, CDSMultipleDetailActions payer, CDSMultipleDetailActions payee, CDSMultipleDetailActions paymentData, CDSMultipleActions actionsView) {
        this.rootView = rootView;
        this.accountRechargeCardEsitoResult = accountRechargeCardEsitoResult;
        this.rechargeCardEsitoDettaglioOperazione = rechargeCardEsitoDettaglioOperazione;
        this.payer = payer;
        this.payee = payee;
        this.paymentData = paymentData;
        this.actionsView = actionsView;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentSelsazaCardRechargeEsitoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Throws NullPointerException when attachToParent is true and parent is null; with false,
     * parent only supplies layout params.
     */
    public static FragmentSelsazaCardRechargeEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is always the layout root; it is added to
        // parent by hand just below when asked.
        View root = inflater.inflate(R.layout.fragment_selsaza_card_recharge_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSelsazaCardRechargeEsitoBinding bind(View rootView) {
        int id;
        // On any failed lookup, break jumps past the return to the throw, with id still set to the
        // view that was not found.
        missingId:
        {
            id = R.id.accountRechargeCardEsitoResult;
            CDSResultView accountRechargeCardEsitoResult = rootView.findViewById(id);
            if (accountRechargeCardEsitoResult == null) {
                break missingId;
            }

            id = R.id.rechargeCardEsitoDettaglioOperazione;
            CDSAccordionView rechargeCardEsitoDettaglioOperazione = rootView.findViewById(id);
            if (rechargeCardEsitoDettaglioOperazione == null) {
                break missingId;
            }

            // payer, payee and paymentData share one view type, so swapping their ids in the
            // layout passes every check; only the id decides which view each field receives.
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

            id = R.id.actionsView;
            CDSMultipleActions actionsView = rootView.findViewById(id);
            if (actionsView == null) {
                break missingId;
            }

            // The ScrollView cast runs only after all six lookups succeed and throws
            // ClassCastException on any other root type.
            return new FragmentSelsazaCardRechargeEsitoBinding((ScrollView) rootView, accountRechargeCardEsitoResult, rechargeCardEsitoDettaglioOperazione, payer, payee, paymentData, actionsView);
        }
        // Example: the first two views are found but payer is not; id holds R.id.payer and the
        // message reports package:id/payer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
