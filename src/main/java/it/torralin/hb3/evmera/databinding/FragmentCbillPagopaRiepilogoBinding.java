/*
 * Binds its summary layout. inflate builds the view tree and hands it to bind, which looks up the
 * three detail sections and the forward button by id and keeps them, with the ScrollView root, as
 * final fields for the screen to fill. A view missing from the layout fails the binding at once
 * rather than later.
 */
package it.torralin.hb3.evmera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_cbill_pagopa_riepilogo. */
public final class FragmentCbillPagopaRiepilogoBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions cbillpagopaRiepilogoOrdinante;
    public final CDSMultipleDetailActions cbillpagopaRiepilogoBiller;
    public final CDSMultipleDetailActions cbillpagopaRiepilogoPagamento;
    public final MaterialButton cbillpagopaRiepilogoAvanti;

    private FragmentCbillPagopaRiepilogoBinding(ScrollView rootView, CDSMultipleDetailActions cbillpagopaRiepilogoOrdinante, CDSMultipleDetailActions cbillpagopaRiepilogoBiller, CDSMultipleDetailActions cbillpagopaRiepilogoPagamento, MaterialButton cbillpagopaRiepilogoAvanti) {
        this.rootView = rootView;
        this.cbillpagopaRiepilogoOrdinante = cbillpagopaRiepilogoOrdinante;
        this.cbillpagopaRiepilogoBiller = cbillpagopaRiepilogoBiller;
        this.cbillpagopaRiepilogoPagamento = cbillpagopaRiepilogoPagamento;
        this.cbillpagopaRiepilogoAvanti = cbillpagopaRiepilogoAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentCbillPagopaRiepilogoBinding inflate(LayoutInflater inflater) {
        // There is no parent, so the root gets no layout parameters from one and is not attached.
        return inflate(inflater, null, false);
    }

    public static FragmentCbillPagopaRiepilogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent build the root's layout
        // parameters. The addView below then attaches it when asked, and bind still receives the
        // inflated root itself.
        View root = inflater.inflate(R.layout.fragment_cbill_pagopa_riepilogo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCbillPagopaRiepilogoBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Each lookup stores its id first, so after a break the id still names the first view
            // not found. The checks run in this order: ordinante, biller, pagamento, avanti.
            id = R.id.cbillpagopaRiepilogoOrdinante;
            CDSMultipleDetailActions cbillpagopaRiepilogoOrdinante = rootView.findViewById(id);
            if (cbillpagopaRiepilogoOrdinante == null) {
                break missingId;
            }

            id = R.id.cbillpagopaRiepilogoBiller;
            CDSMultipleDetailActions cbillpagopaRiepilogoBiller = rootView.findViewById(id);
            if (cbillpagopaRiepilogoBiller == null) {
                break missingId;
            }

            id = R.id.cbillpagopaRiepilogoPagamento;
            CDSMultipleDetailActions cbillpagopaRiepilogoPagamento = rootView.findViewById(id);
            if (cbillpagopaRiepilogoPagamento == null) {
                break missingId;
            }

            id = R.id.cbillpagopaRiepilogoAvanti;
            MaterialButton cbillpagopaRiepilogoAvanti = rootView.findViewById(id);
            if (cbillpagopaRiepilogoAvanti == null) {
                break missingId;
            }

            // All four views have been found at this point. The cast requires the layout's root to
            // be a ScrollView; any other root throws ClassCastException here.
            return new FragmentCbillPagopaRiepilogoBinding((ScrollView) rootView, cbillpagopaRiepilogoOrdinante, cbillpagopaRiepilogoBiller, cbillpagopaRiepilogoPagamento, cbillpagopaRiepilogoAvanti);
        }
        // This is reached only through a break. getResourceName turns the failing id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
