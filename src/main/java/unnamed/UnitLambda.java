/*
 * Provides three shared no-op Function0 instances; invoking any of them returns Unit.INSTANCE and
 * does nothing else.
 */
package unnamed;

public final class UnitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final UnitLambda NO_OP_FIRST = new UnitLambda(0);
    public static final UnitLambda NO_OP_SECOND = new UnitLambda(1);
    public static final UnitLambda NO_OP_THIRD = new UnitLambda(2);
    /**
     * Only 0, 1 and 2 are handled; an instance built with another value throws a
     * NullPointerException on invoke.
     */
    public final int kind;

    public UnitLambda(int i) {
        super(0);
        this.kind = i;
    }

    @Override // f7.w.b.a
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return kotlin.Unit.INSTANCE;
        } else if (i == 1) {
            return kotlin.Unit.INSTANCE;
        } else if (i == 2) {
            return kotlin.Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
