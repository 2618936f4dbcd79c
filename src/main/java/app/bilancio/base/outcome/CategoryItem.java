/*
 * Holds one row's data for the category list (id, display name, formatted total and icon) and
 * supplies the DiffUtil rules the adapter uses to compare old and new lists. Value equality and
 * the hash cover all four fields, icon included, while the diff rules never look at the icon.
 */
package app.bilancio.base.outcome;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItem {
    public final Drawable iconRes;
    public final String id;
    public final CharSequence name;
    public final CharSequence total;

    /**
     * Items are the same when their ids match; contents additionally compare name and total.
     */
    public static final DiffUtil.ItemCallback<CategoryItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<CategoryItem>() {
        @Override
        public boolean areContentsTheSame(CategoryItem oldItem, CategoryItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents match only when the ids are equal and name and total are both non-null and
            // equal, so an old item with a null name or total always counts as changed and its row
            // is rebound.
            return Intrinsics.areEqual(oldItem.id, newItem.id) && oldItem.name != null && oldItem.name.equals(newItem.name) &&
                    oldItem.total != null && oldItem.total.equals(newItem.total);
        }

        @Override
        public boolean areItemsTheSame(CategoryItem oldItem, CategoryItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.id, newItem.id);
        }
    };

    public CategoryItem(String id, CharSequence name,
                        CharSequence total, Drawable icon) {
        this.id = id;
        this.name = name;
        this.total = total;
        this.iconRes = icon;
    }

    @Override
    public int hashCode() {
        String str = this.id;
        // This is the usual 31-multiplier combination with null fields counted as 0; for example,
        // an item whose four fields are all null hashes to 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        CharSequence charSequence = this.name;
        int hashCode2 = (hashCode + (charSequence != null ? charSequence.hashCode() : 0)) * 31;
        CharSequence charSequence2 = this.total;
        int hashCode3 = (hashCode2 + (charSequence2 != null ? charSequence2.hashCode() : 0)) * 31;
        Object obj = this.iconRes;
        return hashCode3 + (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CategoryItem(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", iconRes=");
        builder.append(this.iconRes);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CategoryItem) {
            CategoryItem other = (CategoryItem) obj;
            // Drawables are compared with equals here, so two items built with different Drawable
            // instances are unequal even when id, name and total all match.
            if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.total, other.total) && Intrinsics.areEqual(this.iconRes, other.iconRes)) {
                return true;
            }
        }
        return false;
    }
}
