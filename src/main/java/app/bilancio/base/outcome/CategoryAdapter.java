/*
 * Binds a list of CategoryItem values to CategoryItemView rows in a RecyclerView, and each row
 * shows the item's icon, name and total, with the total always tinted in the negative-amount
 * color. Rows are counted and bound from the public items field. A click on a row goes through
 * ItemClickListener, which looks up the row's item in that same field and passes it to the
 * optional onItemClick callback. The DiffUtil callback from CategoryItem is handed to the
 * ListAdapter superclass.
 */
package app.bilancio.base.outcome;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends ListAdapter {
    public List<CategoryItem> items;
    public Function1<? super CategoryItem, Unit> onItemClick;

    public CategoryAdapter() {
        // Passing 3 sets both default bits, so the adapter starts with an empty list and no click
        // callback.
        this(null, null, 3);
    }

    public CategoryAdapter(List<CategoryItem> items, Function1 onItemClick, int i) {
        super(CategoryItem.DIFF_CALLBACK);
        // bit 1 selects the default empty list, bit 2 the default (absent) click callback
        List itemList = (i & 1) != 0 ? EmptyList.INSTANCE : items;
        Intrinsics.checkNotNullParameter(itemList, "items");
        Function1 callback = (i & 2) != 0 ? null : onItemClick;
        this.items = itemList;
        this.onItemClick = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // Each created holder gets its own listener, which resolves the position at click time, so
        // a recycled holder still reports the item it is currently bound to.
        ViewHolder createHolder = new ViewHolder( new CategoryItemView(context, false));
        createHolder.itemView.setOnClickListener(new ItemClickListener(createHolder, this));
        return createHolder;
    }

    @Override
    public int getItemCount() {
        // The count comes from items, the same list that onBindViewHolder and the click listener
        // index, so positions line up only while all three read one list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        CategoryItem item = items.get(i);
        Intrinsics.checkNotNullParameter(item, "cardOperationItem");
        CategoryItemView view = holder.view;
        Objects.requireNonNull(view);
        Intrinsics.checkNotNullParameter(item, "item");
        TextView total = view.binding.categoryTotal;
        Intrinsics.checkNotNullExpressionValue(total, "binding.categoryTotal");
        total.setText(item.total);
        view.binding.categoryTotal.setTextColor(ContextCompat.getColor(view.getContext(), R.color.negativeAmount));
        Drawable icon = item.iconRes;
        // With a null icon the image view is cleared.
        if (icon != null) {
            view.binding.categoryIcon.setImageDrawable(icon);
        } else {
            view.binding.categoryIcon.setImageDrawable(null);
        }
        TextView textView = view.binding.categoryName;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.categoryName");
        textView.setText(item.name);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public CategoryItemView view;

        public ViewHolder(CategoryItemView view) {
            super(view.getBinding().root);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }
    }
}
