/*
 * Click handler for a SaldoEMovimentiFragment filter screen with six kinds, each reading the
 * fragment's view model or nav controller at click time. Kinds 0 to 2 are date presets that only
 * set dateFrom and dateTo. Kind 3 applies the current filter and starts loading movements for the
 * account taken from the fragment's filter arguments. Kinds 4 and 5 open the tag and tipologia
 * sub-filter screens.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import app.data.repositories.DateUtils;
import app.credit.model.MovementFilter;
import app.saldo.movimenti.SaldoEMovimentiLoadTask;
import app.core.banking.ui.feature.saldo.filter.movimenti.SaldoEMovimentiFragment;
import app.core.banking.ui.util.ValidationException;
import ca.cards.support.AppUiHelpers;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.saldomovimenti.SaldoEMovimentiViewModel;
import kotlin.Unit;

import java.util.Date;

public final class SaldoDateFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final java.lang.Object target;

    @Override
    public final void onClick(View view) {
        MovementFilter filter;
        // Any kind outside 0 to 5 ends in a NullPointerException from throw null.
        switch (this.kind) {
            case 0:
                SaldoEMovimentiFragment saldoEMovimentiFragment = (SaldoEMovimentiFragment) this.target;
                int requestCode = SaldoEMovimentiFragment.requestCode;
                // Kind 0 sets dateFrom to shiftDate(now, -1), kind 1 uses -2 and kind 2 uses -3.
                // In every preset dateTo is today, and both ends are formatted by DateUtils.
                saldoEMovimentiFragment.getViewModel().setDateFrom(DateUtils.formatDate(DateUtils.shiftDate(new Date(), -1)));
                ((SaldoEMovimentiFragment) this.target).getViewModel().setDateTo(DateUtils.formatDate(new Date()));
                return;
            case 1:
                SaldoEMovimentiFragment saldoEMovimentiFragment2 = (SaldoEMovimentiFragment) this.target;
                int requestCode2 = SaldoEMovimentiFragment.requestCode;
                saldoEMovimentiFragment2.getViewModel().setDateFrom(DateUtils.formatDate(DateUtils.shiftDate(new Date(), -2)));
                ((SaldoEMovimentiFragment) this.target).getViewModel().setDateTo(DateUtils.formatDate(new Date()));
                return;
            case 2:
                SaldoEMovimentiFragment saldoEMovimentiFragment3 = (SaldoEMovimentiFragment) this.target;
                int requestCode3 = SaldoEMovimentiFragment.requestCode;
                saldoEMovimentiFragment3.getViewModel().setDateFrom(DateUtils.formatDate(DateUtils.shiftDate(new Date(), -3)));
                ((SaldoEMovimentiFragment) this.target).getViewModel().setDateTo(DateUtils.formatDate(new Date()));
                return;
            case 3:
                SaldoEMovimentiFragment saldoEMovimentiFragment4 = (SaldoEMovimentiFragment) this.target;
                int requestCode4 = SaldoEMovimentiFragment.requestCode;
                SaldoEMovimentiViewModel viewModel = saldoEMovimentiFragment4.getViewModel();
                Long accountIdArg = SaldoEMovimentiFragment.getFilterArgs((SaldoEMovimentiFragment) this.target).accountId;
                // A missing accountId argument becomes -1, and that -1 is passed to
                // SaldoEMovimentiLoadTask unchanged.
                long accountId = accountIdArg != null ? accountIdArg.longValue() : -1L;
                filter = viewModel.currentFilter.getValue();
                // Without a current filter, the view model's default filter is used. Either way it
                // is stored in appliedFilter before validation, so appliedFilter changes even when
                // validation then fails.
                if (filter == null) {
                    filter = viewModel.createDefaultFilter();
                }
                viewModel.appliedFilter = filter;
                try {
                    // filterAppliedEvent, filterSummary and the load start only after
                    // validateFilter returns. A ValidationException skips all three and goes to
                    // handleError instead.
                    AppUiHelpers.validateFilter(filter);
                    viewModel.filterAppliedEvent.setValue(Unit.INSTANCE);
                    viewModel.filterSummary.setValue(viewModel.buildFilterSummary());
                    // The load runs in viewModelScope with the resolved accountId, so the click
                    // returns at once and the load is cancelled when the view model is cleared.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaldoEMovimentiLoadTask(viewModel, accountId, null));
                } catch (ValidationException e) {
                    viewModel.handleError(e);
                }
                return;
            case 4:
                NavController controller = androidx.navigation.fragment.NavHostFragment.findNavController((SaldoEMovimentiFragment) this.target);
                Bundle bundle = new Bundle();
                // The tag screen gets isFilter set to true in its arguments.
                bundle.putBoolean("isFilter", true);
                controller.navigate(R.id.action_saldoEMovimentiFiltraMovimentiFragment_to_saldoEMovimentiFiltraTagFragment, bundle, null);
                return;
            case 5:
                // Unlike kind 4, the tipologia screen gets an empty Bundle.
                androidx.navigation.fragment.NavHostFragment.findNavController((SaldoEMovimentiFragment) this.target).navigate(R.id.action_saldoEMovimentiFiltraMovimentiFragment_to_saldoEMovimentiFiltraTipologiaFragment, new Bundle(), null);
                return;
            default:
                throw null;
        }
    }

    public SaldoDateFilterClickListener(int i, java.lang.Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
