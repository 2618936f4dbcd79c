/*
 * Immutable value for one selectable amount: a display text, its numeric value and a selected
 * flag. DIFF_CALLBACK lets a ListAdapter match old and new items by their text and rebind only
 * when the selection differs. copy$default builds a changed copy, keeping whichever fields a bit
 * mask selects.
 */
package app.amount.cards;

import androidx.recyclerview.widget.DiffUtil;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class Amount {
    /**
     * DiffUtil first asks areItemsTheSame, and only for pairs found to be the same does it ask
     * areContentsTheSame.
     */
    public static final DiffUtil.ItemCallback<Amount> DIFF_CALLBACK = new DiffUtil.ItemCallback<Amount>() {
        @Override
        public boolean areContentsTheSame(Amount oldItem, Amount newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Only the selection is compared, so an item with the same text but a new numericValue
            // counts as unchanged and is not rebound.
            return oldItem.selected == newItem.selected;
        }

        @Override
        public boolean areItemsTheSame(Amount oldItem, Amount newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the display text; two entries with equal text in one list are treated as
            // the same item.
            return Intrinsics.areEqual(oldItem.value, newItem.value);
        }
    };

    public final CharSequence value;
    public final double       numericValue;
    public final boolean      selected;

    public Amount(CharSequence value, double numericValue, boolean selected) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value        = value;
        this.numericValue = numericValue;
        this.selected     = selected;
    }

    /**
     * Mask bit 1 keeps amount.value, 2 keeps numericValue, and 4 keeps selected. Example: mask 3
     * with selected=true copies the text and number and sets the copy as selected.
     */
    public static Amount copy$default(Amount amount, CharSequence value, double numericValue, boolean selected, int defaultsMask) {
        CharSequence newValue;
        if ((defaultsMask & 1) != 0) {
            newValue = amount.value;
        } else {
            newValue = value;
        }
        double newNumericValue = (defaultsMask & 2) != 0 ? amount.numericValue : numericValue;
        boolean newSelected = (defaultsMask & 4) != 0 ? amount.selected : selected;
        Objects.requireNonNull(amount);
        Intrinsics.checkNotNullParameter(newValue, "value");
        return new Amount(newValue, newNumericValue, newSelected);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Amount) {
                Amount amount = (Amount) obj;
                // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==, which keeps equals consistent with hashCode.
                if (!Intrinsics.areEqual(this.value, amount.value) || Double.compare(this.numericValue, amount.numericValue) != 0 || this.selected != amount.selected) {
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
        CharSequence value = this.value;
        // Computes (hash(value)*31 + hash(numericValue))*31 + (selected ? 1 : 0), using the same
        // three fields as equals.
        int result = ((value != null ? value.hashCode() : 0) * 31 + Double.hashCode(this.numericValue)) * 31;
        return result + (this.selected ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("Amount(value=").append(this.value).append(", numericValue=").append(this.numericValue).append(", selected=");
        return TextHelper.finish(builder, this.selected, ")");
    }
}
