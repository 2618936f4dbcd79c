/*
 * Immutable treasury section with an office code, a numeric act code and its rows. equals,
 * hashCode and toString each use those three fields. actCode is a primitive long, so it is
 * compared with == and is never null.
 */
package f24.model;

import static kotlin.jvm.internal.Intrinsics.areEqual;

import java.util.List;

public final class ErarioSection {
    public final String officeCode; // Codice Ufficio
    public final long actCode; // Codice Atto
    public final List<TreasuryRow> rows; // Righe

    public ErarioSection(String codiceUfficio, long actCode, List<TreasuryRow> rows) {
        this.officeCode = codiceUfficio;
        this.actCode = actCode;
        this.rows = rows;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ErarioSection) {
                ErarioSection that = (ErarioSection) other;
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

        // This folds the long into an int by xoring its high and low halves. For actCode
        // 4294967301, which is 2^32 plus 5, the result is 1 xor 5, that is 4.
        int actCodeCast = (int) (actCode ^ actCode >>> 32);
        int actCodeHash = (result + actCodeCast) * 31;
        List<TreasuryRow> rows = this.rows;
        return actCodeHash + (rows != null ? rows.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CDSezioneErario(codiceUfficio=" + this.officeCode + ", codiceAtto=" + this.actCode + ", righe=" + this.rows + ")";
    }
}
