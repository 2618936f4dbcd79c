/*
 * Binds fragment_enrollment_welcome_section to its LinearLayout root and four children: a text, an
 * icon container and two images. bind checks all four IDs first and throws on the first missing
 * one; the constructor then repeats the lookups to set its fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_enrollment_welcome_section: the enrolment's introduction. */
public final class FragmentEnrollmentWelcomeSectionBinding {
    private final LinearLayout rootView;

    public final TextView contentTextView;
    public final LinearLayout menuIconContainer;
    public final ImageView imageView;
    public final ImageView imageView2;

    private FragmentEnrollmentWelcomeSectionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        contentTextView = rootView.findViewById(R.id.content_text_view);
        menuIconContainer = rootView.findViewById(R.id.menu_icon_container);
        imageView = rootView.findViewById(R.id.imageView);
        imageView2 = rootView.findViewById(R.id.imageView2);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEnrollmentWelcomeSectionBinding bind(View rootView) {
        // Same IDs, in the same order, as the constructor's lookups; keeping the two in step is
        // what keeps the fields non-null.
        int[] ids = {R.id.content_text_view, R.id.menu_icon_container, R.id.imageView, R.id.imageView2};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new FragmentEnrollmentWelcomeSectionBinding((LinearLayout) rootView);
    }
}
