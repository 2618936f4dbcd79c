/*
 * Bundles an account number with an optional AssetTitle so the pair can be compared by value and
 * passed through an Android Parcel. The AssetTitle is written inline into the same parcel, so its
 * own field layout sits inside this one.
 */
package it.torralin.hb3.evmera.ui.trading.movements;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Classe che modella i parametri della lista dei movimenti.
 *
 * I campi della classe sono i seguenti:
 *
 * @param accountNumber il codice rapporto
 * @param assetTitle il titolo di interesse
 */
public final class MovementListParameters implements Parcelable {
    public final long accountNumber;
    public final AssetTitle assetTitle;

    public MovementListParameters(long accountNumber, AssetTitle assetTitle) {
        this.accountNumber = accountNumber;
        this.assetTitle = assetTitle;
    }

    public static final Parcelable.Creator<MovementListParameters> CREATOR = new ParcelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MovementListParameters)) {
            return false;
        }
        MovementListParameters parameters = (MovementListParameters) o;
        // accountNumber is a primitive compared with ==. The assetTitle comparison is null-safe
        // and defers to AssetTitle.equals.
        return accountNumber == parameters.accountNumber && Intrinsics.areEqual(assetTitle, parameters.assetTitle);
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together. Example: accountNumber 5 with a
        // null assetTitle gives 5 times 31, which is 155.
        int result = Long.hashCode(accountNumber) * 31;
        return result + (assetTitle != null ? assetTitle.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("MovementListParameters(codiceRapporto=").append(accountNumber)
                .append(", assetTitle=").append(assetTitle)
                .append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(accountNumber);
        // accountNumber is always written with no flag. The flag before the title lets a null
        // title round-trip.
        if (assetTitle != null) {
            parcel.writeInt(1);
            assetTitle.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            // AssetTitle.CREATOR reads exactly the fields that AssetTitle.writeToParcel wrote,
            // which leaves the parcel positioned just after them.
            return new MovementListParameters(in.readLong(),
                    in.readInt() != 0 ? AssetTitle.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public Object[] newArray(int size) {
            return new MovementListParameters[size];
        }
    }

}
