package it.torralin.hb3.evmera.ui.compravenditatitoli;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import common.support.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Thirteen fields parcelled strictly by position. equals, hashCode and toString cover every field.
 */
public final class UiTitoloInfo implements Parcelable {
    public final String descTitolo;
    public final String isin;
    public final CharSequence ultimoPrezzo;
    public final CharSequence varPerc;
    public final CharSequence ultimoPrezzoBook;
    public final CharSequence varPercBook;
    public final String saldoTitolo;
    public final List<String> mercati;
    public final String mercatoSelezionato;
    public final double controvaloreTitoloSaldoDivisa;
    public final Integer varPercColorResId;
    public final long divisore;
    public final Integer tipoTitolo;

    public static final class InfoCreator implements Parcelable.Creator<UiTitoloInfo> {
        public UiTitoloInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The read order mirrors writeToParcel exactly. Each nullable Integer arrives as a
            // marker int: 0 means null, and any other marker is followed by the value.
            // createStringArrayList returns an ArrayList, or null when a null list was written.
            return new UiTitoloInfo(parcel.readString(),
                                    parcel.readString(),
                                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                    parcel.readString(),
                                    parcel.createStringArrayList(),
                                    parcel.readString(),
                                    parcel.readDouble(),
                                    parcel.readInt() != 0 ? parcel.readInt() : null,
                                    parcel.readLong(),
                                    parcel.readInt() != 0 ? parcel.readInt() : null);
        }

        public UiTitoloInfo[] newArray(int size) {
            return new UiTitoloInfo[size];
        }
    }

    public static final Creator<UiTitoloInfo> CREATOR = new InfoCreator();

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UiTitoloInfo) {
                UiTitoloInfo info = (UiTitoloInfo) o;
                return Intrinsics.areEqual(descTitolo, info.descTitolo) &&
                       Intrinsics.areEqual(isin, info.isin) &&
                       Intrinsics.areEqual(ultimoPrezzo, info.ultimoPrezzo) &&
                       Intrinsics.areEqual(varPerc, info.varPerc) &&
                       Intrinsics.areEqual(ultimoPrezzoBook, info.ultimoPrezzoBook) &&
                       Intrinsics.areEqual(varPercBook, info.varPercBook) &&
                       Intrinsics.areEqual(saldoTitolo, info.saldoTitolo) &&
                       Intrinsics.areEqual(mercati, info.mercati) &&
                       Intrinsics.areEqual(mercatoSelezionato, info.mercatoSelezionato) &&
                       Double.compare(controvaloreTitoloSaldoDivisa, info.controvaloreTitoloSaldoDivisa) ==
                       0 &&
                       Intrinsics.areEqual(varPercColorResId, info.varPercColorResId) &&
                       divisore == info.divisore &&
                       Intrinsics.areEqual(tipoTitolo, info.tipoTitolo);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String descTitolo = this.descTitolo;
        int hash1 = (descTitolo != null ? descTitolo.hashCode() : 0) * 31;
        String isin = this.isin;
        int hash2 = (hash1 + (isin != null ? isin.hashCode() : 0)) * 31;
        CharSequence ultimoPrezzo = this.ultimoPrezzo;
        int hash3 = (hash2 + (ultimoPrezzo != null ? ultimoPrezzo.hashCode() : 0)) * 31;
        CharSequence varPerc = this.varPerc;
        int hash4 = (hash3 + (varPerc != null ? varPerc.hashCode() : 0)) * 31;
        CharSequence ultimoPrezzoBook = this.ultimoPrezzoBook;
        int hash5 = (hash4 + (ultimoPrezzoBook != null ? ultimoPrezzoBook.hashCode() : 0)) * 31;
        CharSequence varPercBook = this.varPercBook;
        int hash6 = (hash5 + (varPercBook != null ? varPercBook.hashCode() : 0)) * 31;
        String saldoTitolo = this.saldoTitolo;
        int hash7 = (hash6 + (saldoTitolo != null ? saldoTitolo.hashCode() : 0)) * 31;
        List<String> mercati = this.mercati;
        int hash8 = (hash7 + (mercati != null ? mercati.hashCode() : 0)) * 31;
        String mercatoSelezionato = this.mercatoSelezionato;
        // Primitive fields are folded in with Double.hashCode and Long.hashCode between the 31
        // multiplications. Inserting or moving a field changes every hash value.
        int hash9 = ((hash8 + (mercatoSelezionato != null ? mercatoSelezionato.hashCode() : 0)) *
                     31 +
                     Double.hashCode(controvaloreTitoloSaldoDivisa)) *
                    31;
        Integer varPercColorResId = this.varPercColorResId;
        int hash10 = ((hash9 + (varPercColorResId != null ? varPercColorResId.hashCode() : 0)) * 31 +
                      Long.hashCode(divisore)) *
                     31;
        Integer tipoTitolo = this.tipoTitolo;
        return hash10 + (tipoTitolo != null ? tipoTitolo.hashCode() : 0);
    }

    public String toString() {
        return TextHelper.appendInfoEnd(TextHelper.startBuilder("UiTitoloInfo(descTitolo=")
                                                  .append(descTitolo)
                                                  .append(", isin=")
                                                  .append(isin)
                                                  .append(", ultimoPrezzo=")
                                                  .append(ultimoPrezzo)
                                                  .append(", varPerc=")
                                                  .append(varPerc)
                                                  .append(", ultimoPrezzoBook=")
                                                  .append(ultimoPrezzoBook)
                                                  .append(", varPercBook=")
                                                  .append(varPercBook)
                                                  .append(", saldoTitolo=")
                                                  .append(saldoTitolo)
                                                  .append(", mercati=")
                                                  .append(mercati)
                                                  .append(", mercatoSelezionato=")
                                                  .append(mercatoSelezionato)
                                                  .append(", controvaloreTitoloSaldoDivisa=")
                                                  .append(controvaloreTitoloSaldoDivisa)
                                                  .append(", varPercColorResId=")
                                                  .append(varPercColorResId)
                                                  .append(", divisore=")
                                                  .append(divisore)
                                                  .append(", tipoTitolo="),
                                       tipoTitolo,
                                       ")");
    }

    /**
     * Every write here must stay in the creator's read order, since nothing in the parcel names
     * the fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(descTitolo);
        parcel.writeString(isin);
        TextUtils.writeToParcel(ultimoPrezzo, parcel, 0);
        TextUtils.writeToParcel(varPerc, parcel, 0);
        TextUtils.writeToParcel(ultimoPrezzoBook, parcel, 0);
        TextUtils.writeToParcel(varPercBook, parcel, 0);
        parcel.writeString(saldoTitolo);
        // writeStringList keeps element order. A null list is written as -1 and reads back as
        // null.
        parcel.writeStringList(mercati);
        parcel.writeString(mercatoSelezionato);
        parcel.writeDouble(controvaloreTitoloSaldoDivisa);
        // Null is written as a single 0. Otherwise writeFlaggedInteger gets marker 1 and the
        // value, and the creator expects exactly that marker followed by the value.
        if (varPercColorResId != null) {
            TextHelper.writeFlaggedInteger(parcel, 1, varPercColorResId);
        } else {
            parcel.writeInt(0);
        }
        // divisore sits between the two nullable Integers, so it must keep this position relative
        // to both marker blocks.
        parcel.writeLong(divisore);
        if (tipoTitolo != null) {
            TextHelper.writeFlaggedInteger(parcel, 1, tipoTitolo);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * The price and text fields, saldoTitolo, varPercColorResId and tipoTitolo may be null. equals
     * and hashCode handle null for every reference field.
     */
    public UiTitoloInfo(String descTitolo,
                        String isin,
                        CharSequence ultimoPrezzo,
                        CharSequence varPerc,
                        CharSequence ultimoPrezzoBook,
                        CharSequence varPercBook,
                        String saldoTitolo,
                        List<String> mercati,
                        String mercatoSelezionato,
                        double controvaloreTitoloSaldoDivisa,
                        Integer varPercColorResId,
                        long divisore,
                        Integer tipoTitolo) {
        Intrinsics.checkNotNullParameter(descTitolo, "descTitolo");
        Intrinsics.checkNotNullParameter(isin, "isin");
        Intrinsics.checkNotNullParameter(mercati, "mercati");
        Intrinsics.checkNotNullParameter(mercatoSelezionato, "mercatoSelezionato");
        this.descTitolo = descTitolo;
        this.isin = isin;
        this.ultimoPrezzo = ultimoPrezzo;
        this.varPerc = varPerc;
        this.ultimoPrezzoBook = ultimoPrezzoBook;
        this.varPercBook = varPercBook;
        this.saldoTitolo = saldoTitolo;
        this.mercati = mercati;
        this.mercatoSelezionato = mercatoSelezionato;
        this.controvaloreTitoloSaldoDivisa = controvaloreTitoloSaldoDivisa;
        this.varPercColorResId = varPercColorResId;
        this.divisore = divisore;
        this.tipoTitolo = tipoTitolo;
    }
}
