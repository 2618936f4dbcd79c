/*
 * Holds one asset position's seven nullable values, compares them by value and carries them across
 * an Android Parcel. writeToParcel and ParcelCreator.createFromParcel share one fixed field order,
 * so any field that is added, removed or reordered must be changed in both together.
 */
package it.torralin.hb3.evmera.ui.trading.movements;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Classe che modella un titolo.
 *
 * @param titleId il titolo
 * @param holderName l'intestazione del titolo
 * @param averagePrice il prezzo medio del titolo
 * @param currencyValue il controvalore in divisa del titolo
 * @param percentage la percentuale del titolo
 * @param isinCode il codice ISIN del titolo
 * @param titleIndicator l'indicativo del titolo
 */
public final class AssetTitle implements Parcelable {

    /**
     * All seven fields are boxed and may be null; equals, hashCode and the parcel code each handle
     * null field by field.
     */
    public final Long titleId;
    public final String holderName;
    public final Double averagePrice;
    public final Double currencyValue;
    public final Double percentage;
    public final String isinCode;
    public final Integer titleIndicator;

    public AssetTitle(Long titleId, String holderName, Double averagePrice, Double currencyValue, Double percentage, String isinCode, Integer titleIndicator) {
        this.titleId = titleId;
        this.holderName = holderName;
        this.averagePrice = averagePrice;
        this.currencyValue = currencyValue;
        this.percentage = percentage;
        this.isinCode = isinCode;
        this.titleIndicator = titleIndicator;
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel;
     * ParcelCreator is what builds the AssetTitle objects.
     */
    public static final Parcelable.Creator<AssetTitle> CREATOR = new ParcelCreator();

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor, so no special contents flag is needed.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AssetTitle)) {
            return false;
        }
        AssetTitle title = (AssetTitle) o;
        // Intrinsics.areEqual compares null-safely, so two null fields match. Double fields follow
        // Double.equals, so NaN equals NaN but 0.0 and -0.0 differ.
        return Intrinsics.areEqual(titleId, title.titleId)
                && Intrinsics.areEqual(holderName, title.holderName)
                && Intrinsics.areEqual(averagePrice, title.averagePrice)
                && Intrinsics.areEqual(currencyValue, title.currencyValue)
                && Intrinsics.areEqual(percentage, title.percentage)
                && Intrinsics.areEqual(isinCode, title.isinCode)
                && Intrinsics.areEqual(titleIndicator, title.titleIndicator);
    }

    @Override
    public int hashCode() {
        // Base-31 polynomial hash over the same fields as equals, with null counting as 0, so
        // equal objects hash equally. Example: titleId 1 with every other field null gives 1
        // multiplied by 31 six times, which is 887503681.
        int result = titleId != null ? titleId.hashCode() : 0;
        result = 31 * result + (holderName != null ? holderName.hashCode() : 0);
        result = 31 * result + (averagePrice != null ? averagePrice.hashCode() : 0);
        result = 31 * result + (currencyValue != null ? currencyValue.hashCode() : 0);
        result = 31 * result + (percentage != null ? percentage.hashCode() : 0);
        result = 31 * result + (isinCode != null ? isinCode.hashCode() : 0);
        result = 31 * result + (titleIndicator != null ? titleIndicator.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("AssetTitle(titolo=").append(titleId)
                .append(", intestazione=").append(holderName)
                .append(", przMedio=").append(averagePrice)
                .append(", controvaloreDivisa=").append(currencyValue)
                .append(", percentuale=").append(percentage)
                .append(", codiceIsin=").append(isinCode)
                .append(", indicativoTitolo=").append(titleIndicator)
                .append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Layout is a flag int then a long for titleId, a string, three flag-plus-double pairs, a
        // string, then a flag-plus-int. writeString carries null itself, so the two strings need
        // no flag.
        if (titleId != null) {
            parcel.writeInt(1);
            parcel.writeLong(titleId);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(holderName);
        if (averagePrice != null) {
            parcel.writeInt(1);
            parcel.writeDouble(averagePrice);
        } else {
            parcel.writeInt(0);
        }
        if (currencyValue != null) {
            parcel.writeInt(1);
            parcel.writeDouble(currencyValue);
        } else {
            parcel.writeInt(0);
        }
        if (percentage != null) {
            parcel.writeInt(1);
            parcel.writeDouble(percentage);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(isinCode);
        if (titleIndicator != null) {
            parcel.writeInt(1);
            parcel.writeInt(titleIndicator);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        /**
         * Reads in exactly the write order. Java evaluates constructor arguments left to right, so
         * each flag is read just before its value.
         */
        @Override
        public Object createFromParcel(Parcel in) {
            // Each nullable value is preceded by a presence flag.
            return new AssetTitle(in.readInt() != 0 ? Long.valueOf(in.readLong()) : null, in.readString(),
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null, in.readString(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an AssetTitle array so callers can cast the result to AssetTitle[].
            return new AssetTitle[size];
        }
    }

}
