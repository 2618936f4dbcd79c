/*
 * Holds one entry of the global position's cards or assets lists: an amount, a plus-minus,
 * percentage values and grouping data, all nullable and fixed at construction. It carries
 * AssetElement's numeric and grouping fields but has no description, isin, market or tradable
 * data. It gives the same field-by-field equals, hashCode and toString.
 */
package app.portfolio.position;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalPositionAssetElement {
    public final Double controvalore;
    public final Double plusMinus;
    public final Integer raggruppamento;
    public final Boolean raggruppamentoPerTipo;
    public final Double perc;
    public final Double varPerc;

    /**
     * There is no default constructor: every call names all six values, passing null for any that
     * is missing.
     */
    public GlobalPositionAssetElement(Double controvalore, Double plusMinus, Integer raggruppamento, Boolean raggruppamentoPerTipo, Double perc, Double varPerc) {
        this.controvalore = controvalore;
        this.plusMinus = plusMinus;
        this.raggruppamento = raggruppamento;
        this.raggruppamentoPerTipo = raggruppamentoPerTipo;
        this.perc = perc;
        this.varPerc = varPerc;
    }

    /**
     * Chains h = 31*h + field in declaration order, with null as 0; e.g. with only perc = 1.0 set,
     * Double(1.0).hashCode() is 1072693248, multiplied once by 31 for the varPerc step and wrapped
     * to int.
     */
    public int hashCode() {
        Double controvalore = this.controvalore;
        int i = 0;
        int hashCode = (controvalore != null ? controvalore.hashCode() : 0) * 31;
        Double plusMinus = this.plusMinus;
        int hashCode2 = (hashCode + (plusMinus != null ? plusMinus.hashCode() : 0)) * 31;
        Integer raggruppamento = this.raggruppamento;
        int hashCode3 = (hashCode2 + (raggruppamento != null ? raggruppamento.hashCode() : 0)) * 31;
        Boolean raggruppamentoPerTipo = this.raggruppamentoPerTipo;
        int hashCode4 = (hashCode3 + (raggruppamentoPerTipo != null ? raggruppamentoPerTipo.hashCode() : 0)) * 31;
        Double perc = this.perc;
        int hashCode5 = (hashCode4 + (perc != null ? perc.hashCode() : 0)) * 31;
        Double varPerc = this.varPerc;
        if (varPerc != null) {
            i = varPerc.hashCode();
        }
        return hashCode5 + i;
    }

    /**
     * Prints under the label CDPosizioneGlobaleTOLAssetElemento with fields in declaration order.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDPosizioneGlobaleTOLAssetElemento(controvalore=");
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
        sb.append(")");
        return sb.toString();
    }

    /**
     * Compares all six fields with Intrinsics.areEqual, so a null field matches only null and
     * Double fields follow Double.equals.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GlobalPositionAssetElement) {
                GlobalPositionAssetElement globalPositionAssetElement = (GlobalPositionAssetElement) obj;
                if (Intrinsics.areEqual(this.controvalore, globalPositionAssetElement.controvalore) && Intrinsics.areEqual(this.plusMinus, globalPositionAssetElement.plusMinus) && Intrinsics.areEqual(this.raggruppamento, globalPositionAssetElement.raggruppamento) && Intrinsics.areEqual(this.raggruppamentoPerTipo, globalPositionAssetElement.raggruppamentoPerTipo) && Intrinsics.areEqual(this.perc, globalPositionAssetElement.perc) && Intrinsics.areEqual(this.varPerc, globalPositionAssetElement.varPerc)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
