/*
 * Adapts a Kotlin one-argument function into a LiveData observer that calls it with every changed
 * value.
 */
package app.payments.filter;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverAdapter implements Observer {
    public final Function1 callback;

    @Override
    public final void onChanged(Object obj) {
        // A null result from the function throws here.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(obj), "invoke(...)");
    }

    public ObserverAdapter(Function1 callback) {
        this.callback = callback;
    }
}
