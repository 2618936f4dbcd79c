/*
 * Routes a reason checkbox change to the view model of the object enclosing the F24ReasonContext,
 * reached through this$0, passing the item's reason and the new checked state. Kind 0 targets
 * REPENTANCE, 1 DEPOSIT, 2 VARIANCE and 3 BALANCE; any other kind ends in throw null.
 */
package unnamed;

import android.widget.CompoundButton;

import app.bank.mobile.ui.features.tax.payment.F24ReasonItem;
import app.bank.mobile.ui.features.tax.payment.reasons.F24ReasonContext;
import it.torralin.hb3.evmera.ui.f24.payment.F24PaymentReasonField;

// Forwards a reason checkbox change to the F24 payment; kind selects the reason field.
public final class F24ReasonCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds an F24ReasonContext; its this$0 field leads to the enclosing object whose viewModel
     * receives every update.
     */
    public final Object holder;
    /**
     * Holds an F24ReasonItem; its reason tells the view model which payment reason row the
     * checkbox belongs to.
     */
    public final Object item;
    public final int kind;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0: {
                ((F24ReasonContext) holder).this$0.viewModel.updateReasonField(((F24ReasonItem) item).reason, F24PaymentReasonField.REPENTANCE, isChecked);
                return;
            }
            case 1: {
                ((F24ReasonContext) holder).this$0.viewModel.updateReasonField(((F24ReasonItem) item).reason, F24PaymentReasonField.DEPOSIT, isChecked);
                return;
            }
            case 2: {
                ((F24ReasonContext) holder).this$0.viewModel.updateReasonField(((F24ReasonItem) item).reason, F24PaymentReasonField.VARIANCE, isChecked);
                return;
            }
            case 3: {
                ((F24ReasonContext) holder).this$0.viewModel.updateReasonField(((F24ReasonItem) item).reason, F24PaymentReasonField.BALANCE, isChecked);
                return;
            }
        }
        throw null;
    }

    /**
     * The argument order is kind, holder, item; swapping holder and item fails only at the cast,
     * when the box is toggled.
     */
    public F24ReasonCheckListener(int kind, Object holder, Object item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }
}
