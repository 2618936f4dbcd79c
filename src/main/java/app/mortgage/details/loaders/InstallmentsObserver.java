/*
 * LiveData observer that casts each emitted value to a List of AccountCardColor, submits it to the
 * fragment's adapter and then forces a full redraw with notifyDataSetChanged.
 */
package app.mortgage.details.loaders;

import androidx.lifecycle.Observer;

import it.torralin.hb3.evmera.ui.account.adapter.AccountCardColor;

import it.torralin.hb3.evmera.ui.mortgage.details.MortgageDetailsFragment;

import java.util.List;

public final class InstallmentsObserver<T> implements Observer<T> {
    public final MortgageDetailsFragment fragment;

    public InstallmentsObserver(MortgageDetailsFragment mortgageDetailsFragment) {
        this.fragment = mortgageDetailsFragment;
    }

    @Override
    public void onChanged(T t) {
        List<AccountCardColor> list = (List) t;
        this.fragment.getAdapter().submitList(list);
        this.fragment.getAdapter().notifyDataSetChanged();
    }
}
