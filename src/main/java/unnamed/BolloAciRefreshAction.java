/*
 * A no-argument callback bound to a BolloAciHost whose action depends on mode. Mode 0 promotes the
 * view model's pending invoice to the selected one and fires a refresh event. Mode 1 shows the
 * main view model's bottom sheet. Any other mode throws NullPointerException.
 */
package unnamed;

import app.banking.mobile.core.ui.bolloaci.BolloAciHost;
import app.banking.mobile.core.ui.bolloaci.BolloAciViewModel;
import it.torralin.hb3.evmera.ui.bolloaci.BolloAciFragment;
import it.torralin.hb3.evmera.ui.common.UIFattura;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BolloAciRefreshAction extends Lambda<Object> implements Function0<Object> {
    public final int mode;
    public final Object owner;

    public BolloAciRefreshAction(int i, Object obj) {
        super(0);
        this.mode = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                int i2 = BolloAciFragment.ACCOUNT_CARD_ID;
                ((BolloAciHost) this.owner).fragment.getMainViewModel().bottomSheet.show();
                return Unit.INSTANCE;
            }
            throw null;
        }
        int i3 = BolloAciFragment.ACCOUNT_CARD_ID;
        BolloAciViewModel bolloAciViewModel = ((BolloAciHost) this.owner).fragment.getBolloAciViewModel();
        UIFattura uIFattura = bolloAciViewModel.pendingFattura;
        // With no pending invoice, nothing changes and no refresh event is sent. The selection is
        // assigned before setValue, so it is already in place when the event is dispatched.
        if (uIFattura != null) {
            bolloAciViewModel.selectedFattura = uIFattura;
            bolloAciViewModel.refreshEvent.setValue(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
