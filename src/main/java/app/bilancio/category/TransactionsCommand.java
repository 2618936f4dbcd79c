package app.bilancio.category;

import it.torralin.hb3.evmera.ui.bilancio.category.BilancioCategoryViewModel;

import kotlin.jvm.internal.PropertyReference0Impl;

/** Bound property reference to the category's movements as rows ({@code transactionsList}) of the view model. */
public final class TransactionsCommand extends PropertyReference0Impl {
    public TransactionsCommand(BilancioCategoryViewModel viewModel) {
        super(viewModel, BilancioCategoryViewModel.class, "transactionsList", "getTransactionsList()Ljava/util/List;", 0);
    }

    @Override
    public Object get() {
        return ((BilancioCategoryViewModel) this.receiver).getTransactionsList();
    }
}
