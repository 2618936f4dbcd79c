/*
 * Holds a labelled group of UiSubDordedexNotifiche rows and carries it through Android Parcels and
 * RecyclerView diffing. writeToParcel writes the label, then a flag for whether the list is
 * present, then the list size and each child in turn. CREATOR reads that same sequence back and
 * hands each child to UiSubDordedexNotifiche.CREATOR, so the two sides must change together.
 * DIFF_CALLBACK matches groups by label and compares their children through each child's equals.
 */
package it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.dordedex;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UiDordedexNotifiche implements Parcelable {
    public final String label;
    public final List<UiSubDordedexNotifiche> subDordedexNotifiche;

    /**
     * Groups are matched by label only. Intrinsics.areEqual is a null-safe equals, and the content
     * check compares the whole child list element by element. A toggled isSelected on any child
     * therefore marks the group as changed.
     */
    public static final DiffUtil.ItemCallback<UiDordedexNotifiche> DIFF_CALLBACK = new DiffUtil.ItemCallback<UiDordedexNotifiche>() {
        @Override
        public boolean areContentsTheSame(UiDordedexNotifiche oldItem, UiDordedexNotifiche newItem) {
            return Intrinsics.areEqual(oldItem.label, newItem.label) && Intrinsics.areEqual(oldItem.subDordedexNotifiche, newItem.subDordedexNotifiche);
        }

        @Override
        public boolean areItemsTheSame(UiDordedexNotifiche oldItem, UiDordedexNotifiche newItem) {
            return Intrinsics.areEqual(oldItem.label, newItem.label);
        }
    };

    public UiDordedexNotifiche(String label, List<UiSubDordedexNotifiche> subDordedexNotifiche) {
        this.label = label;
        this.subDordedexNotifiche = subDordedexNotifiche;
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Layout: the label string, then 1, the size and each child's fields; a null list writes only
     * 0. An empty list writes 1 then 0, so it is read back as an empty list, not null.
     */
    public void writeToParcel(Parcel parcel, int arg) {
        parcel.writeString(this.label);
        List<UiSubDordedexNotifiche> list = this.subDordedexNotifiche;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (UiSubDordedexNotifiche item : list) {
                item.writeToParcel(parcel, 0);
            }
            // Returning here keeps the trailing 0, which marks a null list, from following a list
            // that was present.
            return;
        }
        parcel.writeInt(0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UiDordedexNotifiche)) return false;
        UiDordedexNotifiche that = (UiDordedexNotifiche) o;
        return Intrinsics.areEqual(this.label, that.label)
                && Intrinsics.areEqual(this.subDordedexNotifiche, that.subDordedexNotifiche);
    }

    /**
     * Hashes the same two fields that equals compares, with null counting as 0, so equal groups
     * always hash equally.
     */
    @Override
    public int hashCode() {
        int result = this.label != null ? this.label.hashCode() : 0;
        result = 31 * result + (this.subDordedexNotifiche != null ? this.subDordedexNotifiche.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UiDordedexNotifiche(" +
                "label=" + label + ", " +
                "subDordedexNotifiche=" + subDordedexNotifiche +
                ")";
    }

    public static final Creator<UiDordedexNotifiche> CREATOR = new Creator<UiDordedexNotifiche>() {
        public UiDordedexNotifiche createFromParcel(Parcel parcel) {
            String label = parcel.readString();
            // This first int is the presence flag written by writeToParcel, not the element count;
            // the count is read next, only when the flag is nonzero.
            int size = parcel.readInt();
            List<UiSubDordedexNotifiche> list = null;
            if (size != 0) {
                int length = parcel.readInt();
                // Reads exactly length children in order, each with the child CREATOR; a count of
                // 0 yields an empty, non-null list.
                list = new ArrayList<UiSubDordedexNotifiche>(length);
                while (length != 0) {
                    list.add(UiSubDordedexNotifiche.CREATOR.createFromParcel(parcel));
                    length--;
                }
            }
            return new UiDordedexNotifiche(label, list);
        }

        public UiDordedexNotifiche[] newArray(int size) {
            return new UiDordedexNotifiche[size];
        }
    };
}
