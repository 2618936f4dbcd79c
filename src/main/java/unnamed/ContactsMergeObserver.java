/*
 * Drives the duplicate-contacts screen from two LiveData streams. Kind 0 enables the confirm
 * button only on TRUE. Kind 1 reports the merge outcome to the previous screen as a fragment
 * result and then leaves this screen.
 */
package unnamed;

import android.widget.Button;

import app.ui.binding.ControlloContattiBinding;

import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.ControlloContattiDuplicatiFragment;

public final class ContactsMergeObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;

    public ContactsMergeObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            Boolean canConfirm = (Boolean) obj;
            ControlloContattiBinding binding = ((ControlloContattiDuplicatiFragment) this.target).binding;
            // An unset binding throws UninitializedPropertyAccessException; the throw null is
            // never reached.
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Button button = binding.confirmButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "binding.confirmButton");
            // Null counts as false, so the button stays disabled until a TRUE arrives.
            button.setEnabled(kotlin.jvm.internal.Intrinsics.areEqual(canConfirm, Boolean.TRUE));
        } else if (i == 1) {
            Boolean success = (Boolean) obj;
            // The result is set before navigateUp, while this fragment is still attached. success,
            // possibly null, is stored under MERGE_CONTACTS_SUCCESS for the listener on
            // MERGE_CONTACTS_REQUEST_KEY.
            androidx.fragment.app.FragmentKt.setFragmentResult((ControlloContattiDuplicatiFragment) this.target, "MERGE_CONTACTS_REQUEST_KEY",
                    androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("MERGE_CONTACTS_SUCCESS", success)));
            androidx.navigation.fragment.NavHostFragment.findNavController((ControlloContattiDuplicatiFragment) this.target).navigateUp();
        } else {
            throw null;
        }
    }
}
