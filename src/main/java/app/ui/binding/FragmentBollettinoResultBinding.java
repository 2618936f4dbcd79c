/*
 * Wraps the bollettino result layout. Both inflate overloads end in bind, which fetches fourteen
 * views under the root in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. The fields are a CDSResultView, a CDSAccordionView, three
 * CDSMultipleDetailActions, four label and value TextView pairs and a CDSMultipleActions. Because
 * they are final and filled only from bind, none of them is null in a returned binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import it.torralin.hb3.evmera.views.CDSAccordionView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bollettino_result. */
public final class FragmentBollettinoResultBinding {
    private final ScrollView rootView;

    public final CDSResultView resultView;
    public final CDSAccordionView viewDetOpp;
    public final CDSMultipleDetailActions itemOrdinate;
    public final CDSMultipleDetailActions itemPagamento;
    public final CDSMultipleDetailActions itemBolletino;
    /**
     * Label and value are separate TextViews with separate ids, so each of the four pairs needs
     * both views present in the layout.
     */
    public final TextView labelSezioneUfficio;
    public final TextView sezioneUfficio;
    public final TextView labelUffVirtuale;
    public final TextView uffVirtuale;
    public final TextView labelCodiceUffPostale;
    public final TextView codiceUffPostale;
    public final TextView labelProgressivoPagamento;
    public final TextView progressivoPagamento;
    public final CDSMultipleActions actionsView;

    private FragmentBollettinoResultBinding(ScrollView rootView, CDSResultView resultView, CDSAccordionView viewDetOpp, CDSMultipleDetailActions itemOrdinate, CDSMultipleDetailActions itemPagamento, CDSMultipleDetailActions itemBolletino, TextView labelSezioneUfficio, TextView sezioneUfficio, TextView labelUffVirtuale, TextView uffVirtuale, TextView labelCodiceUffPostale, TextView codiceUffPostale, TextView labelProgressivoPagamento, TextView progressivoPagamento, CDSMultipleActions actionsView) {
        this.rootView = rootView;
        this.resultView = resultView;
        this.viewDetOpp = viewDetOpp;
        this.itemOrdinate = itemOrdinate;
        this.itemPagamento = itemPagamento;
        this.itemBolletino = itemBolletino;
        this.labelSezioneUfficio = labelSezioneUfficio;
        this.sezioneUfficio = sezioneUfficio;
        this.labelUffVirtuale = labelUffVirtuale;
        this.uffVirtuale = uffVirtuale;
        this.labelCodiceUffPostale = labelCodiceUffPostale;
        this.codiceUffPostale = codiceUffPostale;
        this.labelProgressivoPagamento = labelProgressivoPagamento;
        this.progressivoPagamento = progressivoPagamento;
        this.actionsView = actionsView;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root gets no container layout params and is not attached; placement
     * is left to whoever takes getRoot.
     */
    public static FragmentBollettinoResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBollettinoResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params only. The
        // explicit addView below does the attaching, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_bollettino_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBollettinoResultBinding bind(View rootView) {
        // id always holds the resource id of the lookup in progress, so after a failed lookup it
        // identifies the absent view for the message.
        int id;
        // Any break out of this labeled block skips the return and reaches the throw that follows
        // it.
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

            // Example: if resultView, viewDetOpp and itemOrdinate are found but itemPagamento is
            // not, id is R.id.itemPagamento when the break runs. itemBolletino and everything
            // after it are never looked up.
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

            // Each assignment casts the generic findViewById result, so a view with the right id
            // but another class fails with ClassCastException rather than the missing-view
            // message.
            id = R.id.labelSezioneUfficio;
            TextView labelSezioneUfficio = rootView.findViewById(id);
            if (labelSezioneUfficio == null) {
                break missingId;
            }

            id = R.id.sezioneUfficio;
            TextView sezioneUfficio = rootView.findViewById(id);
            if (sezioneUfficio == null) {
                break missingId;
            }

            id = R.id.labelUffVirtuale;
            TextView labelUffVirtuale = rootView.findViewById(id);
            if (labelUffVirtuale == null) {
                break missingId;
            }

            id = R.id.uffVirtuale;
            TextView uffVirtuale = rootView.findViewById(id);
            if (uffVirtuale == null) {
                break missingId;
            }

            id = R.id.labelCodiceUffPostale;
            TextView labelCodiceUffPostale = rootView.findViewById(id);
            if (labelCodiceUffPostale == null) {
                break missingId;
            }

            id = R.id.codiceUffPostale;
            TextView codiceUffPostale = rootView.findViewById(id);
            if (codiceUffPostale == null) {
                break missingId;
            }

            id = R.id.labelProgressivoPagamento;
            TextView labelProgressivoPagamento = rootView.findViewById(id);
            if (labelProgressivoPagamento == null) {
                break missingId;
            }

            id = R.id.progressivoPagamento;
            TextView progressivoPagamento = rootView.findViewById(id);
            if (progressivoPagamento == null) {
                break missingId;
            }

            id = R.id.actionsView;
            CDSMultipleActions actionsView = rootView.findViewById(id);
            if (actionsView == null) {
                break missingId;
            }

            // The root must itself be a ScrollView; any other root type throws ClassCastException
            // here, after all fourteen lookups succeeded.
            return new FragmentBollettinoResultBinding((ScrollView) rootView, resultView, viewDetOpp, itemOrdinate, itemPagamento, itemBolletino, labelSezioneUfficio, sezioneUfficio, labelUffVirtuale, uffVirtuale, labelCodiceUffPostale, codiceUffPostale, labelProgressivoPagamento, progressivoPagamento, actionsView);
        }
        // getResourceName yields the package:type/entry form of the failing id. An id with no
        // resource name throws Resources.NotFoundException before the NullPointerException is
        // built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
