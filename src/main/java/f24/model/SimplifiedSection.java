/*
 * Holds the rows of a simplified section together with an act code, an office code and an
 * operation id, and gives the section value semantics. The constructor rejects a null righe and
 * keeps the other three values, null or not. equals compares all four fields, and hashCode mixes
 * the same four fields, so two sections that are equal always hash alike. toString prints each
 * field under the label CDSezioneSemplificato.
 */
package f24.model;

import java.util.List;

/**
 * Immutable section holding a list of SimplifiedRow plus three optional values.
 */
public final class SimplifiedSection {
    public final List<SimplifiedRow> righe;
    public final Long codiceAtto;
    public final String codiceUfficio;
    public final String identificativoOperazione;

    public SimplifiedSection(List<SimplifiedRow> righe, Long codiceAtto, String codiceUfficio, String identificativoOperazione) {
        // Only righe goes through f7.w.c.j.g. codiceAtto, codiceUfficio and
        // identificativoOperazione are stored as given.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(righe, "righe");
        this.righe = righe;
        this.codiceAtto = codiceAtto;
        this.codiceUfficio = codiceUfficio;
        this.identificativoOperazione = identificativoOperazione;
    }

    @Override
    public boolean equals(Object other) {
        // Comparing an object with itself returns true at once, before any field is compared.
        if (this != other) {
            if (other instanceof SimplifiedSection) {
                SimplifiedSection that = (SimplifiedSection)other;
                // areEqual treats two nulls as equal and otherwise calls equals, so righe matches
                // only when both lists hold equal rows in the same order.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.righe, that.righe) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceAtto, that.codiceAtto) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceUfficio, that.codiceUfficio) && kotlin.jvm.internal.Intrinsics.areEqual(this.identificativoOperazione, that.identificativoOperazione)) {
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
        // An empty list hashes to 1 under the List contract. So an empty righe with the other
        // three fields null gives 1 * 31 * 31 * 31 = 29791.
        List rows = this.righe;
        int result = (rows != null ? rows.hashCode() : 0) * 31;
        Long number = this.codiceAtto;
        // Each step adds one field's hash and multiplies by 31, and the last field is added
        // without a multiply. Reordering the steps changes every hash value, though equal sections
        // would still match.
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        String text = this.codiceUfficio;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.identificativoOperazione;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label printed is CDSezioneSemplificato, and the rows appear through the list's own
        // toString.
        return "CDSezioneSemplificato(righe=" + this.righe + ", codiceAtto=" + this.codiceAtto + ", codiceUfficio=" + this.codiceUfficio + ", identificativoOperazione=" + this.identificativoOperazione + ")";
    }
}
