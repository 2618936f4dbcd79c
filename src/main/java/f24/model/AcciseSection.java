/*
 * Holds one excise section, made of an office code, a numeric act code and a list of rows, and
 * gives it value-based equality, hashing and a text form. equals and hashCode combine the same
 * three fields in the same order, so equal sections hash alike. The row list is held by reference,
 * so a section stays usable as a map key or set member only while that list is left unchanged.
 */
package f24.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AcciseSection {
    public final String officeCode;
    public final long actCode;
    public final List<AcciseRow> rows;

    /**
     * Only the office code is null-checked, and the check throws naming "codiceUfficio"; the row
     * list may be null and is kept as the caller's own reference.
     */
    public AcciseSection(String codiceUfficio, long codiceAtto, List<AcciseRow> righe) {
        Intrinsics.checkNotNullParameter(codiceUfficio, "codiceUfficio");
        this.officeCode = codiceUfficio;
        this.actCode = codiceAtto;
        this.rows = righe;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AcciseSection)) {
            return false;
        }
        AcciseSection acciseSection = (AcciseSection) other;
        return Intrinsics.areEqual(this.officeCode, acciseSection.officeCode) && this.actCode == acciseSection.actCode && Intrinsics.areEqual(this.rows, acciseSection.rows);
    }

    @Override
    public int hashCode() {
        String officeCode = this.officeCode;
        int hash1 = (officeCode != null ? officeCode.hashCode() : 0) * 31;
        long actCode = this.actCode;
        // Folds the 64-bit act code into 32 bits by XOR-ing its high and low halves, as
        // Long.hashCode does: 5 stays 5 and 1L<<32 becomes 1.
        int hash2 = (hash1 + ((int) (actCode ^ (actCode >>> 32)))) * 31;
        List<AcciseRow> rows = this.rows;
        // A null row list adds 0 here, and a non-null list contributes its element-wise List hash.
        return hash2 + (rows != null ? rows.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDSezioneAccise(codiceUfficio=").append(this.officeCode).append(", codiceAtto=").append(this.actCode).append(", righe=").append(this.rows).append(")");
        return sb.toString();
    }
}
