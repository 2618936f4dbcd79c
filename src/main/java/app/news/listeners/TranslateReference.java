/*
 * Bound Kotlin function reference to a view model's translate method, which takes one String and
 * returns a CharSequence. invoke casts its argument to String, rejects null through
 * checkNotNullParameter, then calls translate on the view model given at construction.
 */
package app.news.listeners;

import it.torralin.hb3.evmera.ui.trading.news.NewsFragmentViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class TranslateReference extends FunctionReference implements Function1 {
    public TranslateReference(NewsFragmentViewModel newsFragmentViewModel) {
        super(1, newsFragmentViewModel, NewsFragmentViewModel.class, "translate", "translate(Ljava/lang/String;)Ljava/lang/CharSequence;", 0);
    }

    @Override
    public Object invoke(Object strObj) {
        String str = (String) strObj;
        String p1 = str;
        Intrinsics.checkNotNullParameter(p1, "p1");
        return (( NewsFragmentViewModel)this.receiver).translate(p1);
    }
}
