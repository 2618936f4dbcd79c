/*
 * Holds one selectable entry of a multi-choice list (an id, a display title and a mutable selected
 * flag), with a RecyclerView DiffUtil callback for diffing lists of such entries and Parcelable
 * support for passing an entry between Android components. writeToParcel and ItemCreator must keep
 * the same field order: id string, title char sequence, then selected as an int.
 */
package it.torralin.hb3.evmera.ui.common.multichoice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MultiChoiceItem implements Parcelable {
    public final CharSequence title;
    public final String itemId;
    /**
     * Mutable, yet part of equals and hashCode, so toggling it on an item already used as a hash
     * key changes that item's hash.
     */
    public boolean selected;

    public MultiChoiceItem(final String itemId, final CharSequence title, boolean selected) {
        this.itemId = itemId;
        this.title = title;
        this.selected = selected;
    }

    /**
     * Lets a list adapter tell moved items from changed ones: identity is the id alone, while
     * content is the id plus the title.
     */
    public static final DiffUtil.ItemCallback<MultiChoiceItem> diffCallback = new DiffUtil.ItemCallback<MultiChoiceItem>() {
        public boolean areContentsTheSame(MultiChoiceItem oldItem, MultiChoiceItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Titles are compared through String.valueOf, so two titles with the same text but
            // different styling count as the same content, and a null title becomes the text
            // "null".
            return Intrinsics.areEqual(oldItem.itemId, newItem.itemId) &&
                   Intrinsics.areEqual(String.valueOf(oldItem.title), String.valueOf(newItem.title));
        }

        public boolean areItemsTheSame(MultiChoiceItem oldItem, MultiChoiceItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Items with the same id are the same item.
            return Intrinsics.areEqual(oldItem.itemId, newItem.itemId);
        }
    };

    public static final class ItemCreator implements Parcelable.Creator<MultiChoiceItem> {
        public MultiChoiceItem createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so id, title and flag are read in the order
            // writeToParcel wrote them; any nonzero int restores as selected.
            return new MultiChoiceItem(in.readString(),
                                       TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
                                       in.readInt() != 0);
        }

        public MultiChoiceItem[] newArray(int size) {
            return new MultiChoiceItem[size];
        }
    }

    public static final Creator<MultiChoiceItem> CREATOR = new ItemCreator();

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MultiChoiceItem) {
                MultiChoiceItem item = (MultiChoiceItem) o;
                return Intrinsics.areEqual(itemId, item.itemId) &&
                       Intrinsics.areEqual(title, item.title) && selected == item.selected;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String itemId = this.itemId;
        int hash1 = (itemId != null ? itemId.hashCode() : 0) * 31;
        CharSequence title = this.title;
        int hash2 = (hash1 + (title != null ? title.hashCode() : 0)) * 31;
        int selected = this.selected ? 1 : 0;
        // The last term is 1 when selected and 0 otherwise; for id "a" (hash 97), a null title and
        // selected true this gives (97*31+0)*31+1 = 93218.
        return hash2 + (selected != 0 ? 1 : selected);
    }

    public String toString() {
        return TextHelper.appendBooleanEnd(TextHelper.startBuilder("MultiChoiceItem(id=")
                                                     .append(itemId)
                                                     .append(", title=")
                                                     .append(title)
                                                     .append(", selected="),
                                           selected,
                                           ")");
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(itemId);
        TextUtils.writeToParcel(title, parcel, 0);
        parcel.writeInt(selected ? 1 : 0);
    }
}
