/*
 * Zero-argument Kotlin callback that dismisses the dialog held in SheetFragment's binding; both
 * kind values do the same.
 */
package unnamed;

import app.mobile.banking.client.ui.sheet.SheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SheetDismissLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object fragment;

    public SheetDismissLambda(int i, Object sheetFragment) {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
        this.kind = i;
        this.fragment = sheetFragment;
    }

    /**
     * The binding is fetched at invoke time, so the dialog dismissed is whichever one the fragment
     * holds at that moment.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((SheetFragment) this.fragment).getSheetBinding().sheetDialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                ((SheetFragment) this.fragment).getSheetBinding().sheetDialog.dismiss();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
