/*
 * Holds a typed reference to the single TextInputLayout in cds_autocomplete. inflate creates the
 * layout, adds it to a parent only when asked, and calls bind. bind looks up that one view and
 * throws a NullPointerException naming its id if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_autocomplete. */
public final class AutocompleteBinding {
    private final FrameLayout rootView;

    public final TextInputLayout autoComplete;

    private AutocompleteBinding(FrameLayout rootView, TextInputLayout autoComplete) {
        this.rootView = rootView;
        this.autoComplete = autoComplete;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static AutocompleteBinding inflate(LayoutInflater inflater) {
        // The root is created with no parent and is left detached.
        return inflate(inflater, null, false);
    }

    public static AutocompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params apply. When attachToParent is
        // true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.cds_autocomplete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AutocompleteBinding bind(View rootView) {
        int id;
        // A missing view breaks to the error path after this block; otherwise the binding is
        // returned from inside it.
        missingId:
        {
            id = R.id.autoComplete;
            TextInputLayout autoComplete = rootView.findViewById(id);
            if (autoComplete == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new AutocompleteBinding((FrameLayout) rootView, autoComplete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
