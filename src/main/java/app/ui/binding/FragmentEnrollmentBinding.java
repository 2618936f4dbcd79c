/*
 * Binds fragment_enrollment under a LinearLayout root to four children: an icon, a title, a
 * section container and a confirm button. bind first checks that each ID resolves, then the
 * private constructor looks each one up again and stores it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_enrollment: the step's icon and title, its section, the confirm button. */
public final class FragmentEnrollmentBinding {
    private final LinearLayout rootView;

    public final ImageView stateIcon;
    public final TextView stateTitle;
    public final FrameLayout sectionContainer;
    public final MaterialButton confirmButton;

    private FragmentEnrollmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        stateIcon = rootView.findViewById(R.id.state_icon);
        stateTitle = rootView.findViewById(R.id.state_title);
        sectionContainer = rootView.findViewById(R.id.section_container);
        confirmButton = rootView.findViewById(R.id.confirm_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEnrollmentBinding bind(View rootView) {
        // The order of this array decides which ID the exception names when several are absent,
        // since the loop throws at the first missing one.
        int[] ids = {R.id.state_icon, R.id.state_title, R.id.section_container, R.id.confirm_button};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The constructor repeats every lookup, so each child is searched twice; the checks above
        // keep those fields non-null.
        return new FragmentEnrollmentBinding((LinearLayout) rootView);
    }
}
