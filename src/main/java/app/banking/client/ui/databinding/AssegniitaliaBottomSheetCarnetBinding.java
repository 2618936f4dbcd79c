/*
 * Holds typed references to the nine views of the cheque-book bottom sheet layout, so callers
 * reach them without repeated lookups. inflate creates the layout and hands its root to bind. bind
 * resolves each view by id and builds the holder only when every one is found. A missing view
 * stops binding with a NullPointerException naming the first id not found, and the root must be a
 * LinearLayout for the final cast to succeed.
 */
package app.banking.client.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

public final class AssegniitaliaBottomSheetCarnetBinding {
    private final LinearLayout rootView;
    public final TextView numerocarnetLabel;
    public final TextView totaleassegniamanoLabel;
    public final TextView listLabel;
    public final TextView mostraTuttiLabel;
    public final SwitchCompat mostraTuttiSwitch;
    public final RecyclerView carnetList;
    public final LinearLayout nothingPlaceholderContainer;
    public final TextView nothingPlaceholderTitle;
    public final TextView nothingPlaceholderSubtitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private AssegniitaliaBottomSheetCarnetBinding(LinearLayout rootView, TextView numerocarnetLabel, TextView totaleassegniamanoLabel, TextView listLabel, TextView mostraTuttiLabel, SwitchCompat mostraTuttiSwitch, RecyclerView carnetList, LinearLayout nothingPlaceholderContainer, TextView nothingPlaceholderTitle, TextView nothingPlaceholderSubtitle) {
        this.rootView = rootView;
        this.numerocarnetLabel = numerocarnetLabel;
        this.totaleassegniamanoLabel = totaleassegniamanoLabel;
        this.listLabel = listLabel;
        this.mostraTuttiLabel = mostraTuttiLabel;
        this.mostraTuttiSwitch = mostraTuttiSwitch;
        this.carnetList = carnetList;
        this.nothingPlaceholderContainer = nothingPlaceholderContainer;
        this.nothingPlaceholderTitle = nothingPlaceholderTitle;
        this.nothingPlaceholderSubtitle = nothingPlaceholderSubtitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the inflater does not apply the root's layout_
     * attributes.
     */
    public static AssegniitaliaBottomSheetCarnetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always given false, so it returns the layout's own root rather than parent,
     * and bind receives the right view; attaching is then done by hand. Passing attachToParent
     * true needs a non-null parent.
     */
    public static AssegniitaliaBottomSheetCarnetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.assegniitalia_bottom_sheet_carnet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are looked up in layout order, and id is overwritten before each lookup so that after
     * a break it still holds the id of the view just missed.
     */
    public static AssegniitaliaBottomSheetCarnetBinding bind(View rootView) {
        int id;
        // The labelled block lets any failed lookup jump past the constructor call straight to the
        // error path below.
        missingId:
        {
            id = R.id.numerocarnetLabel;
            TextView numerocarnetLabel = rootView.findViewById(id);
            if (numerocarnetLabel == null) {
                break missingId;
            }

            id = R.id.totaleassegniamanoLabel;
            TextView totaleassegniamanoLabel = rootView.findViewById(id);
            if (totaleassegniamanoLabel == null) {
                break missingId;
            }

            id = R.id.listLabel;
            TextView listLabel = rootView.findViewById(id);
            if (listLabel == null) {
                break missingId;
            }

            id = R.id.mostraTuttiLabel;
            TextView mostraTuttiLabel = rootView.findViewById(id);
            if (mostraTuttiLabel == null) {
                break missingId;
            }

            id = R.id.mostraTuttiSwitch;
            SwitchCompat mostraTuttiSwitch = rootView.findViewById(id);
            if (mostraTuttiSwitch == null) {
                break missingId;
            }

            id = R.id.carnetList;
            RecyclerView carnetList = rootView.findViewById(id);
            if (carnetList == null) {
                break missingId;
            }

            id = R.id.nothingPlaceholderContainer;
            LinearLayout nothingPlaceholderContainer = rootView.findViewById(id);
            if (nothingPlaceholderContainer == null) {
                break missingId;
            }

            id = R.id.nothingPlaceholderTitle;
            TextView nothingPlaceholderTitle = rootView.findViewById(id);
            if (nothingPlaceholderTitle == null) {
                break missingId;
            }

            id = R.id.nothingPlaceholderSubtitle;
            TextView nothingPlaceholderSubtitle = rootView.findViewById(id);
            if (nothingPlaceholderSubtitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new AssegniitaliaBottomSheetCarnetBinding((LinearLayout) rootView, numerocarnetLabel, totaleassegniamanoLabel, listLabel, mostraTuttiLabel, mostraTuttiSwitch, carnetList, nothingPlaceholderContainer, nothingPlaceholderTitle, nothingPlaceholderSubtitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // for example, a layout without the list view yields a message ending in the carnetList
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
