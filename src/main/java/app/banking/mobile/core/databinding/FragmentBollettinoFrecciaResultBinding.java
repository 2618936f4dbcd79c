/*
 * Wraps the freccia slip's result layout, whose root is a ScrollView, and holds typed references
 * to its six inner views. inflate builds the layout and hands its root to bind. bind looks each
 * view up by id, in a fixed order, and throws at the first one absent, naming it by its resource
 * name. Only bind creates an instance, through the private constructor, so a binding always holds
 * all six views, and its fields never change after that.
 */
package app.banking.mobile.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import it.torralin.hb3.evmera.views.CDSAccordionView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bollettino_freccia_result. */
public final class FragmentBollettinoFrecciaResultBinding {
    private final ScrollView rootView;

    public final CDSResultView resultView;
    public final CDSAccordionView viewDetOpp;
    public final CDSMultipleDetailActions itemOrdinate;
    public final CDSMultipleDetailActions itemPagamento;
    public final CDSMultipleDetailActions itemBolletino;
    public final CDSMultipleActions actionsView;

    /**
     * Reached only from bind, once all six lookups have returned a view.
     */
    private FragmentBollettinoFrecciaResultBinding(ScrollView rootView, CDSResultView resultView, CDSAccordionView viewDetOpp, CDSMultipleDetailActions itemOrdinate, CDSMultipleDetailActions itemPagamento, CDSMultipleDetailActions itemBolletino, CDSMultipleActions actionsView) {
        this.rootView = rootView;
        this.resultView = resultView;
        this.viewDetOpp = viewDetOpp;
        this.itemOrdinate = itemOrdinate;
        this.itemPagamento = itemPagamento;
        this.itemBolletino = itemBolletino;
        this.actionsView = actionsView;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentBollettinoFrecciaResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to the parent by hand, because an inflate
        // call that attaches returns the parent, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.fragment_bollettino_freccia_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBollettinoFrecciaResultBinding bind(View rootView) {
        int id;
        // Each null lookup breaks out of this labelled block with id still set to the view just
        // searched for, so the message names the first missing one. For example, if itemPagamento
        // is absent, id holds R.id.itemPagamento and the later views are never searched.
        missingId:
        {
            id = R.id.resultView;
            CDSResultView resultView = rootView.findViewById(id);
            if (resultView == null) {
                break missingId;
            }

            id = R.id.viewDetOpp;
            CDSAccordionView viewDetOpp = rootView.findViewById(id);
            if (viewDetOpp == null) {
                break missingId;
            }

            id = R.id.itemOrdinate;
            CDSMultipleDetailActions itemOrdinate = rootView.findViewById(id);
            if (itemOrdinate == null) {
                break missingId;
            }

            id = R.id.itemPagamento;
            CDSMultipleDetailActions itemPagamento = rootView.findViewById(id);
            if (itemPagamento == null) {
                break missingId;
            }

            id = R.id.itemBolletino;
            CDSMultipleDetailActions itemBolletino = rootView.findViewById(id);
            if (itemBolletino == null) {
                break missingId;
            }

            id = R.id.actionsView;
            CDSMultipleActions actionsView = rootView.findViewById(id);
            if (actionsView == null) {
                break missingId;
            }

            // The root must be a ScrollView; any other view type makes this cast throw
            // ClassCastException.
            return new FragmentBollettinoFrecciaResultBinding((ScrollView) rootView, resultView, viewDetOpp, itemOrdinate, itemPagamento, itemBolletino, actionsView);
        }
        // getResourceName returns the "package:type/entry" form, which is clearer in the message
        // than the bare integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
