/*
 * Routes a click on one of a card's three action buttons to the binder's view, passing the
 * CardItem and the position captured when this listener was built. Indexes 0, 1 and 2 call the
 * primary, secondary and tertiary action. Any other index throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.bank.mobile.data.models.cards.CardItem;
import app.bank.mobile.ui.features.cards.adapter.CardActionsBinder;

public final class ClickActionListener implements View.OnClickListener {
    public final int index;
    public final int position;
    public final Object binder;
    public final Object item;
    public final boolean flag;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ((CardActionsBinder) this.binder).view.onPrimaryAction((CardItem) this.item, this.position);
                return;
            case 1:
                ((CardActionsBinder) this.binder).view.onSecondaryAction((CardItem) this.item, this.position);
                return;
            case 2:
                ((CardActionsBinder) this.binder).view.onTertiaryAction((CardItem) this.item, this.position);
                return;
            default:
                throw null;
        }
    }

    public ClickActionListener(int i, int i2, Object obj, Object obj2, boolean z) {
        this.index = i;
        // The position is fixed here, so a new listener is needed when the card is bound at
        // another position.
        this.position = i2;
        this.binder = obj;
        this.item = obj2;
        this.flag = z;
    }
}
