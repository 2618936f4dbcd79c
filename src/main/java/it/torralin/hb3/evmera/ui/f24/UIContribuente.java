/*
 * Holds the taxpayer data of an F24 payment as a value object whose fields are all final, and
 * passes it between Android components as a Parcelable. The main constructor rejects a null fiscal
 * code, surname, first name, gender, municipality or province, while the tax year, birth date and
 * both guardian fields may be null. A second constructor takes a bit mask that sets chosen
 * optional fields to null before delegating. equals and hashCode cover all ten fields, and
 * writeToParcel and the nested creator must keep the same field order.
 */
package it.torralin.hb3.evmera.ui.f24;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Rappresenta le informazioni anagrafiche del contribuente per il pagamento con modello F24.
 */
public final class UIContribuente implements Parcelable {
    public final String fiscalCode;
    /**
     * Anno impostale solare di riferimento
     */
    public final Boolean taxYear;

    public final String surname;
    public final String firstName;
    public final Date birthDate;

    public final String gender;
    public final String municipality;
    public final String province;

    public final String guardianFiscalCode;
    public final String guardianIdentifier;

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, and
     * UIModelloF24's creator calls it directly to read a nested taxpayer.
     */
    public static final Creator<UIContribuente> CREATOR = new ContribuenteCreator();

    public UIContribuente(String fiscalCode, Boolean taxYear, String surname, String firstName, Date birthDate, String gender, String municipality, String province, String guardianFiscalCode, String guardianIdentifier) {
        // The names passed to these checks are the ones reported when a required argument is null;
        // a required string that is read back as null from a parcel also fails here.
        Intrinsics.checkNotNullParameter(fiscalCode, "codiceFiscale");
        Intrinsics.checkNotNullParameter(surname, "cognome");
        Intrinsics.checkNotNullParameter(firstName, "nome");
        Intrinsics.checkNotNullParameter(gender, "sesso");
        Intrinsics.checkNotNullParameter(municipality, "comune");
        Intrinsics.checkNotNullParameter(province, "provincia");
        this.fiscalCode = fiscalCode;
        this.taxYear = taxYear;
        this.surname = surname;
        this.firstName = firstName;
        this.birthDate = birthDate;
        this.gender = gender;
        this.municipality = municipality;
        this.province = province;
        this.guardianFiscalCode = guardianFiscalCode;
        this.guardianIdentifier = guardianIdentifier;
    }

    // Costruttore con valori predefiniti per i campi selezionati da mask.
    public UIContribuente(String fiscalCode, Boolean taxYear, String surname, String firstName, Date birthDate, String gender, String municipality, String province, String guardianFiscalCode, String guardianIdentifier, int mask) {
        // Each set bit replaces one argument with null: bit 2 the tax year, 16 the birth date, 256
        // the guardian fiscal code and 512 the guardian identifier. For example, mask 18 (2 + 16)
        // drops the tax year and birth date and keeps the rest as passed; no other bit changes the
        // result.
        this(fiscalCode, (mask & 2) != 0 ? (Boolean)null : taxYear, surname, firstName, (mask & 16) != 0 ? (Date)null : birthDate, gender, municipality, province, (mask & 256) != 0 ? (String)null : guardianFiscalCode, (mask & 512) != 0 ? (String)null : guardianIdentifier);
        int taxYearFlag = mask & 2;
        int guardianFlag = mask & 256;
        guardianFlag = mask & 512;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Every one of the ten fields is compared with null-aware equality, so two instances with the
     * same nulls in the same places are equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UIContribuente)) {
            return false;
        } else {
            UIContribuente contribuente = (UIContribuente)other;
            return Intrinsics.areEqual(this.fiscalCode, contribuente.fiscalCode)
                    && Intrinsics.areEqual(this.taxYear, contribuente.taxYear)
                    && Intrinsics.areEqual(this.surname, contribuente.surname)
                    && Intrinsics.areEqual(this.firstName, contribuente.firstName)
                    && Intrinsics.areEqual(this.birthDate, contribuente.birthDate)
                    && Intrinsics.areEqual(this.gender, contribuente.gender)
                    && Intrinsics.areEqual(this.municipality, contribuente.municipality)
                    && Intrinsics.areEqual(this.province, contribuente.province)
                    && Intrinsics.areEqual(this.guardianFiscalCode, contribuente.guardianFiscalCode)
                    && Intrinsics.areEqual(this.guardianIdentifier, contribuente.guardianIdentifier);
        }
    }

    /**
     * Folds the ten fields into a base-31 polynomial in the same order as equals, with 0 for a
     * null field, so equal instances give the same hash.
     */
    public int hashCode() {
        String text = this.fiscalCode;
        int fieldHash = text != null ? text.hashCode() : 0;
        int result = fieldHash * 31;
        Boolean taxYearValue = this.taxYear;
        fieldHash = taxYearValue != null ? taxYearValue.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.surname;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.firstName;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        Date date = this.birthDate;
        fieldHash = date != null ? date.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.gender;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.municipality;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.province;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.guardianFiscalCode;
        fieldHash = text != null ? text.hashCode() : 0;
        result = (result + fieldHash) * 31;
        text = this.guardianIdentifier;
        fieldHash = text != null ? text.hashCode() : 0;
        int hash = result + fieldHash;
        return hash;
    }

    public String toString() {
        String text = "UIContribuente(codiceFiscale=" + this.fiscalCode + ", annoImpostaSolare=" + this.taxYear + ", cognome=" + this.surname + ", nome=" + this.firstName + ", dataNascita=" + this.birthDate + ", sesso=" + this.gender + ", comune=" + this.municipality + ", provincia=" + this.province + ", codiceFiscaleTutore=" + this.guardianFiscalCode + ", codiceIdentificativoCFTutore=" + this.guardianIdentifier + ")";
        return text;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.fiscalCode);
        Boolean taxYearValue = this.taxYear;
        int taxYearFlag;
        // The nullable Boolean takes one or two ints: null is written as 0, TRUE as 1 then 1, and
        // FALSE as 1 then 0.
        if (taxYearValue != null) {
            parcel.writeInt(1);
            taxYearFlag = taxYearValue ? 1 : 0;
        } else {
            taxYearFlag = 0;
        }

        parcel.writeInt(taxYearFlag);
        parcel.writeString(this.surname);
        parcel.writeString(this.firstName);
        // The birth date goes through Java serialization and is read back with readSerializable
        // and a cast to Date.
        parcel.writeSerializable(this.birthDate);
        parcel.writeString(this.gender);
        parcel.writeString(this.municipality);
        parcel.writeString(this.province);
        parcel.writeString(this.guardianFiscalCode);
        parcel.writeString(this.guardianIdentifier);
    }

    public static final class ContribuenteCreator implements Creator<UIContribuente> {
        public UIContribuente createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads in write order; the inner readInt for the tax year runs only when the marker
            // is non-zero, so a null written as a single 0 uses up just one int.
            return new UIContribuente(in.readString(), in.readInt() != 0 ? in.readInt() != 0 : null, in.readString(), in.readString(), (Date)in.readSerializable(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        public UIContribuente[] newArray(int size) {
            return new UIContribuente[size];
        }
    }
}
