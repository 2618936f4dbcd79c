/*
 * Recomputes the fragment's submit-button state each time a ContoSummary is observed; the summary
 * itself is ignored.
 */
package app.cytenix;

import androidx.lifecycle.Observer;

import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;

import app.domain.models.ContoSummary;

public final class CytenixRefreshObserver implements Observer<ContoSummary> {
    public final CytenixFragment fragment;

    public CytenixRefreshObserver(CytenixFragment cytenixFragment) {
        this.fragment = cytenixFragment;
    }

    /**
     * A null summary triggers the same refresh.
     */
    public final void onChanged(ContoSummary contoSummary) {
        CytenixFragment cytenixFragment = this.fragment;
        cytenixFragment.updateSubmitEnabled();
    }
}
