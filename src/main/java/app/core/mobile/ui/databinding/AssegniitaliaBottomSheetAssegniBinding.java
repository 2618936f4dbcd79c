/*
 * Holds typed references to the assegniitalia_bottom_sheet_assegni layout's views under a
 * LinearLayout root. These are a label, a legend button, a RecyclerView of assegni, and a
 * placeholder container with its title and subtitle. inflate creates the layout and hands it to
 * bind, which looks up the six views by id in a fixed order and throws at the first one missing. A
 * binding object therefore exists only when all six views were found.
 */
package app.core.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

/**
 * Instances come only from bind because the constructor is private, and every public field is
 * final and non-null.
 */
public final class AssegniitaliaBottomSheetAssegniBinding {
    /**
     * Returned by getRoot. The cast in bind requires the layout's root to be a LinearLayout,
     * otherwise it throws ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView listLabel;
    public final Button legendButton;
    public final RecyclerView assegniList;
    /**
     * This binding only holds the placeholder views; it sets no visibility or text on them or on
     * the list.
     */
    public final LinearLayout nothingPlaceholderContainer;
    public final TextView nothingPlaceholderTitle;
    public final TextView nothingPlaceholderSubtitle;

    private AssegniitaliaBottomSheetAssegniBinding(LinearLayout rootView, TextView listLabel, Button legendButton, RecyclerView assegniList, LinearLayout nothingPlaceholderContainer, TextView nothingPlaceholderTitle, TextView nothingPlaceholderSubtitle) {
        this.rootView = rootView;
        this.listLabel = listLabel;
        this.legendButton = legendButton;
        this.assegniList = assegniList;
        this.nothingPlaceholderContainer = nothingPlaceholderContainer;
        this.nothingPlaceholderTitle = nothingPlaceholderTitle;
        this.nothingPlaceholderSubtitle = nothingPlaceholderSubtitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with a null parent and no attach, so the root gets no layout params from a
     * parent.
     */
    public static AssegniitaliaBottomSheetAssegniBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AssegniitaliaBottomSheetAssegniBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching happens only through addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.assegniitalia_bottom_sheet_assegni, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AssegniitaliaBottomSheetAssegniBinding bind(View rootView) {
        // Holds the id of the current lookup, so the error path can name the view that failed.
        int id;
        // Every failed lookup breaks out to the one error path after this block.
        missingId:
        {
            id = R.id.listLabel;
            TextView listLabel = rootView.findViewById(id);
            if (listLabel == null) {
                break missingId;
            }

            id = R.id.legendButton;
            Button legendButton = rootView.findViewById(id);
            if (legendButton == null) {
                break missingId;
            }

            id = R.id.assegniList;
            RecyclerView assegniList = rootView.findViewById(id);
            if (assegniList == null) {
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

            // Reached only when all six lookups found a view.
            return new AssegniitaliaBottomSheetAssegniBinding((LinearLayout) rootView, listLabel, legendButton, assegniList, nothingPlaceholderContainer, nothingPlaceholderTitle, nothingPlaceholderSubtitle);
        }
        // For example, when legendButton is absent, id still holds R.id.legendButton and the
        // message ends with package:id/legendButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
