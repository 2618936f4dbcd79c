/*
 * Carries one holding row as thirteen nullable fields: quantities, prices, percentages and values
 * as Double, a Long titolo, an Integer indicativoTitolo and three strings. The constructor
 * performs no checks, so any field, including codiceIsin, may be null. equals, hashCode and
 * toString each read all thirteen fields in declaration order, so equal objects always hash alike.
 */
package app.market.model;

import common.util.text.helper.TextHelper;

public final class SecurityHolding {
    public final Long titolo;
    public final String intestazione;
    public final Double qtaQuote;
    public final Double przValQuota;
    public final Double przMedio;
    public final Double percentuale;
    public final Double tasso;
    public final String divisa;
    public final Double minusPlus;
    public final Double controvalore;
    public final Double controvaloreDivisa;
    public final String codiceIsin;
    public final Integer indicativoTitolo;

    /**
     * Arguments are stored exactly as passed, with no range check, so negative quantities or a
     * null divisa reach callers unchanged.
     */
    public SecurityHolding(Long titolo, String intestazione, Double qtaQuote, Double przValQuota, Double przMedio, Double percentuale, Double tasso, String divisa, Double minusPlus, Double controvalore, Double controvaloreDivisa, String codiceIsin, Integer indicativoTitolo) {
        this.titolo = titolo;
        this.intestazione = intestazione;
        this.qtaQuote = qtaQuote;
        this.przValQuota = przValQuota;
        this.przMedio = przMedio;
        this.percentuale = percentuale;
        this.tasso = tasso;
        this.divisa = divisa;
        this.minusPlus = minusPlus;
        this.controvalore = controvalore;
        this.controvaloreDivisa = controvaloreDivisa;
        this.codiceIsin = codiceIsin;
        this.indicativoTitolo = indicativoTitolo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SecurityHolding) {
                SecurityHolding securityHolding = (SecurityHolding) obj;
                // Each field goes through Intrinsics.areEqual, so two nulls match. Double fields
                // use Double.equals, so NaN matches NaN, while 0.0 and -0.0 do not match even
                // though == treats them as equal.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.titolo, securityHolding.titolo) && kotlin.jvm.internal.Intrinsics.areEqual(this.intestazione, securityHolding.intestazione) && kotlin.jvm.internal.Intrinsics.areEqual(this.qtaQuote, securityHolding.qtaQuote) && kotlin.jvm.internal.Intrinsics.areEqual(this.przValQuota, securityHolding.przValQuota) && kotlin.jvm.internal.Intrinsics.areEqual(this.przMedio, securityHolding.przMedio) && kotlin.jvm.internal.Intrinsics.areEqual(this.percentuale, securityHolding.percentuale) && kotlin.jvm.internal.Intrinsics.areEqual(this.tasso, securityHolding.tasso) && kotlin.jvm.internal.Intrinsics.areEqual(this.divisa, securityHolding.divisa) && kotlin.jvm.internal.Intrinsics.areEqual(this.minusPlus, securityHolding.minusPlus) && kotlin.jvm.internal.Intrinsics.areEqual(this.controvalore, securityHolding.controvalore) && kotlin.jvm.internal.Intrinsics.areEqual(this.controvaloreDivisa, securityHolding.controvaloreDivisa) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceIsin, securityHolding.codiceIsin) && kotlin.jvm.internal.Intrinsics.areEqual(this.indicativoTitolo, securityHolding.indicativoTitolo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Long titolo = this.titolo;
        int i = 0;
        // Builds the hash as a 31-based polynomial over all fields in order, with nulls as 0.
        // titolo comes first, so it is multiplied by 31 twelve times, and int overflow simply
        // wraps around.
        int hashCode = (((titolo != null ? titolo.hashCode() : 0) * 31) + (this.intestazione != null ? this.intestazione.hashCode() : 0)) * 31;
        Double qtaQuote = this.qtaQuote;
        // A Double term of 0.0 adds 0, the same as null, so two such objects may share a hash, yet
        // equals still tells them apart.
        int hashCode2 = (((hashCode + (qtaQuote != null ? qtaQuote.hashCode() : 0)) * 31) + (this.przValQuota != null ? this.przValQuota.hashCode() : 0)) * 31;
        Double przMedio = this.przMedio;
        int hashCode3 = (((((hashCode2 + (przMedio != null ? przMedio.hashCode() : 0)) * 31) + (this.percentuale != null ? this.percentuale.hashCode() : 0)) * 31) + (this.tasso != null ? this.tasso.hashCode() : 0)) * 31;
        String divisa = this.divisa;
        int hashCode4 = (hashCode3 + (divisa != null ? divisa.hashCode() : 0)) * 31;
        Double minusPlus = this.minusPlus;
        int hashCode5 = (hashCode4 + (minusPlus != null ? minusPlus.hashCode() : 0)) * 31;
        Double controvalore = this.controvalore;
        int hashCode6 = (hashCode5 + (controvalore != null ? controvalore.hashCode() : 0)) * 31;
        Double controvaloreDivisa = this.controvaloreDivisa;
        int hashCode7 = (((hashCode6 + (controvaloreDivisa != null ? controvaloreDivisa.hashCode() : 0)) * 31) + (this.codiceIsin != null ? this.codiceIsin.hashCode() : 0)) * 31;
        Integer indicativoTitolo = this.indicativoTitolo;
        // Integer.hashCode is the value itself, so with every other field null an indicativoTitolo
        // of 7 yields a hash of 7.
        if (indicativoTitolo != null) {
            i = indicativoTitolo.hashCode();
        }
        return hashCode7 + i;
    }

    @Override
    public String toString() {
        // The text starts with the label CDTitolo rather than the class name, and the fields
        // follow under their own names in declaration order; a null field shows as null.
        StringBuilder builder = TextHelper.newBuilder("CDTitolo(titolo=");
        builder.append(this.titolo);
        builder.append(", intestazione=");
        builder.append(this.intestazione);
        builder.append(", qtaQuote=");
        builder.append(this.qtaQuote);
        builder.append(", przValQuota=");
        builder.append(this.przValQuota);
        builder.append(", przMedio=");
        builder.append(this.przMedio);
        builder.append(", percentuale=");
        builder.append(this.percentuale);
        builder.append(", tasso=");
        builder.append(this.tasso);
        builder.append(", divisa=");
        builder.append(this.divisa);
        builder.append(", minusPlus=");
        builder.append(this.minusPlus);
        builder.append(", controvalore=");
        builder.append(this.controvalore);
        builder.append(", controvaloreDivisa=");
        builder.append(this.controvaloreDivisa);
        builder.append(", codiceIsin=");
        builder.append(this.codiceIsin);
        builder.append(", indicativoTitolo=");
        // The last field and the closing parenthesis are handed to TextHelper.finishWithNumber,
        // whose result is returned as the text.
        return TextHelper.finishWithNumber(builder, this.indicativoTitolo, ")");
    }
}
