/*
 * Holds one liquidity relationship: a balance and an accounting balance, a currency, a numeric
 * relationship code with its formatted text, and a description. All six fields are nullable and
 * final; the no-arg constructor leaves them all null, and the full constructor stores its
 * arguments in order. equals, hashCode and toString cover every field, and LiquidityTotal keeps a
 * list of these.
 */
package app.portfolio.position;

import kotlin.jvm.internal.Intrinsics;

public final class LiquidityElement {
    /**
     * Kept separate from saldoContabile; nothing here relates the two values.
     */
    public final Double saldo;
    public final String divisa;
    public final Long codiceRapporto;
    public final String formattedRelationshipCode;
    public final Double saldoContabile;
    public final String descrizione;

    /**
     * Builds an all-null instance, which equals any other all-null LiquidityElement and hashes to
     * 0.
     */
    public LiquidityElement() {
        this.saldo = null;
        this.divisa = null;
        this.codiceRapporto = null;
        this.formattedRelationshipCode = null;
        this.saldoContabile = null;
        this.descrizione = null;
    }

    /**
     * Two Doubles and three Strings appear among the arguments, so saldo, saldoContabile and the
     * string fields can be swapped without a compile error.
     */
    public LiquidityElement(Double saldo, String divisa, Long codiceRapporto, String formattedRelationshipCode, Double saldoContabile, String descrizione) {
        this.saldo = saldo;
        this.divisa = divisa;
        this.codiceRapporto = codiceRapporto;
        this.formattedRelationshipCode = formattedRelationshipCode;
        this.saldoContabile = saldoContabile;
        this.descrizione = descrizione;
    }

    /**
     * Chains 31*h + field, with null as 0; e.g. with only divisa set the result is
     * divisa.hashCode() * 31^4: one multiplication in its own step and three in the later steps.
     */
    public int hashCode() {
        Double saldo = this.saldo;
        int i = 0;
        int hashCode = (saldo != null ? saldo.hashCode() : 0) * 31;
        String divisa = this.divisa;
        int hashCode2 = (hashCode + (divisa != null ? divisa.hashCode() : 0)) * 31;
        Long codiceRapporto = this.codiceRapporto;
        int hashCode3 = (hashCode2 + (codiceRapporto != null ? codiceRapporto.hashCode() : 0)) * 31;
        String formattedRelationshipCode = this.formattedRelationshipCode;
        int hashCode4 = (hashCode3 + (formattedRelationshipCode != null ? formattedRelationshipCode.hashCode() : 0)) * 31;
        Double saldoContabile = this.saldoContabile;
        int hashCode5 = (hashCode4 + (saldoContabile != null ? saldoContabile.hashCode() : 0)) * 31;
        String descrizione = this.descrizione;
        if (descrizione != null) {
            i = descrizione.hashCode();
        }
        return hashCode5 + i;
    }

    /**
     * Prints under the label CDLiquiditaElemento, with formattedRelationshipCode labelled
     * codiceRapportoFormattatoPerTipo.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDLiquiditaElemento(saldo=");
        sb.append(this.saldo);
        sb.append(", divisa=");
        sb.append(this.divisa);
        sb.append(", codiceRapporto=");
        sb.append(this.codiceRapporto);
        sb.append(", codiceRapportoFormattatoPerTipo=");
        sb.append(this.formattedRelationshipCode);
        sb.append(", saldoContabile=");
        sb.append(this.saldoContabile);
        sb.append(", descrizione=");
        sb.append(this.descrizione);
        sb.append(")");
        return sb.toString();
    }

    /**
     * codiceRapporto compares by value through Long.equals, so two distinct Long objects holding
     * the same code are equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LiquidityElement) {
                LiquidityElement liquidityElement = (LiquidityElement) obj;
                if (Intrinsics.areEqual(this.saldo, liquidityElement.saldo) && Intrinsics.areEqual(this.divisa, liquidityElement.divisa) && Intrinsics.areEqual(this.codiceRapporto, liquidityElement.codiceRapporto) && Intrinsics.areEqual(this.formattedRelationshipCode, liquidityElement.formattedRelationshipCode) && Intrinsics.areEqual(this.saldoContabile, liquidityElement.saldoContabile) && Intrinsics.areEqual(this.descrizione, liquidityElement.descrizione)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
