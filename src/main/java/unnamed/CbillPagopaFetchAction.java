/*
 * Zero-argument Kotlin function run on behalf of a CbillPagopaListener, reaching the view models
 * of that listener's fragment. Id 0 promotes the view model's pendingFattura to selectedFattura
 * and fires fatturaSelectedEvent. Id 1 fires fattureRefreshEvent on the shared view model.
 */
package unnamed;

import it.torralin.hb3.evmera.ui.cbillpagopa.CbillPagopaFragment;
import it.torralin.hb3.evmera.ui.common.UIFattura;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.cbill.viewmodel.BaseCbillPagopaViewModel;
import mobile.banking.app.ui.feature.cbill.CbillPagopaListener;

public final class CbillPagopaFetchAction extends Lambda<Unit> implements Function0<Unit> {
    public final int id;
    /**
     * Must be a CbillPagopaListener, because both ids read its fragment field.
     */
    public final Object target;

    public CbillPagopaFetchAction(int i, Object obj) {
        super(0);
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = this.id;
        if (i == 0) {
            CbillPagopaFragment fragment = ((CbillPagopaListener) this.target).fragment;
            int requestCode = CbillPagopaFragment.REQUEST_CODE;
            BaseCbillPagopaViewModel viewModel = fragment.getViewModel();
            // pendingFattura is not cleared here, so running id 0 again selects the same bill
            // again and fires the event a second time.
            UIFattura fattura = viewModel.pendingFattura;
            // Confirms the pending bill as the selected one.
            if (fattura != null) {
                // selectedFattura is assigned before the event fires, so a listener that reads it
                // when the event arrives sees this bill.
                viewModel.selectedFattura = fattura;
                viewModel.fatturaSelectedEvent.setValue(Unit.INSTANCE);
            }
        } else if (i == 1) {
            CbillPagopaFragment fragment = ((CbillPagopaListener) this.target).fragment;
            int requestCode = CbillPagopaFragment.REQUEST_CODE;
            fragment.getSharedViewModel().fattureRefreshEvent.call();
        } else {
            // Any id other than 0 and 1 throws a NullPointerException.
            throw null;
        }
        return Unit.INSTANCE;
    }
}
