/*
 * Handles the map buttons of a RicercaAtmFragment: variant 0 resets and locates, variant 1 zooms
 * by +0.5, and variant 2 zooms by -0.5.
 */
package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.ui.ricercaatm.RicercaAtmFragment;

public final class ZoomClickListener implements View.OnClickListener {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    public final Object target;

    public ZoomClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                RicercaAtmFragment ricercaAtmFragment = (RicercaAtmFragment) this.target;
                int i = RicercaAtmFragment.permissionRequestCode;
                ricercaAtmFragment.resetAndLocate();
                return;
            case 1:
                // Variants 1 and 2 pass equal and opposite amounts to zoomBy; any variant value
                // outside 0 to 2 throws.
                RicercaAtmFragment.zoomBy((RicercaAtmFragment) this.target, 0.5f);
                return;
            case 2:
                RicercaAtmFragment.zoomBy((RicercaAtmFragment) this.target, -0.5f);
                return;
            default:
                throw null;
        }
    }
}
