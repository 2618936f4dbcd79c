/*
 * Binds the permissions screen's layout to typed fields. inflate builds the view tree and passes
 * it to bind. bind checks that all six required views exist before the private constructor looks
 * each one up again and stores it. Because the checks come first, a layout missing any of those
 * IDs throws at bind time instead of leaving a null field for the screen to trip on later.
 */
package app.core.shared.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_permissions: the biometrics and notifications switches, the text when there are none. */
public final class FragmentPermissionsBinding {
    private final LinearLayout rootView;

    public final TextView pageTitle;
    public final TextView biometricsTitleTextView;
    public final SwitchMaterial biometricsSwitch;
    public final TextView notificationsTitleTextView;
    public final SwitchMaterial notificationsSwitch;
    public final TextView noPermissionsTitleTextView;

    private FragmentPermissionsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        pageTitle = rootView.findViewById(R.id.page_title);
        biometricsTitleTextView = rootView.findViewById(R.id.biometrics_title_text_view);
        biometricsSwitch = rootView.findViewById(R.id.biometrics_switch);
        notificationsTitleTextView = rootView.findViewById(R.id.notifications_title_text_view);
        notificationsSwitch = rootView.findViewById(R.id.notifications_switch);
        noPermissionsTitleTextView = rootView.findViewById(R.id.no_permissions_title_text_view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPermissionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, because inflate with attach set
        // returns the parent, while bind needs the layout's own root.
        View root = inflater.inflate(R.layout.fragment_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout; any other view type fails the cast at the end.
     */
    public static FragmentPermissionsBinding bind(View rootView) {
        int[] ids = {R.id.page_title, R.id.biometrics_title_text_view, R.id.biometrics_switch,
            R.id.notifications_title_text_view, R.id.notifications_switch, R.id.no_permissions_title_text_view};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new FragmentPermissionsBinding((LinearLayout) rootView);
    }
}
