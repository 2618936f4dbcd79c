/*
 * Pushes each emitted list of CDSNew into the news fragment's list adapter, then sets the screen's
 * visibility. The empty-state view shows only for an empty list. Whatever the list holds, the
 * loading placeholder is hidden and the recycler is shown.
 */
package app.news.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import it.torralin.hb3.evmera.ui.trading.news.NewsFragment;
import it.torralin.hb3.evmera.views.trading.CDSNew;

import java.util.List;

import app.ui.binding.NewsFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class NewsListObserver<T> implements Observer<T> {
    public final NewsFragment newsFragment;

    public NewsListObserver(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public void onChanged(Object t) {
        List<CDSNew> cdsNews = (List<CDSNew>) t;
        ListAdapter newsAdapter = this.newsFragment.adapter;
        // The adapter and both reads of the binding must find values; a null one throws
        // UninitializedPropertyAccessException naming that property, and a missing adapter throws
        // before anything is submitted.
        if (newsAdapter != null) {
            newsAdapter.submitList(cdsNews);
            NewsFragmentBinding binding = this.newsFragment.binding;
            if (binding != null) {
                View view = binding.emptyStateView;
                Intrinsics.checkNotNullExpressionValue(view, "binding.emptyStateView");
                // 0 and 8 are View.VISIBLE and View.GONE: a list of three items hides the empty
                // state, and an empty list shows it.
                view.setVisibility(cdsNews.isEmpty() ? 0 : 8);
                NewsFragmentBinding binding2 = this.newsFragment.binding;
                if (binding2 != null) {
                    View view2 = binding2.loadingPlaceholderNews;
                    Intrinsics.checkNotNullExpressionValue(view2, "loadingPlaceholderNews");
                    view2.setVisibility(View.GONE);
                    View view3 = binding2.newsRecycler;
                    Intrinsics.checkNotNullExpressionValue(view3, "newsRecycler");
                    view3.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
