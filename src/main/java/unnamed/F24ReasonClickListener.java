/*
 * Reports a tapped F24 reason item to the parent's reasonListener, passing the item's value and
 * the field it fills. Variant 0 fills the tribute code and variant 1 fills the agency code. Other
 * variants throw NullPointerException.
 */
package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.ui.f24.payment.F24PaymentReasonField;

import app.f24.F24ReasonContext;
import app.f24.F24ReasonItem;

public final class F24ReasonClickListener implements View.OnClickListener {
    public final int variant;
    /**
     * The F24ReasonContext whose parent holds the listener.
     */
    public final Object target;
    /**
     * The F24ReasonItem whose value is reported.
     */
    public final Object argument;

    public F24ReasonClickListener(int i, Object obj, Object obj2) {
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        if (i == 0) {
            ((F24ReasonContext) this.target).parent.reasonListener.onReasonSelected(((F24ReasonItem) this.argument).value, F24PaymentReasonField.TRIBUTE_CODE);
        } else if (i == 1) {
            ((F24ReasonContext) this.target).parent.reasonListener.onReasonSelected(((F24ReasonItem) this.argument).value, F24PaymentReasonField.AGENCY_CODE);
        } else {
            throw null;
        }
    }
}
