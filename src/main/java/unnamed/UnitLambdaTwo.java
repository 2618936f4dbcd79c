/*
 * Holds two shared Function0 instances whose invoke only returns Unit.INSTANCE.
 */
package unnamed;

public final class UnitLambdaTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final UnitLambdaTwo NO_OP_FIRST = new UnitLambdaTwo(0);
    public static final UnitLambdaTwo NO_OP_SECOND = new UnitLambdaTwo(1);
    /**
     * Values other than 0 and 1 make invoke throw a NullPointerException.
     */
    public final int kind;

    public UnitLambdaTwo(int i) {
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
        } else {
            throw null;
        }
    }
}
