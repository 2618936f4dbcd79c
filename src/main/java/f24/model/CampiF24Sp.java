/*
 * Holds six nullable final fields as an immutable value with field-wise equals, a matching hash
 * and a labelled text form. The six-argument constructor copies each argument. The seven-argument
 * one keeps only codiceTipologia, so an object built through it has the other five fields null. It
 * therefore equals any other such object with the same codiceTipologia.
 */
package f24.model;

import it.torralin.hb3.domain.models.f24.CDStato;

public final class CampiF24Sp {
    public final String codiceTipologia;
    public final CDStato stato;
    public final Double importoCommissioni;
    public final String canale;
    public final Integer progressivoInserimento;
    public final Integer annoRiferimento;

    public CampiF24Sp(String codiceTipologia, CDStato stato, Double importoCommissioni, String canale, Integer progressivoInserimento, Integer annoRiferimento) {
        this.codiceTipologia = codiceTipologia;
        this.stato = stato;
        this.importoCommissioni = importoCommissioni;
        this.canale = canale;
        this.progressivoInserimento = progressivoInserimento;
        this.annoRiferimento = annoRiferimento;
    }

    public CampiF24Sp(String codiceTipologia, CDStato stato, Double importoCommissioni, String canale, Integer progressivoInserimento, Integer annoRiferimento, int mask) {
        // only codiceTipologia is taken over; all other fields are left null
        this(codiceTipologia, (CDStato) null, (Double) null, (String) null, (Integer) null, (Integer) null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CampiF24Sp) {
                CampiF24Sp that = (CampiF24Sp)other;
                // Field pairs are compared null-tolerantly. importoCommissioni goes through
                // Double.equals, which compares bit patterns, so NaN matches NaN but 0.0 does not
                // match -0.0.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.codiceTipologia, that.codiceTipologia) && kotlin.jvm.internal.Intrinsics.areEqual(this.stato, that.stato) && kotlin.jvm.internal.Intrinsics.areEqual(this.importoCommissioni, that.importoCommissioni) && kotlin.jvm.internal.Intrinsics.areEqual(this.canale, that.canale) && kotlin.jvm.internal.Intrinsics.areEqual(this.progressivoInserimento, that.progressivoInserimento) && kotlin.jvm.internal.Intrinsics.areEqual(this.annoRiferimento, that.annoRiferimento)) {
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
        // Runs the 31-multiplier chain over the six fields in declaration order, with null as 0,
        // consistent with equals. For example, with only codiceTipologia set to "A" (String hash
        // 65), the result is 65 multiplied by 31 five times.
        String text = this.codiceTipologia;
        int result = (text != null ? text.hashCode() : 0) * 31;
        CDStato state = this.stato;
        int partial = (result + (state != null ? state.hashCode() : 0)) * 31;
        Double amount = this.importoCommissioni;
        partial = (partial + (amount != null ? amount.hashCode() : 0)) * 31;
        text = this.canale;
        result = (partial + (text != null ? text.hashCode() : 0)) * 31;
        Integer integer = this.progressivoInserimento;
        result = (result + (integer != null ? integer.hashCode() : 0)) * 31;
        integer = this.annoRiferimento;
        return result + (integer != null ? integer.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists all six fields, with stato rendered through its own toString.
        return "CDCampiF24SP(codiceTipologia=" + this.codiceTipologia + ", stato=" + this.stato + ", importoCommissioni=" + this.importoCommissioni + ", canale=" + this.canale + ", progressivoInserimento=" + this.progressivoInserimento + ", annoRiferimento=" + this.annoRiferimento + ")";
    }
}
