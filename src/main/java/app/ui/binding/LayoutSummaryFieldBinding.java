/*
 * Binds a label-and-value pair of text views. It serves as the nested binding for each field row
 * of the payment-reason summary. bind finds both views inside the given view and throws, naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of layout_summary_field (a summary's label and value). */
public final class LayoutSummaryFieldBinding {
    private final LinearLayout rootView;

    public final TextView summaryFieldLabel;
    public final TextView summaryFieldValue;

    /**
     * Private; bind is the only path here, so both text fields are non-null.
     */
    private LayoutSummaryFieldBinding(LinearLayout rootView, TextView summaryFieldLabel, TextView summaryFieldValue) {
        this.rootView = rootView;
        this.summaryFieldLabel = summaryFieldLabel;
        this.summaryFieldValue = summaryFieldValue;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Attaches only when asked, and parent must be non-null in that case.
     */
    public static LayoutSummaryFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_summary_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView may be any view whose subtree holds both ids. When a parent binding calls this,
     * rootView is that row's container view, so the search stays inside one row.
     */
    public static LayoutSummaryFieldBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.summaryFieldLabel;
            TextView summaryFieldLabel = rootView.findViewById(id);
            if (summaryFieldLabel == null) {
                break missingId;
            }

            id = R.id.summaryFieldValue;
            TextView summaryFieldValue = rootView.findViewById(id);
            if (summaryFieldValue == null) {
                break missingId;
            }

            // The container is cast to LinearLayout, so every field row bound this way must use
            // that root type.
            return new LayoutSummaryFieldBinding((LinearLayout) rootView, summaryFieldLabel, summaryFieldValue);
        }
        // For example, a row with a label but no value reaches here with id equal to
        // R.id.summaryFieldValue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
