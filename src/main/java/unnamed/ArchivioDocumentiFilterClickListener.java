/*
 * Handles clicks on the document archive filter screen, choosing the action by kind; every kind
 * works on the view model of the ArchivioDocumentiFilterFragment held in fragment. Kind 0 applies
 * the current filter and refreshes whether reset is enabled, and kind 1 restores the default
 * filter. Kinds 2 to 4 set a date range that ends today, and kinds 5 and 6 adjust the selected id
 * depending on whether the current filter carries a reportCode. Each click reads the view model
 * fresh, so the listener keeps no state beyond kind and fragment.
 */
package unnamed;

import android.view.View;

import app.data.repositories.DateUtils;
import app.documents.dto.ArchiveDocumentFilter;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.ui.documenti.archiviodocumenti.ArchivioDocumentiFilterFragment;
import it.torralin.hb3.evmera.ui.documenti.archiviodocumenti.ArchivioDocumentiViewModel;

import java.util.Date;

public final class ArchivioDocumentiFilterClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 6 reaches the default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast to ArchivioDocumentiFilterFragment in every branch, so any other
     * type fails with ClassCastException on click.
     */
    public final Object fragment;

    public ArchivioDocumentiFilterClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Long reportCode;
        ArchiveDocumentFilter currentFilter;
        switch(this.kind) {
            case 0:
                ArchivioDocumentiFilterFragment filterFragment = (ArchivioDocumentiFilterFragment)this.fragment;
                int state = ArchivioDocumentiFilterFragment.STATE_NONE;
                ArchivioDocumentiViewModel viewModel = filterFragment.getViewModel();
                currentFilter = viewModel.filterSource.getValue();
                // Falls back to buildDefaultFilter when filterSource has no value yet. Mask 31
                // (binary 11111) flags all five placeholder arguments as defaults, so the copy
                // takes each of those fields from the source filter.
                viewModel.filter = ArchiveDocumentFilter.copy$default(currentFilter == null ? viewModel.buildDefaultFilter() : currentFilter, null, null, null, false, null, 31);
                viewModel.applyFilter();
                // Compares filterSource, not the filter just applied, with a freshly built
                // default; when they are equal there is nothing to reset, so resetEnabled becomes
                // false.
                viewModel.resetEnabled.setValue(!Intrinsics.areEqual(viewModel.filterSource.getValue(), viewModel.buildDefaultFilter()));
                return;
            case 1:
                filterFragment = (ArchivioDocumentiFilterFragment)this.fragment;
                state = ArchivioDocumentiFilterFragment.STATE_NONE;
                viewModel = filterFragment.getViewModel();
                // postValue delivers the default filter to observers later on the main thread,
                // while selectedId is cleared at once on the field, bypassing setSelectedId.
                viewModel.filterSource.postValue(viewModel.buildDefaultFilter());
                viewModel.selectedId = null;
                return;
            case 2:
                filterFragment = (ArchivioDocumentiFilterFragment)this.fragment;
                state = ArchivioDocumentiFilterFragment.STATE_NONE;
                // The start date is today shifted by -1 through shiftDate and the end date is
                // today; kinds 3 and 4 differ only in shifting by -2 and -3.
                filterFragment.getViewModel().setInitialDate(DateUtils.toFilterDate(DateUtils.shiftDate(new Date(), -1)));
                ((ArchivioDocumentiFilterFragment)this.fragment).getViewModel().setFinalDate(DateUtils.toFilterDate(new Date()));
                return;
            case 3:
                filterFragment = (ArchivioDocumentiFilterFragment)this.fragment;
                state = ArchivioDocumentiFilterFragment.STATE_NONE;
                filterFragment.getViewModel().setInitialDate(DateUtils.toFilterDate(DateUtils.shiftDate(new Date(), -2)));
                ((ArchivioDocumentiFilterFragment)this.fragment).getViewModel().setFinalDate(DateUtils.toFilterDate(new Date()));
                return;
            case 4:
                filterFragment = (ArchivioDocumentiFilterFragment)this.fragment;
                state = ArchivioDocumentiFilterFragment.STATE_NONE;
                filterFragment.getViewModel().setInitialDate(DateUtils.toFilterDate(DateUtils.shiftDate(new Date(), -3)));
                ((ArchivioDocumentiFilterFragment)this.fragment).getViewModel().setFinalDate(DateUtils.toFilterDate(new Date()));
                return;
            case 5:
                filterFragment = (ArchivioDocumentiFilterFragment)this.fragment;
                state = ArchivioDocumentiFilterFragment.STATE_NONE;
                currentFilter = filterFragment.getViewModel().currentSource.getValue();
                // A missing filter is treated the same as a filter with no reportCode.
                reportCode = currentFilter != null ? currentFilter.reportCode : null;
                if (reportCode != null) {
                    filterFragment = (ArchivioDocumentiFilterFragment)this.fragment;
                    // Clears the selection through the setter only when a reportCode is present;
                    // otherwise the click does nothing.
                    filterFragment.getViewModel().setSelectedId(null);
                }

                return;
            case 6:
                filterFragment = (ArchivioDocumentiFilterFragment)this.fragment;
                state = ArchivioDocumentiFilterFragment.STATE_NONE;
                currentFilter = filterFragment.getViewModel().currentSource.getValue();
                if (currentFilter != null) {
                    reportCode = currentFilter.reportCode;
                } else {
                    reportCode = null;
                }

                // Acts only when there is no reportCode. It reselects the stored selectedId, or,
                // when none is stored, picks the first entry of getDates, which throws
                // NoSuchElementException if that list is empty.
                if (reportCode == null) {
                    filterFragment = (ArchivioDocumentiFilterFragment)this.fragment;
                    viewModel = filterFragment.getViewModel();
                    Long selectedId = viewModel.selectedId;
                    if (selectedId != null) {
                        viewModel.setSelectedId(selectedId);
                    } else {
                        viewModel.setDate(kotlin.collections.CollectionsKt.first(viewModel.getDates()));
                    }
                }

                return;
            default:
                // throw null raises a NullPointerException for an unknown kind.
                throw null;
        }
    }
}
