/*
 * Binds the delete confirmation layout, but checks its four ids up front and then lets the private
 * constructor look each view up again on the same root. Each field is therefore found twice, and
 * none is null once bind returns.
 */
package app.mobile.banking.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_contact_delete: the question, the contact named, cancel and delete. */
public final class FragmentContactDeleteBinding {
    private final LinearLayout rootView;

    public final TextView removeLabel;
    public final TextView deleteInfoLabel;
    public final MaterialButton buttonCancel;
    public final MaterialButton buttonDelete;

    private FragmentContactDeleteBinding(LinearLayout rootView) {
        this.rootView = rootView;
        removeLabel = rootView.findViewById(R.id.remove_label);
        deleteInfoLabel = rootView.findViewById(R.id.delete_info_label);
        buttonCancel = rootView.findViewById(R.id.button_cancel);
        buttonDelete = rootView.findViewById(R.id.button_delete);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentContactDeleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contact_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContactDeleteBinding bind(View rootView) {
        // The array order decides which id the error names when several are absent: remove_label
        // is reported before button_delete.
        int[] ids = {R.id.remove_label, R.id.delete_info_label, R.id.button_cancel, R.id.button_delete};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The root must itself be a LinearLayout. Otherwise this cast throws ClassCastException
        // after all four checks have passed.
        return new FragmentContactDeleteBinding((LinearLayout) rootView);
    }
}
