/*
 * Dismisses an AlertDialog held in a Kotlin Ref.ObjectRef and then clears that reference. Both
 * variants behave the same, and any other variant throws NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DialogDismissLambda extends Lambda implements Function0 {
    public final int variant;
    /**
     * A shared Ref.ObjectRef whose element is either the dialog or null.
     */
    public final Object target;

    public DialogDismissLambda(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) ((Ref.ObjectRef) this.target).element;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ((Ref.ObjectRef) this.target).element = null;
                return Unit.INSTANCE;
            }
            throw null;
        }
        androidx.appcompat.app.AppCompatDialog dialog2 = (androidx.appcompat.app.AlertDialog) ((Ref.ObjectRef) this.target).element;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        ((Ref.ObjectRef) this.target).element = null;
        return Unit.INSTANCE;
    }
}
