/*
 * Bundles two dates, a nullable Long, two texts, three nullable Double amounts and three mutable
 * text fields, and carries all eleven values across an Android Parcel. writeToParcel writes them
 * in declaration order: dates through Java serialization, the Long and each Double behind an int
 * presence flag, and texts through writeString. The nested creator reads them back by position in
 * that same order inside one constructor call.
 */
package it.torralin.hb3.evmera.ui.posizionefiscale;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * The three translated text fields are public and non-final, so they can be set after
 * construction; equality is the identity comparison inherited from Object.
 */
@SuppressWarnings("unused")
public final class UIPosizioneFiscaleMese implements Parcelable {

    public static final Parcelable.Creator<UIPosizioneFiscaleMese> CREATOR =
            new UIPosizioneFiscaleMeseCreator();
    public final Date date;
    public final Long code;
    public final Date endDate;
    public final String label;
    public final Double taxAmount;
    public final Double creditAmount;
    public final String note;
    public final Double balance;
    public String translatedTitle;
    public String translatedDate;
    public String translatedAmount;

    /**
     * Arguments are stored as given, including the Date objects themselves, so a caller that later
     * mutates a Date also changes this object.
     */
    public UIPosizioneFiscaleMese(Date date,
                                  Long code,
                                  Date endDate,
                                  String label,
                                  Double taxAmount,
                                  Double creditAmount,
                                  String note,
                                  Double balance,
                                  String translatedTitle,
                                  String translatedDate,
                                  String translatedAmount) {
        this.date = date;
        this.code = code;
        this.endDate = endDate;
        this.label = label;
        this.taxAmount = taxAmount;
        this.creditAmount = creditAmount;
        this.note = note;
        this.balance = balance;
        this.translatedTitle = translatedTitle;
        this.translatedDate = translatedDate;
        this.translatedAmount = translatedAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeSerializable stores a null Date without a flag, and the creator casts the result
        // back to Date.
        parcel.writeSerializable(this.date);
        Long code = this.code;
        // The nullable Long and each Double become flag 1 plus the value, or 0 alone. For example,
        // taxAmount = 12.5 writes 1 then 12.5, and the creator reads the 1 and then 12.5.
        if (code != null) {
            parcel.writeInt(1);
            parcel.writeLong(code.longValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeSerializable(this.endDate);
        parcel.writeString(this.label);
        Double taxAmount = this.taxAmount;
        if (taxAmount != null) {
            parcel.writeInt(1);
            parcel.writeDouble(taxAmount.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        Double creditAmount = this.creditAmount;
        if (creditAmount != null) {
            parcel.writeInt(1);
            parcel.writeDouble(creditAmount.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.note);
        Double balance = this.balance;
        if (balance != null) {
            parcel.writeInt(1);
            parcel.writeDouble(balance.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.translatedTitle);
        parcel.writeString(this.translatedDate);
        parcel.writeString(this.translatedAmount);
    }

    public static final class UIPosizioneFiscaleMeseCreator implements Creator<UIPosizioneFiscaleMese> {
        public UIPosizioneFiscaleMese createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments are evaluated from left to right, so these reads mirror the writes
            // exactly, which matters because the parcel holds no names. Note sits between the
            // second and third amounts, so moving either on one side shifts every later read.
            return new UIPosizioneFiscaleMese((Date) parcel.readSerializable(),
                    parcel.readInt() != 0 ? parcel.readLong() : null,
                    (Date) parcel.readSerializable(),
                    parcel.readString(),
                    parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null,
                    parcel.readInt() != 0 ? parcel.readDouble() : null,
                    parcel.readString(),
                    parcel.readInt() != 0 ? parcel.readDouble() : null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString());
        }

        /**
         * Lets the framework build a typed array of the requested size, with every slot null.
         */
        public UIPosizioneFiscaleMese[] newArray(int paramInt) {
            return new UIPosizioneFiscaleMese[paramInt];
        }
    }
}
