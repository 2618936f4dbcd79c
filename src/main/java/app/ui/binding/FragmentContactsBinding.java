/*
 * Binds four children under a LinearLayout root: bind first confirms that each id resolves, then
 * the private constructor finds the children again and keeps them in fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_contacts: the search, the "new contact" button and the list. */
public final class FragmentContactsBinding {
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, exposing the root through a public field as well as
     * through getRoot.
     */
    public final LinearLayout root;
    public final TextInputLayout searchInputLayout;
    public final TextView noContactsInfo;
    public final MaterialButton addButton;
    public final RecyclerView contactsList;

    /**
     * Looks each child up again after bind has checked it; an assignment throws ClassCastException
     * if the view under an id is not of the field's class.
     */
    private FragmentContactsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        root = rootView;
        searchInputLayout = rootView.findViewById(R.id.search_input_layout);
        noContactsInfo = rootView.findViewById(R.id.no_contacts_info);
        addButton = rootView.findViewById(R.id.add_button);
        contactsList = rootView.findViewById(R.id.contacts_list);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContactsBinding bind(View rootView) {
        // The array lists only the four children; root needs no check because it is the passed-in
        // view itself. Checks run in array order, so search_input_layout is reported first if
        // several views are absent.
        int[] ids = {R.id.search_input_layout, R.id.no_contacts_info, R.id.add_button, R.id.contacts_list};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new FragmentContactsBinding((LinearLayout) rootView);
    }
}
