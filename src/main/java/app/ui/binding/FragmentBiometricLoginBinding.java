/*
 * Checks that the biometric login layout holds its four views, then wraps the root so the title,
 * the description and the two buttons can be used directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_biometric_login: the enrolled device's login screen. */
public final class FragmentBiometricLoginBinding {
    private final LinearLayout rootView;

    public final TextView title;
    public final TextView description;
    public final MaterialButton loginButton;
    public final MaterialButton passwordLoginButton;

    private FragmentBiometricLoginBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        description = rootView.findViewById(R.id.description);
        loginButton = rootView.findViewById(R.id.login_button);
        passwordLoginButton = rootView.findViewById(R.id.password_login_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentBiometricLoginBinding bind(View rootView) {
        // Each id is checked in this order and the first absent one is named in the error, so the
        // constructor's own lookups find every view.
        int[] ids = {R.id.title, R.id.description, R.id.login_button, R.id.password_login_button};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The cast needs the root to be a LinearLayout; any other root throws ClassCastException
        // after the id checks pass.
        return new FragmentBiometricLoginBinding((LinearLayout) rootView);
    }
}
