/*
 * Represents one asset row of a position: a description and isin, amounts and percentages as
 * nullable Doubles, grouping values, market and relationship strings, and a primitive tradable
 * flag. Instances are immutable once built. The no-arg constructor goes through the bitmask
 * constructor with every bit set; that constructor swaps each flagged argument for its default
 * before the full constructor stores the values. equals, hashCode and toString cover all twelve
 * fields, and a few getters expose selected fields under English names.
 */
package app.portfolio.position;

import kotlin.jvm.internal.Intrinsics;

public final class AssetElement {

    public final String descrizione;

    public final String isin;

    public final Double controvalore;

    public final Double plusMinus;

    public final Integer raggruppamento;

    /**
     * Set to Boolean.FALSE rather than null when bit 32 of the bitmask is set; otherwise it keeps
     * whatever was passed, null included.
     */
    public final Boolean raggruppamentoPerTipo;

    public final Double perc;

    public final Double varPerc;

    public final String mercatoEsterno;

    public final String mercatoOrdine;

    public final String rapporto;

    /**
     * A primitive, so it is never null and defaults to false.
     */
    public final boolean titoloTrattabile;

    public AssetElement() {
        // 4095 is 2^12 - 1, with all twelve bits set, so every argument is replaced: ten fields
        // end null, raggruppamentoPerTipo ends Boolean.FALSE and titoloTrattabile ends false. The
        // values passed here are therefore never read.
        this(null, null, null, null, null, null, null, null, null, null, null, false, 4095);
    }

    public AssetElement(String descrizione, String isin, Double controvalore, Double plusMinus, Integer raggruppamento, Boolean raggruppamentoPerTipo, Double perc, Double varPerc, String mercatoEsterno, String mercatoOrdine, String rapporto, boolean titoloTrattabile) {
        this.descrizione = descrizione;
        this.isin = isin;
        this.controvalore = controvalore;
        this.plusMinus = plusMinus;
        this.raggruppamento = raggruppamento;
        this.raggruppamentoPerTipo = raggruppamentoPerTipo;
        this.perc = perc;
        this.varPerc = varPerc;
        this.mercatoEsterno = mercatoEsterno;
        this.mercatoOrdine = mercatoOrdine;
        this.rapporto = rapporto;
        this.titoloTrattabile = titoloTrattabile;
    }

    /**
     * Each set bit of i replaces the matching argument with its default, in parameter order: 1
     * descrizione, 2 isin, 4 controvalore, 8 plusMinus, 16 raggruppamento, 32
     * raggruppamentoPerTipo, 64 perc, 128 varPerc, 256 mercatoEsterno, 512 mercatoOrdine, 1024 rapporto, 2048
     * titoloTrattabile. Example: i = 6 drops isin and controvalore and keeps the rest.
     */
    public AssetElement(String descrizione, String isin, Double controvalore, Double plusMinus, Integer raggruppamento, Boolean raggruppamentoPerTipo, Double perc, Double varPerc, String mercatoEsterno, String mercatoOrdine, String rapporto, boolean titoloTrattabile, int i) {
        // Bit 1024 replaces the rapporto argument with null.
        this((i & 1) != 0 ? null : descrizione, (i & 2) != 0 ? null : isin, (i & 4) != 0 ? null : controvalore, (i & 8) != 0 ? null : plusMinus, (i & 16) != 0 ? null : raggruppamento, (i & 32) != 0 ? Boolean.FALSE : raggruppamentoPerTipo, (i & 64) != 0 ? null : perc, (i & 128) != 0 ? null : varPerc, (i & 256) != 0 ? null : mercatoEsterno, (i & 512) != 0 ? null : mercatoOrdine, (i & 1024) != 0 ? null : rapporto, (i & 2048) != 0 ? false : titoloTrattabile);
        int rapportoBit = i & 1024;
    }

    /**
     * Runs the 31-based chain over the eleven reference fields with null as 0. The boolean then
     * adds 1 for true and 0 for false, not Boolean.hashCode's 1231 or 1237. E.g. the no-arg
     * instance hashes to 1237 * 31^6, wrapped to int: only raggruppamentoPerTipo is non-null, and
     * six later multiplications by 31 follow it.
     */
    public int hashCode() {
        String descrizione = this.descrizione;
        int i = 0;
        int hashCode = (descrizione != null ? descrizione.hashCode() : 0) * 31;
        String isin = this.isin;
        int hashCode2 = (hashCode + (isin != null ? isin.hashCode() : 0)) * 31;
        Double controvalore = this.controvalore;
        int hashCode3 = (hashCode2 + (controvalore != null ? controvalore.hashCode() : 0)) * 31;
        Double plusMinus = this.plusMinus;
        int hashCode4 = (hashCode3 + (plusMinus != null ? plusMinus.hashCode() : 0)) * 31;
        Integer raggruppamento = this.raggruppamento;
        int hashCode5 = (hashCode4 + (raggruppamento != null ? raggruppamento.hashCode() : 0)) * 31;
        Boolean raggruppamentoPerTipo = this.raggruppamentoPerTipo;
        int hashCode6 = (hashCode5 + (raggruppamentoPerTipo != null ? raggruppamentoPerTipo.hashCode() : 0)) * 31;
        Double perc = this.perc;
        int hashCode7 = (hashCode6 + (perc != null ? perc.hashCode() : 0)) * 31;
        Double varPerc = this.varPerc;
        int hashCode8 = (hashCode7 + (varPerc != null ? varPerc.hashCode() : 0)) * 31;
        String mercatoEsterno = this.mercatoEsterno;
        int hashCode9 = (hashCode8 + (mercatoEsterno != null ? mercatoEsterno.hashCode() : 0)) * 31;
        String mercatoOrdine = this.mercatoOrdine;
        int hashCode10 = (hashCode9 + (mercatoOrdine != null ? mercatoOrdine.hashCode() : 0)) * 31;
        String rapporto = this.rapporto;
        if (rapporto != null) {
            i = rapporto.hashCode();
        }
        int i2 = (hashCode10 + i) * 31;
        boolean titoloTrattabile = this.titoloTrattabile;
        // Maps the flag to 1 or 0; equals compares this field with ==, so equal instances still
        // hash alike.
        int i3 = titoloTrattabile ? 1 : 0;
        return i2 + i3;
    }

    /**
     * Prints under the label CDAssetElementoRest, not the class name, with every field in
     * constructor order.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDAssetElementoRest(descrizione=");
        sb.append(this.descrizione);
        sb.append(", isin=");
        sb.append(this.isin);
        sb.append(", controvalore=");
        sb.append(this.controvalore);
        sb.append(", plusMinus=");
        sb.append(this.plusMinus);
        sb.append(", raggruppamento=");
        sb.append(this.raggruppamento);
        sb.append(", raggruppamentoPerTipo=");
        sb.append(this.raggruppamentoPerTipo);
        sb.append(", perc=");
        sb.append(this.perc);
        sb.append(", varPerc=");
        sb.append(this.varPerc);
        sb.append(", mercatoEsterno=");
        sb.append(this.mercatoEsterno);
        sb.append(", mercatoOrdine=");
        sb.append(this.mercatoOrdine);
        sb.append(", rapporto=");
        sb.append(this.rapporto);
        sb.append(", titoloTrattabile=");
        sb.append(this.titoloTrattabile);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Reference fields go through Intrinsics.areEqual, which treats two nulls as equal and
     * otherwise calls equals. Doubles therefore compare by Double.equals: NaN matches NaN, but 0.0
     * and -0.0 differ. The primitive flag is compared last, with ==.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AssetElement) {
                AssetElement assetElement = (AssetElement) obj;
                if (Intrinsics.areEqual(this.descrizione, assetElement.descrizione) && Intrinsics.areEqual(this.isin, assetElement.isin) && Intrinsics.areEqual(this.controvalore, assetElement.controvalore) && Intrinsics.areEqual(this.plusMinus, assetElement.plusMinus) && Intrinsics.areEqual(this.raggruppamento, assetElement.raggruppamento) && Intrinsics.areEqual(this.raggruppamentoPerTipo, assetElement.raggruppamentoPerTipo) && Intrinsics.areEqual(this.perc, assetElement.perc) && Intrinsics.areEqual(this.varPerc, assetElement.varPerc) && Intrinsics.areEqual(this.mercatoEsterno, assetElement.mercatoEsterno) && Intrinsics.areEqual(this.mercatoOrdine, assetElement.mercatoOrdine) && Intrinsics.areEqual(this.rapporto, assetElement.rapporto)) {
                    if (this.titoloTrattabile == assetElement.titoloTrattabile) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    // The names the position's screens read these values by.
    public String getDescription() { return descrizione; }

    /**
     * Maps to controvalore and may be null.
     */
    public Double getAmount() { return controvalore; }

    /**
     * Maps to varPerc, not perc.
     */
    public Double getVariationPercent() { return varPerc; }

    public Integer getGrouping() { return raggruppamento; }

    /**
     * Returns null only if null was passed with bit 32 clear; the no-arg path gives FALSE.
     */
    public Boolean getGroupingByType() { return raggruppamentoPerTipo; }

    /**
     * Never null, being primitive.
     */
    public boolean getTradable() { return titoloTrattabile; }
}
