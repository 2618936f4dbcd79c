/*
 * Groups UiSubOperazioniNotifiche rows under a label for a RecyclerView section and carries the
 * group through Parcels. The parcel holds the label, a flag for whether the list is present, the
 * element count and each child as written by UiSubOperazioniNotifiche.writeToParcel. CREATOR
 * reverses this through UiSubOperazioniNotifiche.CREATOR, so changes to either side must be
 * mirrored. DIFF_CALLBACK keys groups on the label and compares contents through the child lists,
 * whose equals includes each child's selection and enabled flags.
 */
package it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.sections.operazioni;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UiOperazioneNotifiche implements Parcelable {
    public final String label;
    public final List<UiSubOperazioniNotifiche> subOperazioniNotifiche;

    /**
     * Groups with the same label are the same item to DiffUtil. Content also compares the child
     * list, so a toggled SMS or mail selection on any child reports the whole group as changed.
     */
    public static final DiffUtil.ItemCallback<UiOperazioneNotifiche> DIFF_CALLBACK = new DiffUtil.ItemCallback<UiOperazioneNotifiche>() {
        @Override
        public boolean areContentsTheSame(UiOperazioneNotifiche oldItem, UiOperazioneNotifiche newItem) {
            return Intrinsics.areEqual(oldItem.label, newItem.label) && Intrinsics.areEqual(oldItem.subOperazioniNotifiche, newItem.subOperazioniNotifiche);
        }

        @Override
        public boolean areItemsTheSame(UiOperazioneNotifiche oldItem, UiOperazioneNotifiche newItem) {
            return Intrinsics.areEqual(oldItem.label, newItem.label);
        }
    };

    public UiOperazioneNotifiche(String label, List<UiSubOperazioniNotifiche> list) {
        this.label = label;
        this.subOperazioniNotifiche = list;
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * A non-null list writes 1, its size, then each child; null writes only 0. Example: two
     * children write 1, 2, child A's fields, then child B's fields.
     */
    public void writeToParcel(Parcel parcel, int arg) {
        parcel.writeString(this.label);
        List<UiSubOperazioniNotifiche> list = this.subOperazioniNotifiche;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (UiSubOperazioniNotifiche item : list) {
                item.writeToParcel(parcel, 0);
            }
            // The early return skips the trailing 0 that stands for a null list.
            return;
        }
        parcel.writeInt(0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UiOperazioneNotifiche)) return false;
        UiOperazioneNotifiche that = (UiOperazioneNotifiche) o;
        return Intrinsics.areEqual(this.label, that.label)
                && Intrinsics.areEqual(this.subOperazioniNotifiche, that.subOperazioniNotifiche);
    }

    /**
     * Hashes the label and the child list, the same fields as equals, with null counting as 0.
     */
    @Override
    public int hashCode() {
        int result = this.label != null ? this.label.hashCode() : 0;
        result = 31 * result + (this.subOperazioniNotifiche != null ? this.subOperazioniNotifiche.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UiOperazioneNotifiche(" +
                "label=" + label + ", " +
                "subOperazioniNotifiche=" + subOperazioniNotifiche +
                ")";
    }

    public static final Creator<UiOperazioneNotifiche> CREATOR = new Creator<UiOperazioneNotifiche>() {
        public UiOperazioneNotifiche createFromParcel(Parcel parcel) {
            String label = parcel.readString();
            // This int is the presence flag, not the count; the count follows only when it is
            // nonzero.
            int size = parcel.readInt();
            List<UiSubOperazioniNotifiche> list = null;
            if (size != 0) {
                int length = parcel.readInt();
                // The loop reads exactly length children in order; a count of 0 gives an empty
                // list rather than null.
                list = new ArrayList<>(length);
                while (length != 0) {
                    list.add(UiSubOperazioniNotifiche.CREATOR.createFromParcel(parcel));
                    length--;
                }
            }
            return new UiOperazioneNotifiche(label, list);
        }

        public UiOperazioneNotifiche[] newArray(int size) {
            return new UiOperazioneNotifiche[size];
        }
    };
}
