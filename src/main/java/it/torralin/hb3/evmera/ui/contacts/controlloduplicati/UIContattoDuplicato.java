/*
 * Models one row of a duplicate-contact list: a contact id, IBAN and alias in final fields, plus a
 * mutable selected flag. It is a Parcelable, so it can be passed between Android components. The
 * static diffCallback lets a RecyclerView list match rows by contact id and then compare all four
 * fields, and equals and hashCode use the same four fields. writeToParcel and the nested creator
 * must write and read the fields in the same order, with a 1/0 marker before the nullable id.
 */
package it.torralin.hb3.evmera.ui.contacts.controlloduplicati;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rappresenta un contatto duplicato con il relativo stato di selezione.
 */
public final class UIContattoDuplicato implements Parcelable {

    /**
     * @param contactId Id del contatto
     * @param iban Iban del contatto
     * @param alias Alias del contatto
     * @param isSelected True se il contatto è selezionato
     */
    public UIContattoDuplicato(Long contactId, String iban, String alias, boolean isSelected) {
        // Only iban is checked, so contactId and alias may be null; a null iban throws here,
        // including when one is read back from a parcel.
        Intrinsics.checkNotNullParameter(iban, "iban");
        this.contactId = contactId;
        this.iban = iban;
        this.alias = alias;
        this.selected = isSelected;
    }
    public final Long contactId;
    public final String iban;
    public final String alias;
    /**
     * This field is mutable and is part of equals and hashCode, so flipping it changes the hash of
     * an instance already stored in a hash-based set or map.
     */
    public boolean selected;
    /**
     * areContentsTheSame compares selected. A selection change shows up only when old and new are
     * distinct instances; mutating one shared object leaves both sides identical.
     */
    public static final DiffUtil.ItemCallback<UIContattoDuplicato> diffCallback = new DiffUtil.ItemCallback<UIContattoDuplicato>() {
        // Rows count as the same item when their contact ids are equal, and two null ids are also
        // equal here.
        @Override
        public boolean areItemsTheSame(UIContattoDuplicato oldItem, UIContattoDuplicato newItem) {
            UIContattoDuplicato duplicato = oldItem;
            UIContattoDuplicato duplicato2 = newItem;
            Intrinsics.checkNotNullParameter(duplicato, "oldItem");
            Intrinsics.checkNotNullParameter(duplicato2, "newItem");
            Long l = duplicato.contactId;
            Long l2 = duplicato2.contactId;
            return Intrinsics.areEqual(l, l2);
        }

        // Returning false while areItemsTheSame returned true makes DiffUtil report a change, so
        // the adapter rebinds that row.
        @Override
        public boolean areContentsTheSame(UIContattoDuplicato oldItem, UIContattoDuplicato newItem) {
            UIContattoDuplicato duplicato = oldItem;
            UIContattoDuplicato duplicato2 = newItem;
            Intrinsics.checkNotNullParameter(duplicato, "oldItem");
            Intrinsics.checkNotNullParameter(duplicato2, "newItem");
            return duplicato.selected == duplicato2.selected
                    && Intrinsics.areEqual(duplicato.iban, duplicato2.iban)
                    && Intrinsics.areEqual(duplicato.alias, duplicato2.alias)
                    && Intrinsics.areEqual(duplicato.contactId, duplicato2.contactId);
        }
    };
    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<UIContattoDuplicato> CREATOR = new ContattoDuplicatoCreator();


    public boolean equals(Object oggettoComparato) {
        if (this == oggettoComparato) {
            return true;
        } else if (!(oggettoComparato instanceof UIContattoDuplicato)) {
            return false;
        } else {
            UIContattoDuplicato other = (UIContattoDuplicato)oggettoComparato;
            return Intrinsics.areEqual(this.contactId, other.contactId)
                    && Intrinsics.areEqual(this.iban, other.iban)
                    && Intrinsics.areEqual(this.alias, other.alias)
                    && this.selected == other.selected;
        }
    }

    /**
     * Folds the four fields into a base-31 polynomial, with 0 for a null field and 1 or 0 for
     * selected; for example, a null id, iban and alias with selected true give
     * ((0*31+0)*31+0)*31+1 = 1.
     */
    public int hashCode() {
        Long idValue = this.contactId;
        int result = (idValue != null ? idValue.hashCode() : 0) * 31;
        String ibanValue = this.iban;
        result = (result + (ibanValue != null ? ibanValue.hashCode() : 0)) * 31;
        String aliasValue = this.alias;
        result = (result + (aliasValue != null ? aliasValue.hashCode() : 0)) * 31;
        boolean selectedValue = this.selected;
        return result + (selectedValue ? 1 : 0);
    }

    public String toString() {
        String text = "UIContattoDuplicato(id=" + this.contactId + ", iban=" + this.iban + ", alias=" + this.alias + ", isSelected=" + this.selected + ")";
        return text;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * An int marker comes before the id: id 42 is written as 1 then 42, and a null id is written
     * as just 0, so the reader knows whether a long follows.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Long id = this.contactId;
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeLong(id.longValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.iban);
        parcel.writeString(this.alias);
        parcel.writeInt(this.selected ? 1 : 0);
    }

    public static final class ContattoDuplicatoCreator implements Creator<UIContattoDuplicato> {
        public UIContattoDuplicato createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, which keeps the reads in write order:
            // marker, optional id, iban, alias, selected flag.
            return new UIContattoDuplicato(in.readInt() != 0 ? in.readLong() : null, in.readString(), in.readString(), in.readInt() != 0);
        }

        public UIContattoDuplicato[] newArray(int size) {
            return new UIContattoDuplicato[size];
        }
    }
}
