/*
 * Holds one selectable row with an optional id, a label, an IBAN string, a service code and a
 * mutable selection flag, and carries it through Parcels and RecyclerView diffing. writeToParcel
 * and CREATOR share a fixed order: a presence flag and the id, label, iban, codiceServizio, then
 * isSelected as 1 or 0. UiDordedexNotifiche writes and reads every child through these two
 * methods, so this order also fixes the parent's parcel layout. isSelected is the only field that
 * can change after construction, and equals, hashCode and the content check all read it.
 */
package it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.dordedex;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class UiSubDordedexNotifiche implements Parcelable {
    public final Long id;
    public final String label;
    public final String iban;
    public final int codiceServizio;
    /**
     * Not final, so callers can toggle the selection on an existing row. Because hashCode reads
     * it, toggling it changes the row's hash and the hash of any list that contains it.
     */
    public boolean isSelected;

    /**
     * Rows are matched by id alone, and two null ids count as the same item. Content compares
     * label, iban, codiceServizio and isSelected but not id, because DiffUtil calls
     * areContentsTheSame only after areItemsTheSame has returned true.
     */
    public static final DiffUtil.ItemCallback<UiSubDordedexNotifiche> DIFF_CALLBACK = new DiffUtil.ItemCallback<UiSubDordedexNotifiche>() {
        @Override
        public boolean areContentsTheSame(UiSubDordedexNotifiche oldItem, UiSubDordedexNotifiche newItem) {
            return Intrinsics.areEqual(oldItem.label, newItem.label)
                    && Intrinsics.areEqual(oldItem.iban, newItem.iban)
                    && oldItem.codiceServizio == newItem.codiceServizio
                    && oldItem.isSelected == newItem.isSelected;
        }

        @Override
        public boolean areItemsTheSame(UiSubDordedexNotifiche oldItem, UiSubDordedexNotifiche newItem) {
            return Intrinsics.areEqual(oldItem.id, newItem.id);
        }
    };

    public UiSubDordedexNotifiche(Long id, String label, String iban, int codiceServizio, boolean isSelected) {
        this.id = id;
        this.label = label;
        this.iban = iban;
        this.codiceServizio = codiceServizio;
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * The leading int marks whether an id is present, so null survives the round trip. For
     * example, id 42 writes 1 then 42L, and a null id writes 0 alone.
     */
    public void writeToParcel(Parcel parcel, int arg) {
        if (this.id != null) {
            parcel.writeInt(1);
            parcel.writeLong(this.id);
        } else parcel.writeInt(0);
        parcel.writeString(this.label);
        parcel.writeString(this.iban);
        parcel.writeInt(this.codiceServizio);
        // The boolean is written as an int, 1 or 0, and CREATOR reads any nonzero value as true.
        parcel.writeInt(this.isSelected ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UiSubDordedexNotifiche)) return false;
        UiSubDordedexNotifiche that = (UiSubDordedexNotifiche) o;
        return Intrinsics.areEqual(this.id, that.id)
                && Intrinsics.areEqual(this.label, that.label)
                && Intrinsics.areEqual(this.iban, that.iban)
                && this.codiceServizio == that.codiceServizio
                && this.isSelected == that.isSelected;
    }

    @Override
    public int hashCode() {
        // A 31-based hash over the same five fields that equals compares; null references add 0,
        // and isSelected adds 1 or 0.
        int result = this.id != null ? this.id.hashCode() : 0;
        result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
        result = 31 * result + (this.iban != null ? this.iban.hashCode() : 0);
        result = 31 * result + codiceServizio;
        result = 31 * result + (isSelected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UiSubDordedexNotifiche(" +
                "id=" + id + ", " +
                "label=" + label + ", " +
                "iban=" + iban + ", " +
                "codiceServizio=" + codiceServizio + ", " +
                "isSelected=" + isSelected +
                ")";
    }

    public static final Creator<UiSubDordedexNotifiche> CREATOR = new Creator<UiSubDordedexNotifiche>() {
        public UiSubDordedexNotifiche createFromParcel(Parcel parcel) {
            // The long is read only after a nonzero presence flag, which keeps the following reads
            // aligned with what writeToParcel wrote.
            Long id = parcel.readInt() != 0 ? parcel.readLong() : null;
            String label = parcel.readString();
            String iban = parcel.readString();
            int codiceServizio = parcel.readInt();
            boolean isSelected = parcel.readInt() != 0;
            return new UiSubDordedexNotifiche(id, label, iban, codiceServizio, isSelected);
        }

        public UiSubDordedexNotifiche[] newArray(int size) {
            return new UiSubDordedexNotifiche[size];
        }
    };
}
