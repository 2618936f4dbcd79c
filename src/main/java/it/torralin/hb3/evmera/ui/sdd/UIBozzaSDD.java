package it.torralin.hb3.evmera.ui.sdd;

import android.os.Parcel;
import android.os.Parcelable;

import shared.support.outline.helpers.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Parcelable draft summary; importo, intestazione and divisa may be null.
 */
public final class UIBozzaSDD implements Parcelable {

    public static final Parcelable.Creator<UIBozzaSDD> CREATOR = new UIBozzaSDDCreator();
    public final Date dataUltimaModifica;
    public final Double importo;
    public final String intestazione;
    public final String divisa;

    public UIBozzaSDD(Date dataUltimaModifica, Double importo, String intestazione, String divisa) {
        Intrinsics.checkNotNullParameter(dataUltimaModifica, "dataUltimaModifica");
        this.dataUltimaModifica = dataUltimaModifica;
        this.importo = importo;
        this.intestazione = intestazione;
        this.divisa = divisa;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UIBozzaSDD) {
                UIBozzaSDD uiBozzaSDD = (UIBozzaSDD) other;
                if (Intrinsics.areEqual(this.dataUltimaModifica, uiBozzaSDD.dataUltimaModifica) && Intrinsics.areEqual(this.importo, uiBozzaSDD.importo) && Intrinsics.areEqual(this.intestazione, uiBozzaSDD.intestazione) && Intrinsics.areEqual(this.divisa, uiBozzaSDD.divisa)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Date date = this.dataUltimaModifica;
        int hashCode = (date != null ? date.hashCode() : 0) * 31;
        Double d = this.importo;
        int hashCode2 = (hashCode + (d != null ? d.hashCode() : 0)) * 31;
        String intestazione = this.intestazione;
        int hashCode3 = (hashCode2 + (intestazione != null ? intestazione.hashCode() : 0)) * 31;
        String divisa = this.divisa;
        return hashCode3 + (divisa != null ? divisa.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("UIBozzaSDD(dataUltimaModifica=");
        builder.append(this.dataUltimaModifica);
        builder.append(", importo=");
        builder.append(this.importo);
        builder.append(", intestazione=");
        builder.append(this.intestazione);
        builder.append(", divisa=");
        return TextHelper.finishWithString(builder, this.divisa, ")");
    }

    /**
     * The date is written as a serializable, importo as a presence flag plus a double, then
     * intestazione and divisa. createFromParcel reads the same sequence, so change both sides
     * together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeSerializable(this.dataUltimaModifica);
        Double d = this.importo;
        // A null amount writes only the 0 flag, and the reader then skips readDouble. A present
        // amount comes back as a boxed Double.
        if (d != null) {
            TextHelper.writePresentDouble(parcel, 1, d);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.intestazione);
        parcel.writeString(this.divisa);
    }

    public static final class UIBozzaSDDCreator implements Parcelable.Creator<UIBozzaSDD> {
        @Override // android.os.Parcelable.Creator
        public UIBozzaSDD createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Left-to-right argument evaluation fixes the read order: date, flag, optional double,
            // then two strings.
            return new UIBozzaSDD((Date) in.readSerializable(), in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null, in.readString(), in.readString());
        }

        @Override // android.os.Parcelable.Creator
        public UIBozzaSDD[] newArray(int size) {
            return new UIBozzaSDD[size];
        }
    }
}
