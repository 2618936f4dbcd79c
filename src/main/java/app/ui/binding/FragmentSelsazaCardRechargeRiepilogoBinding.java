/*
 * Gathers the views of the card-recharge summary layout: three detail views and a confirm button
 * under a ScrollView root. inflate builds the tree unattached, optionally adds it to the given
 * parent, then calls bind. bind checks the four ids in order and returns an instance only when
 * every view was found, otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of fragment_selsaza_card_recharge_riepilogo. */
public final class FragmentSelsazaCardRechargeRiepilogoBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions payer;
    public final CDSMultipleDetailActions payee;
    public final CDSMultipleDetailActions paymentData;
    public final MaterialButton confirmBtn;

    private FragmentSelsazaCardRechargeRiepilogoBinding(ScrollView rootView, CDSMultipleDetailActions payer, CDSMultipleDetailActions payee, CDSMultipleDetailActions paymentData, MaterialButton confirmBtn) {
        this.rootView = rootView;
        this.payer = payer;
        this.payee = payee;
        this.paymentData = paymentData;
        this.confirmBtn = confirmBtn;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentSelsazaCardRechargeRiepilogoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws
     * NullPointerException.
     */
    public static FragmentSelsazaCardRechargeRiepilogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_selsaza_card_recharge_riepilogo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSelsazaCardRechargeRiepilogoBinding bind(View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id left on the missing view.
        missingId:
        {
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

            // The three lookups before this one share a type, so reusing one id for two of them in
            // the layout would give both fields the first match found.
            id = R.id.confirmBtn;
            MaterialButton confirmBtn = rootView.findViewById(id);
            if (confirmBtn == null) {
                break missingId;
            }

            // Cast of the root to ScrollView happens after all four lookups and throws
            // ClassCastException on a different root.
            return new FragmentSelsazaCardRechargeRiepilogoBinding((ScrollView) rootView, payer, payee, paymentData, confirmBtn);
        }
        // Example: payer and payee are found but paymentData is not, so the message ends in
        // package:id/paymentData and confirmBtn is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
