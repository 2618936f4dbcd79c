/*
 * Forwards a click on a category row to the adapter's onItemClick callback, passing the item at
 * the holder's current adapter position.
 */
package app.bilancio.base.outcome;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    public final CategoryAdapter.ViewHolder holder;
    public final CategoryAdapter adapter;

    public ItemClickListener(CategoryAdapter.ViewHolder holder, CategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        // NO_POSITION means the holder has no adapter position at the moment, so the click is
        // dropped instead of indexing items with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        CategoryItem item = adapter.items.get(position);
        Function1<? super CategoryItem, Unit> onItemClick = adapter.onItemClick;
        if (onItemClick != null) {
            Unit invoke = onItemClick.invoke(item);
        }
    }
}
