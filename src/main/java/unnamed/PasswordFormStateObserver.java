/*
 * Applies Boolean LiveData values to the views of a PasswordChangeBinding. Variant 0 shows the
 * loading view and hides both buttons while loading. Variant 1 disables the three password fields
 * while its value is true. Variant 2 enables or disables the positive button from its value. Other
 * variants throw NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import app.ui.binding.PasswordChangeBinding;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordFormStateObserver<T> implements Observer {
    public final int variant;
    public final Object target;

    public PasswordFormStateObserver(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        int i = this.variant;
        if (i != 0) {
            // Only variant 1 uses this flag, and it is never reset between fields. Because the
            // same value is tested each time, all three fields end up enabled exactly when the
            // value is false. For example, false sets the flag to true before the first field, and
            // it stays true.
            boolean enabled = false;
            if (i == 1) {
                final Boolean bool = (Boolean) t;
                TextInputLayout textInputLayout = ((PasswordChangeBinding) this.target).oldPasswordLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "oldPasswordLayout");
                // A null value throws NullPointerException when it is unboxed here.
                if (!bool.booleanValue()) {
                    enabled = true;
                }
                textInputLayout.setEnabled(enabled);
                TextInputLayout textInputLayout2 = ((PasswordChangeBinding) this.target).insertNewPasswordLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout2, "insertNewPasswordLayout");
                if (!bool.booleanValue()) {
                    enabled = true;
                }
                textInputLayout2.setEnabled(enabled);
                TextInputLayout textInputLayout3 = ((PasswordChangeBinding) this.target).repeatNewPasswordLayout;
                Intrinsics.checkNotNullExpressionValue(textInputLayout3, "repeatNewPasswordLayout");
                // true ^ x gives the same result as !x.
                if (true ^ bool.booleanValue()) {
                    enabled = true;
                }
                textInputLayout3.setEnabled(enabled);
            } else if (i == 2) {
                Boolean bool = (Boolean) t;
                Button button = ((PasswordChangeBinding) this.target).positiveBtn;
                Intrinsics.checkNotNullExpressionValue(button, "positiveBtn");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // A null value would also throw here when it is unboxed.
                button.setEnabled(bool);
            } else {
                throw null;
            }
        } else {
            Boolean bool2 = (Boolean) t;
            View view = ((PasswordChangeBinding) this.target).loading;
            Intrinsics.checkNotNullExpressionValue(view, "loading");
            Intrinsics.checkNotNullExpressionValue(bool2, "isLoading");
            // 0 is VISIBLE and 8 is GONE, so the loader appears only while loading.
            view.setVisibility(bool2.booleanValue() ? 0 : 8);
            View view2 = ((PasswordChangeBinding) this.target).negativeBtn;
            Intrinsics.checkNotNullExpressionValue(view2, "negativeBtn");
            // 4 is INVISIBLE, so the buttons keep their space while hidden. For example, true
            // makes the loader VISIBLE and both buttons INVISIBLE.
            view2.setVisibility(bool2.booleanValue() ? 4 : 0);
            View view3 = ((PasswordChangeBinding) this.target).positiveBtn;
            Intrinsics.checkNotNullExpressionValue(view3, "positiveBtn");
            view3.setVisibility(bool2.booleanValue() ? 4 : 0);
        }
    }
}
