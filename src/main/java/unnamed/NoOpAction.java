/*
 * A Function0 that does nothing and returns Unit. The three shared instances ZERO, ONE and TWO
 * cover the valid indexes 0 to 2, so callers can reuse them without allocating. An instance built
 * with any other index throws NullPointerException when invoked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public final int index;
    public static final NoOpAction ZERO = new NoOpAction(0);
    public static final NoOpAction ONE = new NoOpAction(1);
    public static final NoOpAction TWO = new NoOpAction(2);

    public NoOpAction(int i) {
        super(0);
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                unit = Unit.INSTANCE;
                return unit;
            default:
                throw null;
        }
    }
}
