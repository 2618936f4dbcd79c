/*
 * Observer that writes a date into one of two filter fields of LibrettiRisparmioFilterFragment:
 * kind 0 fills the from-date field and kind 1 the to-date field. Each branch only locates the
 * right EditText and leaves the switch with break. A single shared setText after the switch
 * formats and writes the value for both.
 */
package unnamed;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.mobile.banking.common.format.DateFormats;
import app.ui.binding.FilterBinding;
import it.torralin.hb3.evmera.ui.librettirisparmio.LibrettiRisparmioFilterFragment;

import java.time.OffsetDateTime;

public final class LibrettiDateFilterObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;

    public LibrettiDateFilterObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        EditText editText;
        OffsetDateTime offsetDateTime;
        switch (this.kind) {
            case 0:
                offsetDateTime = (OffsetDateTime) obj;
                FilterBinding filterBinding = ((LibrettiRisparmioFilterFragment) this.target).binding;
                // A null binding means the lateinit property was read before being set. That case
                // throws UninitializedPropertyAccessException instead of writing anything.
                if (filterBinding != null) {
                    TextInputLayout textInputLayout = filterBinding.fromDateFilter;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.fromDateFilter");
                    editText = textInputLayout.getEditText();
                    // A layout without an EditText ends the call silently, and the date is not
                    // shown.
                    if (editText == null) {
                        return;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            case 1:
                offsetDateTime = (OffsetDateTime) obj;
                FilterBinding filterBinding2 = ((LibrettiRisparmioFilterFragment) this.target).binding;
                // Same lateinit check as kind 0, done before the field is read.
                if (filterBinding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout2 = filterBinding2.toDateFilter;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.toDateFilter");
                editText = textInputLayout2.getEditText();
                if (editText == null) {
                    return;
                }
                break;
            default:
                throw null;
        }
        // A null date clears the field to an empty string; otherwise DateFormats.format builds the
        // text. Clearing the observed date therefore also empties the field.
        editText.setText(offsetDateTime != null ? DateFormats.format(offsetDateTime) : "");
    }
}
