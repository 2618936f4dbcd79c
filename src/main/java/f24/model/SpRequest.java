/*
 * Identifies an insertion by year, progressive number, type and account code, as a value that
 * cannot change after construction, with equality over all four fields.
 */
package f24.model;

public final class SpRequest {
    public final int annoInserimento;
    public final int progressivoInserimento;
    public final String tipologia;
    public final long codiceRapporto;

    public SpRequest(int annoInserimento, int progressivoInserimento, String tipologia, long codiceRapporto) {
        // tipologia is the only reference and the only value checked; the three numbers are
        // primitives.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tipologia, "tipologia");
        this.annoInserimento = annoInserimento;
        this.progressivoInserimento = progressivoInserimento;
        this.tipologia = tipologia;
        this.codiceRapporto = codiceRapporto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpRequest)) {
            return false;
        }
        SpRequest spRequest = (SpRequest)other;
        return this.annoInserimento == spRequest.annoInserimento && this.progressivoInserimento == spRequest.progressivoInserimento && kotlin.jvm.internal.Intrinsics.areEqual(this.tipologia, spRequest.tipologia) && this.codiceRapporto == spRequest.codiceRapporto;
    }

    @Override
    public int hashCode() {
        // Example: year 1, progressive 2, tipologia "A" and codiceRapporto 5 give (1 * 31 + 2) *
        // 31 = 1023, then (1023 + 65) * 31 = 33728, plus the Long hash 5 for a result of 33733.
        int result = ((this.annoInserimento * 31) + this.progressivoInserimento) * 31;
        String tipologia = this.tipologia;
        return ((result + (tipologia != null ? tipologia.hashCode() : 0)) * 31) + Long.valueOf(this.codiceRapporto).hashCode();
    }

    @Override
    public String toString() {
        // Labelled CDRequestSP rather than with the class name.
        return "CDRequestSP(annoInserimento=" + this.annoInserimento + ", progressivoInserimento=" + this.progressivoInserimento + ", tipologia=" + this.tipologia + ", codiceRapporto=" + this.codiceRapporto + ")";
    }
}
