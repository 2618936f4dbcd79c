/*
 * Kotlin Function0 that returns Unit and does nothing else for ids 0 and 1, shared as the FIRST
 * and SECOND instances; any other id throws NullPointerException when invoked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpLambda extends Lambda implements Function0 {
    public final int id;
    public static final NoOpLambda FIRST = new NoOpLambda(0);
    public static final NoOpLambda SECOND = new NoOpLambda(1);

    public NoOpLambda(int id) {
        super(0);
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        if (id == 0) {
            return Unit.INSTANCE;
        }
        if (id != 1) {
            throw null;
        }
        return Unit.INSTANCE;
    }
}
