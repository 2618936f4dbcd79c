/*
 * Click handler for an OrderListFragment row that passes the row's Bozza2 and its position to the
 * fragment's presenter, as onOrderAction for kind 0 and onOrderDetail for kind 1.
 */
package unnamed;

import android.view.View;

import app.mobile.banking.client.ui.orders.list.OrderListFragment;
import app.mobile.banking.data.model.orders.Bozza2;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object item;
    public final int position;
    public final Object fragment;

    /**
     * Position and Bozza2 are fixed at construction; the presenter is read only when clicked.
     */
    public OrderActionClickListener(int i, int position, Object orderListFragment, Object bozza2) {
        this.kind = i;
        this.position = position;
        this.fragment = orderListFragment;
        this.item = bozza2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Bozza2 bozza2 = (Bozza2) this.item;
        OrderListFragment orderListFragment = (OrderListFragment) this.fragment;
        int position = this.position;
        switch (i) {
            case 0:
                orderListFragment.presenter.onOrderAction(bozza2, position);
                return;
            case 1:
                orderListFragment.presenter.onOrderDetail(bozza2, position);
                return;
            default:
                throw null;
        }
    }
}
