package app.cytenix;

import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to CytenixViewModel.handleError, so the bound view model can be passed wherever
 * a callback taking an Exception is expected.
 */
public final class CytenixViewModelErrorHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object excObj) {
        Exception exc = (Exception) excObj;
        Exception exc2 = exc;
        ((CytenixViewModel) this.receiver).handleError(exc2);
        return Unit.INSTANCE;
    }

    public CytenixViewModelErrorHandler(CytenixViewModel cytenixViewModel) {
        // The name and signature strings identify the referenced method for Kotlin reflection and
        // equality, so they must match handleError(Exception).
        super(1, cytenixViewModel, CytenixViewModel.class, "handleError", "handleError(Ljava/lang/Exception;)V", 0);
    }
}
