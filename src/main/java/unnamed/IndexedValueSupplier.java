/*
 * Returns the object given at construction, cast to f7.a.a.a.u0.b.k0. Indexes 0 and 1 behave the
 * same. An object of another type throws ClassCastException on invoke, and any other index throws
 * NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IndexedValueSupplier extends Lambda implements Function0 {
    public final int index;
    public final Object value;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return (f7.a.a.a.u0.b.k0) this.value;
            case 1:
                return (f7.a.a.a.u0.b.k0) this.value;
            default:
                throw null;
        }
    }

    public IndexedValueSupplier(int i, Object obj) {
        super(0);
        this.index = i;
        this.value = obj;
    }
}
