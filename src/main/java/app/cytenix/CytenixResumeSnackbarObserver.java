/*
 * Shows a snackbar with a resume icon, a localized prompt, a localized action label and a close
 * icon each time the observed Unit event fires.
 */
package app.cytenix;

import androidx.lifecycle.Observer;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.MainViewModel;
import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration;

import app.ui.fragment.util.SnackbarMessage;
import kotlin.Unit;
import unnamed.CytenixInvokeLambda;

public final class CytenixResumeSnackbarObserver implements Observer<Unit> {
    public final CytenixFragment fragment;

    public CytenixResumeSnackbarObserver(CytenixFragment cytenixFragment) {
        this.fragment = cytenixFragment;
    }

    @Override
    public void onChanged(Unit unit) {
        // Both label keys are resolved through the fragment's view model when the event fires, not
        // when the observer is built.
        CytenixFragment cytenixFragment = this.fragment;
        MainViewModel mainViewModel = cytenixFragment.getMainViewModel();
        // With INDEFINITE_DURATION the message does not time out. Both CytenixInvokeLambda
        // callbacks, tagged 0 and 1, receive this observer.
        mainViewModel.showMessage(new SnackbarMessage(Integer.valueOf(R.drawable.ic_resume), this.fragment.getViewModel().localize("cytenix.form.vuoi_riprendere_da_dove_hai_lasciato.label"), this.fragment.getViewModel().localize("cytenix.form.riprendi.label"), Integer.valueOf(R.drawable.ic_close_edit), CDSFadingSnackbarDuration.INDEFINITE_DURATION, new CytenixInvokeLambda(0, this), new CytenixInvokeLambda(1, this), null, null));
    }
}
