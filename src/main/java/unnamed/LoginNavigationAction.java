/*
 * Runs one no-argument action from the login screen, chosen by kind, and returns Unit to the
 * Kotlin caller. Kinds 0, 1 and 3 move the fragment's NavController to the change-PIN,
 * migration-request and change-password destinations. Kind 2 asks the view model to start a login.
 * Any other kind ends in throw null.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;

import app.bank.mobile.ui.features.login.LoginFragment;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.login.LoginViewModel;

// Navigation actions started from the login screen; navigation errors go to the view model.
public final class LoginNavigationAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Object fragment;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                LoginFragment loginFragment = (LoginFragment) fragment;
                try {
                    // An empty Bundle and null NavOptions are passed, so the destination gets no
                    // arguments and no extra navigation options.
                    loginFragment.getNavController().navigate(R.id.navigate_to_change_pin, new Bundle(), null);
                } catch (Exception e) {
                    // Any Exception is caught, including the IllegalArgumentException that
                    // navigate throws for an unknown destination, so the click does not crash.
                    loginFragment.getViewModel().handleError(e);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                LoginFragment loginFragment = (LoginFragment) fragment;
                try {
                    NavController navController = loginFragment.getNavController();
                    Bundle bundle = new Bundle();
                    // The only argument sent is isEnrollmentFlow set to true, for the
                    // migration-request destination to read.
                    bundle.putBoolean("isEnrollmentFlow", true);
                    navController.navigate(R.id.navigate_to_migration_request, bundle, null);
                } catch (Exception e) {
                    ((LoginFragment) fragment).getViewModel().handleError(e);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // This call has no try/catch, unlike the navigation kinds, so errors from
                // startLogin are not routed to handleError here.
                LoginViewModel.startLogin(((LoginFragment) fragment).getViewModel(), false, 1);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                LoginFragment loginFragment = (LoginFragment) fragment;
                try {
                    loginFragment.getNavController().navigate(R.id.navigate_to_change_password, new Bundle(), null);
                } catch (Exception e) {
                    loginFragment.getViewModel().handleError(e);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        throw null;
    }

    public LoginNavigationAction(int kind, Object fragment) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }
}
