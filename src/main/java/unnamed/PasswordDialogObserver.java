/*
 * Three Boolean observers over one PasswordChangeBinding for a change-password dialog, with the id
 * picking which one runs. Id 0 reacts to loading: while the value is true it shows the loading
 * view and hides both dialog buttons, and when false it reverses that. Id 1 disables the three
 * password input layouts while the value is true. Id 2 enables the positive button to match the
 * value.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.PasswordChangeBinding;

public final class PasswordDialogObserver implements Observer<Boolean> {
    public final int id;
    public final Object target;

    public PasswordDialogObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean bool) {
        Boolean value = bool;
        int i = this.id;
        if (i == 0) {
            View loadingView = ((PasswordChangeBinding) this.target).loading;
            Intrinsics.checkNotNullExpressionValue(loadingView, "loading");
            Intrinsics.checkNotNullExpressionValue(value, "isLoading");
            // 0 is VISIBLE and 8 is GONE, so the loading view takes no space when the dialog is
            // not loading.
            loadingView.setVisibility(value.booleanValue() ? 0 : 8);
            View negativeView = ((PasswordChangeBinding) this.target).negativeBtn;
            Intrinsics.checkNotNullExpressionValue(negativeView, "negativeBtn");
            // 4 is INVISIBLE, so the buttons keep their place in the layout while they are hidden
            // during loading.
            negativeView.setVisibility(value.booleanValue() ? 4 : 0);
            View positiveView = ((PasswordChangeBinding) this.target).positiveBtn;
            Intrinsics.checkNotNullExpressionValue(positiveView, "positiveBtn");
            positiveView.setVisibility(value.booleanValue() ? 4 : 0);
        } else if (i == 1) {
            TextInputLayout oldPasswordLayout = ((PasswordChangeBinding) this.target).oldPasswordLayout;
            Intrinsics.checkNotNullExpressionValue(oldPasswordLayout, "oldPasswordLayout");
            // This branch does no null check, so a null emission throws a NullPointerException
            // when booleanValue is called here.
            oldPasswordLayout.setEnabled(!value.booleanValue());
            TextInputLayout newPasswordLayout = ((PasswordChangeBinding) this.target).insertNewPasswordLayout;
            Intrinsics.checkNotNullExpressionValue(newPasswordLayout, "insertNewPasswordLayout");
            newPasswordLayout.setEnabled(!value.booleanValue());
            TextInputLayout repeatPasswordLayout = ((PasswordChangeBinding) this.target).repeatNewPasswordLayout;
            Intrinsics.checkNotNullExpressionValue(repeatPasswordLayout, "repeatNewPasswordLayout");
            repeatPasswordLayout.setEnabled(!value.booleanValue());
        } else if (i == 2) {
            // Id 2 sets the positive button's enabled state and id 0 sets its visibility, so a
            // button hidden during loading keeps whatever enabled state id 2 last gave it.
            Button button = ((PasswordChangeBinding) this.target).positiveBtn;
            Intrinsics.checkNotNullExpressionValue(button, "positiveBtn");
            Intrinsics.checkNotNullExpressionValue(value, "it");
            button.setEnabled(value.booleanValue());
        } else {
            // Any id other than 0, 1 and 2 throws a NullPointerException.
            throw null;
        }
    }
}
