/*
 * A Kotlin property reference bound to one MortgageDetailsViewModel, so callers can read its
 * cardColors list through the reference's get() instead of calling the getter directly.
 */
package app.mortgage.details.loaders;

import it.torralin.hb3.evmera.ui.mortgage.details.MortgageDetailsViewModel;

import kotlin.jvm.internal.PropertyReference0Impl;

public final class CardColorsReference extends PropertyReference0Impl {
    public CardColorsReference(MortgageDetailsViewModel mortgageDetailsViewModel) {
        super(mortgageDetailsViewModel, MortgageDetailsViewModel.class, "cardColors", "getCardColors()Ljava/util/List;", 0);
    }

    @Override
    public Object get() {
        return ((MortgageDetailsViewModel) this.receiver).getCardColors();
    }
}
