/*
 * Bundles one record made of two nullable Integers, an outcome text and five nullable Double
 * amounts with a mutable expanded flag and seven mutable text fields, and carries all sixteen
 * values across an Android Parcel. writeToParcel writes the fields in declaration order. It puts
 * an int presence flag before each nullable Integer or Double and writes the boolean as 1 or 0.
 * The nested creator rebuilds the object by reading in that same order inside a single constructor
 * call. equals and hashCode cover all sixteen fields, the mutable ones included.
 */
package it.torralin.hb3.evmera.ui.posizionefiscale;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Instances are not fully immutable: isExpanded and the seven text fields after it are public and
 * non-final, so any code holding a reference can change them in place.
 */
@SuppressWarnings("unused")
public final class UIPosizioneFiscaleAnno implements Parcelable {

    /**
     * The framework looks this creator up by the name CREATOR when it unparcels the object.
     */
    public static final Parcelable.Creator<UIPosizioneFiscaleAnno> CREATOR =
            new UIPosizioneFiscaleAnnoCreator();

    /**
     * Each of the eight final values may be null. In the parcel, a null Integer or Double is
     * marked by a 0 flag, while esito, being a String, is written directly.
     */
    public final Integer anno;
    public final Integer annoScadenza;
    public final String esito;
    public final Double importoTotaleAnno;
    public final Double minusvalenzeAccantonate;
    public final Double creditiImposta;
    public final Double minusvalenzeImportate;
    public final Double minusvalenzeCertificate;
    /**
     * Changing isExpanded or any text field below changes equals and hashCode, so change them only
     * while the object is not a key in a hash-based set or map.
     */
    public boolean isExpanded;
    public String posizioneFiscaleDetailCtaTranslated;
    public String scadenzaTranslated;
    public String importoTotaleTranslated;
    public String minusValenzeAccantonateTranslated;
    public String beneficioFiscaleTranslated;
    public String minusValenzeImportateTranslated;
    public String minusValenzeCertificateTranslated;

    /**
     * Stores every argument as given, with no checks or defaults; the creator passes its arguments
     * in the same order in which the fields are written.
     */
    public UIPosizioneFiscaleAnno(Integer anno, Integer annoScadenza, String esito,
                                  Double importoTotaleAnno,
                                  Double minusvalenzeAccantonate,
                                  Double creditiImposta,
                                  Double minusvalenzeImportate,
                                  Double minusvalenzeCertificate,
                                  boolean isExpanded,
                                  String posizioneFiscaleDetailCtaTranslated,
                                  String scadenzaTranslated,
                                  String importoTotaleTranslated,
                                  String minusValenzeAccantonateTranslated,
                                  String beneficioFiscaleTranslated,
                                  String minusValenzeImportateTranslated,
                                  String minusValenzeCertificateTranslated) {

        this.anno = anno;
        this.annoScadenza = annoScadenza;
        this.esito = esito;
        this.importoTotaleAnno = importoTotaleAnno;
        this.minusvalenzeAccantonate = minusvalenzeAccantonate;
        this.creditiImposta = creditiImposta;
        this.minusvalenzeImportate = minusvalenzeImportate;
        this.minusvalenzeCertificate = minusvalenzeCertificate;
        this.isExpanded = isExpanded;
        this.posizioneFiscaleDetailCtaTranslated = posizioneFiscaleDetailCtaTranslated;
        this.scadenzaTranslated = scadenzaTranslated;
        this.importoTotaleTranslated = importoTotaleTranslated;
        this.minusValenzeAccantonateTranslated = minusValenzeAccantonateTranslated;
        this.beneficioFiscaleTranslated = beneficioFiscaleTranslated;
        this.minusValenzeImportateTranslated = minusValenzeImportateTranslated;
        this.minusValenzeCertificateTranslated = minusValenzeCertificateTranslated;
    }

    @Override
    public boolean equals(Object other) {
        boolean returnVal = false;
        if (this == other) {
            returnVal = true;
        } else if (other instanceof UIPosizioneFiscaleAnno) {
            UIPosizioneFiscaleAnno that = (UIPosizioneFiscaleAnno) other;
            // Boxed values and strings go through the null-safe Intrinsics.areEqual, while the
            // primitive isExpanded is compared with ==, so two records that differ only in being
            // expanded are not equal.
            returnVal = Intrinsics.areEqual(anno, that.anno)
                    && Intrinsics.areEqual(annoScadenza, that.annoScadenza)
                    && Intrinsics.areEqual(esito, that.esito)
                    && Intrinsics.areEqual(importoTotaleAnno, that.importoTotaleAnno)
                    && Intrinsics.areEqual(minusvalenzeAccantonate, that.minusvalenzeAccantonate)
                    && Intrinsics.areEqual(creditiImposta, that.creditiImposta)
                    && Intrinsics.areEqual(minusvalenzeImportate, that.minusvalenzeImportate)
                    && Intrinsics.areEqual(minusvalenzeCertificate, that.minusvalenzeCertificate)
                    && isExpanded == that.isExpanded
                    && Intrinsics.areEqual(posizioneFiscaleDetailCtaTranslated, that.posizioneFiscaleDetailCtaTranslated)
                    && Intrinsics.areEqual(scadenzaTranslated, that.scadenzaTranslated)
                    && Intrinsics.areEqual(importoTotaleTranslated, that.importoTotaleTranslated)
                    && Intrinsics.areEqual(minusValenzeAccantonateTranslated, that.minusValenzeAccantonateTranslated)
                    && Intrinsics.areEqual(beneficioFiscaleTranslated, that.beneficioFiscaleTranslated)
                    && Intrinsics.areEqual(minusValenzeImportateTranslated, that.minusValenzeImportateTranslated)
                    && Intrinsics.areEqual(minusValenzeCertificateTranslated, that.minusValenzeCertificateTranslated);
        }

        return returnVal;
    }

    @Override
    public int hashCode() {
        // A 31-based fold in field order, with 0 for null and 1 or 0 for isExpanded, over the
        // fields equals compares. With every other field null, isExpanded = true adds 1, and each
        // of the seven fields after it multiplies by 31, giving 31^7, which wraps to 1742810335;
        // false gives 0.
        int result = anno != null ? anno.hashCode() : 0;
        result = 31 * result + (annoScadenza != null ? annoScadenza.hashCode() : 0);
        result = 31 * result + (esito != null ? esito.hashCode() : 0);
        result = 31 * result + (importoTotaleAnno != null ? importoTotaleAnno.hashCode() : 0);
        result = 31 * result + (minusvalenzeAccantonate != null ? minusvalenzeAccantonate.hashCode() : 0);
        result = 31 * result + (creditiImposta != null ? creditiImposta.hashCode() : 0);
        result = 31 * result + (minusvalenzeImportate != null ? minusvalenzeImportate.hashCode() : 0);
        result = 31 * result + (minusvalenzeCertificate != null ? minusvalenzeCertificate.hashCode() : 0);
        result = 31 * result + (isExpanded ? 1 : 0);
        result = 31 * result + (posizioneFiscaleDetailCtaTranslated != null ? posizioneFiscaleDetailCtaTranslated.hashCode() : 0);
        result = 31 * result + (scadenzaTranslated != null ? scadenzaTranslated.hashCode() : 0);
        result = 31 * result + (importoTotaleTranslated != null ? importoTotaleTranslated.hashCode() : 0);
        result = 31 * result + (minusValenzeAccantonateTranslated != null ? minusValenzeAccantonateTranslated.hashCode() : 0);
        result = 31 * result + (beneficioFiscaleTranslated != null ? beneficioFiscaleTranslated.hashCode() : 0);
        result = 31 * result + (minusValenzeImportateTranslated != null ? minusValenzeImportateTranslated.hashCode() : 0);
        result = 31 * result + (minusValenzeCertificateTranslated != null ? minusValenzeCertificateTranslated.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "UIPosizioneFiscaleAnno(anno=" + anno + ", annoScadenza=" + annoScadenza + ", esito=" + esito + ", importoTotaleAnno=" + importoTotaleAnno + ", minusvalenzeAccantonate=" + minusvalenzeAccantonate + ", creditiImposta=" + creditiImposta + ", minusvalenzeImportate=" + minusvalenzeImportate + ", minusvalenzeCertificate=" + minusvalenzeCertificate + ", isExpanded=" + isExpanded + ", posizioneFiscaleDetailCtaTranslated=" + posizioneFiscaleDetailCtaTranslated + ", scadenzaTranslated=" + scadenzaTranslated + ", importoTotaleTranslated=" + importoTotaleTranslated + ", minusValenzeAccantonateTranslated=" + minusValenzeAccantonateTranslated + ", beneficioFiscaleTranslated=" + beneficioFiscaleTranslated + ", minusValenzeImportateTranslated=" + minusValenzeImportateTranslated + ", minusValenzeCertificateTranslated=" + minusValenzeCertificateTranslated + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is the format, and the creator reads it by position, so adding, removing
        // or reordering a field needs the same edit in both places.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Integer anno = this.anno;
        // A nullable Integer becomes flag 1 plus the int, or flag 0 alone, because writeInt cannot
        // carry null.
        if (anno != null) {
            parcel.writeInt(1);
            parcel.writeInt(anno.intValue());
        } else {
            parcel.writeInt(0);
        }

        Integer annoscadenza = this.annoScadenza;
        if (annoscadenza != null) {
            parcel.writeInt(1);
            parcel.writeInt(annoscadenza.intValue());
        } else {
            parcel.writeInt(0);
        }

        // esito is a String and writeString stores null itself, so no presence flag sits between
        // annoScadenza and the amounts.
        parcel.writeString(this.esito);
        // The five Double amounts follow the same flag-then-value pattern. For example, a null
        // importoTotaleAnno writes just 0, and the next int in the parcel is the flag for
        // minusvalenzeAccantonate.
        Double importoTotaleAnno = this.importoTotaleAnno;
        if (importoTotaleAnno != null) {
            parcel.writeInt(1);
            parcel.writeDouble(importoTotaleAnno.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        Double minusvalenzeAccantonate = this.minusvalenzeAccantonate;
        if (minusvalenzeAccantonate != null) {
            parcel.writeInt(1);
            parcel.writeDouble(minusvalenzeAccantonate.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        Double creditiImposta = this.creditiImposta;
        if (creditiImposta != null) {
            parcel.writeInt(1);
            parcel.writeDouble(creditiImposta.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        Double minusvalenzeImportate = this.minusvalenzeImportate;
        if (minusvalenzeImportate != null) {
            parcel.writeInt(1);
            parcel.writeDouble(minusvalenzeImportate.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        Double minusvalenzeCertificate = this.minusvalenzeCertificate;
        if (minusvalenzeCertificate != null) {
            parcel.writeInt(1);
            parcel.writeDouble(minusvalenzeCertificate.doubleValue());
        } else {
            parcel.writeInt(0);
        }

        // The boolean is written as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(this.isExpanded ? 1 : 0);
        // The seven text fields end the parcel, each written by writeString, which handles null
        // directly.
        parcel.writeString(this.posizioneFiscaleDetailCtaTranslated);
        parcel.writeString(this.scadenzaTranslated);
        parcel.writeString(this.importoTotaleTranslated);
        parcel.writeString(this.minusValenzeAccantonateTranslated);
        parcel.writeString(this.beneficioFiscaleTranslated);
        parcel.writeString(this.minusValenzeImportateTranslated);
        parcel.writeString(this.minusValenzeCertificateTranslated);
    }

    public static final class UIPosizioneFiscaleAnnoCreator implements Creator<UIPosizioneFiscaleAnno> {
        public UIPosizioneFiscaleAnno createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");

            // Java evaluates constructor arguments from left to right, so these reads happen
            // exactly in write order. Each conditional reads a flag first and reads the value only
            // when the flag is non-zero. For example, if anno was null the parcel starts with 0,
            // the first argument becomes null without reading a value, and the next readInt is the
            // flag for annoScadenza.
            return new UIPosizioneFiscaleAnno(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readString(),
                    parcel.readInt() != 0 ? parcel.readDouble() : null,
                    parcel.readInt() != 0 ? parcel.readDouble() : null,
                    parcel.readInt() != 0 ? parcel.readDouble() : null,
                    parcel.readInt() != 0 ? parcel.readDouble() : null,
                    parcel.readInt() != 0 ? parcel.readDouble() : null,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString());
        }

        /**
         * Lets the framework build a typed array of the requested size, with every slot null.
         */
        public UIPosizioneFiscaleAnno[] newArray(int paramInt) {
            return new UIPosizioneFiscaleAnno[paramInt];
        }
    }
}
