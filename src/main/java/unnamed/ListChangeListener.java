/*
 * Observes F24PayerState emissions for the F24 payer screen and pushes them into the payer view
 * model, the navigation view model and the form fields. Kind 0 takes a whole payer state, unless
 * the fragment is returning from a search, and it may start a load coroutine. Kind 1 copies only
 * the birth place and province into the current payer and then revalidates the form. Both kinds
 * rebuild the form in the same order: detach listeners, fill fields, reattach listeners. A null
 * state does nothing, and any other kind throws a NullPointerException.
 */
package unnamed;

import android.widget.CompoundButton;

import app.f24.payer.F24PayerFragment;
import app.f24.payer.F24PayerLoadCoroutine;
import app.f24.payer.F24PayerState;
import it.torralin.hb3.evmera.ui.f24.payer.F24PayerViewModel;

import java.util.Objects;

public final class ListChangeListener<T> implements androidx.lifecycle.Observer {
    // Selects which of the merged observers this instance acts as.
    public final int kind;
    /**
     * This is cast to F24PayerFragment. Its binding, navigation view model and returningFromSearch
     * flag are read on each emission.
     */
    public final Object fragment;
    /**
     * The code writes the payer to this object but passes the fragment's
     * getViewModel().currentPayer to updatePayer. If these are not the same view model, the
     * navigation model receives a payer without the new values.
     */
    public final Object viewModel;

    public ListChangeListener(int kind, Object fragment, Object viewModel) {
        this.kind = kind;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override // ba.t.f0
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                F24PayerState payerState = (F24PayerState) value;
                if (payerState != null) {
                    F24PayerViewModel payerViewModel = (F24PayerViewModel) this.viewModel;
                    String birthPlace = payerState.birthPlace;
                    String birthProvince = payerState.birthProvince;
                    // Only the birth place and province from the emitted state reach the new
                    // current payer. The rest of the emitted state is not used.
                    payerViewModel.currentPayer = F24PayerState.copy$default(payerViewModel.currentPayer, null, null, null, null, null, null, birthPlace, birthProvince, null, null, 831);
                    F24PayerFragment.getNavViewModel((F24PayerFragment) this.fragment).updatePayer(((F24PayerFragment) this.fragment).getViewModel().currentPayer);
                    F24PayerFragment.getNavViewModel((F24PayerFragment) this.fragment).refresh();
                    F24PayerFragment payerFragment = (F24PayerFragment) this.fragment;
                    // Listeners are removed while fillFields writes the values and restored
                    // afterwards, so they are not attached during the fill.
                    F24PayerFragment.detachListeners(payerFragment, payerFragment.getBinding());
                    ((F24PayerFragment) this.fragment).fillFields(((F24PayerFragment) this.fragment).getBinding());
                    ((F24PayerFragment) this.fragment).attachListeners(((F24PayerFragment) this.fragment).getBinding());
                    ((F24PayerViewModel) this.viewModel).validateForm();
                    return;
                }
                return;
            }
            throw null;
        }
        F24PayerState payerState = (F24PayerState) value;
        // returningFromSearch blocks kind 0 entirely, so a state emitted after returning from a
        // search does not replace the payer. Kind 1 has no such check.
        if (!((F24PayerFragment) this.fragment).returningFromSearch && payerState != null) {
            ((F24PayerViewModel) this.viewModel).setCurrentPayer(payerState);
            F24PayerFragment.getNavViewModel((F24PayerFragment) this.fragment).updatePayer(((F24PayerFragment) this.fragment).getViewModel().currentPayer);
            F24PayerFragment.getNavViewModel((F24PayerFragment) this.fragment).refresh();
            F24PayerFragment payerFragment = (F24PayerFragment) this.fragment;
            F24PayerFragment.detachListeners(payerFragment, payerFragment.getBinding());
            ((F24PayerFragment) this.fragment).fillFields(((F24PayerFragment) this.fragment).getBinding());
            ((F24PayerFragment) this.fragment).attachListeners(((F24PayerFragment) this.fragment).getBinding());
            CompoundButton personalSwitch = ((F24PayerFragment) this.fragment).getBinding().personalSwitch;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(personalSwitch, "binding.personalSwitch");
            // The load coroutine starts only while the personal switch is checked, after the form
            // has been refilled. It runs in the view model's scope.
            if (personalSwitch.isChecked()) {
                F24PayerViewModel payerViewModel = ((F24PayerFragment) this.fragment).getViewModel();
                Objects.requireNonNull(payerViewModel);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(payerViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new F24PayerLoadCoroutine(payerViewModel, null));
            }
        }
    }
}
