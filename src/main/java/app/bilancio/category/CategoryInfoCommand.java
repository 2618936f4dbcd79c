package app.bilancio.category;

import it.torralin.hb3.evmera.ui.bilancio.category.BilancioCategoryViewModel;

import kotlin.jvm.internal.PropertyReference0Impl;

/** Bound property reference to the category's icon ({@code categoryIcon}) of the view model. */
public final class CategoryInfoCommand extends PropertyReference0Impl {
    public CategoryInfoCommand(BilancioCategoryViewModel viewModel) {
        super(viewModel, BilancioCategoryViewModel.class, "categoryIcon", "getCategoryIcon()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get() {
        return ((BilancioCategoryViewModel) this.receiver).getCategoryIcon();
    }
}
