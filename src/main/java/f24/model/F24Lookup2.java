/*
 * Holds three nullable final strings, codice, desc and campoRiferimento, as an immutable value
 * with field-wise equality, a matching hash and a labelled text form.
 */
package f24.model;

public final class F24Lookup2 {
    public final String codice;
    public final String desc;
    public final String campoRiferimento;

    /**
     * Creates an all-null instance; all such instances are equal and hash to 0.
     */
    public F24Lookup2() {
        this((String)null, (String)null, (String)null);
    }

    public F24Lookup2(String codice, String desc, String campoRiferimento) {
        this.codice = codice;
        this.desc = desc;
        this.campoRiferimento = campoRiferimento;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof F24Lookup2) {
                F24Lookup2 that = (F24Lookup2)other;
                // Each of the three strings is compared null-tolerantly with String.equals, so a
                // match must be exact and case-sensitive.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.codice, that.codice) && kotlin.jvm.internal.Intrinsics.areEqual(this.desc, that.desc) && kotlin.jvm.internal.Intrinsics.areEqual(this.campoRiferimento, that.campoRiferimento)) {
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
        // Combines the three string hashes by the 31-multiplier chain in declaration order, with
        // null as 0.
        String text = this.codice;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.desc;
        int partial = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.campoRiferimento;
        return partial + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CDF24Lookup(codice=" + this.codice + ", desc=" + this.desc + ", campoRiferimento=" + this.campoRiferimento + ")";
    }
}
