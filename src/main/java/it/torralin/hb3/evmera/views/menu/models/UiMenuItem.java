/*
 * Models one entry of a nested menu as an immutable value: an id, light and dark icon colours, a
 * label, further strings and flags, and an optional list of child entries of the same type.
 * DiffUtil uses diffCallback to match and compare entries in a list, while equals and hashCode
 * cover every field. writeToParcel and Creator.createFromParcel must keep the same field order,
 * because the parcel carries no field names. Children are written and read recursively, so a whole
 * tree travels in one parcel.
 */
package it.torralin.hb3.evmera.views.menu.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UiMenuItem implements Parcelable {

    /**
     * Both checks compare the label by its toString text, so two labels with the same characters
     * match even when their CharSequence types or spans differ. equals, by contrast, compares the
     * label objects themselves.
     */
    public static final DiffUtil.ItemCallback<UiMenuItem> diffCallback = new DiffUtil.ItemCallback<UiMenuItem>() {
        @Override
        public boolean areContentsTheSame(UiMenuItem oldItem, UiMenuItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            CharSequence charSequence = oldItem.label;
            String oldLabel = charSequence == null ? null : charSequence.toString();
            charSequence = newItem.label;
            String newLabel = charSequence != null ? charSequence.toString() : null;
            // Contents add submenu to the identity fields, and the list comparison calls
            // UiMenuItem.equals on each child, so any change anywhere in a child's subtree counts.
            // Colours, tipoSubmenu, loginNecessario and locked are not compared, so a change in
            // only those is not reported as a content change.
            return Intrinsics.areEqual(oldItem.id, newItem.id) && Intrinsics.areEqual(oldItem.submenu, newItem.submenu)
                    && Intrinsics.areEqual(oldLabel, newLabel);
        }

        @Override
        public boolean areItemsTheSame(UiMenuItem oldItem, UiMenuItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            CharSequence charSequence = oldItem.label;
            String oldLabel = charSequence == null ? null : charSequence.toString();
            charSequence = newItem.label;
            String newLabel = charSequence != null ? charSequence.toString() : null;
            // Identity needs both id and label text to match, so an entry whose label changes
            // while its id stays the same is treated as a different item.
            return Intrinsics.areEqual(oldItem.id, newItem.id) && Intrinsics.areEqual(oldLabel, newLabel);
        }
    };
    public final String id;
    public final String iconColorLight;
    public final String iconColorDark;
    public final CharSequence label;
    public final String tipoSubmenu;
    /**
     * Child entries, or null. The parcel keeps null apart from an empty list: null writes a single
     * 0, while an empty list writes 1 then a count of 0 and reads back as an empty ArrayList.
     */
    public final List<UiMenuItem> submenu;
    /**
     * Nullable, unlike locked; the parcel writes a presence flag before its value so that null
     * survives the round trip.
     */
    public final Boolean loginNecessario;
    public final boolean locked;
    public final String fatherIconColorLight;
    public final String fatherIconColorDark;
    /**
     * Android finds a Parcelable's creator through a public static field named CREATOR, so this
     * name must not change.
     */
    public static final Parcelable.Creator<UiMenuItem> CREATOR = new Creator();

    /**
     * Stores each argument as given, with no null checks; the submenu list is kept by reference.
     */
    public UiMenuItem(String id, String iconColorLight, String iconColorDark, CharSequence label, String tipoSubmenu, List<UiMenuItem> submenu, Boolean loginNecessario, boolean locked, String fatherIconColorLight, String fatherIconColorDark) {
        this.id = id;
        this.iconColorLight = iconColorLight;
        this.iconColorDark = iconColorDark;
        this.label = label;
        this.tipoSubmenu = tipoSubmenu;
        this.submenu = submenu;
        this.loginNecessario = loginNecessario;
        this.locked = locked;
        this.fatherIconColorLight = fatherIconColorLight;
        this.fatherIconColorDark = fatherIconColorDark;
    }

    // loginNecessario is forwarded unless bit 64 of defaultsMask is set, which leaves it null.
    public UiMenuItem(String id, String iconColorLight, String iconColorDark, CharSequence label, String tipoSubmenu, List<UiMenuItem> submenu, Boolean loginNecessario, boolean locked, String fatherIconColorLight, String fatherIconColorDark, int defaultsMask){
        // Bit n of defaultsMask resets the argument at position n (counting from 0) to its
        // default. 64 nulls loginNecessario, 128 sets locked to false, and 256 and 512 null the two father colours. Other
        // bits change nothing here. Example: mask 384 (128|256) clears locked and
        // fatherIconColorLight and keeps fatherIconColorDark.
        this(id, iconColorLight, iconColorDark, label, tipoSubmenu, submenu,
                (defaultsMask & 64) != 0 ? null : loginNecessario,
                (defaultsMask & 128) != 0 ? false : locked,
                (defaultsMask & 256) != 0 ? null : fatherIconColorLight,
                (defaultsMask & 512) != 0 ? null : fatherIconColorDark);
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
        // All ten fields take part. areEqual treats two nulls as equal, and submenu equality
        // recurses through the children.
        return (other instanceof UiMenuItem) && Intrinsics.areEqual(this.id, ((UiMenuItem) other).id) && Intrinsics.areEqual(this.iconColorLight, ((UiMenuItem) other).iconColorLight) && Intrinsics.areEqual(this.iconColorDark, ((UiMenuItem) other).iconColorDark) && Intrinsics.areEqual(this.label, ((UiMenuItem) other).label) && Intrinsics.areEqual(this.tipoSubmenu, ((UiMenuItem) other).tipoSubmenu) && Intrinsics.areEqual(this.submenu, ((UiMenuItem) other).submenu) && Intrinsics.areEqual(this.loginNecessario, ((UiMenuItem) other).loginNecessario) && this.locked == ((UiMenuItem) other).locked && Intrinsics.areEqual(this.fatherIconColorLight, ((UiMenuItem) other).fatherIconColorLight) && Intrinsics.areEqual(this.fatherIconColorDark, ((UiMenuItem) other).fatherIconColorDark);
    }

    @Override
    public int hashCode() {
        String str = this.id;
        // Each step multiplies the running total by 31 and adds the next field's hash, or 0 for
        // null. It covers the same fields as equals, so equal items hash alike.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.iconColorLight;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.iconColorDark;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        CharSequence charSequence = this.label;
        int hashCode4 = (hashCode3 + (charSequence == null ? 0 : charSequence.hashCode())) * 31;
        String str4 = this.tipoSubmenu;
        int hashCode5 = (hashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        List<UiMenuItem> list = this.submenu;
        int hashCode6 = (hashCode5 + (list == null ? 0 : list.hashCode())) * 31;
        Boolean bool = this.loginNecessario;
        int hashCode7 = (hashCode6 + (bool == null ? 0 : bool.hashCode())) * 31;
        int i = this.locked ? 1 : 0;
        int i2 = (hashCode7 + i) * 31;
        String str5 = this.fatherIconColorLight;
        int hashCode8 = (i2 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.fatherIconColorDark;
        return hashCode8 + (str6 != null ? str6.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UiMenuItem(id=").append(this.id);
        sb.append(", iconColorLight=").append(this.iconColorLight);
        sb.append(", iconColorDark=").append(this.iconColorDark);
        sb.append(", label=").append((Object) this.label);
        sb.append(", tipoSubmenu=").append(this.tipoSubmenu);
        sb.append(", submenu=").append(this.submenu);
        sb.append(", loginNecessario=").append(this.loginNecessario);
        sb.append(", locked=").append(this.locked);
        sb.append(", fatherIconColorLight=").append(this.fatherIconColorLight);
        sb.append(", fatherIconColorDark=").append((Object) this.fatherIconColorDark);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Throws at once if the parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.iconColorLight);
        parcel.writeString(this.iconColorDark);
        // Writing the label through TextUtils lets CHAR_SEQUENCE_CREATOR read it back as a
        // CharSequence rather than as a plain String.
        TextUtils.writeToParcel(this.label, parcel, 0);
        parcel.writeString(this.tipoSubmenu);
        // nullable values are preceded by a presence flag
        List<UiMenuItem> list = this.submenu;
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The child count comes first so the reader knows how many nested items to read, and
            // each child then writes its own full field sequence. Example: two children write 1,
            // 2, then the first child's fields, then the second child's fields.
            parcel.writeInt(list.size());
            for (UiMenuItem item : list) {
                item.writeToParcel(parcel, 0);
            }
        }
        Boolean bool = this.loginNecessario;
        if (bool == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Example: TRUE writes 1 then 1, FALSE writes 1 then 0, and null writes a single 0.
            parcel.writeInt(bool ? 1 : 0);
        }
        parcel.writeInt(this.locked ? 1 : 0);
        parcel.writeString(this.fatherIconColorLight);
        parcel.writeString(this.fatherIconColorDark);
    }

    public static final class Creator implements Parcelable.Creator<UiMenuItem> {
        @Override
        public UiMenuItem createFromParcel(Parcel parcel) {
            ArrayList submenu;
            Intrinsics.checkNotNullParameter(parcel, "in");
            String id = parcel.readString();
            String iconColorLight = parcel.readString();
            String iconColorDark = parcel.readString();
            CharSequence label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
            String tipoSubmenu = parcel.readString();
            if (parcel.readInt() == 0) {
                submenu = null;
            } else {
                int size = parcel.readInt();
                submenu = new ArrayList(size);
                // The loop tests the old size and then decrements it, so it runs exactly size
                // times. With size 2 it reads two children and stops when size reaches 0.
                while (true) {
                    int i = size - 1;
                    if (size == 0) {
                        break;
                    }
                    submenu.add(UiMenuItem.CREATOR.createFromParcel(parcel));
                    size = i;
                }
            }
            // The flag is read first and the value only when the flag is non-zero, mirroring
            // writeToParcel.
            Boolean loginNecessario = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            boolean locked = parcel.readInt() != 0;
            // Java evaluates arguments left to right, so the two trailing readString calls yield
            // fatherIconColorLight before fatherIconColorDark, which is the order they were
            // written in.
            return new UiMenuItem(id, iconColorLight, iconColorDark, label, tipoSubmenu, (List<UiMenuItem>) submenu, loginNecessario, locked, parcel.readString(), parcel.readString());
        }

        @Override
        public UiMenuItem[] newArray(int i) {
            return new UiMenuItem[i];
        }
    }
}
