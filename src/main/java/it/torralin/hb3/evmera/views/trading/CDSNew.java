/*
 * Holds an immutable record of four nullable strings, id, valueDate, title and content, for use in
 * a DiffUtil-driven list and for passing through a Parcel. Rows are matched by id, and their
 * contents are compared over all four fields, the same set equals uses. writeToParcel and
 * Creator.createFromParcel move the strings in one fixed order that both sides must keep.
 */
package it.torralin.hb3.evmera.views.trading;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CDSNew implements Parcelable {

    public static final DiffUtil.ItemCallback<CDSNew> diffCallback = new DiffUtil.ItemCallback<CDSNew>() {
        @Override
        public boolean areContentsTheSame(CDSNew oldItem, CDSNew newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents cover all four fields, so for these items this check agrees with equals.
            return Intrinsics.areEqual(oldItem.id, newItem.id) && Intrinsics.areEqual(oldItem.valueDate, newItem.valueDate) && Intrinsics.areEqual(oldItem.title, newItem.title) && Intrinsics.areEqual(oldItem.content, newItem.content);
        }

        @Override
        public boolean areItemsTheSame(CDSNew oldItem, CDSNew newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Items pair up on id alone. Two items with null ids also match, since areEqual treats
            // two nulls as equal.
            return Intrinsics.areEqual(oldItem.id, newItem.id);
        }
    };

    public static final Parcelable.Creator<CDSNew> CREATOR = new Creator();
    public final String id;
    public final String valueDate;
    public final String title;
    public final String content;

    /**
     * There are no null checks, so any field may be null.
     */
    public CDSNew(String id, String valueDate, String title, String content) {
        this.id = id;
        this.valueDate = valueDate;
        this.title = title;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof CDSNew)
                && Intrinsics.areEqual(this.id, ((CDSNew) other).id)
                && Intrinsics.areEqual(this.valueDate, ((CDSNew) other).valueDate)
                && Intrinsics.areEqual(this.title, ((CDSNew) other).title)
                && Intrinsics.areEqual(this.content, ((CDSNew) other).content);
    }

    @Override
    public int hashCode() {
        String str = this.id;
        // Each step takes the running total times 31 and adds the next field's hash, or 0 for
        // null, over the same fields as equals.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.valueDate;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.title;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.content;
        return hashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDSNew(id=").append(this.id);
        sb.append(", valueDate=").append(this.valueDate);
        sb.append(", title=").append(this.title);
        sb.append(", content=").append(this.content);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeString accepts null, so no presence flags are needed here.
        parcel.writeString(this.id);
        parcel.writeString(this.valueDate);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
    }

    public static final class Creator implements Parcelable.Creator<CDSNew> {

        @Override
        public CDSNew createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments are evaluated left to right, so the four reads fill id, valueDate, title
            // and content in the order they were written.
            return new CDSNew(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public CDSNew[] newArray(int i) {
            return new CDSNew[i];
        }
    }
}
