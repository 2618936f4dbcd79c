/*
 * RecyclerView ListAdapter that shows InstallmentItem rows. Each holder wraps a freshly built
 * InstallmentItemView, and binding copies an item's total, count, count colour, value date and
 * info into that view's text fields. Diffing uses InstallmentItem.DIFF_CALLBACK, and the row count
 * comes from the list last submitted to the ListAdapter.
 */
package installmentlist;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InstallmentAdapter extends ListAdapter<InstallmentItem, RecyclerView.ViewHolder> {
    public List<InstallmentItem> items;

    public static final class InstallmentViewHolder extends RecyclerView.ViewHolder {
        public InstallmentItemView view;

        public InstallmentViewHolder(InstallmentItemView installmentItemView) {
            super(installmentItemView.getBinding().rootView);
            Intrinsics.checkNotNullParameter(installmentItemView, "view");
            this.view = installmentItemView;
        }
    }

    public InstallmentAdapter() {
        // Passes mask 1, so the two-argument constructor ignores the null list and uses an empty
        // list instead.
        this(null, 1);
    }

    public InstallmentAdapter(List list, int i) {
        super(InstallmentItem.DIFF_CALLBACK);
        List list2;
        // Bit 0 of i selects the default. With i=1, items becomes EmptyList whatever list holds.
        // With i=0, the given list is kept, and it must be non-null or the check below throws.
        list2 = (i & 1) != 0 ? EmptyList.INSTANCE : list;
        Intrinsics.checkNotNullParameter(list2, "items");
        this.items = list2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        return new InstallmentViewHolder(new InstallmentItemView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        InstallmentViewHolder installmentViewHolder = (InstallmentViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(installmentViewHolder, "holder");
        InstallmentItem installmentItem = getItem(i);
        // getItem reads from the list last passed to submitList, so i must be below
        // getItemCount().
        Intrinsics.checkNotNullParameter(installmentItem, "cardOperationItem");
        InstallmentItemView itemView = installmentViewHolder.view;
        TextView totalText = itemView.binding.totalText;
        totalText.setText(installmentItem.total);
        TextView countText = itemView.binding.countText;
        countText.setText(installmentItem.count);
        countText = itemView.binding.countText;
        countText.setTextColor(installmentItem.color);
        TextView dateText = itemView.binding.dateText;
        dateText.setText(installmentItem.valueDate);
        TextView infoText = itemView.binding.infoText;
        infoText.setText(installmentItem.info);
    }

    @Override
    public int getItemCount() {
        // The count comes from getCurrentList(), so the number of rows changes only when
        // submitList is called.
        return getCurrentList().size();
    }
}
