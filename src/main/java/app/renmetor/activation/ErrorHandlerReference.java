/*
 * Wraps a view model's handleError as a one-argument Kotlin function, so it can be passed where a
 * Function1 callback is expected.
 */
package app.renmetor.activation;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationViewModel;

public final class ErrorHandlerReference extends FunctionReferenceImpl implements Function1 {
    public ErrorHandlerReference(RenmeTorActivationViewModel renmeTorActivationViewModel) {
        super(1, renmeTorActivationViewModel, RenmeTorActivationViewModel.class, "handleError", "handleError(Ljava/lang/Exception;)V", 0);
    }

    @Override // f7.w.b.l
    public Object invoke(Object excObj) {
        // A non-Exception argument fails here with ClassCastException, and a null one fails the
        // check below, before handleError runs.
        Exception exc = (Exception) excObj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "p1");
        ((RenmeTorActivationViewModel) this.receiver).handleError(exc);
        return kotlin.Unit.INSTANCE;
    }
}
