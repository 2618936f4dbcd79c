/*
 * Gives typed access to a bottom sheet's label, filter button and list, and to its loading and
 * empty-state placeholders. bind first checks that each of the seven ids resolves under the root,
 * throwing on the first missing one in array order. The private constructor then looks every view
 * up again to fill the fields. The constructor does no checks of its own, so the non-null fields
 * depend on going through bind or inflate.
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

/** View binding of titoliinscadenza_bottom_sheet: the expiring securities of the dossier in view, their filter and the placeholders. */
public final class TitoliinscadenzaBottomSheetBinding {
    private final LinearLayout rootView;

    public final TextView listLabel;
    public final ImageView filterButton;
    public final View loadingPlaceholder;
    public final RecyclerView titoliInScadenzaList;
    public final View nothingPlaceholderContainer;
    public final TextView nothingPlaceholderTitle;
    public final TextView nothingPlaceholderSubtitle;

    /**
     * These lookups repeat the ones bind has checked; changing an id here without changing the
     * array in bind would leave the field null with no error.
     */
    private TitoliinscadenzaBottomSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        listLabel = rootView.findViewById(R.id.list_label);
        filterButton = rootView.findViewById(R.id.filter_button);
        loadingPlaceholder = rootView.findViewById(R.id.loading_placeholder);
        titoliInScadenzaList = rootView.findViewById(R.id.titoli_in_scadenza_list);
        nothingPlaceholderContainer = rootView.findViewById(R.id.nothing_placeholder_container);
        nothingPlaceholderTitle = rootView.findViewById(R.id.nothing_placeholder_title);
        nothingPlaceholderSubtitle = rootView.findViewById(R.id.nothing_placeholder_subtitle);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TitoliinscadenzaBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.titoliinscadenza_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TitoliinscadenzaBottomSheetBinding bind(View rootView) {
        // The array order sets which id the error names when several are missing; list_label comes
        // first.
        int[] ids = {R.id.list_label, R.id.filter_button, R.id.loading_placeholder, R.id.titoli_in_scadenza_list, R.id.nothing_placeholder_container, R.id.nothing_placeholder_title, R.id.nothing_placeholder_subtitle};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new TitoliinscadenzaBottomSheetBinding((LinearLayout) rootView);
    }
}
