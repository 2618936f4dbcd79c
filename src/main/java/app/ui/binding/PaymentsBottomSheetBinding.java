/*
 * Turns the payments bottom sheet layout into an object with direct references to its list label,
 * filter button, progress bar, placeholder icon and texts, and the payments RecyclerView. inflate
 * creates the layout unattached and passes it to bind. bind first checks every required ID and
 * only then looks each view up a second time to feed the private constructor. A missing view stops
 * construction with a NullPointerException naming its ID, so a returned binding holds no null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of payments_bottom_sheet. */
public final class PaymentsBottomSheetBinding {
    private final LinearLayout rootView;
    public final TextView listLabel;
    public final ImageView filterButton;
    public final ProgressBar loadingPlaceholder;
    public final ImageView placeholderIcon;
    public final TextView placeholderTitle;
    public final TextView placeholderSubtitle;
    public final RecyclerView paymentsList;

    private PaymentsBottomSheetBinding(LinearLayout rootView, TextView listLabel, ImageView filterButton, ProgressBar loadingPlaceholder,
                                       ImageView placeholderIcon, TextView placeholderTitle, TextView placeholderSubtitle, RecyclerView paymentsList) {
        this.rootView = rootView;
        this.listLabel = listLabel;
        this.filterButton = filterButton;
        this.loadingPlaceholder = loadingPlaceholder;
        this.placeholderIcon = placeholderIcon;
        this.placeholderTitle = placeholderTitle;
        this.placeholderSubtitle = placeholderSubtitle;
        this.paymentsList = paymentsList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaymentsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the layout root as the returned view, which bind needs
        // for its LinearLayout cast. The optional addView afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.payments_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentsBottomSheetBinding bind(View rootView) {
        int[] ids = {R.id.listLabel, R.id.filterButton, R.id.loadingPlaceholder, R.id.placeholderIcon, R.id.placeholderTitle,
            R.id.placeholderSubtitle, R.id.paymentsList};
        for (int id : ids) {
            // The loop stops at the first absent ID in array order, so only that one is reported
            // even if later ones are also missing.
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        return new PaymentsBottomSheetBinding((LinearLayout) rootView, rootView.findViewById(R.id.listLabel),
            rootView.findViewById(R.id.filterButton), rootView.findViewById(R.id.loadingPlaceholder),
            rootView.findViewById(R.id.placeholderIcon), rootView.findViewById(R.id.placeholderTitle),
            rootView.findViewById(R.id.placeholderSubtitle), rootView.findViewById(R.id.paymentsList));
    }
}
