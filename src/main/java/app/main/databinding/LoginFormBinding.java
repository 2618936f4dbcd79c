/*
 * Binds the views of an inflated login_form layout to typed fields. bind first checks that each of
 * the five child ids resolves under the given root. If one does not, it throws a
 * NullPointerException with that id's resource name. Otherwise it looks each view up again and
 * passes them to the private constructor. The root itself is cast to ScrollView, so a root of any
 * other type fails with ClassCastException.
 */
package app.main.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of login_form: the login screen's title, user code and password fields and buttons. */
public final class LoginFormBinding {
    private final ScrollView rootView;

    public final TextView title;

    public final TextInputLayout usernameLayout;

    public final TextInputLayout passwordLayout;

    public final MaterialButton loginButton;

    public final MaterialButton notClientButton;

    private LoginFormBinding(ScrollView rootView, TextView title, TextInputLayout usernameLayout,
                             TextInputLayout passwordLayout, MaterialButton loginButton,
                             MaterialButton notClientButton) {
        this.rootView = rootView;
        this.title = title;
        this.usernameLayout = usernameLayout;
        this.passwordLayout = passwordLayout;
        this.loginButton = loginButton;
        this.notClientButton = notClientButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static LoginFormBinding bind(View rootView) {
        // The array's order decides which view gets reported when several are absent, because the
        // loop throws at the first one it finds missing.
        int[] ids = {R.id.title, R.id.username_layout, R.id.password_layout, R.id.login_button, R.id.not_client_button};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // findViewById is generic, so each result is cast to the constructor's parameter type, and
        // a view of a different class fails here with ClassCastException.
        return new LoginFormBinding((ScrollView) rootView, rootView.findViewById(R.id.title),
                rootView.findViewById(R.id.username_layout), rootView.findViewById(R.id.password_layout),
                rootView.findViewById(R.id.login_button), rootView.findViewById(R.id.not_client_button));
    }
}
