/*
 * Exposes the view model's dispositiveState as a bound, writable Kotlin property reference, with
 * get and set going straight to the view model's getter and setter.
 */
package app.renmetor.activation;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationViewModel;
import it.torralin.hb3.evmera.ui.common.UIDispositiveState;

public final class DispositiveStateProperty extends MutablePropertyReference0Impl {
    public DispositiveStateProperty(RenmeTorActivationViewModel renmeTorActivationViewModel) {
        // The name and JVM signature strings must match the view model's getter, since they
        // describe it to Kotlin reflection.
        super(renmeTorActivationViewModel, RenmeTorActivationViewModel.class, "dispositiveState", "getDispositiveState()Lit/torralin/hb3/evmera/ui/common/UIDispositiveState;", 0);
    }

    @Override // f7.w.c.n
    public Object get() {
        return ((RenmeTorActivationViewModel) this.receiver).getDispositiveState();
    }

    @Override // f7.w.c.n
    public void set(Object obj) {
        ((RenmeTorActivationViewModel) this.receiver).setDispositiveState((UIDispositiveState) obj);
    }
}
