/*
 * Immutable row model for the installment list, with a DiffUtil callback that tells the adapter
 * which rows are the same entry and which need rebinding. itemId identifies a row. Content
 * equality looks at the displayed strings, while equals and hashCode compare every field, color
 * included.
 */
package installmentlist;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class InstallmentItem {
    public static final DiffUtil.ItemCallback<InstallmentItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<InstallmentItem>() {
        @Override
        public boolean areContentsTheSame(InstallmentItem oldItem, InstallmentItem newItem) {
            // Contents match only when itemId, info, total, valueDate and count are all equal;
            // color is not part of this check. A null old total makes the result false even when
            // the new total is also null, so such rows are always rebound.
            if (Intrinsics.areEqual(oldItem.itemId, newItem.itemId) && Intrinsics.areEqual(oldItem.info, newItem.info)) {
                CharSequence total = oldItem.total;
                if (total != null && total.equals(newItem.total) && Intrinsics.areEqual(oldItem.valueDate, newItem.valueDate) && Intrinsics.areEqual(oldItem.count, newItem.count)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean areItemsTheSame(InstallmentItem oldItem, InstallmentItem newItem) {
            // Identity depends on itemId alone. Two items with null ids count as the same item,
            // because areEqual treats two nulls as equal.
            return Intrinsics.areEqual(oldItem.itemId, newItem.itemId);
        }
    };
    public final String itemId;
    public final String valueDate;
    public final CharSequence total;
    public final String count;
    public final String info;
    public final int color;

    public InstallmentItem(String itemId, String valueDate, CharSequence total, String count, String info, int color) {
        // Only count and info are checked for null; itemId, valueDate and total may be null.
        Intrinsics.checkNotNullParameter(count, "count");
        Intrinsics.checkNotNullParameter(info, "info");
        this.itemId = itemId;
        this.valueDate = valueDate;
        this.total = total;
        this.count = count;
        this.info = info;
        this.color = color;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallmentItem)) {
            return false;
        }
        InstallmentItem installmentItem = (InstallmentItem) obj;
        return Intrinsics.areEqual(this.itemId, installmentItem.itemId) && Intrinsics.areEqual(this.valueDate, installmentItem.valueDate) && Intrinsics.areEqual(this.total, installmentItem.total) && Intrinsics.areEqual(this.count, installmentItem.count) && Intrinsics.areEqual(this.info, installmentItem.info) && this.color == installmentItem.color;
    }

    @Override
    public int hashCode() {
        String str = this.itemId;
        int i = 0;
        // Each null field contributes 0 before the next multiplication by 31. For example, if
        // every field is null and color is 7, the result is 7, because every partial sum stays 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.valueDate;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        CharSequence charSequence = this.total;
        int hashCode3 = (hashCode2 + (charSequence != null ? charSequence.hashCode() : 0)) * 31;
        String str3 = this.count;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.info;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return ((hashCode4 + i) * 31) + this.color;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("InstallmentItem(id=");
        builder.append(this.itemId);
        builder.append(", valueDate=");
        builder.append(this.valueDate);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(", info=");
        builder.append(this.info);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(")");
        return builder.toString();
    }
}
