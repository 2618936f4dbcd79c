package app.ui.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter of the card carousels: holds the cards in {@link #differ} and applies a new list by the item
 * callback's difference. While the carousel updates (isLoading) the subclasses bind a neutral card.
 */
public abstract class BaseCardAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Differ<T> differ;
    public boolean isLoading;
    /** Shown on the account cards in place of the accounting balance when set. */
    public boolean showSecondaryBalance;

    protected BaseCardAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        this.differ = new Differ<>(diffCallback);
    }

    public void setUpdating(boolean updating) {
        this.isLoading = updating;
    }

    public void submitList(List<? extends T> list) {
        differ.submit(list, this);
    }

    public T getItem(int position) {
        return differ.items.get(position);
    }

    @Override
    public int getItemCount() {
        return differ.items.size();
    }

    /** The current cards, replaced by {@link #submit} with the changes dispatched to the adapter. */
    public static final class Differ<T> {
        public List<T> items = Collections.emptyList();
        private final DiffUtil.ItemCallback<T> callback;

        Differ(DiffUtil.ItemCallback<T> callback) {
            this.callback = callback;
        }

        void submit(List<? extends T> list, RecyclerView.Adapter<?> adapter) {
            final List<T> oldItems = items;
            final List<T> newItems = list == null ? Collections.<T>emptyList() : new ArrayList<T>(list);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override public int getOldListSize() { return oldItems.size(); }
                @Override public int getNewListSize() { return newItems.size(); }
                @Override public boolean areItemsTheSame(int o, int n) { return callback.areItemsTheSame(oldItems.get(o), newItems.get(n)); }
                @Override public boolean areContentsTheSame(int o, int n) { return callback.areContentsTheSame(oldItems.get(o), newItems.get(n)); }
            });
            items = newItems;
            result.dispatchUpdatesTo(adapter);
        }
    }
}
