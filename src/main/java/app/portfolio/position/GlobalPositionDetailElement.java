/*
 * Holds one detail line of a global position section: available and accounting balances, a
 * currency, a numeric relationship code with its formatted text, a plus-minus, a processing
 * timestamp, a type, a function code, a description, a yield and a percentage variation. Every
 * field is nullable and fixed at construction, and equals and hashCode cover all twelve. The
 * insurance, summary and third-party sections hold lists of these, and one getter exposes the
 * available balance under an English name.
 */
package app.portfolio.position;

import kotlin.jvm.internal.Intrinsics;

import java.time.OffsetDateTime;

public final class GlobalPositionDetailElement {
    public final Double saldoDisponibile;
    public final String divisa;
    /**
     * Kept separate from the text in formattedRelationshipCode; equals checks the two
     * independently, and nothing here ties one to the other.
     */
    public final Long codiceRapporto;
    public final String formattedRelationshipCode;
    public final Double saldoContabile;
    public final Double plusMinus;
    /**
     * Compared by OffsetDateTime.equals, which checks both the local date-time and the offset, so
     * the same instant written with two different offsets makes two elements unequal.
     */
    public final OffsetDateTime dataElaborazione;
    public final String type;
    public final String functionCode;
    public final String descrizione;
    public final Double rendimento;
    public final Double varPerc;

    /**
     * Takes twelve positional arguments, several of which share the type Double or String.
     * Swapping e.g. saldoDisponibile and saldoContabile still compiles, so keep the argument order
     * in step with the field list.
     */
    public GlobalPositionDetailElement(Double saldoDisponibile, String divisa, Long codiceRapporto, String formattedRelationshipCode, Double saldoContabile, Double plusMinus, OffsetDateTime dataElaborazione, String type, String functionCode, String descrizione, Double rendimento, Double varPerc) {
        this.saldoDisponibile = saldoDisponibile;
        this.divisa = divisa;
        this.codiceRapporto = codiceRapporto;
        this.formattedRelationshipCode = formattedRelationshipCode;
        this.saldoContabile = saldoContabile;
        this.plusMinus = plusMinus;
        this.dataElaborazione = dataElaborazione;
        this.type = type;
        this.functionCode = functionCode;
        this.descrizione = descrizione;
        this.rendimento = rendimento;
        this.varPerc = varPerc;
    }

    /**
     * Runs the 31-based chain over the twelve fields in declaration order, with null as 0.
     * saldoDisponibile's hash ends up multiplied by 31^11, and varPerc's is added unscaled, all in
     * wrapping int arithmetic.
     */
    public int hashCode() {
        Double saldoDisponibile = this.saldoDisponibile;
        int i = 0;
        int hashCode = (saldoDisponibile != null ? saldoDisponibile.hashCode() : 0) * 31;
        String divisa = this.divisa;
        int hashCode2 = (hashCode + (divisa != null ? divisa.hashCode() : 0)) * 31;
        Long codiceRapporto = this.codiceRapporto;
        // Long.hashCode XORs the value's two 32-bit halves, so a small code such as 5 hashes to 5.
        int hashCode3 = (hashCode2 + (codiceRapporto != null ? codiceRapporto.hashCode() : 0)) * 31;
        String formattedRelationshipCode = this.formattedRelationshipCode;
        int hashCode4 = (hashCode3 + (formattedRelationshipCode != null ? formattedRelationshipCode.hashCode() : 0)) * 31;
        Double saldoContabile = this.saldoContabile;
        int hashCode5 = (hashCode4 + (saldoContabile != null ? saldoContabile.hashCode() : 0)) * 31;
        Double plusMinus = this.plusMinus;
        int hashCode6 = (hashCode5 + (plusMinus != null ? plusMinus.hashCode() : 0)) * 31;
        OffsetDateTime dataElaborazione = this.dataElaborazione;
        int hashCode7 = (hashCode6 + (dataElaborazione != null ? dataElaborazione.hashCode() : 0)) * 31;
        String type = this.type;
        int hashCode8 = (hashCode7 + (type != null ? type.hashCode() : 0)) * 31;
        String functionCode = this.functionCode;
        int hashCode9 = (hashCode8 + (functionCode != null ? functionCode.hashCode() : 0)) * 31;
        String descrizione = this.descrizione;
        int hashCode10 = (hashCode9 + (descrizione != null ? descrizione.hashCode() : 0)) * 31;
        Double rendimento = this.rendimento;
        int hashCode11 = (hashCode10 + (rendimento != null ? rendimento.hashCode() : 0)) * 31;
        Double varPerc = this.varPerc;
        if (varPerc != null) {
            i = varPerc.hashCode();
        }
        return hashCode11 + i;
    }

    /**
     * Several labels differ from the field names: formattedRelationshipCode prints as
     * codiceRapportoFormattatoPerTipo, type as tipologia and functionCode as codiceFunzione.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDPosizioneGlobaleTOLDettagliElemento(saldoDisponibile=");
        sb.append(this.saldoDisponibile);
        sb.append(", divisa=");
        sb.append(this.divisa);
        sb.append(", codiceRapporto=");
        sb.append(this.codiceRapporto);
        sb.append(", codiceRapportoFormattatoPerTipo=");
        sb.append(this.formattedRelationshipCode);
        sb.append(", saldoContabile=");
        sb.append(this.saldoContabile);
        sb.append(", plusMinus=");
        sb.append(this.plusMinus);
        sb.append(", dataElaborazione=");
        sb.append(this.dataElaborazione);
        sb.append(", tipologia=");
        sb.append(this.type);
        sb.append(", codiceFunzione=");
        sb.append(this.functionCode);
        sb.append(", descrizione=");
        sb.append(this.descrizione);
        sb.append(", rendimento=");
        sb.append(this.rendimento);
        sb.append(", varPerc=");
        sb.append(this.varPerc);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Stops at the first differing field in declaration order, using Intrinsics.areEqual, so two
     * nulls count as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GlobalPositionDetailElement) {
                GlobalPositionDetailElement globalPositionDetailElement = (GlobalPositionDetailElement) obj;
                if (Intrinsics.areEqual(this.saldoDisponibile, globalPositionDetailElement.saldoDisponibile) && Intrinsics.areEqual(this.divisa, globalPositionDetailElement.divisa) && Intrinsics.areEqual(this.codiceRapporto, globalPositionDetailElement.codiceRapporto) && Intrinsics.areEqual(this.formattedRelationshipCode, globalPositionDetailElement.formattedRelationshipCode) && Intrinsics.areEqual(this.saldoContabile, globalPositionDetailElement.saldoContabile) && Intrinsics.areEqual(this.plusMinus, globalPositionDetailElement.plusMinus) && Intrinsics.areEqual(this.dataElaborazione, globalPositionDetailElement.dataElaborazione) && Intrinsics.areEqual(this.type, globalPositionDetailElement.type) && Intrinsics.areEqual(this.functionCode, globalPositionDetailElement.functionCode) && Intrinsics.areEqual(this.descrizione, globalPositionDetailElement.descrizione) && Intrinsics.areEqual(this.rendimento, globalPositionDetailElement.rendimento) && Intrinsics.areEqual(this.varPerc, globalPositionDetailElement.varPerc)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /** The name the wallet's search reads the available balance by. */
    public Double getAvailableBalance() {
        // May be null; unboxing the result to double without a check throws.
        return saldoDisponibile;
    }
}
