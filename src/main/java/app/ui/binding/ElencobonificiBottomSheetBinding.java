/*
 * Gives typed access to a bottom sheet's nine child views: a list label with a legend button, a
 * labelled switch, a loading indicator, an empty-state icon with title and subtitle, and the
 * RecyclerView holding the list. inflate builds the layout detached and may attach it. bind first
 * verifies every ID, then looks each one up a second time to pass into the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of elencobonifici_bottom_sheet. */
public final class ElencobonificiBottomSheetBinding {
    private final LinearLayout rootView;
    public final TextView listLabel;
    public final ImageView legendButton;
    public final TextView mostraTuttiLabel;
    public final SwitchCompat mostraTuttiSwitch;
    public final ProgressBar loadingPlaceholder;
    public final ImageView nothingPlaceholderIcon;
    public final TextView nothingPlaceholderTitle;
    public final TextView nothingPlaceholderSubtitle;
    public final RecyclerView bonificiList;

    private ElencobonificiBottomSheetBinding(LinearLayout rootView, TextView listLabel, ImageView legendButton, TextView mostraTuttiLabel,
                                             SwitchCompat mostraTuttiSwitch, ProgressBar loadingPlaceholder, ImageView nothingPlaceholderIcon,
                                             TextView nothingPlaceholderTitle, TextView nothingPlaceholderSubtitle, RecyclerView bonificiList) {
        this.rootView = rootView;
        this.listLabel = listLabel;
        this.legendButton = legendButton;
        this.mostraTuttiLabel = mostraTuttiLabel;
        this.mostraTuttiSwitch = mostraTuttiSwitch;
        this.loadingPlaceholder = loadingPlaceholder;
        this.nothingPlaceholderIcon = nothingPlaceholderIcon;
        this.nothingPlaceholderTitle = nothingPlaceholderTitle;
        this.nothingPlaceholderSubtitle = nothingPlaceholderSubtitle;
        this.bonificiList = bonificiList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ElencobonificiBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind sees the sheet's own root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.elencobonifici_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ElencobonificiBottomSheetBinding bind(View rootView) {
        // The order here decides which missing ID is reported. Nothing links this array to the
        // lookups below, so a new view has to be added both here and in the constructor call.
        int[] ids = {R.id.listLabel, R.id.legendButton, R.id.mostraTuttiLabel, R.id.mostraTuttiSwitch, R.id.loadingPlaceholder,
            R.id.nothingPlaceholderIcon, R.id.nothingPlaceholderTitle, R.id.nothingPlaceholderSubtitle, R.id.bonificiList};
        // Fails on the first absent ID. For example, with loadingPlaceholder and bonificiList both
        // absent, only loadingPlaceholder is named.
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // Each view is found again here, and the loop above guarantees none is null. The generic
        // findViewById result takes its type from each constructor parameter, so a view of a
        // different class throws ClassCastException.
        return new ElencobonificiBottomSheetBinding((LinearLayout) rootView, rootView.findViewById(R.id.listLabel),
            rootView.findViewById(R.id.legendButton), rootView.findViewById(R.id.mostraTuttiLabel), rootView.findViewById(R.id.mostraTuttiSwitch),
            rootView.findViewById(R.id.loadingPlaceholder), rootView.findViewById(R.id.nothingPlaceholderIcon),
            rootView.findViewById(R.id.nothingPlaceholderTitle), rootView.findViewById(R.id.nothingPlaceholderSubtitle),
            rootView.findViewById(R.id.bonificiList));
    }
}
