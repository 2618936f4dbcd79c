/*
 * Click handler that puts the alias field into editing mode, the reverse of ConfirmClickListener.
 * It asks the fragment to show the clear icon, focuses the personalizzaContoInput layout and opens
 * the soft keyboard on that layout's inner EditText.
 */
package app.mortgage.details.loaders;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.hb3.evmera.ui.mortgage.details.MortgageDetailsFragment;

import app.ui.fragment.util.FragmentUtilsKt;
import app.ui.binding.MortgageDetailsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FocusInputClickListener implements View.OnClickListener {
    public final MortgageDetailsBinding $this_bindFocusInputClick$inlined;
    public final MortgageDetailsFragment this$0;

    public FocusInputClickListener(MortgageDetailsFragment mortgageDetailsFragment, MortgageDetailsBinding mortgageDetailsBinding) {
        this.this$0 = mortgageDetailsFragment;
        this.$this_bindFocusInputClick$inlined = mortgageDetailsBinding;
    }

    @Override
    public final void onClick(View view) {
        this.this$0.showClearIcon(this.$this_bindFocusInputClick$inlined);
        this.$this_bindFocusInputClick$inlined.personalizzaContoInput.requestFocus();
        TextInputLayout textInputLayout = this.$this_bindFocusInputClick$inlined.personalizzaContoInput;
        // If the binding field is null, checkNotNullExpressionValue throws an exception naming
        // personalizzaContoInput before the keyboard call is reached.
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "personalizzaContoInput");
        FragmentUtilsKt.showSoftKeyboard(textInputLayout.getEditText());
    }
}
