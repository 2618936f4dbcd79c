/*
 * Observes Boolean LiveData for the PIN change screen and applies each value to the
 * PinChangeBinding or the PinResetFragment, with kind picking the effect. Kind 0 switches between
 * the loading indicator and the two buttons. Kind 1 reports the outcome as a fragment result and
 * navigates up. Kind 2 locks both PIN inputs during loading. Kind 3 enables or disables the
 * positive button. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.ui.binding.PinChangeBinding;
import it.torralin.hb3.evmera.ui.login.PinResetFragment;

public final class PinResetObserver<T> implements androidx.lifecycle.Observer {
    // Selects which of the merged observers this instance acts as.
    public final int kind;
    public final Object fragment;
    /**
     * Kinds 0, 2 and 3 cast this to PinChangeBinding. Kind 1 uses only the fragment.
     */
    public final Object binding;

    public PinResetObserver(int kind, Object fragment, Object binding) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        // This is always 0, the value of View.VISIBLE, and serves as the positive button's shown
        // state.
        int visible = 0;
        if (kind == 0) {
            Boolean isLoading = (Boolean) value;
            View loading = ((PinChangeBinding) this.binding).loading;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loading, "loading");
            // A null value fails this check before any view is changed.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isLoading, "isLoading");
            // The numbers 0, 8 and 4 are View.VISIBLE, GONE and INVISIBLE. While loading, the
            // indicator shows and the buttons become INVISIBLE, so they keep their space and the
            // layout does not shift.
            loading.setVisibility(isLoading.booleanValue() ? 0 : 8);
            View negativeButton = ((PinChangeBinding) this.binding).negativeBtn;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(negativeButton, "negativeBtn");
            negativeButton.setVisibility(isLoading.booleanValue() ? 4 : 0);
            View positiveButton = ((PinChangeBinding) this.binding).positiveBtn;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(positiveButton, "positiveBtn");
            positiveButton.setVisibility(isLoading.booleanValue() ? 4 : visible);
        } else if (kind == 1) {
            Boolean success = (Boolean) value;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(success, "success");
            // The bundle holds true or false under the same key that serves as the request key.
            // The result is set before navigateUp leaves the screen.
            androidx.fragment.app.FragmentKt.setFragmentResult((PinResetFragment) this.fragment, "pin_change_succeed_key", success.booleanValue() ? androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("pin_change_succeed_key", Boolean.TRUE)) : androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("pin_change_succeed_key", Boolean.FALSE)));
            androidx.navigation.fragment.NavHostFragment.findNavController((PinResetFragment) this.fragment).navigateUp();
        } else if (kind == 2) {
            Boolean loading = (Boolean) value;
            ViewGroup insertNewPinLayout = ((PinChangeBinding) this.binding).insertNewPinLayout;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(insertNewPinLayout, "insertNewPinLayout");
            // Both inputs are disabled while loading is true and re-enabled when it turns false.
            insertNewPinLayout.setEnabled(!loading.booleanValue());
            ViewGroup repeatNewPinLayout = ((PinChangeBinding) this.binding).repeatNewPinLayout;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(repeatNewPinLayout, "repeatNewPinLayout");
            repeatNewPinLayout.setEnabled(!loading.booleanValue());
        } else if (kind == 3) {
            Boolean enabled = (Boolean) value;
            Button button = ((PinChangeBinding) this.binding).positiveBtn;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "positiveBtn");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enabled, "it");
            // The button's enabled state follows the emitted flag directly. Kind 0 controls its
            // visibility separately.
            button.setEnabled(enabled.booleanValue());
        } else {
            throw null;
        }
    }
}
