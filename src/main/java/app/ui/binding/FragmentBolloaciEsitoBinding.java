/*
 * Binds the bolloaci outcome screen. inflate hands the root to bind, which looks up six components
 * (a CDSResultView, two CDSMultipleActions and three CDSMultipleDetailActions) and stops at the
 * first absent id. Found views go with the ScrollView root to the private constructor, and a
 * missing one ends in a NullPointerException carrying its resource name.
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

/** View binding of fragment_bolloaci_esito. */
public final class FragmentBolloaciEsitoBinding {
    private final ScrollView rootView;

    public final CDSResultView result;
    /**
     * operationDetail has the same type as actions, not as the three CDSMultipleDetailActions
     * fields that follow it.
     */
    public final CDSMultipleActions operationDetail;
    public final CDSMultipleDetailActions ordering;
    public final CDSMultipleDetailActions beneficiary;
    public final CDSMultipleDetailActions payment;
    public final CDSMultipleActions actions;

    private FragmentBolloaciEsitoBinding(ScrollView rootView, CDSResultView result, CDSMultipleActions operationDetail, CDSMultipleDetailActions ordering, CDSMultipleDetailActions beneficiary, CDSMultipleDetailActions payment, CDSMultipleActions actions) {
        this.rootView = rootView;
        this.result = result;
        this.operationDetail = operationDetail;
        this.ordering = ordering;
        this.beneficiary = beneficiary;
        this.payment = payment;
        this.actions = actions;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with no parent, so the root has no container layout params and
     * stays unattached.
     */
    public static FragmentBolloaciEsitoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBolloaciEsitoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a given parent only supplies layout params. The explicit
        // addView below does the attaching and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_bolloaci_esito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBolloaciEsitoBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a failure it identifies the view that was
        // absent.
        int id;
        missingId:
        {
            id = R.id.result;
            CDSResultView result = rootView.findViewById(id);
            if (result == null) {
                break missingId;
            }

            id = R.id.operationDetail;
            CDSMultipleActions operationDetail = rootView.findViewById(id);
            if (operationDetail == null) {
                break missingId;
            }

            // Example: if result and operationDetail are found but ordering is not, id is
            // R.id.ordering when the block is left. beneficiary, payment and actions are not
            // looked up, and the message names ordering.
            id = R.id.ordering;
            CDSMultipleDetailActions ordering = rootView.findViewById(id);
            if (ordering == null) {
                break missingId;
            }

            id = R.id.beneficiary;
            CDSMultipleDetailActions beneficiary = rootView.findViewById(id);
            if (beneficiary == null) {
                break missingId;
            }

            id = R.id.payment;
            CDSMultipleDetailActions payment = rootView.findViewById(id);
            if (payment == null) {
                break missingId;
            }

            id = R.id.actions;
            CDSMultipleActions actions = rootView.findViewById(id);
            if (actions == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The root must be a ScrollView, or this
            // cast throws ClassCastException.
            return new FragmentBolloaciEsitoBinding((ScrollView) rootView, result, operationDetail, ordering, beneficiary, payment, actions);
        }
        // The stored id is resolved to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
