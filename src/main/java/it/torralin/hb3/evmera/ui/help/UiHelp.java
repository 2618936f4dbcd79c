/*
 * Immutable pair of a required function string and an optional icon resource id. It provides value
 * equality, a readable string and a Parcel layout in which the id follows an int presence flag.
 */
package it.torralin.hb3.evmera.ui.help;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UiHelp implements Parcelable {
    public final Integer iconResId;
    public final String function;

    public static final Parcelable.Creator<UiHelp> CREATOR = new Creator();

    /**
     * Kotlin's parameter check rejects a null function and reports it under the name "funzione"; a
     * null iconResId is allowed.
     */
    public UiHelp(String function, Integer iconResId) {
        Intrinsics.checkNotNullParameter(function, "funzione");
        this.function = function;
        this.iconResId = iconResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UiHelp) {
                UiHelp help = (UiHelp)other;
                if (Intrinsics.areEqual(this.function, help.function) && Intrinsics.areEqual(this.iconResId, help.iconResId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: function "a" (hash 97) with iconResId 5 gives 97 × 31 + 5 = 3012; a null icon
        // adds 0.
        String function = this.function;
        int iconHash = 0;
        int result;
        if (function != null) {
            result = function.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        Integer iconResId = this.iconResId;
        if (iconResId != null) {
            iconHash = iconResId.hashCode();
        }

        return result + iconHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("UiHelp(funzione=").append(this.function).append(", iconResId=");
        Integer iconResId = this.iconResId;
        // A null id prints as "null", so the output reads "iconResId=null)".
        return iconResId != null ? builder.append(iconResId.intValue()).append(")").toString() : builder.append((Object)null).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.function);
        Integer iconResId = this.iconResId;
        if (iconResId != null) {
            // Writes presence flag 1 and then the id; a null id writes only 0, which is the value
            // the Creator checks before its second readInt.
            parcel.writeInt(1);
            parcel.writeInt(iconResId.intValue());
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The string is read before the flag because arguments are evaluated left to right. A
            // parcel whose function string is null makes the constructor's check throw.
            return new UiHelp(in.readString(), in.readInt()!= 0 ? in.readInt() : null);
        }

        @Override
        public Object[] newArray(int size) {
            return new UiHelp[size];
        }
    }
}
