/*
 * Applies two Boolean LiveData streams to a RibaFragment. Kind 0 pushes the value into the view
 * model's selectionState. Kind 1 enables the next button only when the value is TRUE.
 */
package unnamed;

import android.widget.Button;

import androidx.lifecycle.Observer;

import it.torralin.hb3.evmera.ui.riba.RibaFragment;
import it.torralin.hb3.evmera.ui.riba.RibaViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class RibaObserver<T> implements Observer<T> {
    public final int kind;
    public final Object fragment;

    @Override
    public final void onChanged(T t) {

        // Values other than 0 or 1 make onChanged throw NullPointerException through throw null.
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            Boolean it4 = (Boolean) t;
            Button button = RibaFragment.bindingOf((RibaFragment) this.fragment).nextBtn;
            Intrinsics.checkNotNullExpressionValue(button, "binding.nextBtn");
            // Comparing with TRUE avoids unboxing, so a null value disables the button just as
            // false does.
            button.setEnabled(Intrinsics.areEqual(it4, Boolean.TRUE));
            return;
        }
        Boolean it5 = (Boolean) t;
        RibaFragment ribaFragment = (RibaFragment) this.fragment;
        int initMarker = RibaFragment.initMarker;
        RibaViewModel viewModel = ribaFragment.getViewModel();
        // This branch unboxes the value, so a null value fails this not-null check instead of
        // falling back to a default.
        Intrinsics.checkNotNullExpressionValue(it5, "it");
        viewModel.selectionState.update(it5.booleanValue());
    }

    public RibaObserver(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }
}
