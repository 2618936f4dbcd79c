/*
 * Closes the news filter screen: each value the observed data emits, expected to be Unit, pops the
 * filter fragment off its navigation back stack, and any other value makes the cast throw first.
 */
package app.news.listeners;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;

import it.torralin.hb3.evmera.ui.trading.news.NewsFilterFragment;

import kotlin.Unit;

public final class CloseFilterObserver<T> implements Observer<T> {
    public final NewsFilterFragment filterFragment;

    public CloseFilterObserver(NewsFilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onChanged(Object o) {
        Unit ignored = (Unit) o;
        FragmentKt.findNavController(filterFragment).popBackStack();
    }
}
