/*
 * Holds the data for one row of a transaction list: id, accounting date, total, title, extra info
 * lines, an optional icon and display flags. Every field is fixed at construction except expanded,
 * which TransactionItemExpandListener flips in place. The constructor takes a bit mask that resets
 * some flags to defaults. equals, hashCode and toString cover all ten fields.
 */
package app.transaction.items;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TransactionItem {
    public final String        id;
    public final String        accountingDate;
    public final CharSequence  total;
    public final String        title;
    public final List<String>  additionalInfo;
    /**
     * The only mutable field; because equals and hashCode include it, an item put in a hash-based
     * collection before a toggle may not be found there after it.
     */
    public       boolean       expanded;
    /**
     * May be null, and null values are compared with null-aware equality like the other reference
     * fields.
     */
    public final Integer       iconResId;
    public final boolean       noExpand;
    public final boolean       titleSingleLine;
    public final boolean       showDetButton;

    /**
     * Mask bits: 32 forces expanded false, 128 forces noExpand false, 256 forces titleSingleLine
     * false, and 512 forces showDetButton true; other bits change nothing. Example: mask 544
     * (512+32) yields expanded false and showDetButton true whatever was passed.
     */
    public TransactionItem(String id, String accountingDate, CharSequence total, String title, List<String> additionalInfo, boolean expanded, Integer iconResId, boolean noExpand, boolean titleSingleLine, boolean showDetButton, int defaultsMask) {
        boolean expandedValue = (defaultsMask & 32) != 0 ? false : expanded;
        boolean noExpandValue = (defaultsMask & 128) != 0 ? false : noExpand;
        boolean titleSingleLineValue = (defaultsMask & 256) != 0 ? false : titleSingleLine;
        boolean showDetButtonValue = (defaultsMask & 512) != 0 ? true : showDetButton;
        this.id = id;
        this.accountingDate = accountingDate;
        this.total = total;
        this.title = title;
        this.additionalInfo = additionalInfo;
        this.expanded = expandedValue;
        this.iconResId = iconResId;
        this.noExpand = noExpandValue;
        this.titleSingleLine = titleSingleLineValue;
        this.showDetButton = showDetButtonValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TransactionItem) {
                TransactionItem transactionItem = (TransactionItem) obj;
                // All ten fields must match, and reference fields use null-aware equality, so two
                // items whose strings are all null can still be equal.
                if (!Intrinsics.areEqual(this.id, transactionItem.id) || !Intrinsics.areEqual(this.accountingDate, transactionItem.accountingDate) || !Intrinsics.areEqual(this.total, transactionItem.total) || !Intrinsics.areEqual(this.title, transactionItem.title) || !Intrinsics.areEqual(this.additionalInfo, transactionItem.additionalInfo) || this.expanded != transactionItem.expanded || !Intrinsics.areEqual(this.iconResId, transactionItem.iconResId) || this.noExpand != transactionItem.noExpand || this.titleSingleLine != transactionItem.titleSingleLine || this.showDetButton != transactionItem.showDetButton) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // Each field's hash, or 0 for null, is added and the sum multiplied by 31, in the same
        // field order that equals checks; booleans add 1 or 0.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String accountingDate = this.accountingDate;
        result = (result + (accountingDate != null ? accountingDate.hashCode() : 0)) * 31;
        CharSequence total = this.total;
        result = (result + (total != null ? total.hashCode() : 0)) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        List<String> additionalInfo = this.additionalInfo;
        result = (result + (additionalInfo != null ? additionalInfo.hashCode() : 0)) * 31;
        result = (result + (this.expanded ? 1 : 0)) * 31;
        Integer iconResId = this.iconResId;
        result = (result + (iconResId != null ? iconResId.hashCode() : 0)) * 31;
        result = (result + (this.noExpand ? 1 : 0)) * 31;
        result = (result + (this.titleSingleLine ? 1 : 0)) * 31;
        return result + (this.showDetButton ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order and closes with ")".
        StringBuilder builder = TextHelper.newBuilder("TransactionItem(id=");
        builder.append(this.id);
        builder.append(", accountingDate=");
        builder.append(this.accountingDate);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", additionalInfo=");
        builder.append(this.additionalInfo);
        builder.append(", expanded=");
        builder.append(this.expanded);
        builder.append(", iconResId=");
        builder.append(this.iconResId);
        builder.append(", noExpand=");
        builder.append(this.noExpand);
        builder.append(", titleSingleLine=");
        builder.append(this.titleSingleLine);
        builder.append(", showDetButton=");
        return TextHelper.finish(builder, this.showDetButton, ")");
    }
}
