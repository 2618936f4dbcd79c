package app.cytenix;

import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Forwards the same way as CytenixViewModelErrorHandler: each call runs handleError on the bound
 * CytenixViewModel and returns Unit.
 */
public final class CytenixViewModelErrorCallback extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object excObj) {
        Exception exc = (Exception) excObj;
        Exception exc2 = exc;
        ((CytenixViewModel) this.receiver).handleError(exc2);
        return Unit.INSTANCE;
    }

    public CytenixViewModelErrorCallback(CytenixViewModel cytenixViewModel) {
        super(1, cytenixViewModel, CytenixViewModel.class, "handleError", "handleError(Ljava/lang/Exception;)V", 0);
    }
}
