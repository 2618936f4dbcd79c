package it.torralin.hb3.evmera.ui.sdd;

import android.os.Parcel;
import android.os.Parcelable;

import shared.support.outline.helpers.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Parcelable summary of a sent order; all three fields may be null.
 */
public final class UIInviatoSDD implements Parcelable {

    public static final Parcelable.Creator<UIInviatoSDD> CREATOR = new UIInviatoSDDCreator();
    public final Date dataDisposizione;
    public final Double importo;
    public final String intestazione;

    public UIInviatoSDD(Date dataDisposizione, Double importo, String intestazione) {
        this.dataDisposizione = dataDisposizione;
        this.importo = importo;
        this.intestazione = intestazione;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UIInviatoSDD) {
                UIInviatoSDD uiInviatoSDD = (UIInviatoSDD) other;
                if (Intrinsics.areEqual(this.dataDisposizione, uiInviatoSDD.dataDisposizione) && Intrinsics.areEqual(this.importo, uiInviatoSDD.importo) && Intrinsics.areEqual(this.intestazione, uiInviatoSDD.intestazione)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals with multiplier 31; a null field adds 0.
     */
    public int hashCode() {
        Date date = this.dataDisposizione;
        int hashCode = (date != null ? date.hashCode() : 0) * 31;
        Double d = this.importo;
        int hashCode2 = (hashCode + (d != null ? d.hashCode() : 0)) * 31;
        String intestazione = this.intestazione;
        return hashCode2 + (intestazione != null ? intestazione.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("UIInviatoSDD(dataDisposizione=");
        builder.append(this.dataDisposizione);
        builder.append(", importo=");
        builder.append(this.importo);
        builder.append(", intestazione=");
        return TextHelper.finishWithString(builder, this.intestazione, ")");
    }

    /**
     * Write order is date, importo flag plus an optional double, then intestazione, and
     * createFromParcel must read the same.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeSerializable(this.dataDisposizione);
        Double d = this.importo;
        // A null amount writes only 0, and the reader then reads no double.
        if (d != null) {
            TextHelper.writePresentDouble(parcel, 1, d);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.intestazione);
    }

    public static final class UIInviatoSDDCreator implements Parcelable.Creator<it.torralin.hb3.evmera.ui.sdd.UIInviatoSDD> {
        @Override // android.os.Parcelable.Creator
        public it.torralin.hb3.evmera.ui.sdd.UIInviatoSDD createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Left-to-right argument evaluation keeps the reads in write order.
            return new it.torralin.hb3.evmera.ui.sdd.UIInviatoSDD((Date) in.readSerializable(), in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null, in.readString());
        }

        @Override // android.os.Parcelable.Creator
        public it.torralin.hb3.evmera.ui.sdd.UIInviatoSDD[] newArray(int size) {
            return new UIInviatoSDD[size];
        }
    }
}
