/*
 * Bound, writable Kotlin property reference to a view model's userProfile. get reads through
 * getUserProfile, while set goes through the static RenmeTorActivationViewModel.setUserProfile,
 * passing the view model and the new CDProfilo.
 */
package app.renmetor.activation;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationViewModel;

import app.profilo.model.CDProfilo;

public final class UserProfileProperty extends MutablePropertyReference0Impl {
    public UserProfileProperty(RenmeTorActivationViewModel renmeTorActivationViewModel) {
        super(renmeTorActivationViewModel, RenmeTorActivationViewModel.class, "userProfile", "getUserProfile()Lit/torralin/hb3/domain/models/profili/CDProfilo;", 0);
    }

    @Override // f7.w.c.n
    public Object get() {
        return ((RenmeTorActivationViewModel) this.receiver).getUserProfile();
    }

    @Override // f7.w.c.n
    public void set(Object obj) {
        // A value that is not a CDProfilo fails this cast with ClassCastException.
        RenmeTorActivationViewModel.setUserProfile((RenmeTorActivationViewModel) this.receiver, (CDProfilo) obj);
    }
}
