/*
 * Holds one instrument's book snapshot in thirteen nullable final public fields, which a
 * constructor sets once and callers read directly. Three lists are named for the denari side and
 * three for the letter side, and nothing here checks that their lengths agree. equals, hashCode
 * and toString all walk the fields in the same declared order. Adding a field therefore means
 * updating the constructor and all three methods together, so that equal objects still hash alike.
 */
package app.market.model;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BookQuote {

    public final String marketCode;

    public final String code;

    public final String isinCode;

    public final Double percChange;

    public final Double lastPrice;

    /**
     * Date is mutable and is stored by reference, so final fixes which Date object is held but not
     * the time value inside it.
     */
    public final Date lastPriceTime;

    public final Integer tradeVolume;

    public final List<Integer> denariCounts;

    public final List<Double> denariValues;

    public final List<Integer> denariVolumes;

    public final List<Integer> letterCounts;

    public final List<Double> letterValues;

    public final List<Integer> letterVolumes;

    /**
     * Delegates with thirteen nulls to give an empty quote, which equals any other all-null
     * BookQuote and hashes to 0.
     */
    public BookQuote() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Stores each argument as given, with no null checks and no copying of the lists, so the
     * caller's list objects are the ones this quote later compares and hashes.
     */
    public BookQuote(String marketCode, String code, String isinCode, Double percChange, Double lastPrice, Date lastPriceTime, Integer tradeVolume, List<Integer> denariCounts, List<Double> denariValues, List<Integer> denariVolumes, List<Integer> letterCounts, List<Double> letterValues, List<Integer> letterVolumes) {
        this.marketCode = marketCode;
        this.code = code;
        this.isinCode = isinCode;
        this.percChange = percChange;
        this.lastPrice = lastPrice;
        this.lastPriceTime = lastPriceTime;
        this.tradeVolume = tradeVolume;
        this.denariCounts = denariCounts;
        this.denariValues = denariValues;
        this.denariVolumes = denariVolumes;
        this.letterCounts = letterCounts;
        this.letterValues = letterValues;
        this.letterVolumes = letterVolumes;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once and skips the thirteen field comparisons.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(obj instanceof BookQuote)) {
            return false;
        }
        BookQuote bookQuote = (BookQuote) obj;
        // Each Intrinsics.areEqual is true when both sides are null and otherwise calls equals on
        // the first. The Double fields therefore compare with Double.equals, where NaN equals NaN
        // but 0.0 and -0.0 differ, and the lists compare element by element in order.
        return Intrinsics.areEqual(this.marketCode, bookQuote.marketCode) && Intrinsics.areEqual(this.code, bookQuote.code) && Intrinsics.areEqual(this.isinCode, bookQuote.isinCode) && Intrinsics.areEqual(this.percChange, bookQuote.percChange) && Intrinsics.areEqual(this.lastPrice, bookQuote.lastPrice) && Intrinsics.areEqual(this.lastPriceTime, bookQuote.lastPriceTime) && Intrinsics.areEqual(this.tradeVolume, bookQuote.tradeVolume) && Intrinsics.areEqual(this.denariCounts, bookQuote.denariCounts) && Intrinsics.areEqual(this.denariValues, bookQuote.denariValues) && Intrinsics.areEqual(this.denariVolumes, bookQuote.denariVolumes) && Intrinsics.areEqual(this.letterCounts, bookQuote.letterCounts) && Intrinsics.areEqual(this.letterValues, bookQuote.letterValues) && Intrinsics.areEqual(this.letterVolumes, bookQuote.letterVolumes);
    }

    @Override
    public int hashCode() {
        String marketCode = this.marketCode;
        // Each step adds one field's hash, with 0 for null, and multiplies by 31; the last field
        // is added without a multiply. With only code "A" set (hash 65), the code step gives (0 +
        // 65) * 31 = 2015, which is then multiplied by 31 ten more times, and int overflow wraps
        // silently.
        int result = (marketCode != null ? marketCode.hashCode() : 0) * 31;
        String code = this.code;
        result = (result + (code != null ? code.hashCode() : 0)) * 31;
        String isinCode = this.isinCode;
        result = (result + (isinCode != null ? isinCode.hashCode() : 0)) * 31;
        Double percChange = this.percChange;
        result = (result + (percChange != null ? percChange.hashCode() : 0)) * 31;
        Double lastPrice = this.lastPrice;
        result = (result + (lastPrice != null ? lastPrice.hashCode() : 0)) * 31;
        Date lastPriceTime = this.lastPriceTime;
        result = (result + (lastPriceTime != null ? lastPriceTime.hashCode() : 0)) * 31;
        Integer tradeVolume = this.tradeVolume;
        result = (result + (tradeVolume != null ? tradeVolume.hashCode() : 0)) * 31;
        List<Integer> denariCounts = this.denariCounts;
        result = (result + (denariCounts != null ? denariCounts.hashCode() : 0)) * 31;
        List<Double> denariValues = this.denariValues;
        result = (result + (denariValues != null ? denariValues.hashCode() : 0)) * 31;
        List<Integer> denariVolumes = this.denariVolumes;
        result = (result + (denariVolumes != null ? denariVolumes.hashCode() : 0)) * 31;
        List<Integer> letterCounts = this.letterCounts;
        result = (result + (letterCounts != null ? letterCounts.hashCode() : 0)) * 31;
        List<Double> letterValues = this.letterValues;
        result = (result + (letterValues != null ? letterValues.hashCode() : 0)) * 31;
        List<Integer> letterVolumes = this.letterVolumes;
        return result + (letterVolumes != null ? letterVolumes.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The class label and the field labels are fixed literals that differ from the Java class
        // and field names, so anything matching on this output depends on these strings rather
        // than on the declarations. Null fields print as "null", and lists print through their own
        // toString.
        sb.append("CDBook(codiceMercato=");
        sb.append(this.marketCode);
        sb.append(", codice=");
        sb.append(this.code);
        sb.append(", codiceIsin=");
        sb.append(this.isinCode);
        sb.append(", varPerc=");
        sb.append(this.percChange);
        sb.append(", ultimoPrezzo=");
        sb.append(this.lastPrice);
        sb.append(", oraUltimoPrezzo=");
        sb.append(this.lastPriceTime);
        sb.append(", volTrade=");
        sb.append(this.tradeVolume);
        sb.append(", numDenari=");
        sb.append(this.denariCounts);
        sb.append(", denari=");
        sb.append(this.denariValues);
        sb.append(", volumeDenari=");
        sb.append(this.denariVolumes);
        sb.append(", numLettere=");
        sb.append(this.letterCounts);
        sb.append(", lettere=");
        sb.append(this.letterValues);
        sb.append(", volumeLettere=");
        sb.append(this.letterVolumes);
        sb.append(")");
        return sb.toString();
    }
}
