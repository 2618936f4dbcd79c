/*
 * Holds the four child views of a list row layout: a title, a subtitle, a button and an amount
 * text. inflate builds the row detached and may attach it to the parent. bind checks that all four
 * IDs resolve, then looks them up again for the private constructor, so the constructor never
 * receives null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of elencobonifici_item_pagamento (a paid instalment of a recurring transfer). */
public final class ElencobonificiItemPagamentoBinding {
    private final LinearLayout rootView;
    public final TextView operationTitle;
    public final TextView operationSubtitle;
    public final Button operationDettaglio;
    public final TextView operationAmount;

    private ElencobonificiItemPagamentoBinding(LinearLayout rootView, TextView operationTitle, TextView operationSubtitle,
                                               Button operationDettaglio, TextView operationAmount) {
        this.rootView = rootView;
        this.operationTitle = operationTitle;
        this.operationSubtitle = operationSubtitle;
        this.operationDettaglio = operationDettaglio;
        this.operationAmount = operationAmount;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ElencobonificiItemPagamentoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind sees the row's own root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.elencobonifici_item_pagamento, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ElencobonificiItemPagamentoBinding bind(View rootView) {
        // The order decides which absent ID is reported. For example, with operationSubtitle and
        // operationAmount both absent, the message names operationSubtitle.
        int[] ids = {R.id.operationTitle, R.id.operationSubtitle, R.id.operationDettaglio, R.id.operationAmount};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // These second lookups cannot return null after the loop. operationDettaglio is cast to
        // Button through the constructor's parameter type.
        return new ElencobonificiItemPagamentoBinding((LinearLayout) rootView, rootView.findViewById(R.id.operationTitle),
            rootView.findViewById(R.id.operationSubtitle), rootView.findViewById(R.id.operationDettaglio),
            rootView.findViewById(R.id.operationAmount));
    }
}
