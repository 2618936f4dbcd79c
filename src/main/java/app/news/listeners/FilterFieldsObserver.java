/*
 * Copies each emitted search params value into the filter form. The search text goes to the title
 * field, and the start and end dates go to the from and to fields after DateUtils formats them. A
 * null date clears its field, and the fragment's binding is fetched again for each of the three
 * fields.
 */
package app.news.listeners;

import androidx.lifecycle.Observer;

import app.data.repositories.DateUtils;

import it.torralin.hb3.evmera.ui.trading.news.NewsFilterFragment;
import it.torralin.hb3.evmera.ui.trading.news.NewsFragmentViewModel;

public final class FilterFieldsObserver<T> implements Observer<T> {
    public final NewsFilterFragment filterFragment;

    public FilterFieldsObserver(NewsFilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onChanged(Object o) {
        NewsFragmentViewModel.RicercaNewsParams it = (NewsFragmentViewModel.RicercaNewsParams) o;
        NewsFilterFragment.requireBinding(filterFragment).searchTitleBy.setText(it.getSearch());
        NewsFilterFragment.requireBinding(filterFragment).fromDate.setText(it.getStartDate() != null ? DateUtils.format(it.getStartDate()) : null);
        NewsFilterFragment.requireBinding(filterFragment).toDate.setText(it.getEndDate() != null ? DateUtils.format(it.getEndDate()) : null);
    }
}
