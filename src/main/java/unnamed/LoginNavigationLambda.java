/*
 * No-argument callbacks for the login screen, chosen by the `which` code. Codes 0 to 3 navigate
 * from the LoginFragment to the change-password, change-PIN, enrollment and migration-request
 * destinations. Code 4 clears both fields of a LoginFormBinding, and code 5 resumes login through
 * the view model. Each navigation runs in a try/catch that hands any Exception to the view model's
 * handleError, so the exception does not escape the callback. Any other code throws
 * NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;

import app.main.databinding.LoginFormBinding;
import app.main.ui.login.LoginFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.login.LoginViewModel;

public final class LoginNavigationLambda extends Lambda implements Function0 {
    public final int which;
    /**
     * A LoginFragment for every code except 4, which casts it to LoginFormBinding instead.
     */
    public final Object target;

    public LoginNavigationLambda(int i, Object obj) {
        super(0);
        this.which = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.which;
        if (i != 0) {
            if (i == 1) {
                LoginFragment loginFragment = (LoginFragment) this.target;
                try {
                    Intrinsics.checkNotNullParameter(loginFragment, "$this$findNavController");
                    NavController findNavController = NavHostFragment.findNavController(loginFragment);
                    Intrinsics.checkNotNull(findNavController, "NavHostFragment.findNavController(this)");
                    // An empty Bundle is passed, so the change-PIN destination receives no
                    // arguments.
                    findNavController.navigate(R.id.navigate_to_change_pin, new Bundle(), null);
                    return Unit.INSTANCE;
                } catch (Exception e2) {
                    // Any Exception from looking up the controller or from navigate goes to
                    // handleError, and the callback still returns Unit.
                    loginFragment.getViewModel().handleError(e2);
                    return Unit.INSTANCE;
                }
            } else if (i == 2) {
                LoginFragment loginFragment2 = (LoginFragment) this.target;
                try {
                    NavController findNavController2 = androidx.navigation.fragment.NavHostFragment.findNavController(loginFragment2);
                    // The password held by the view model is forwarded under the "password"
                    // argument. A null value is stored as null rather than skipped.
                    String str = ((LoginFragment) this.target).getViewModel().password;
                    Bundle bundle = new Bundle();
                    bundle.putString("password", str);
                    findNavController2.navigate(R.id.action_navigate_to_enrollment, bundle, null);
                    return Unit.INSTANCE;
                } catch (Exception e3) {
                    LoginFragment loginFragment3 = (LoginFragment) this.target;
                    int i2 = LoginFragment.DEFAULT_ARG;
                    loginFragment3.getViewModel().handleError(e3);
                    return Unit.INSTANCE;
                }
            } else if (i == 3) {
                LoginFragment loginFragment4 = (LoginFragment) this.target;
                try {
                    NavController findNavController3 = androidx.navigation.fragment.NavHostFragment.findNavController(loginFragment4);
                    Bundle bundle2 = new Bundle();
                    // From this entry point isEnrollmentFlow is always passed as false.
                    bundle2.putBoolean("isEnrollmentFlow", false);
                    findNavController3.navigate(R.id.navigate_to_migration_request, bundle2, null);
                    return Unit.INSTANCE;
                } catch (Exception e4) {
                    LoginFragment loginFragment5 = (LoginFragment) this.target;
                    int i3 = LoginFragment.DEFAULT_ARG;
                    loginFragment5.getViewModel().handleError(e4);
                    return Unit.INSTANCE;
                }
            } else if (i == 4) {
                TextInputLayout usernameLayout = ((LoginFormBinding) this.target).usernameLayout;
                Intrinsics.checkNotNullExpressionValue(usernameLayout, "usernameLayout");
                // getEditText returns null when the layout holds no EditText, so each field is
                // cleared only if present.
                EditText editText = usernameLayout.getEditText();
                if (editText != null) {
                    // Setting null text leaves the field empty.
                    editText.setText((CharSequence) null);
                }
                TextInputLayout passwordLayout = ((LoginFormBinding) this.target).passwordLayout;
                Intrinsics.checkNotNullExpressionValue(passwordLayout, "passwordLayout");
                EditText editText2 = passwordLayout.getEditText();
                if (editText2 != null) {
                    editText2.setText((CharSequence) null);
                }
                return Unit.INSTANCE;
            } else if (i == 5) {
                LoginFragment loginFragment6 = (LoginFragment) this.target;
                int i4 = LoginFragment.DEFAULT_ARG;
                // This call has no try/catch around it, so any exception it throws reaches whoever
                // invoked the callback.
                LoginViewModel.continueLogin(loginFragment6.getViewModel(), false, 1);
                return Unit.INSTANCE;
            } else {
                throw null;
            }
        } else {
            LoginFragment loginFragment7 = (LoginFragment) this.target;
            try {
                Intrinsics.checkNotNullParameter(loginFragment7, "$this$findNavController");
                NavController findNavController4 = NavHostFragment.findNavController(loginFragment7);
                Intrinsics.checkNotNull(findNavController4, "NavHostFragment.findNavController(this)");
                // Same pattern as code 1, but with the change-password action and an empty Bundle.
                findNavController4.navigate(R.id.navigate_to_change_password, new Bundle(), null);
                return Unit.INSTANCE;
            } catch (Exception e5) {
                loginFragment7.getViewModel().handleError(e5);
                return Unit.INSTANCE;
            }
        }
    }
}
