package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.binding.SettingsFormBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Drives the SettingsFormBinding views: kind 0 sets the enabled state of secondButton, kind 1
 * applies the loading state, and kind 2 sets the toggle.
 */
public final class LoginStateObserver<T> implements ba.t.f0 {
    public final int kind;
    public final Object target;

    public LoginStateObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // ba.t.f0
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            Boolean enable = (Boolean) obj;
            Button button3 = ((SettingsFormBinding) this.target).secondButton;
            f7.w.c.j.f(button3, "loginButton");
            f7.w.c.j.f(enable, "it");
            button3.setEnabled(enable.booleanValue());
        } else if (i == 1) {
            Boolean isLoading = (Boolean) obj;
            View view = ((SettingsFormBinding) this.target).progressBar;
            f7.w.c.j.f(view, "loading");
            f7.w.c.j.f(isLoading, "isLoading");
            // The progress bar is VISIBLE (0) while loading and GONE (8) otherwise. Every input
            // and the other buttons stay disabled for as long as loading lasts.
            view.setVisibility(isLoading.booleanValue() ? 0 : 8);
            TextInputLayout textInputLayout = ((SettingsFormBinding) this.target).secondInput;
            f7.w.c.j.f(textInputLayout, "usernameLayout");
            textInputLayout.setEnabled(!isLoading.booleanValue());
            TextInputLayout textInputLayout2 = ((SettingsFormBinding) this.target).firstInput;
            f7.w.c.j.f(textInputLayout2, "passwordLayout");
            textInputLayout2.setEnabled(!isLoading.booleanValue());
            Button button = ((SettingsFormBinding) this.target).firstButton;
            f7.w.c.j.f(button, "credentialsForgottenButton");
            button.setEnabled(!isLoading.booleanValue());
            Button button2 = ((SettingsFormBinding) this.target).thirdButton;
            f7.w.c.j.f(button2, "newAccountButton");
            button2.setEnabled(!isLoading.booleanValue());
            View view2 = ((SettingsFormBinding) this.target).secondButton;
            f7.w.c.j.f(view2, "loginButton");
            // INVISIBLE (4) rather than GONE keeps the button's space in the layout, so the form
            // does not shift while loading.
            view2.setVisibility(isLoading.booleanValue() ? 4 : 0);
        } else if (i == 2) {
            Boolean hidden = (Boolean) obj;
            SwitchCompat switchCompat = ((SettingsFormBinding) this.target).toggle;
            f7.w.c.j.f(switchCompat, "hideBalanceSwitch");
            f7.w.c.j.f(hidden, "it");
            switchCompat.setChecked(hidden.booleanValue());
        } else {
            throw null;
        }
    }
}
