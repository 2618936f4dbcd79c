/*
 * Tints the background of the news screen's filter icon from an emitted Boolean: true gives the
 * bgSection color and false gives bgSetFilterIcon.
 */
package app.news.listeners;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.trading.news.NewsFragment;

import app.ui.binding.NewsFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FilterIconObserver<T> implements Observer<T> {
    public final NewsFragment newsFragment;

    public FilterIconObserver(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public void onChanged(T t) {
        Boolean isDefault = (Boolean) t;
        NewsFragmentBinding binding = this.newsFragment.binding;
        // The fragment's binding must be set before this runs; if it is null, an
        // UninitializedPropertyAccessException naming binding is thrown and the icon is left as it
        // was.
        if (binding != null) {
            ImageView imageView = binding.filterNews;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.filterNews");
            Context requireContext = this.newsFragment.requireContext();
            // A null emission is rejected here, before the value is unboxed to pick a color.
            Intrinsics.checkNotNullExpressionValue(isDefault, "isDefault");
            imageView.setBackground(requireContext.getDrawable(isDefault.booleanValue() ? R.color.bgSection : R.color.bgSetFilterIcon));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
