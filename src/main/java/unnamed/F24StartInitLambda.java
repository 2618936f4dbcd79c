/*
 * Function0 bound to an F24StartHolder, whose fragment gives access to the view models. Id 0
 * restores the view model's savedModello into modello and refreshes the form state that depends on
 * it; nothing happens when no model was saved. Id 1 fires the refresh event of the navigation view
 * model. Both return Unit, and any other id throws NullPointerException.
 */
package unnamed;

import app.f24.ui.F24StartHolder;
import it.torralin.hb3.evmera.ui.f24.F24StartFragment;
import it.torralin.hb3.evmera.ui.f24.F24ViewModel;
import it.torralin.hb3.evmera.ui.f24.UIModelloF24;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class F24StartInitLambda extends Lambda implements Function0 {
    public final int id;
    public final Object holder;

    public F24StartInitLambda(int id, Object holder) {
        // Arity 0 is passed to the Kotlin Lambda base to match Function0.
        super(0);
        this.id = id;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        if (id == 0) {
            F24StartFragment startFragment = ((F24StartHolder) this.holder).fragment;
            int requestCode = F24StartFragment.REQUEST_CODE;
            F24ViewModel viewModel = startFragment.getViewModel();
            UIModelloF24 savedModello = viewModel.savedModello;
            // Restores the saved model and refreshes the dependent form state.
            if (savedModello != null) {
                viewModel.modello = savedModello;
                viewModel.applyModello();
                // modelloEvent is set with Unit after applyModello and before the field and
                // summary updates, so its observers already see the restored modello.
                viewModel.modelloEvent.setValue(Unit.INSTANCE);
                viewModel.updateFields();
                viewModel.updateSummary();
                // Each section is updated only when the view model reports that the section
                // exists.
                if (viewModel.hasFirstSection()) {
                    viewModel.updateFirstSection();
                }
                if (viewModel.hasSecondSection()) {
                    viewModel.updateSecondSection();
                }
            }
        } else {
            if (id != 1) {
                throw null;
            }
            F24StartFragment startFragment2 = ((F24StartHolder) this.holder).fragment;
            int requestCode2 = F24StartFragment.REQUEST_CODE;
            startFragment2.getNavigationViewModel().refreshEvent.onRefresh();
        }
        return Unit.INSTANCE;
    }
}
