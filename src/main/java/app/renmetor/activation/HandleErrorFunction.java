package app.renmetor.activation;

import f7.w.c.i;
import f7.w.b.l;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationViewModel;

/**
 * Wraps handleError on the given view model as a one-argument function taking an Exception.
 */
public final class HandleErrorFunction extends i implements l<Exception, f7.q> {
    public HandleErrorFunction(RenmeTorActivationViewModel renmeTorActivationViewModel) {
        // The descriptor must match handleError's signature: one Exception argument, void return.
        super(1, renmeTorActivationViewModel, RenmeTorActivationViewModel.class, "handleError", "handleError(Ljava/lang/Exception;)V", 0);
    }

    @Override // f7.w.b.l
    public f7.q invoke(Exception exc) {
        f7.w.c.j.g(exc, "p1");
        ((RenmeTorActivationViewModel) this.receiver).handleError(exc);
        return f7.q.a;
    }
}
