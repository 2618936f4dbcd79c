/*
 * Parcelable value holding a UiTitoloNavSegno, two booleans, four strings, a nested
 * UIDispositiveState and two nullable boxed numbers, codiceConto and prezzoLimite, which are the
 * only mutable fields. writeToParcel and NavCreator share a fixed layout in field order: the enum
 * is stored by name and each nullable number is preceded by a presence int. The static copy method
 * and the flag-taking constructor both take a bit mask, from 1 for segnoOrdine to 512 for
 * descTitolo, with opposite meanings. In copy a set bit keeps the source value, while in the
 * constructor bits 16 to 512 replace the argument with a default.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.evmera.ui.common.UIDispositiveState;

import common.util.text.helper.TextHelper;

public final class UiTitoloNav implements Parcelable {

    public static final class NavCreator implements Parcelable.Creator<UiTitoloNav> {
        public UiTitoloNav createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Enum.valueOf throws IllegalArgumentException when the stored name matches no
            // UiTitoloNavSegno constant, so renaming a constant breaks existing parcels. Arguments
            // are read left to right in writeToParcel's order, and each boxed number's presence
            // int is consumed before its value.
            return new UiTitoloNav(Enum.valueOf(UiTitoloNavSegno.class, parcel.readString()),
                                   parcel.readInt() != 0,
                                   parcel.readString(),
                                   parcel.readString(),
                                   parcel.readString(),
                                   parcel.readInt() != 0,
                                   parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                                   parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null,
                                   UIDispositiveState.CREATOR.createFromParcel(parcel),
                                   parcel.readString());
        }

        public UiTitoloNav[] newArray(int size) {
            return new UiTitoloNav[size];
        }
    }

    public static final Creator<UiTitoloNav> CREATOR = new NavCreator();

    public final UiTitoloNavSegno segnoOrdine;
    public final boolean daPortafoglio;
    public final String codiceMercatoEsterno;
    public final String codiceIsin;
    public final String codiceMercato;
    public final boolean flagMercatoChiuso;
    /**
     * codiceConto and prezzoLimite are public and non-final yet take part in equals and hashCode,
     * so assigning them changes the hash of an instance already used as a key.
     */
    public Long codiceConto;
    public Double prezzoLimite;
    public final UIDispositiveState dispositiveState;
    public final String descTitolo;

    public int hashCode() {
        UiTitoloNavSegno segno = segnoOrdine;
        // Booleans contribute 1 or 0 and the other fields use their own hashCode, folded with 31
        // in the same order as equals; with segno hash h and daPortafoglio true, the first two
        // steps give (h*31+1)*31.
        int result = (segno != null ? segno.hashCode() : 0) * 31;
        boolean daPortafoglio = this.daPortafoglio;
        result = (result + (daPortafoglio ? 1 : 0)) * 31;
        String codiceMercatoEsterno = this.codiceMercatoEsterno;
        result = (result + (codiceMercatoEsterno != null ? codiceMercatoEsterno.hashCode() : 0)) * 31;
        String codiceIsin = this.codiceIsin;
        result = (result + (codiceIsin != null ? codiceIsin.hashCode() : 0)) * 31;
        String codiceMercato = this.codiceMercato;
        result = (result + (codiceMercato != null ? codiceMercato.hashCode() : 0)) * 31;
        boolean flagMercatoChiuso = this.flagMercatoChiuso;
        result = (result + (flagMercatoChiuso ? 1 : 0)) * 31;
        Long codiceConto = this.codiceConto;
        result = (result + (codiceConto != null ? codiceConto.hashCode() : 0)) * 31;
        Double prezzoLimite = this.prezzoLimite;
        result = (result + (prezzoLimite != null ? prezzoLimite.hashCode() : 0)) * 31;
        UIDispositiveState dispositiveState = this.dispositiveState;
        result = (result + (dispositiveState != null ? dispositiveState.hashCode() : 0)) * 31;
        String descTitolo = this.descTitolo;
        return result + (descTitolo != null ? descTitolo.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UiTitoloNav) {
                UiTitoloNav uiTitoloNav = (UiTitoloNav) obj;
                // The boxed numbers are compared through Intrinsics.areEqual, so Double.equals
                // rules apply: NaN equals NaN and 0.0 differs from -0.0, consistent with
                // Double.hashCode in hashCode.
                return Intrinsics.areEqual(this.segnoOrdine, uiTitoloNav.segnoOrdine) &&
                       this.daPortafoglio == uiTitoloNav.daPortafoglio &&
                       Intrinsics.areEqual(this.codiceMercatoEsterno, uiTitoloNav.codiceMercatoEsterno) &&
                       Intrinsics.areEqual(this.codiceIsin, uiTitoloNav.codiceIsin) &&
                       Intrinsics.areEqual(this.codiceMercato, uiTitoloNav.codiceMercato) &&
                       this.flagMercatoChiuso == uiTitoloNav.flagMercatoChiuso &&
                       Intrinsics.areEqual(this.codiceConto, uiTitoloNav.codiceConto) &&
                       Intrinsics.areEqual(this.prezzoLimite, uiTitoloNav.prezzoLimite) &&
                       Intrinsics.areEqual(this.dispositiveState, uiTitoloNav.dispositiveState) &&
                       Intrinsics.areEqual(this.descTitolo, uiTitoloNav.descTitolo);
            }
            return false;
        }
        return true;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return TextHelper.appendNavEnd(TextHelper.startBuilder("UiTitoloNav(segnoOrdine=")
                .append(segnoOrdine).append(", daPortafoglio=")
                .append(daPortafoglio).append(", codiceMercatoEsterno=")
                .append(codiceMercatoEsterno).append(", codiceIsin=")
                .append(codiceIsin).append(", codiceMercato=")
                .append(codiceMercato).append(", flagMercatoChiuso=")
                .append(flagMercatoChiuso).append(", codiceConto=")
                .append(codiceConto).append(", prezzoLimite=")
                .append(prezzoLimite).append(", dispositiveState=")
                .append(dispositiveState).append(", descTitolo="), descTitolo, ")");
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // segnoOrdine is non-null by the constructor check, and NavCreator maps this name back
        // with Enum.valueOf.
        parcel.writeString(segnoOrdine.name());
        parcel.writeInt(daPortafoglio ? 1 : 0);
        parcel.writeString(codiceMercatoEsterno);
        parcel.writeString(codiceIsin);
        parcel.writeString(codiceMercato);
        parcel.writeInt(flagMercatoChiuso ? 1 : 0);
        // A null number is written as a single 0 int. Otherwise a TextHelper helper gets flag 1
        // and the value, which NavCreator reads back as a nonzero int followed by a long, or by a
        // double for prezzoLimite.
        if (codiceConto != null) {
            TextHelper.writeFlaggedLong(parcel, 1, codiceConto);
        } else {
            parcel.writeInt(0);
        }
        if (prezzoLimite != null) {
            TextHelper.writeFlaggedDouble(parcel, 1, prezzoLimite);
        } else {
            parcel.writeInt(0);
        }
        // The nested state writes itself inline at this point and NavCreator reads it in the same
        // slot with UIDispositiveState.CREATOR, so descTitolo stays aligned only if both sides
        // agree on its size.
        this.dispositiveState.writeToParcel(parcel, 0);
        parcel.writeString(descTitolo);
    }

    public UiTitoloNav(UiTitoloNavSegno segnoOrdine,
                       boolean daPortafoglio,
                       String codiceMercatoEsterno,
                       String codiceIsin,
                       String codiceMercato,
                       boolean flagMercatoChiuso,
                       Long codiceConto,
                       Double prezzoLimite,
                       UIDispositiveState dispositiveState,
                       String descTitolo) {
        // Only segnoOrdine, codiceMercatoEsterno, codiceIsin and dispositiveState are required;
        // codiceMercato, codiceConto, prezzoLimite and descTitolo may be null.
        Intrinsics.checkNotNullParameter(segnoOrdine, "segnoOrdine");
        Intrinsics.checkNotNullParameter(codiceMercatoEsterno, "codiceMercatoEsterno");
        Intrinsics.checkNotNullParameter(codiceIsin, "codiceIsin");
        Intrinsics.checkNotNullParameter(dispositiveState, "dispositiveState");
        this.segnoOrdine = segnoOrdine;
        this.daPortafoglio = daPortafoglio;
        this.codiceMercatoEsterno = codiceMercatoEsterno;
        this.codiceIsin = codiceIsin;
        this.codiceMercato = codiceMercato;
        this.flagMercatoChiuso = flagMercatoChiuso;
        this.codiceConto = codiceConto;
        this.prezzoLimite = prezzoLimite;
        this.dispositiveState = dispositiveState;
        this.descTitolo = descTitolo;
    }

    /**
     * For example, flags 10 (2 + 8) keeps daPortafoglio and codiceIsin from copy and takes every
     * other field from the arguments, while 1023 reproduces copy field for field. The null checks
     * run on the chosen values, so a null argument passes when its bit selects the source value
     * instead.
     */
    public static UiTitoloNav copy(UiTitoloNav copy,
                                   UiTitoloNavSegno segnoOrdine,
                                   boolean daPortafoglio,
                                   String codiceMercatoEsterno,
                                   String codiceIsin,
                                   String codiceMercato,
                                   boolean flagMercatoChiuso,
                                   Long codiceConto,
                                   Double prezzoLimite,
                                   UIDispositiveState dispositiveState,
                                   String descTitolo,
                                   int flags) {

        // Bits set in flags take the field from the source instance; cleared bits use the argument
        segnoOrdine = (flags & 1) != 0 ? copy.segnoOrdine : segnoOrdine;
        daPortafoglio = (flags & 2) != 0 ? copy.daPortafoglio : daPortafoglio;
        String codiceMercatoEsterno2 = (flags & 4) != 0 ? copy.codiceMercatoEsterno : codiceMercatoEsterno;
        String codiceIsin2 = (flags & 8) != 0 ? copy.codiceIsin : codiceIsin;
        String codiceMercato2 = (flags & 16) != 0 ? copy.codiceMercato : codiceMercato;
        boolean flagMercatoChiuso2 = (flags & 32) != 0 ? copy.flagMercatoChiuso : flagMercatoChiuso;
        Long codiceConto2 = (flags & 64) != 0 ? copy.codiceConto : codiceConto;
        Double prezzoLimite2 = (flags & 128) != 0 ? copy.prezzoLimite : prezzoLimite;
        UIDispositiveState dispositiveState2 = (flags & 256) != 0 ? copy.dispositiveState : dispositiveState;
        String descTitolo2 = (flags & 512) != 0 ? copy.descTitolo : descTitolo;
        Intrinsics.checkNotNullParameter(segnoOrdine, "segnoOrdine");
        Intrinsics.checkNotNullParameter(codiceMercatoEsterno2, "codiceMercatoEsterno");
        Intrinsics.checkNotNullParameter(codiceIsin2, "codiceIsin");
        Intrinsics.checkNotNullParameter(dispositiveState2, "dispositiveState");
        return new UiTitoloNav(segnoOrdine,
                               daPortafoglio,
                               codiceMercatoEsterno2,
                               codiceIsin2,
                               codiceMercato2,
                               flagMercatoChiuso2,
                               codiceConto2,
                               prezzoLimite2,
                               dispositiveState2,
                               descTitolo2);
    }

    /**
     * Bits 16, 32, 64 and 128 replace codiceMercato, flagMercatoChiuso, codiceConto and
     * prezzoLimite with null or false. Bit 256 supplies a new UIDispositiveState(null, null,
     * false, 7); without it, the given dispositiveState is passed on. Bit 512 replaces descTitolo with null.
     */
    public UiTitoloNav(UiTitoloNavSegno segnoOrdine,
                       boolean daPortafoglio,
                       String codiceMercatoEsterno,
                       String codiceIsin,
                       String codiceMercato,
                       boolean flagMercatoChiuso,
                       Long codiceConto,
                       Double prezzoLimite,
                       UIDispositiveState dispositiveState,
                       String descTitolo,
                       int flags) {
        // Bits 1, 2, 4 and 8 have no effect here, so segnoOrdine, daPortafoglio,
        // codiceMercatoEsterno and codiceIsin always come from the arguments, and the three
        // references among them must be non-null. When bit 256 is set the dispositiveState
        // argument is ignored and may be null, because the delegated constructor checks only the
        // chosen value. For example, flags 768 (256 + 512) gives a fresh default state and a null
        // descTitolo while keeping every other argument.
        this(segnoOrdine,
             daPortafoglio,
             codiceMercatoEsterno,
             codiceIsin,
             (flags & 16) != 0 ? null : codiceMercato,
             (flags & 32) != 0 ? false : flagMercatoChiuso,
             (flags & 64) != 0 ? null : codiceConto,
             (flags & 128) != 0 ? null : prezzoLimite,
             (flags & 256) != 0
             ? new UIDispositiveState(null, null, false, 7)
             : dispositiveState,
             (flags & 512) != 0 ? null : descTitolo);

    }
}
