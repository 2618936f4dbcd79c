/*
 * LiveData observer that ignores the emitted value. On each emission it shows a long success
 * snackbar through the main view model, with a success icon, a close icon and the text from the
 * mortgage view model's successMessage.
 */
package app.mortgage.details.loaders;

import androidx.lifecycle.Observer;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.MainViewModel;
import it.torralin.hb3.evmera.ui.mortgage.details.MortgageDetailsFragment;
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration;

import app.ui.fragment.util.SnackbarMessage;

public final class SnackbarObserver<T> implements Observer<T> {
    public final MortgageDetailsFragment fragment;

    public SnackbarObserver(MortgageDetailsFragment mortgageDetailsFragment) {
        this.fragment = mortgageDetailsFragment;
    }

    @Override
    public void onChanged(T t) {
        MainViewModel mainViewModel = this.fragment.getMainViewModel();
        String str = this.fragment.getMortgageViewModel().successMessage;
        // A null message becomes an empty string, so the snackbar is still shown.
        if (str == null) {
            str = "";
        }
        // 484 marks the arguments that keep their default values
        mainViewModel.showMessage(new SnackbarMessage(R.drawable.ic_result_success_16, str, null, R.drawable.ic_close_edit, CDSFadingSnackbarDuration.LONG_DURATION, null, null, null, null));
    }
}
