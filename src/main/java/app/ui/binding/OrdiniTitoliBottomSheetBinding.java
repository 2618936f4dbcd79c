/*
 * Binds the ordini titoli bottom sheet with the same two-pass scheme as NewsFragmentBinding. bind
 * confirms that seven ids exist under the root, then the constructor looks each one up again to
 * fill the fields. Besides the list and its label, it holds a filter button, a loading placeholder
 * kept as plain View, and a placeholder icon, title and subtitle.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_ordini_titoli_bottom_sheet: the orders of the dossier in view, their filter and the placeholder of an empty list. */
public final class OrdiniTitoliBottomSheetBinding {
    private final LinearLayout rootView;

    public final TextView listLabel;
    public final ImageView filterButton;
    public final View loadingPlaceholder;
    public final RecyclerView ordiniTitoliList;
    public final ImageView placeholderIcon;
    public final TextView placeholderTitle;
    public final TextView placeholderSubtitle;

    private OrdiniTitoliBottomSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        listLabel = rootView.findViewById(R.id.list_label);
        filterButton = rootView.findViewById(R.id.filter_button);
        loadingPlaceholder = rootView.findViewById(R.id.loading_placeholder);
        ordiniTitoliList = rootView.findViewById(R.id.ordini_titoli_list);
        // placeholder_icon, placeholder_title and placeholder_subtitle are ids also used by other
        // layouts. The lookup searches only this root's tree, so the views found are this sheet's
        // own.
        placeholderIcon = rootView.findViewById(R.id.placeholder_icon);
        placeholderTitle = rootView.findViewById(R.id.placeholder_title);
        placeholderSubtitle = rootView.findViewById(R.id.placeholder_subtitle);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrdiniTitoliBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false only sets layout params; addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ordini_titoli_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrdiniTitoliBottomSheetBinding bind(View rootView) {
        // This array must list the same ids as the constructor; an id dropped here leaves its
        // field null without any error.
        int[] ids = {R.id.list_label, R.id.filter_button, R.id.loading_placeholder, R.id.ordini_titoli_list, R.id.placeholder_icon, R.id.placeholder_title, R.id.placeholder_subtitle};
        // Checks stop at the first miss in array order; with both filter_button and
        // placeholder_title absent, the message names filter_button.
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The cast happens after the checks, so a root that is not a LinearLayout fails only once
        // all seven ids were found.
        return new OrdiniTitoliBottomSheetBinding((LinearLayout) rootView);
    }
}
