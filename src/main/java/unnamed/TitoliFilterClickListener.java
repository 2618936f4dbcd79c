/*
 * Handles the filter screen for expiring securities by editing a pending TitoliFilter in
 * TitoliInScadenzaViewModel and applying it on request. classId 0 to 2 each build a filter whose
 * end date lies ahead of now, and classId 3 resets the pending filter to the default. classId 4
 * copies the pending filter into appliedFilter, fires applyEvent and records whether that filter
 * equals the default. A pending filter changes what is shown only after case 4 runs.
 */
package unnamed;

import android.view.View;

import app.data.repositories.DateUtils;
import lib.bank.app.domain.models.titoli.TitoliFilter;
import it.torralin.hb3.evmera.ui.titoliinscadenza.TitoliInScadenzaFiltraTitoliFragment;
import it.torralin.hb3.evmera.ui.titoliinscadenza.TitoliInScadenzaViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class TitoliFilterClickListener implements View.OnClickListener {
    // Selects which of the merged listeners runs
    public final int classId;
    public final Object fragment;

    public TitoliFilterClickListener(int i, Object obj) {
        this.classId = i;
        this.fragment = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                TitoliInScadenzaFiltraTitoliFragment titoliInScadenzaFiltraTitoliFragment = (TitoliInScadenzaFiltraTitoliFragment) this.fragment;
                int i = TitoliInScadenzaFiltraTitoliFragment.DEFAULT_TYPE;
                TitoliInScadenzaViewModel titoliViewModel = titoliInScadenzaFiltraTitoliFragment.getTitoliViewModel();
                // The end date is three months from now, passed through DateUtils.normalize.
                // onDateFilterSelected runs before the new filter is posted.
                Date endDate = DateUtils.normalize(DateUtils.addMonths(new Date(), 3));
                titoliViewModel.onDateFilterSelected();
                TitoliFilter filter = new TitoliFilter(endDate);
                // postValue delivers the filter later on the main thread, so
                // pendingFilter.getValue may still return the old filter right after this call.
                titoliViewModel.pendingFilter.postValue(filter);
                return;
            case 1:
                TitoliInScadenzaFiltraTitoliFragment titoliInScadenzaFiltraTitoliFragment2 = (TitoliInScadenzaFiltraTitoliFragment) this.fragment;
                int i2 = TitoliInScadenzaFiltraTitoliFragment.DEFAULT_TYPE;
                TitoliInScadenzaViewModel titoliViewModel2 = titoliInScadenzaFiltraTitoliFragment2.getTitoliViewModel();
                // Same steps as case 0, but with six months added.
                Date endDate2 = DateUtils.normalize(DateUtils.addMonths(new Date(), 6));
                titoliViewModel2.onDateFilterSelected();
                TitoliFilter filter2 = new TitoliFilter(endDate2);
                titoliViewModel2.pendingFilter.postValue(filter2);
                return;
            case 2:
                TitoliInScadenzaFiltraTitoliFragment titoliInScadenzaFiltraTitoliFragment3 = (TitoliInScadenzaFiltraTitoliFragment) this.fragment;
                int i3 = TitoliInScadenzaFiltraTitoliFragment.DEFAULT_TYPE;
                TitoliInScadenzaViewModel titoliViewModel3 = titoliInScadenzaFiltraTitoliFragment3.getTitoliViewModel();
                Date date = new Date();
                // Unlike cases 0 and 1, the end date comes from DateUtils.add with the arguments 1
                // and 1 instead of addMonths.
                Date endDate3 = DateUtils.normalize(DateUtils.add(date, 1, 1));
                titoliViewModel3.onDateFilterSelected();
                TitoliFilter filter3 = new TitoliFilter(endDate3);
                titoliViewModel3.pendingFilter.postValue(filter3);
                return;
            case 3:
                TitoliInScadenzaFiltraTitoliFragment titoliInScadenzaFiltraTitoliFragment4 = (TitoliInScadenzaFiltraTitoliFragment) this.fragment;
                int i4 = TitoliInScadenzaFiltraTitoliFragment.DEFAULT_TYPE;
                TitoliInScadenzaViewModel titoliViewModel4 = titoliInScadenzaFiltraTitoliFragment4.getTitoliViewModel();
                // setValue updates at once and must run on the main thread, which is where click
                // handlers run.
                titoliViewModel4.pendingFilter.setValue(titoliViewModel4.getDefaultFilter());
                return;
            case 4:
                TitoliInScadenzaFiltraTitoliFragment titoliInScadenzaFiltraTitoliFragment5 = (TitoliInScadenzaFiltraTitoliFragment) this.fragment;
                int i5 = TitoliInScadenzaFiltraTitoliFragment.DEFAULT_TYPE;
                TitoliInScadenzaViewModel titoliViewModel5 = titoliInScadenzaFiltraTitoliFragment5.getTitoliViewModel();
                TitoliFilter filter5 = titoliViewModel5.pendingFilter.getValue();
                // If nothing has been chosen yet, the default filter is applied.
                if (filter5 == null) {
                    filter5 = titoliViewModel5.getDefaultFilter();
                }
                // appliedFilter is set before applyEvent fires, so observers of the event read the
                // new filter.
                titoliViewModel5.appliedFilter = filter5;
                titoliViewModel5.applyEvent.setValue(Unit.INSTANCE);
                // Intrinsics.areEqual compares with equals and handles nulls, so a chosen filter
                // equal to the default counts as the default.
                titoliViewModel5.isDefaultFilter.setValue(Boolean.valueOf(Intrinsics.areEqual(titoliViewModel5.appliedFilter, titoliViewModel5.getDefaultFilter())));
                return;
            default:
                throw null;
        }
    }
}
