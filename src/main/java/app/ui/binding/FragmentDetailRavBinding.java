/*
 * Binds two detail-action views and a button under a ScrollView root. inflate builds the tree and
 * passes it to bind, which checks the three children in order within a labelled block. On the
 * first missing one, it throws a NullPointerException with that resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_detail_rav. */
public final class FragmentDetailRavBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions itemOrdinate;
    public final CDSMultipleDetailActions itemPagamento;
    public final MaterialButton buttonComfirm;

    private FragmentDetailRavBinding(ScrollView rootView, CDSMultipleDetailActions itemOrdinate, CDSMultipleDetailActions itemPagamento, MaterialButton buttonComfirm) {
        this.rootView = rootView;
        this.itemOrdinate = itemOrdinate;
        this.itemPagamento = itemPagamento;
        this.buttonComfirm = buttonComfirm;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached and no layout params from a parent are
     * applied to the root.
     */
    public static FragmentDetailRavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDetailRavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_detail_rav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDetailRavBinding bind(View rootView) {
        int id;
        missingId:
        {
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

            // This is the last of the three lookups; if only this one fails, id is
            // R.id.buttonComfirm when the message is built.
            id = R.id.buttonComfirm;
            MaterialButton buttonComfirm = rootView.findViewById(id);
            if (buttonComfirm == null) {
                break missingId;
            }

            // Reached only when all three views were found; the cast still requires the root to be
            // a ScrollView.
            return new FragmentDetailRavBinding((ScrollView) rootView, itemOrdinate, itemPagamento, buttonComfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
