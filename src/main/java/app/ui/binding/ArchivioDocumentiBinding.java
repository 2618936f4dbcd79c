/*
 * Holds typed references to fragment_archivio_documenti's type field and its input, the filter
 * button, the placeholder icon and texts, and the documents list. inflate creates the layout, adds
 * it to a parent only when asked, and passes it to bind. bind checks all seven ids first and
 * throws a NullPointerException naming the first one missing. The private constructor then looks
 * the views up again and stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_archivio_documenti: the type picker, the filter button, the placeholder and the list. */
public final class ArchivioDocumentiBinding {
    private final LinearLayout rootView;

    public final TextInputLayout tipologiaDocumento;
    public final TextInputEditText textinputTipologiaDocumento;
    public final TextView filterButton;
    public final ImageView placeholderIcon;
    public final TextView placeholderTitle;
    public final TextView placeholderSubtitle;
    public final RecyclerView documentsGroupList;

    /**
     * Called only from bind, after the same seven ids have resolved, so the lookups here are not
     * checked again.
     */
    private ArchivioDocumentiBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tipologiaDocumento = rootView.findViewById(R.id.tipologia_documento);
        textinputTipologiaDocumento = rootView.findViewById(R.id.textinput_tipologia_documento);
        filterButton = rootView.findViewById(R.id.filter_button);
        placeholderIcon = rootView.findViewById(R.id.placeholder_icon);
        placeholderTitle = rootView.findViewById(R.id.placeholder_title);
        placeholderSubtitle = rootView.findViewById(R.id.placeholder_subtitle);
        documentsGroupList = rootView.findViewById(R.id.documents_group_list);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Has no overload without a parent. When attachToParent is true, parent must be non-null, or
     * addView throws.
     */
    public static ArchivioDocumentiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the parent's layout params apply, then adds the view
        // explicitly below when asked.
        View root = inflater.inflate(R.layout.fragment_archivio_documenti, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ArchivioDocumentiBinding bind(View rootView) {
        // When several views are missing, the one earliest in this order is the one reported.
        int[] ids = {R.id.tipologia_documento, R.id.textinput_tipologia_documento, R.id.filter_button, R.id.placeholder_icon,
            R.id.placeholder_title, R.id.placeholder_subtitle, R.id.documents_group_list};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new ArchivioDocumentiBinding((LinearLayout) rootView);
    }
}
