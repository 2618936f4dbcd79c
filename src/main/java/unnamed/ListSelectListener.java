/*
 * Mirrors String LiveData values into text inputs on the F24 payer form. Kind 0 writes the
 * province. Kind 1 writes the id code and then refreshes the id code icon. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.widget.EditText;

import app.f24.payer.F24PayerFragment;
import com.google.android.material.textfield.TextInputLayout;

public final class ListSelectListener<T> implements androidx.lifecycle.Observer {
    // Selects which of the merged observers this instance acts as.
    public final int kind;
    public final Object fragment;

    public ListSelectListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                String idCode = (String) value;
                TextInputLayout idCodeInput = ((F24PayerFragment) this.fragment).getBinding().idCodeInput;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(idCodeInput, "binding.idCodeInput");
                EditText editText = idCodeInput.getEditText();
                // The text is set only when it differs from what the field already shows, so
                // re-emitting the same value leaves both the field and the icon untouched. A
                // layout with no EditText skips both.
                if (editText != null && !kotlin.jvm.internal.Intrinsics.areEqual(idCode, editText.getText().toString())) {
                    editText.setText(idCode);
                    ((F24PayerFragment) this.fragment).updateIdCodeIcon(idCode.toString());
                    return;
                }
                return;
            }
            throw null;
        }
        String province = (String) value;
        TextInputLayout provinceInput = ((F24PayerFragment) this.fragment).getBinding().provinceInput;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(provinceInput, "binding.provinceInput");
        EditText editText = provinceInput.getEditText();
        // The province uses the same difference check, without an icon update.
        if (editText != null && !kotlin.jvm.internal.Intrinsics.areEqual(province, editText.getText().toString())) {
            editText.setText(province);
        }
    }
}
