/*
 * Provides a bound, read-only Kotlin property reference to a view model's personalData; get calls
 * getPersonalData on that view model, and there is no setter.
 */
package app.renmetor.activation;

import kotlin.jvm.internal.PropertyReference0Impl;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationViewModel;

public final class PersonalDataProperty extends PropertyReference0Impl {
    public PersonalDataProperty(RenmeTorActivationViewModel renmeTorActivationViewModel) {
        super(renmeTorActivationViewModel, RenmeTorActivationViewModel.class, "personalData", "getPersonalData()Lit/torralin/hb3/domain/models/profili/CDProfiloDatiPersonali;", 0);
    }

    @Override // f7.w.c.t
    public Object get() {
        return ((RenmeTorActivationViewModel) this.receiver).getPersonalData();
    }
}
