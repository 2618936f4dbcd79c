/*
 * Click handlers for ArchivioComunicazioniFilterFragment, each working on the fragment's view
 * model. Indexes 0 to 2 set a preset range that ends today and starts 1, 2 or 3 steps back, as
 * DateUtils.shift counts them. Index 3 applies the pending filter state and rebuilds the groups.
 * Index 4 resets the pending state to the default filter. Any other index throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.data.repositories.DateUtils;
import app.bank.mobile.ui.features.documenti.filter.ComunicazioneFilter;
import it.torralin.hb3.evmera.ui.documenti.archiviocomunicazioni.ArchivioComunicazioniFilterFragment;
import it.torralin.hb3.evmera.ui.documenti.archiviocomunicazioni.ArchivioComunicazioniViewModel;

import java.util.Date;

public final class DateRangeClickListener implements View.OnClickListener {
    public final int index;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // The start date is set before the end date. Each is passed through toFilterDate
                // and taken from its own new Date(), so the end is read a moment after the start.
                int companionId = ArchivioComunicazioniFilterFragment.COMPANION_ID;
                ((ArchivioComunicazioniFilterFragment) this.fragment).getViewModel().setStartDate(DateUtils.toFilterDate(DateUtils.shift(new Date(), -1)));
                ((ArchivioComunicazioniFilterFragment) this.fragment).getViewModel().setEndDate(DateUtils.toFilterDate(new Date()));
                return;
            case 1:
                int companionId2 = ArchivioComunicazioniFilterFragment.COMPANION_ID;
                ((ArchivioComunicazioniFilterFragment) this.fragment).getViewModel().setStartDate(DateUtils.toFilterDate(DateUtils.shift(new Date(), -2)));
                ((ArchivioComunicazioniFilterFragment) this.fragment).getViewModel().setEndDate(DateUtils.toFilterDate(new Date()));
                return;
            case 2:
                int companionId3 = ArchivioComunicazioniFilterFragment.COMPANION_ID;
                ((ArchivioComunicazioniFilterFragment) this.fragment).getViewModel().setStartDate(DateUtils.toFilterDate(DateUtils.shift(new Date(), -3)));
                ((ArchivioComunicazioniFilterFragment) this.fragment).getViewModel().setEndDate(DateUtils.toFilterDate(new Date()));
                return;
            case 3:
                int companionId4 = ArchivioComunicazioniFilterFragment.COMPANION_ID;
                ArchivioComunicazioniViewModel viewModel = ((ArchivioComunicazioniFilterFragment) this.fragment).getViewModel();
                // The flag is set before the filter is chosen, so it is true even when the default
                // filter is used.
                viewModel.initialFilter = true;
                ComunicazioneFilter comunicazioneFilter = viewModel.filterState.getValue();
                // With no pending state, defaultFilter() is applied instead, so the filter is
                // never null.
                if (comunicazioneFilter == null) {
                    comunicazioneFilter = viewModel.defaultFilter();
                }
                viewModel.filter = comunicazioneFilter;
                // The default flag is published for the newly assigned filter before the groups
                // are rebuilt.
                viewModel.isDefaultFilter.setValue(viewModel.isFilterDefault());
                viewModel.buildGroups();
                return;
            case 4:
                int companionId5 = ArchivioComunicazioniFilterFragment.COMPANION_ID;
                ArchivioComunicazioniViewModel viewModel2 = ((ArchivioComunicazioniFilterFragment) this.fragment).getViewModel();
                // Only filterState changes here; filter, isDefaultFilter and the groups are not
                // touched by this branch.
                viewModel2.filterState.setValue(viewModel2.defaultFilter());
                return;
            default:
                throw null;
        }
    }

    public DateRangeClickListener(int i, Object obj) {
        this.index = i;
        this.fragment = obj;
    }
}
