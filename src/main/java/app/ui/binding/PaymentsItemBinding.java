/*
 * Binds one payment row: an operation icon, title, subtitle, amount, status text and a
 * PaymentFooterActionsView footer. The one-argument inflate delegates to the three-argument form
 * with no parent. That form inflates unattached and calls bind. bind resolves the six views one by
 * one and either builds the binding or throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import it.torralin.hb3.evmera.views.PaymentFooterActionsView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of payments_item. */
public final class PaymentsItemBinding {
    private final LinearLayout rootView;

    public final ImageView operationIcon;
    public final TextView operationTitle;
    public final TextView operationSubtitle;
    public final TextView operationAmount;
    public final TextView statusText;
    /**
     * A custom footer view. bind requires it just like the plain widgets, so a row layout without
     * it cannot be bound.
     */
    public final PaymentFooterActionsView bottomActionBar;

    private PaymentsItemBinding(LinearLayout rootView, ImageView operationIcon, TextView operationTitle, TextView operationSubtitle, TextView operationAmount, TextView statusText, PaymentFooterActionsView bottomActionBar) {
        this.rootView = rootView;
        this.operationIcon = operationIcon;
        this.operationTitle = operationTitle;
        this.operationSubtitle = operationSubtitle;
        this.operationAmount = operationAmount;
        this.statusText = statusText;
        this.bottomActionBar = bottomActionBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with a null parent means the root's layout attributes from the XML are not turned
     * into layout params. Callers that need them should use the three-argument form with the real
     * parent and attachToParent false.
     */
    public static PaymentsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The root is added by hand instead, so
        // bind still receives the row root rather than the parent.
        View root = inflater.inflate(R.layout.payments_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentsItemBinding bind(View rootView) {
        // id is updated before each lookup so that the throw at the end reports the view whose
        // lookup returned null.
        int id;
        missingId:
        {
            id = R.id.operationIcon;
            ImageView operationIcon = rootView.findViewById(id);
            if (operationIcon == null) {
                break missingId;
            }

            id = R.id.operationTitle;
            TextView operationTitle = rootView.findViewById(id);
            if (operationTitle == null) {
                break missingId;
            }

            id = R.id.operationSubtitle;
            TextView operationSubtitle = rootView.findViewById(id);
            if (operationSubtitle == null) {
                break missingId;
            }

            id = R.id.operationAmount;
            TextView operationAmount = rootView.findViewById(id);
            if (operationAmount == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.bottomActionBar;
            PaymentFooterActionsView bottomActionBar = rootView.findViewById(id);
            if (bottomActionBar == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view. The cast needs the row's top
            // element to be a LinearLayout.
            return new PaymentsItemBinding((LinearLayout) rootView, operationIcon, operationTitle, operationSubtitle, operationAmount, statusText, bottomActionBar);
        }
        // Example: a row missing only statusText passes the first four checks and breaks with id
        // equal to R.id.statusText. The message then names that resource, and bottomActionBar is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
