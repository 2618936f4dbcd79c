/*
 * Passes each list emitted by a LiveData to the MovimentiListFragment's adapter. Both kinds do the
 * same: the list goes to the differ's b method with null as the second argument, then
 * notifyDataSetChanged rebinds every row.
 */
package unnamed;

import java.util.List;

import app.ui.feature.saldo.movimenti.list.MovimentiListFragment;

public final class ListObserver<T> implements androidx.lifecycle.Observer {
    public final Object target;
    /**
     * 0 or 1; any other value throws a NullPointerException.
     */
    public final int kind;

    public ListObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // ba.t.f0
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            List list = (List) obj;
            ((MovimentiListFragment) this.target).listAdapter.differ.b(list, null);
            ((MovimentiListFragment) this.target).listAdapter.notifyDataSetChanged();
        } else if (i == 1) {
            List list2 = (List) obj;
            ((MovimentiListFragment) this.target).listAdapter.differ.b(list2, null);
            ((MovimentiListFragment) this.target).listAdapter.notifyDataSetChanged();
        } else {
            throw null;
        }
    }
}
