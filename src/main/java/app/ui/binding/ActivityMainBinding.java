/*
 * Holds typed references to activity_main's toolbar, navigation host, bottom navigation and
 * snackbar. inflate creates the layout with no parent and passes it to bind. bind looks up the
 * four views in order and throws a NullPointerException naming the first missing id, so every
 * field of a built binding refers to a view that was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSFadingSnackbar;

/** View binding of activity_main: toolbar, navigation host and bottom navigation. */
public final class ActivityMainBinding {
    private final LinearLayout rootView;

    public final MaterialToolbar toolbar;

    public final FragmentContainerView navHostFragment;

    public final BottomNavigationView navView;

    public final CDSFadingSnackbar snackbar;

    /**
     * Private; only bind calls it, after each of the four lookups has returned a view.
     */
    private ActivityMainBinding(LinearLayout rootView, MaterialToolbar toolbar,
                                FragmentContainerView navHostFragment, BottomNavigationView navView,
                                CDSFadingSnackbar snackbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
        this.snackbar = snackbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Has no parent overload. The root comes back detached, and the caller places it, for
        // example as an activity's content view.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        // Keeps the id of the current lookup so the error after the block can name it.
        int id;
        // A failed lookup breaks out of this labelled block; the constructor call at its end runs
        // only when all four views exist.
        missingId:
        {
            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = rootView.findViewById(id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.nav_view;
            BottomNavigationView navView = rootView.findViewById(id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.snackbar;
            CDSFadingSnackbar snackbar = rootView.findViewById(id);
            if (snackbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityMainBinding((LinearLayout) rootView, toolbar, navHostFragment, navView, snackbar);
        }
        // Looks up the resource name of the id that was missing so the message can show it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
