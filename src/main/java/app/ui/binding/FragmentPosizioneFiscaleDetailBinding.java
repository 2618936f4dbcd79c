/*
 * Binds the fragment_posizione_fiscale_detail layout from a fixed table of ten ids, one per public
 * field, under a CoordinatorLayout root. bind first checks that every id in the table resolves
 * inside the root. The private constructor then looks each one up again to fill the fields. There
 * is no inflate method, so a caller binds a tree it inflated itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_posizione_fiscale_detail: the year's summary above the bottom sheet of its movements. */
public final class FragmentPosizioneFiscaleDetailBinding {
    private final CoordinatorLayout rootView;

    public final LinearLayout posizioneFiscaleTopContainer;
    public final TextView posizioneFiscaleItemTitle;
    public final TextView posizioneFiscaleItemSubtitle;
    public final TextView posizioneFiscaleItemImportoTitle;
    public final TextView posizioneFiscaleItemImportoSubtitle;
    public final TextView posizioneFiscaleItemMinusValenzeAccantonate;
    public final TextView posizioneFiscaleItemBeneficioFiscale;
    public final TextView posizioneFiscaleItemMinusValenzeImportate;
    public final TextView posizioneFiscaleItemMinusValenzeCertificate;
    public final TextView posizioneFiscaleItemBeneficioFiscaleNota;

    /**
     * Index order matters: the constructor reads IDS[0] through IDS[9] into fields by position.
     * Adding or reordering a view means changing both this array and the matching assignment.
     */
    private static final int[] IDS = {R.id.posizione_fiscale_top_container, R.id.posizione_fiscale_item_title,
            R.id.posizione_fiscale_item_subtitle, R.id.posizione_fiscale_item_importo_title,
            R.id.posizione_fiscale_item_importo_subtitle, R.id.posizione_fiscale_item_minus_valenze_accantonate,
            R.id.posizione_fiscale_item_Beneficio_fiscale, R.id.posizione_fiscale_item_minus_valenze_importate,
            R.id.posizione_fiscale_item_minus_valenze_certificate, R.id.posizione_fiscale_item_beneficio_fiscale_nota};

    private FragmentPosizioneFiscaleDetailBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        // findViewById takes the field's type, so a view of a different type under an id fails
        // with ClassCastException here, after bind's null checks have passed.
        posizioneFiscaleTopContainer = rootView.findViewById(IDS[0]);
        posizioneFiscaleItemTitle = rootView.findViewById(IDS[1]);
        posizioneFiscaleItemSubtitle = rootView.findViewById(IDS[2]);
        posizioneFiscaleItemImportoTitle = rootView.findViewById(IDS[3]);
        posizioneFiscaleItemImportoSubtitle = rootView.findViewById(IDS[4]);
        posizioneFiscaleItemMinusValenzeAccantonate = rootView.findViewById(IDS[5]);
        posizioneFiscaleItemBeneficioFiscale = rootView.findViewById(IDS[6]);
        posizioneFiscaleItemMinusValenzeImportate = rootView.findViewById(IDS[7]);
        posizioneFiscaleItemMinusValenzeCertificate = rootView.findViewById(IDS[8]);
        posizioneFiscaleItemBeneficioFiscaleNota = rootView.findViewById(IDS[9]);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentPosizioneFiscaleDetailBinding bind(View rootView) {
        // Checks run in array order and throw on the first miss. If only
        // posizione_fiscale_item_importo_title, index 3, is absent, the message names that id.
        for (int id : IDS) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Throws ClassCastException if the root is not a CoordinatorLayout.
        return new FragmentPosizioneFiscaleDetailBinding((CoordinatorLayout) rootView);
    }
}
