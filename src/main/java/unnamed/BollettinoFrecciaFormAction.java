/*
 * Runs one of two parameterless actions for the bollettino freccia form, reaching the form
 * fragment through the holder's fragment field. Each returns Unit.INSTANCE, because Function0 must
 * return a value.
 */
package unnamed;

import it.torralin.hb3.evmera.ui.bollettinofreccia.BollettinoFrecciaFormFragment;
import it.torralin.hb3.evmera.ui.bollettinofreccia.BollettinoFrecciaViewModel;
import it.torralin.hb3.evmera.ui.bollettinofreccia.UIBollettinoFreccia;

import app.bollettinofreccia.BollettinoFrecciaFormHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Parameterless action for the bollettino freccia form, reached through a BollettinoFrecciaFormHolder. kind 0
 * saves a draft and kind 1 reloads.
 */
public final class BollettinoFrecciaFormAction extends Lambda implements Function0 {
    public final int kind;
    public final Object holder;

    public BollettinoFrecciaFormAction(int kind, Object holder) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        BollettinoFrecciaFormFragment formFragment;
        int state;
        switch(this.kind) {
            case 0:
                formFragment = ((BollettinoFrecciaFormHolder)this.holder).fragment;
                state = BollettinoFrecciaFormFragment.STATE_NONE;
                BollettinoFrecciaViewModel viewModel = formFragment.getViewModel();
                UIBollettinoFreccia bollettinoFreccia = viewModel.bollettinoFreccia;
                // Without a bollettinoFreccia there is nothing to save, so no draft signal fires
                // and the call still returns Unit.
                if (bollettinoFreccia != null) {
                    viewModel.uiFreccia = bollettinoFreccia;
                    // uiFreccia is assigned first so it is already in place when draftSaveSignal
                    // is emitted.
                    viewModel.draftSaveSignal.setValue(Unit.INSTANCE);
                }

                return Unit.INSTANCE;
            case 1:
                formFragment = ((BollettinoFrecciaFormHolder)this.holder).fragment;
                state = BollettinoFrecciaFormFragment.STATE_NONE;
                // The reload goes through the main view model's reloadEvent, not the form's own
                // view model.
                formFragment.getMainViewModel().reloadEvent.send();
                return Unit.INSTANCE;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
