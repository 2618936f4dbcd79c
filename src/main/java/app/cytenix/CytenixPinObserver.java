/*
 * Reacts to a PIN value emitted by the view model. onChanged writes it into the PIN field when the
 * layout has an EditText and replaces the PIN in currentCytenix. It then notifies the view model,
 * clears the fragment's pendingPin and finally refreshes the submit state.
 */
package app.cytenix;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.hb3.evmera.ui.common.UICytenix;
import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel;

/**
 * Applies a PIN from the view model to the field and to the current cytenix, then clears pendingPin.
 */
public final class CytenixPinObserver implements Observer<String> {
    public final CytenixFragment fragment;

    public CytenixPinObserver(CytenixFragment cytenixFragment) {
        this.fragment = cytenixFragment;
    }

    public final void onChanged(String str) {
        TextInputLayout cytenixPin = this.fragment.getBinding().cytenixPin;
        EditText editText = cytenixPin.getEditText();
        if (editText != null) {
            // TextView.setText(null) shows an empty field, so a null PIN clears the input.
            editText.setText(str);
        }
        CytenixViewModel viewModel = this.fragment.getViewModel();
        // copy of the current cytenix with only the PIN replaced
        viewModel.currentCytenix = UICytenix.copy$default(viewModel.currentCytenix, null, 0.0, false, null, null, 0L, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, str, null, null, null,
                null, -268435457, 1);
        viewModel.onCytenixUpdated();
        CytenixFragment cytenixFragment = this.fragment;
        // pendingPin is cleared before updateSubmitEnabled runs, so that call already sees no
        // pending PIN.
        cytenixFragment.pendingPin = null;
        cytenixFragment.updateSubmitEnabled();
    }
}
