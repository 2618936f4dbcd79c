/*
 * Gives typed access to a RiBa row's icon, texts and checkbox through fields, so callers do not
 * repeat lookups. inflate builds the layout and hands its root to bind. bind first checks that all
 * ten child ids resolve, then looks each one up again and passes the results, with the root cast
 * to MaterialCardView, to the private constructor. Since bind is the constructor's only caller,
 * every field is set once and refers to a view inside the same card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_riba_selectable_item (a RiBa notice's row). */
public final class RibaItemBinding {
    public final MaterialCardView rootView;
    /**
     * The constructor assigns the card to both this field and rootView, so code holding either one
     * changes the same view.
     */
    public final MaterialCardView cardView;
    public final ImageView ribaIcon;
    public final TextView title;
    public final TextView price;
    public final TextView receiptNumberLabel;
    public final TextView receiptNumber;
    public final TextView expireDateLabel;
    public final TextView expireDate;
    public final TextView causalLabel;
    public final TextView causal;
    public final CheckBox cdsConditionChk;

    private RibaItemBinding(MaterialCardView rootView, ImageView ribaIcon, TextView title, TextView price,
                            TextView receiptNumberLabel, TextView receiptNumber, TextView expireDateLabel,
                            TextView expireDate, TextView causalLabel, TextView causal, CheckBox cdsConditionChk) {
        this.rootView = rootView;
        this.cardView = rootView;
        this.ribaIcon = ribaIcon;
        this.title = title;
        this.price = price;
        this.receiptNumberLabel = receiptNumberLabel;
        this.receiptNumber = receiptNumber;
        this.expireDateLabel = expireDateLabel;
        this.expireDate = expireDate;
        this.causalLabel = causalLabel;
        this.causal = causal;
        this.cdsConditionChk = cdsConditionChk;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated detached and added by hand afterwards, so parent still supplies
     * layout params; with attachToParent true, a null parent makes parent.addView throw a
     * NullPointerException.
     */
    public static RibaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cds_riba_selectable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RibaItemBinding bind(View rootView) {
        // The array order decides which id the error names. If both title and price were absent,
        // the message would name title, the earlier entry.
        int[] ids = {R.id.ribaIcon, R.id.title, R.id.price, R.id.receiptNumberLabel, R.id.receiptNumber,
            R.id.expireDateLabel, R.id.expireDate, R.id.causalLabel, R.id.causal, R.id.cdsConditionChk};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // A root that is not a MaterialCardView fails here with a ClassCastException, after the id
        // checks have already passed.
        return new RibaItemBinding((MaterialCardView) rootView, rootView.findViewById(R.id.ribaIcon),
            rootView.findViewById(R.id.title), rootView.findViewById(R.id.price), rootView.findViewById(R.id.receiptNumberLabel),
            rootView.findViewById(R.id.receiptNumber), rootView.findViewById(R.id.expireDateLabel),
            rootView.findViewById(R.id.expireDate), rootView.findViewById(R.id.causalLabel), rootView.findViewById(R.id.causal),
            rootView.findViewById(R.id.cdsConditionChk));
    }
}
