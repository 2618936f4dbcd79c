package app.bilancio.category;

import it.torralin.hb3.evmera.ui.bilancio.category.BilancioCategoryViewModel;

import kotlin.jvm.internal.PropertyReference0Impl;

/** Bound property reference to the category's budget ({@code bilancio}) of the view model. */
public final class MovementsSource extends PropertyReference0Impl {
    public MovementsSource(BilancioCategoryViewModel viewModel) {
        super(viewModel, BilancioCategoryViewModel.class, "bilancio", "getBilancio()Lapp/domain/models/widgets/BilancioResult;", 0);
    }

    @Override
    public Object get() {
        return ((BilancioCategoryViewModel) this.receiver).getBilancio();
    }
}
