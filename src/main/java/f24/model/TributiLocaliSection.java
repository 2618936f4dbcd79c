/*
 * Holds a primitive double, a required identificativoOperazione string and a nullable list of
 * LocalTaxRow values as an immutable value, with field-wise equality, a matching hash and a
 * labelled text form.
 */
package f24.model;

import java.util.List;

public final class TributiLocaliSection {
    public final double detrazione;
    public final String identificativoOperazione;
    public final List<LocalTaxRow> righe;

    public TributiLocaliSection(double detrazione, String identificativoOperazione, List<LocalTaxRow> righe) {
        // A null identificativoOperazione throws here, before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(identificativoOperazione, "identificativoOperazione");
        this.detrazione = detrazione;
        this.identificativoOperazione = identificativoOperazione;
        this.righe = righe;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TributiLocaliSection) {
                TributiLocaliSection that = (TributiLocaliSection)other;
                // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // which keeps equals in line with the bit-based hash.
                if (Double.compare(this.detrazione, that.detrazione) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(this.identificativoOperazione, that.identificativoOperazione) && kotlin.jvm.internal.Intrinsics.areEqual(this.righe, that.righe)) {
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
        // Folds the 64 bits of detrazione by XOR of the high and low halves. For example, 0.0
        // gives 0 while -0.0 gives 0x80000000, in line with equals treating the two as different.
        long bits = Double.doubleToLongBits(this.detrazione);
        String text = this.identificativoOperazione;
        int result = (int)(bits ^ bits >>> 32) * 31;
        int partial = (result + (text != null ? text.hashCode() : 0)) * 31;
        List rows = this.righe;
        return partial + (rows != null ? rows.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CDSezioneTributiLocali(detrazione=" + this.detrazione + ", identificativoOperazione=" + this.identificativoOperazione + ", righe=" + this.righe + ")";
    }
}
