/*
 * Holds typed references to the four CDSMultipleDetailActions sections and the button of
 * fragment_compravendita_titoli_riepilogo, under a LinearLayout root. It has no inflate method, so
 * the caller must inflate the layout itself and pass the root to bind. bind looks up each child in
 * a fixed order and either returns a complete binding or throws.
 */
package app.bank.mobile.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_compravendita_titoli_riepilogo: the summary of a buy or sell order and its confirmation. */
public final class FragmentCompravenditaTitoliRiepilogoBinding {
    private final LinearLayout rootView;

    public final CDSMultipleDetailActions dossierData;

    public final CDSMultipleDetailActions dossierTitle;

    public final CDSMultipleDetailActions orderDate;

    public final CDSMultipleDetailActions otherData;

    public final MaterialButton confirmButton;

    /**
     * Private. bind calls it only after all five lookups have succeeded, so no field is ever null.
     */
    private FragmentCompravenditaTitoliRiepilogoBinding(LinearLayout rootView, CDSMultipleDetailActions dossierData, CDSMultipleDetailActions dossierTitle, CDSMultipleDetailActions orderDate, CDSMultipleDetailActions otherData, MaterialButton confirmButton) {
        this.rootView = rootView;
        this.dossierData = dossierData;
        this.dossierTitle = dossierTitle;
        this.orderDate = orderDate;
        this.otherData = otherData;
        this.confirmButton = confirmButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the top of that layout's tree, since it is cast to LinearLayout; a root of
     * any other type fails with ClassCastException.
     */
    public static FragmentCompravenditaTitoliRiepilogoBinding bind(View rootView) {
        int id;
        // Each null lookup breaks out of this block to the error path, leaving id set to the view
        // that was missing.
        missingId:
        {
            id = R.id.dossier_data;
            CDSMultipleDetailActions dossierData = rootView.findViewById(id);
            if (dossierData == null) {
                break missingId;
            }

            id = R.id.dossier_title;
            CDSMultipleDetailActions dossierTitle = rootView.findViewById(id);
            if (dossierTitle == null) {
                break missingId;
            }

            id = R.id.order_date;
            CDSMultipleDetailActions orderDate = rootView.findViewById(id);
            if (orderDate == null) {
                break missingId;
            }

            id = R.id.other_data;
            CDSMultipleDetailActions otherData = rootView.findViewById(id);
            if (otherData == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            MaterialButton confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            return new FragmentCompravenditaTitoliRiepilogoBinding((LinearLayout) rootView, dossierData, dossierTitle, orderDate, otherData, confirmButton);
        }
        // Example: if order_date is absent, the message gives order_date's full resource name, and
        // other_data and confirm_button are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
