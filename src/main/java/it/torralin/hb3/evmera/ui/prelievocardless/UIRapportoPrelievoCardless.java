/*
 * Holds the account relationship of a cardless withdrawal as four nullable values and moves it
 * through an Android Parcel, either on its own or nested inside UIPrelievoCardless's stream.
 * writeToParcel and the creator's createFromParcel share one layout: an int presence flag before
 * each boxed number, then the holder name as a plain string. equals and hashCode cover the same
 * four fields, which UIPrelievoCardless's own equals and hashCode depend on.
 */
package it.torralin.hb3.evmera.ui.prelievocardless;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UIRapportoPrelievoCardless implements Parcelable {
    public static final Parcelable.Creator<UIRapportoPrelievoCardless> CREATOR;
    public final Integer service;
    public final Integer branch;
    public final Long account;
    public final String holderName;

    /**
     * Leaves all four fields null.
     */
    public UIRapportoPrelievoCardless() {
        this(null, null, null, null);
    }

    public UIRapportoPrelievoCardless(Integer service, Integer branch, Long account, String holderName) {
        this.service = service;
        this.branch = branch;
        this.account = account;
        this.holderName = holderName;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares the fields one by one, with nulls equal to nulls, so two relationships with every
     * field null are equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UIRapportoPrelievoCardless) {
                UIRapportoPrelievoCardless other = (UIRapportoPrelievoCardless) obj;
                if (Intrinsics.areEqual(this.service, other.service) && Intrinsics.areEqual(this.branch, other.branch) && Intrinsics.areEqual(this.account, other.account) && Intrinsics.areEqual(this.holderName, other.holderName)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the same h * 31 + fieldHash fold as the enclosing class, with 0 for null. For example,
     * service = 1 and branch = 2 give (1 * 31 + 2) * 31 = 1023 after the second step.
     */
    public int hashCode() {
        Integer service = this.service;
        int i = 0;
        int afterBranch = (((service != null ? service.hashCode() : 0) * 31) + (this.branch != null ? this.branch.hashCode() : 0)) * 31;
        Long account = this.account;
        int afterAccount = (afterBranch + (account != null ? account.hashCode() : 0)) * 31;
        String holderName = this.holderName;
        if (holderName != null) {
            i = holderName.hashCode();
        }
        return afterAccount + i;
    }

    /**
     * Labels use Italian names (servizio, filiale, conto, intestazione), not the Java field names.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("UIRapportoPrelievoCardless(servizio=");
        builder.append(this.service);
        builder.append(", filiale=");
        builder.append(this.branch);
        builder.append(", conto=");
        builder.append(this.account);
        builder.append(", intestazione=");
        builder.append(this.holderName);
        builder.append(")");
        return builder.toString();
    }

    /**
     * service = 7 writes int 1 then int 7, and a null branch writes only int 0. No outer flag is
     * written here; UIPrelievoCardless writes its own flag before calling this.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Integer service = this.service;
        if (service != null) {
            parcel.writeInt(1);
            parcel.writeInt(service);
        } else {
            parcel.writeInt(0);
        }
        Integer branch = this.branch;
        if (branch != null) {
            parcel.writeInt(1);
            parcel.writeInt(branch);
        } else {
            parcel.writeInt(0);
        }
        Long account = this.account;
        if (account != null) {
            parcel.writeInt(1);
            parcel.writeLong(account);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.holderName);
    }

    public static final class UIRapportoPrelievoCardlessCreator implements Parcelable.Creator<UIRapportoPrelievoCardless> {
        @Override // android.os.Parcelable.Creator
        public UIRapportoPrelievoCardless createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments are evaluated left to right, so each flag is read just before its value,
            // in the order writeToParcel used.
            return new UIRapportoPrelievoCardless(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public UIRapportoPrelievoCardless[] newArray(int i) {
            return new UIRapportoPrelievoCardless[i];
        }
    }

    static {
        // Assigned once; Android finds the creator through this public static field.
        CREATOR = new UIRapportoPrelievoCardlessCreator();
    }
}
