/*
 * Immutable value holding one payment reason: two required codes (sezione, codiceTributo), an
 * optional agency code, four flags, an optional property count, instalment text, a year and three
 * optional amounts. equals, hashCode and toString all cover the thirteen fields, so two instances
 * built from the same values compare equal and hash alike. writeToParcel and the nested Creator
 * form a matched pair. The creator reads fields back in exactly the order they are written, with
 * each nullable number preceded by an int presence flag, so a change to one side must be mirrored
 * in the other.
 */
package it.torralin.hb3.evmera.ui.f24;

import android.os.Parcel;
import android.os.Parcelable;

import common.base.util.outline.CharSequenceExtensions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fields are public and final; the nullable wrapper types mark optional values, while
 * referenceYear and the four booleans always hold a value.
 */
public final class UIMotivoPagamento implements Parcelable {
    public final Double creditoAmount;
    public final Double debitoAmount;
    public final Double deduzioni;
    public final String rateazione;
    public final int referenceYear;
    public final Integer numeroImmobili;
    public final boolean saldo;
    public final boolean acconto;
    public final boolean variati;
    public final boolean ravvedimento;
    public final String codiceEnte;
    public final String codiceTributo;
    public final String sezione;

    /**
     * Android looks up this static field by the name CREATOR when rebuilding instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<UIMotivoPagamento> CREATOR = new Creator();

    /**
     * Kotlin's parameter checks reject a null sezione or codiceTributo; every other reference
     * argument may be null and is stored as given.
     */
    public UIMotivoPagamento(String sezione, String codiceTributo, String codiceEnte, boolean ravvedimento, boolean variati, boolean acconto, boolean saldo, Integer numeroImmobili, String rateazione, int referenceYear, Double deduzioni, Double debitoAmount, Double creditoAmount) {
        Intrinsics.checkNotNullParameter(sezione, "sezione");
        Intrinsics.checkNotNullParameter(codiceTributo, "codiceTributo");
        this.sezione = sezione;
        this.codiceTributo = codiceTributo;
        this.codiceEnte = codiceEnte;
        this.ravvedimento = ravvedimento;
        this.variati = variati;
        this.acconto = acconto;
        this.saldo = saldo;
        this.numeroImmobili = numeroImmobili;
        this.rateazione = rateazione;
        this.referenceYear = referenceYear;
        this.deduzioni = deduzioni;
        this.debitoAmount = debitoAmount;
        this.creditoAmount = creditoAmount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Returns true at once on identity, then compares every field. Nullable fields go through
        // Intrinsics.areEqual, which treats two nulls as equal and otherwise uses equals, so the
        // Double amounts follow Double.equals: NaN equals NaN, and 0.0 differs from -0.0.
        if (this != other) {
            if (other instanceof UIMotivoPagamento) {
                UIMotivoPagamento pagamento = (UIMotivoPagamento)other;
                if (Intrinsics.areEqual(this.sezione, pagamento.sezione) && Intrinsics.areEqual(this.codiceTributo, pagamento.codiceTributo) && Intrinsics.areEqual(this.codiceEnte, pagamento.codiceEnte) && this.ravvedimento == pagamento.ravvedimento && this.variati == pagamento.variati && this.acconto == pagamento.acconto && this.saldo == pagamento.saldo && Intrinsics.areEqual(this.numeroImmobili, pagamento.numeroImmobili) && Intrinsics.areEqual(this.rateazione, pagamento.rateazione) && this.referenceYear == pagamento.referenceYear && Intrinsics.areEqual(this.deduzioni, pagamento.deduzioni) && Intrinsics.areEqual(this.debitoAmount, pagamento.debitoAmount) && Intrinsics.areEqual(this.creditoAmount, pagamento.creditoAmount)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, using 0 for any null, over the
        // same fields equals compares so that equal instances hash alike.
        String text = this.sezione;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.codiceTributo;
        int partial = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.codiceEnte;
        result = (partial + (text != null ? text.hashCode() : 0)) * 31;
        // Each boolean contributes 1 when true and 0 when false before the next multiplication.
        int flag = this.ravvedimento ? 1 : 0;
        partial = flag;
        if (flag != 0) {
            partial = 1;
        }

        result += partial;
        result *= 31;
        flag = this.variati ? 1 : 0;
        int flagHash = flag;
        if (flag != 0) {
            flagHash = 1;
        }

        result += flagHash;
        result *= 31;
        flag = this.acconto ? 1 : 0;
        flagHash = flag;
        if (flag != 0) {
            flagHash = 1;
        }

        result += flagHash;
        result *= 31;
        flag = this.saldo ? 1 : 0;
        flagHash = flag;
        if (flag != 0) {
            flagHash = 1;
        }

        int saldoHash = (result + flagHash) * 31;
        Integer count = this.numeroImmobili;
        result = (saldoHash + (count != null ? count.hashCode() : 0)) * 31;
        text = this.rateazione;
        // referenceYear is added directly as its int value, between rateazione and deduzioni.
        result = ((result + (text != null ? text.hashCode() : 0)) * 31 + this.referenceYear) * 31;
        Double amount = this.deduzioni;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        amount = this.debitoAmount;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        amount = this.creditoAmount;
        return result + (amount != null ? amount.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Some labels differ from the field names: immobiliVariati for variati, annoRiferimento
        // for referenceYear, and detrazione, importoDebito and importoCredito for the three
        // amounts, so log searches must use these labels.
        builder.append("UIMotivoPagamento(sezione=").append(this.sezione).append(", codiceTributo=").append(this.codiceTributo).append(", codiceEnte=").append(this.codiceEnte).append(", ravvedimento=").append(this.ravvedimento).append(", immobiliVariati=").append(this.variati).append(", acconto=").append(this.acconto).append(", saldo=").append(this.saldo).append(", numeroImmobili=").append(this.numeroImmobili).append(", rateazione=").append(this.rateazione).append(", annoRiferimento=").append(this.referenceYear).append(", detrazione=").append(this.deduzioni).append(", importoDebito=").append(this.debitoAmount).append(", importoCredito=").append(this.creditoAmount).append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order here is the wire format the Creator replays, so inserting, removing or
        // reordering a write needs the same change there.
        parcel.writeString(this.sezione);
        parcel.writeString(this.codiceTributo);
        parcel.writeString(this.codiceEnte);
        // Booleans go out as 1 or 0; the reader turns any nonzero int back into true.
        parcel.writeInt(this.ravvedimento ? 1 : 0);
        parcel.writeInt(this.variati ? 1 : 0);
        parcel.writeInt(this.acconto ? 1 : 0);
        parcel.writeInt(this.saldo ? 1 : 0);
        // a null value is written as a single 0 flag
        Integer count = this.numeroImmobili;
        if (count != null) {
            // The Creator reads an int flag and, when it is nonzero, an int value, so this branch
            // must leave a nonzero flag followed by the count; the 1 passed here is that flag.
            CharSequenceExtensions.writeIntegerValue(parcel, 1, count);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.rateazione);
        parcel.writeInt(this.referenceYear);
        Double amount = this.deduzioni;
        if (amount != null) {
            // This uses the same flag-then-value layout, read back with readDouble; the amounts go
            // out in the order deduzioni, debitoAmount, creditoAmount.
            CharSequenceExtensions.writeDoubleValue(parcel, 1, amount);
        } else {
            parcel.writeInt(0);
        }

        amount = this.debitoAmount;
        if (amount != null) {
            CharSequenceExtensions.writeDoubleValue(parcel, 1, amount);
        } else {
            parcel.writeInt(0);
        }

        amount = this.creditoAmount;
        if (amount != null) {
            CharSequenceExtensions.writeDoubleValue(parcel, 1, amount);
        } else {
            parcel.writeInt(0);
        }

    }

    /**
     * Java evaluates constructor arguments left to right, so each read consumes the next value in
     * the order writeToParcel produced it. For numeroImmobili, a flag of 0 skips the value read
     * and passes null, while a nonzero flag followed by 3 yields 3. A null sezione or
     * codiceTributo string in the parcel makes the constructor's check throw.
     */
    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new UIMotivoPagamento(
                in.readString(),
                in.readString(),
                in.readString(),
                in.readInt()!= 0,
                    in.readInt()!= 0,
                    in.readInt() != 0,
                    in.readInt() != 0,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readString(),
                    in.readInt(),
                    in.readInt() != 0 ? in.readDouble() : null,
                    in.readInt() != 0 ? in.readDouble() : null,
                    in.readInt() != 0 ? in.readDouble() : null
            );
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel's typed
            // array reads.
            return new UIMotivoPagamento[size];
        }
    }

}
