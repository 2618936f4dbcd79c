/*
 * Binds the activity_desktop_dispositive layout to typed fields. inflate builds the view tree and
 * hands it to bind, which looks up the app bar, toolbar and navigation host by id and keeps them
 * with the root. The root must be a LinearLayout, since bind casts it.
 */
package app.lib.core.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import it.torralin.evmera.desio.brianza.R;

/** View binding of activity_desktop_dispositive: app bar with its toolbar, navigation host. */
public final class ActivityDesktopDispositiveBinding {
    private final LinearLayout rootView;

    public final AppBarLayout appBarLayout;

    public final MaterialToolbar toolbar;

    public final FragmentContainerView navHostFragment;

    private ActivityDesktopDispositiveBinding(LinearLayout rootView, AppBarLayout appBarLayout,
                                              MaterialToolbar toolbar, FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.navHostFragment = navHostFragment;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDesktopDispositiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that the layout's own root is returned rather than
        // the parent. It is added by hand below, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_desktop_dispositive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDesktopDispositiveBinding bind(View rootView) {
        AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        MaterialToolbar toolbar = rootView.findViewById(R.id.toolbar);
        FragmentContainerView navHostFragment = rootView.findViewById(R.id.nav_host_fragment);
        // If any of the three views is missing, this fails at once with NullPointerException
        // instead of leaving a null field.
        if (appBarLayout == null || toolbar == null || navHostFragment == null) {
            throw new NullPointerException("Missing required view in activity_desktop_dispositive");
        }
        return new ActivityDesktopDispositiveBinding((LinearLayout) rootView, appBarLayout, toolbar, navHostFragment);
    }
}
