/*
 * Click handler for a BookAdapter row that forwards the row's BookItem to the adapter's
 * BookItemListener. Kind 0 calls onItemLongClick and kind 1 calls onItemClick.
 */
package unnamed;

import android.view.View;

import app.mobile.banking.client.widgets.book.BookAdapter;
import app.mobile.banking.client.widgets.book.BookItem;
import app.mobile.banking.client.widgets.book.BookItemListener;

public final class ListClickListener implements View.OnClickListener {
    public final int kind;
    public final Object item;
    public final Object holder;

    /**
     * The constructor takes the holder before the item.
     */
    public ListClickListener(int i, Object listHolder, Object obj) {
        this.kind = i;
        this.holder = listHolder;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.item;
        BookAdapter.ListHolder listHolder = (BookAdapter.ListHolder) this.holder;
        switch (i) {
            case 0:
                // The listener is read through the holder's adapter at click time; if it is null,
                // the click is dropped.
                BookItemListener listener = listHolder.adapter.listener;
                if (listener != null) {
                    listener.onItemLongClick((BookItem) obj);
                    return;
                }
                return;
            case 1:
                BookItemListener listener2 = listHolder.adapter.listener;
                if (listener2 != null) {
                    listener2.onItemClick((BookItem) obj);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
