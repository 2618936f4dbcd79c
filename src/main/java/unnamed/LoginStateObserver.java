/*
 * Applies Boolean LiveData values to a SettingsFormBinding used as a login form. Kind 0 enables or
 * disables the login button, kind 1 switches the form between loading and idle, and kind 2 sets
 * the hide-balance switch. The labels given to the null checks name each view's role.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.binding.SettingsFormBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class LoginStateObserver<T> implements androidx.lifecycle.Observer {
    public final int kind;
    /**
     * The SettingsFormBinding whose views each branch changes.
     */
    public final Object target;

    public LoginStateObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            Boolean enable = (Boolean) obj;
            Button button3 = ((SettingsFormBinding) this.target).secondButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button3, "loginButton");
            // A null value throws here instead of counting as false.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enable, "it");
            button3.setEnabled(enable.booleanValue());
        } else if (i == 1) {
            Boolean isLoading = (Boolean) obj;
            View view = ((SettingsFormBinding) this.target).progressBar;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "loading");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isLoading, "isLoading");
            // 0 is VISIBLE and 8 is GONE, so the progress bar shows only while loading.
            view.setVisibility(isLoading.booleanValue() ? 0 : 8);
            TextInputLayout textInputLayout = ((SettingsFormBinding) this.target).secondInput;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout, "usernameLayout");
            // While loading, both inputs and the two other buttons are disabled, and stay so until
            // a false value arrives.
            textInputLayout.setEnabled(!isLoading.booleanValue());
            TextInputLayout textInputLayout2 = ((SettingsFormBinding) this.target).firstInput;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout2, "passwordLayout");
            textInputLayout2.setEnabled(!isLoading.booleanValue());
            Button button = ((SettingsFormBinding) this.target).firstButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "credentialsForgottenButton");
            button.setEnabled(!isLoading.booleanValue());
            Button button2 = ((SettingsFormBinding) this.target).thirdButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button2, "newAccountButton");
            button2.setEnabled(!isLoading.booleanValue());
            View view2 = ((SettingsFormBinding) this.target).secondButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "loginButton");
            // 4 is INVISIBLE, so the login button keeps its space in the layout while hidden,
            // unlike the progress bar, which uses GONE.
            view2.setVisibility(isLoading.booleanValue() ? 4 : 0);
        } else if (i == 2) {
            Boolean hidden = (Boolean) obj;
            SwitchCompat switchCompat = ((SettingsFormBinding) this.target).toggle;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(switchCompat, "hideBalanceSwitch");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hidden, "it");
            // setChecked also fires the switch's change listener, if one is attached.
            switchCompat.setChecked(hidden.booleanValue());
        } else {
            throw null;
        }
    }
}
