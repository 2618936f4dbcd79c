/*
 * Gives typed access to the freccia slip detail layout's three detail-actions sections and its
 * confirm button. bind looks each view up once, in a fixed order, and passes all four to the
 * private constructor, so the final fields are set only from bind. inflate inflates unattached,
 * adds the root to the parent when asked, and goes through the same bind.
 */
package app.core.client.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bollettino_freccia_detail. */
public final class FragmentBollettinoFrecciaDetailBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions itemOrdinate;
    public final CDSMultipleDetailActions itemDatiBolletino;
    public final CDSMultipleDetailActions itemPagamento;
    public final MaterialButton buttonComfirm;

    private FragmentBollettinoFrecciaDetailBinding(ScrollView rootView, CDSMultipleDetailActions itemOrdinate, CDSMultipleDetailActions itemDatiBolletino, CDSMultipleDetailActions itemPagamento, MaterialButton buttonComfirm) {
        this.rootView = rootView;
        this.itemOrdinate = itemOrdinate;
        this.itemDatiBolletino = itemDatiBolletino;
        this.itemPagamento = itemPagamento;
        this.buttonComfirm = buttonComfirm;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentBollettinoFrecciaDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bollettino_freccia_detail, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBollettinoFrecciaDetailBinding bind(View rootView) {
        // Holds the id currently being looked up, so after a break it is the first missing one.
        int id;
        // A null lookup breaks out of this labelled block to the throw below. The return inside is
        // reached only when itemOrdinate, itemDatiBolletino, itemPagamento and buttonComfirm are
        // all found, checked in that order.
        missingId:
        {
            id = R.id.itemOrdinate;
            CDSMultipleDetailActions itemOrdinate = rootView.findViewById(id);
            if (itemOrdinate == null) {
                break missingId;
            }

            id = R.id.itemDatiBolletino;
            CDSMultipleDetailActions itemDatiBolletino = rootView.findViewById(id);
            if (itemDatiBolletino == null) {
                break missingId;
            }

            id = R.id.itemPagamento;
            CDSMultipleDetailActions itemPagamento = rootView.findViewById(id);
            if (itemPagamento == null) {
                break missingId;
            }

            id = R.id.buttonComfirm;
            MaterialButton buttonComfirm = rootView.findViewById(id);
            if (buttonComfirm == null) {
                break missingId;
            }

            // The root must be a ScrollView, or the cast throws ClassCastException.
            return new FragmentBollettinoFrecciaDetailBinding((ScrollView) rootView, itemOrdinate, itemDatiBolletino, itemPagamento, buttonComfirm);
        }
        // The missing view's resource name goes into the NullPointerException's message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
