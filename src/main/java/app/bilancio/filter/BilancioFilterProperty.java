/*
 * Kotlin property reference to a view model's bilancioFilter property; get reads the current value
 * from the bound view model on every call rather than keeping one.
 */
package app.bilancio.filter;

import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilterViewModel;

import kotlin.jvm.internal.PropertyReference0Impl;

public final class BilancioFilterProperty extends PropertyReference0Impl {
    public BilancioFilterProperty(BilancioFilterViewModel bilancioFilterViewModel) {
        super(bilancioFilterViewModel, BilancioFilterViewModel.class, "bilancioFilter", "getBilancioFilter()Lit/torralin/hb3/evmera/ui/bilancio/filter/BilancioFilter;", 0);
    }

    @Override
    public Object get() {
        return ((BilancioFilterViewModel) this.receiver).getBilancioFilter();
    }
}
