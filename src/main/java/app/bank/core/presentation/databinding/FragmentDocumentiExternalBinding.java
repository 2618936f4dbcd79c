/*
 * Binds the views of the fragment_documenti_external layout: a LinearLayout root that holds a
 * title, a subtitle and a multiple-actions view. inflate builds the layout and passes it to bind.
 * bind first checks that each required id is present and throws if one is not. Only then does the
 * private constructor look the views up again and store them.
 */
package app.bank.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleActions;

/** View binding of fragment_documenti_external: the "back to the app" message and what to do next. */
public final class FragmentDocumentiExternalBinding {
    private final LinearLayout rootView;

    public final TextView labelTitle;
    public final TextView labelSubtitle;
    public final CDSMultipleActions actionsView;

    private FragmentDocumentiExternalBinding(LinearLayout rootView) {
        this.rootView = rootView;
        labelTitle = rootView.findViewById(R.id.label_title);
        labelSubtitle = rootView.findViewById(R.id.label_subtitle);
        actionsView = rootView.findViewById(R.id.actions_view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDocumentiExternalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_documenti_external, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The check runs before the constructor, so a missing view fails here and the exception names
     * its resource. The root must be a LinearLayout, or the cast throws.
     */
    public static FragmentDocumentiExternalBinding bind(View rootView) {
        int[] ids = {R.id.label_title, R.id.label_subtitle, R.id.actions_view};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new FragmentDocumentiExternalBinding((LinearLayout) rootView);
    }
}
