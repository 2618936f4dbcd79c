/*
 * Immutable identifiers section with an office code, a long act code and a list of IdentifierRow
 * entries. equals, hashCode and toString are built from those three fields, in that order.
 */
package f24.model;

import static kotlin.jvm.internal.Intrinsics.areEqual;

import java.util.List;

public final class IdentificativiSection {
    public final String officeCode; // Codice Ufficio
    public final long actCode; // Codice Atto
    public final List<IdentifierRow> rows; // Righe

    public IdentificativiSection(String codiceUfficio, long actCode, List<IdentifierRow> rows) {
        this.officeCode = codiceUfficio;
        this.actCode = actCode;
        this.rows = rows;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IdentificativiSection) {
                IdentificativiSection that = (IdentificativiSection) other;
                // actCode is a primitive, so it compares with == and cannot be null, unlike
                // officeCode and rows.
                if (areEqual(this.officeCode, that.officeCode) && this.actCode == that.actCode && areEqual(this.rows, that.rows))
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String officeCode = this.officeCode;
        int result = (officeCode != null ? officeCode.hashCode() : 0) * 31;
        long actCode = this.actCode;

        // This xors the high and low halves of actCode. For actCode -1, that is 0xFFFFFFFF xor
        // 0xFFFFFFFF, so it hashes like 0.
        int actCodeCast = (int) (actCode ^ actCode >>> 32);
        int actCodeHash = (result + actCodeCast) * 31;
        List<IdentifierRow> rows = this.rows;
        return actCodeHash + (rows != null ? rows.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CDSezioneIdentificativi(codiceUfficio=" + this.officeCode + ", codiceAtto=" + this.actCode + ", righe=" + this.rows + ")";
    }
}
