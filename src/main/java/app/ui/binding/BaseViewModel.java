package app.ui.binding;

import android.widget.CheckedTextView;
import com.google.android.material.card.MaterialCardView;

/** View binding of cds_amount_card_item (an amount's checkable card), under the name AmountAdapter gives it; the adapter binds it. */
public final class BaseViewModel {
    public final MaterialCardView root;

    public final CheckedTextView amount;

    public BaseViewModel(MaterialCardView root, CheckedTextView amount) {
        this.root = root;
        this.amount = amount;
    }
}
