/*
 * Holds the options for a savings-book query: a parameter map, three dates, a sort string with its
 * enable flag and a maximum day interval, all final and nullable, with value-based equals,
 * hashCode and toString. The class stores these as given and does not check that dataIniziale
 * precedes dataFinale or that the span fits maxGiorniIntervallo. The three methods visit fields in
 * constructor order, which differs from declaration order.
 */
package app.payments.savings;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

import java.util.Date;
import java.util.Map;

public final class SavingsBookParameters {
    public final Double maxGiorniIntervallo;
    public final Map<String, Object> parametri;
    public final String ordinamento;
    public final Boolean abilitaOrdinamento;
    public final Date dataIniziale;
    public final Date dataMaxProfondita;
    public final Date dataFinale;

    public SavingsBookParameters() {
        parametri = null;
        dataIniziale = null;
        dataMaxProfondita = null;
        ordinamento = null;
        abilitaOrdinamento = null;
        maxGiorniIntervallo = null;
        dataFinale = null;
    }

    public SavingsBookParameters(Map<String, ? extends Object> parametri, Date dataIniziale, Date dataMaxProfondita, String ordinamento, Boolean abilitaOrdinamento, Double maxGiorniIntervallo, Date dataFinale) {
        // The map is kept as the caller's own object through an unchecked cast, so changes made to
        // it later are visible here.
        this.parametri = (Map<String, Object>) parametri;
        this.dataIniziale = dataIniziale;
        this.dataMaxProfondita = dataMaxProfondita;
        this.ordinamento = ordinamento;
        this.abilitaOrdinamento = abilitaOrdinamento;
        this.maxGiorniIntervallo = maxGiorniIntervallo;
        this.dataFinale = dataFinale;
    }

    /**
     * Dates are equal when their millisecond times match, and abilitaOrdinamento compares Boolean
     * values, so null and FALSE differ.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SavingsBookParameters) {
                SavingsBookParameters that = (SavingsBookParameters) other;
                if (Intrinsics.areEqual(this.parametri, that.parametri) && Intrinsics.areEqual(this.dataIniziale, that.dataIniziale) && Intrinsics.areEqual(this.dataMaxProfondita, that.dataMaxProfondita) && Intrinsics.areEqual(this.ordinamento, that.ordinamento) && Intrinsics.areEqual(this.abilitaOrdinamento, that.abilitaOrdinamento) && Intrinsics.areEqual(this.maxGiorniIntervallo, that.maxGiorniIntervallo) && Intrinsics.areEqual(this.dataFinale, that.dataFinale)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Same fold as the other models: add a field's hash or 0 for null, then multiply by 31, across
     * all seven fields.
     */
    public int hashCode() {
        Map<String, Object> parametri = this.parametri;
        int emptyHash = 0;
        int hash = (parametri != null ? parametri.hashCode() : 0) * 31;
        Date dataIniziale = this.dataIniziale;
        int hash2 = (hash + (dataIniziale != null ? dataIniziale.hashCode() : 0)) * 31;
        Date dataMaxProfondita = this.dataMaxProfondita;
        int hash3 = (hash2 + (dataMaxProfondita != null ? dataMaxProfondita.hashCode() : 0)) * 31;
        String ordinamento = this.ordinamento;
        int hash4 = (hash3 + (ordinamento != null ? ordinamento.hashCode() : 0)) * 31;
        Boolean abilitaOrdinamento = this.abilitaOrdinamento;
        int hash5 = (hash4 + (abilitaOrdinamento != null ? abilitaOrdinamento.hashCode() : 0)) * 31;
        Double maxGiorniIntervallo = this.maxGiorniIntervallo;
        int hash6 = (hash5 + (maxGiorniIntervallo != null ? maxGiorniIntervallo.hashCode() : 0)) * 31;
        Date dataFinale = this.dataFinale;
        // emptyHash starts at 0, so a null dataFinale adds nothing to the result.
        if (dataFinale != null) {
            emptyHash = dataFinale.hashCode();
        }
        return hash6 + emptyHash;
    }

    /**
     * Builds the string directly with append and a final ")" instead of a TextHelper finishing
     * call; nested objects print through their own toString.
     */
    public String toString() {
        StringBuilder sb = TextHelper.startBuilder("CDLibrettiRisparmioParameters(parametri=");
        sb.append(this.parametri);
        sb.append(", dataIniziale=");
        sb.append(this.dataIniziale);
        sb.append(", dataMaxProfondita=");
        sb.append(this.dataMaxProfondita);
        sb.append(", ordinamento=");
        sb.append(this.ordinamento);
        sb.append(", abilitaOrdinamento=");
        sb.append(this.abilitaOrdinamento);
        sb.append(", maxGiorniIntervallo=");
        sb.append(this.maxGiorniIntervallo);
        sb.append(", dataFinale=");
        sb.append(this.dataFinale);
        sb.append(")");
        return sb.toString();
    }

}
