/*
 * Turns a click into background work: it reads the fragment's view model and runs a coroutine on
 * that view model's viewModelScope with the default start mode, so the work is cancelled if the
 * view model is cleared. Each click launches a separate coroutine.
 */
package app.renmetor.activation;

import android.view.View;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationFragment;
import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationViewModel;

import java.util.Objects;

public final class ActivationClickListener implements View.OnClickListener {
    public final RenmeTorActivationFragment fragment;

    public ActivationClickListener(RenmeTorActivationFragment renmeTorActivationFragment) {
        this.fragment = renmeTorActivationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View receiver) {
        RenmeTorActivationViewModel viewModel = this.fragment.getViewModel();
        // Fails with NullPointerException before anything is launched if the fragment returns no
        // view model.
        Objects.requireNonNull(viewModel);
        // Starts GenerateActivationCodeCoroutine on the view model's scope
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GenerateActivationCodeCoroutine(viewModel, null));
    }
}
