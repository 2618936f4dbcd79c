/*
 * Holds one excise-section row of eight values that cannot change after construction. The
 * constructor rejects null for the six strings before any field is set. equals, hashCode and
 * toString all walk the same eight fields in declaration order, so two rows are equal exactly when
 * all eight match, and rows can serve as set members or map keys.
 */
package f24.model;

public final class AcciseRow {
    public final String codiceEnte;
    public final String provincia;
    public final String codiceTributo;
    public final String codiceIdentificativo;
    public final String rateazione;
    public final String mese;
    public final int annoRiferimento;
    /**
     * Compared in equals with Double.compare rather than ==, so two NaN amounts count as equal
     * while 0.0 and -0.0 do not.
     */
    public final double importoDebito;

    public AcciseRow(String codiceEnte, String provincia, String codiceTributo, String codiceIdentificativo, String rateazione, String mese, int annoRiferimento, double importoDebito) {
        // Each check throws an exception naming the parameter, so no row with a null string can be
        // built; the int year and the double amount are primitives and need no check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(codiceEnte, "codiceEnte");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(provincia, "provincia");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(codiceTributo, "codiceTributo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(codiceIdentificativo, "codiceIdentificativo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rateazione, "rateazione");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mese, "mese");
        this.codiceEnte = codiceEnte;
        this.provincia = provincia;
        this.codiceTributo = codiceTributo;
        this.codiceIdentificativo = codiceIdentificativo;
        this.rateazione = rateazione;
        this.mese = mese;
        this.annoRiferimento = annoRiferimento;
        this.importoDebito = importoDebito;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The conditional cast yields null for a null or non-AcciseRow argument, which ends the
        // chain with false. Otherwise the strings are compared with null-safe equals, then the
        // year with ==, then the amount by bit pattern, stopping at the first mismatch.
        if (((obj instanceof AcciseRow ? (AcciseRow) obj : null) != null) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceEnte, ((AcciseRow) obj).codiceEnte) && kotlin.jvm.internal.Intrinsics.areEqual(this.provincia, ((AcciseRow) obj).provincia) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceTributo, ((AcciseRow) obj).codiceTributo) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceIdentificativo, ((AcciseRow) obj).codiceIdentificativo) && kotlin.jvm.internal.Intrinsics.areEqual(this.rateazione, ((AcciseRow) obj).rateazione) && kotlin.jvm.internal.Intrinsics.areEqual(this.mese, ((AcciseRow) obj).mese) && this.annoRiferimento == ((AcciseRow) obj).annoRiferimento && Double.compare(this.importoDebito, ((AcciseRow) obj).importoDebito) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String codiceEnte = this.codiceEnte;
        // Standard 31-multiplier chain over the fields in declaration order; a null string would
        // add 0.
        int result = (codiceEnte != null ? codiceEnte.hashCode() : 0) * 31;
        String provincia = this.provincia;
        result = (result + (provincia != null ? provincia.hashCode() : 0)) * 31;
        String codiceTributo = this.codiceTributo;
        result = (result + (codiceTributo != null ? codiceTributo.hashCode() : 0)) * 31;
        String codiceIdentificativo = this.codiceIdentificativo;
        result = (result + (codiceIdentificativo != null ? codiceIdentificativo.hashCode() : 0)) * 31;
        String rateazione = this.rateazione;
        result = (result + (rateazione != null ? rateazione.hashCode() : 0)) * 31;
        String mese = this.mese;
        result = (((result + (mese != null ? mese.hashCode() : 0)) * 31) + this.annoRiferimento) * 31;
        // The amount's bits are folded to an int by XORing the high and low halves, the same bits
        // Double.compare matches on, which keeps hashCode consistent with equals. For 1.0 the bits
        // are 0x3FF0000000000000 and the fold gives 0x3FF00000.
        long importoBits = Double.doubleToLongBits(this.importoDebito);
        return result + ((int) (importoBits ^ (importoBits >>> 32)));
    }

    @Override
    public String toString() {
        // The text is labelled CDRigaSezioneAccise instead of with the class name, so log searches
        // must use that label.
        return "CDRigaSezioneAccise(codiceEnte=" + this.codiceEnte + ", provincia=" + this.provincia + ", codiceTributo=" + this.codiceTributo + ", codiceIdentificativo=" + this.codiceIdentificativo + ", rateazione=" + this.rateazione + ", mese=" + this.mese + ", annoRiferimento=" + this.annoRiferimento + ", importoDebito=" + this.importoDebito + ")";
    }
}
