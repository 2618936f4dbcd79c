/*
 * Binds the fragment_desktop_dispositive layout. bind finds the splash_screen child and binds it
 * in turn through LayoutDesktopSplashBinding, so its logo and text are reachable as
 * splashScreen.logo and splashScreen.textView.
 */
package app.lib.core.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_desktop_dispositive: the splash (logo and text) shown while the operation loads. */
public final class FragmentDesktopDispositiveBinding {
    private final FrameLayout rootView;

    public final LayoutDesktopSplashBinding splashScreen;

    private FragmentDesktopDispositiveBinding(FrameLayout rootView, LayoutDesktopSplashBinding splashScreen) {
        this.rootView = rootView;
        this.splashScreen = splashScreen;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentDesktopDispositiveBinding bind(View rootView) {
        View splash = rootView.findViewById(R.id.splash_screen);
        if (splash == null) {
            throw new NullPointerException("Missing required view with ID: splash_screen");
        }
        // The root is cast to FrameLayout, and the nested bind throws in turn if the splash lacks
        // its logo or text.
        return new FragmentDesktopDispositiveBinding((FrameLayout) rootView, LayoutDesktopSplashBinding.bind(splash));
    }
}
