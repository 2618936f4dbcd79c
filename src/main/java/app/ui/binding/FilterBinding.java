/*
 * Holds a filter form's views: three TextInputLayout fields for a description and a from and to
 * date, plus clear and apply MaterialButtons. inflate creates the layout detached and may attach
 * it. bind then looks up the five children in order and either returns a complete binding or
 * throws an exception naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_libretti_risparmio_filter (the savings books' filter). */
public final class FilterBinding {
    private final LinearLayout rootView;

    /**
     * These are the TextInputLayout wrappers, not the edit texts; callers reach the typed text
     * through each layout's getEditText.
     */
    public final TextInputLayout descriptionFilter;
    public final TextInputLayout fromDateFilter;
    public final TextInputLayout toDateFilter;
    public final MaterialButton clearFilter;
    public final MaterialButton applyFilter;

    private FilterBinding(LinearLayout rootView, TextInputLayout descriptionFilter, TextInputLayout fromDateFilter, TextInputLayout toDateFilter, MaterialButton clearFilter, MaterialButton applyFilter) {
        this.rootView = rootView;
        this.descriptionFilter = descriptionFilter;
        this.fromDateFilter = fromDateFilter;
        this.toDateFilter = toDateFilter;
        this.clearFilter = clearFilter;
        this.applyFilter = applyFilter;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind sees the form's own root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_libretti_risparmio_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FilterBinding bind(View rootView) {
        // id carries the current lookup so the throw after the block can name it.
        int id;
        // A failed lookup breaks out of this labeled block; only when all five views are found
        // does the return inside run.
        missingId:
        {
            id = R.id.descriptionFilter;
            TextInputLayout descriptionFilter = rootView.findViewById(id);
            if (descriptionFilter == null) {
                break missingId;
            }

            id = R.id.fromDateFilter;
            TextInputLayout fromDateFilter = rootView.findViewById(id);
            if (fromDateFilter == null) {
                break missingId;
            }

            id = R.id.toDateFilter;
            TextInputLayout toDateFilter = rootView.findViewById(id);
            if (toDateFilter == null) {
                break missingId;
            }

            id = R.id.clearFilter;
            MaterialButton clearFilter = rootView.findViewById(id);
            if (clearFilter == null) {
                break missingId;
            }

            id = R.id.applyFilter;
            MaterialButton applyFilter = rootView.findViewById(id);
            if (applyFilter == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; a wrong root type throws
            // ClassCastException even though every child was found.
            return new FilterBinding((LinearLayout) rootView, descriptionFilter, fromDateFilter, toDateFilter, clearFilter, applyFilter);
        }
        // For example, if toDateFilter is absent, descriptionFilter and fromDateFilter pass, id
        // holds R.id.toDateFilter, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
