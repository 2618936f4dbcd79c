/*
 * Shows a confirmation snackbar each time the observed Unit event fires. onChanged reads the
 * bozza_salvata_snackbar resource, passes it through the view model's localize and gives the
 * resulting SnackbarMessage to the main view model's showMessage.
 */
package app.cytenix;

import androidx.lifecycle.Observer;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.MainViewModel;
import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration;

import app.ui.BaseViewModel;
import app.ui.fragment.util.SnackbarMessage;
import kotlin.Unit;

public final class CytenixBozzaSavedObserver implements Observer<Unit> {
    public final CytenixFragment fragment;

    public CytenixBozzaSavedObserver(CytenixFragment cytenixFragment) {
        this.fragment = cytenixFragment;
    }

    @Override
    public void onChanged(Unit unit) {
        CytenixFragment cytenixFragment = this.fragment;
        MainViewModel mainViewModel = cytenixFragment.getMainViewModel();
        BaseViewModel viewModel = this.fragment.getViewModel();
        // The resource text then goes through localize, the same call the other files make with
        // literal keys.
        String string = this.fragment.getString(R.string.bozza_salvata_snackbar);
        // Shows a long-duration snackbar with no leading icon. The close icon's action is
        // CytenixBozzaDismissAction.
        mainViewModel.showMessage(new SnackbarMessage(null, viewModel.localize(string), null, Integer.valueOf(R.drawable.ic_close_edit), CDSFadingSnackbarDuration.LONG_DURATION, new CytenixBozzaDismissAction(this), null, null, null));
    }
}
