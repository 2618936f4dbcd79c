/*
 * Carries one row of price history in eleven nullable final fields: a Long time, an OffsetDateTime
 * date, open, high, low and close, the last, reference and official prices, a volume and a
 * turnover. Two accessors return close and refPrice unchanged, and the other fields are read
 * directly. equals, hashCode and toString visit all eleven fields in declaration order.
 */
package app.market.model;

import java.time.OffsetDateTime;

import kotlin.jvm.internal.Intrinsics;

public final class HistoricalQuote {

    /**
     * time and date are stored separately as passed, and nothing here keeps them consistent with
     * each other.
     */
    public final Long time;

    public final OffsetDateTime date;

    public final Double open;

    public final Double high;

    public final Double low;

    public final Double close;

    public final Double lastPrice;

    public final Double refPrice;

    public final Double officialPrice;

    public final Integer volume;

    public final Double turnover;

    public HistoricalQuote() {
        // Delegates with eleven nulls, so an empty quote equals any other all-null HistoricalQuote
        // and hashes to 0.
        this(null, null, null, null, null, null, null, null, null, null, null);
    }

    /** The close, as a chart of daily prices reads it. */
    public Double getClosePrice() {
        // Returns the field as is, possibly null.
        return close;
    }

    /** The reference price, as a chart of daily prices reads it when there is no close. */
    public Double getReferencePrice() {
        // Returns refPrice directly with no fallback logic; choosing between close and this value
        // is left to the caller.
        return refPrice;
    }

    /**
     * No range checks are made, so high below low or a negative volume are kept as given.
     */
    public HistoricalQuote(Long time, OffsetDateTime date, Double open, Double high, Double low, Double close, Double lastPrice, Double refPrice, Double officialPrice, Integer volume, Double turnover) {
        this.time = time;
        this.date = date;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.lastPrice = lastPrice;
        this.refPrice = refPrice;
        this.officialPrice = officialPrice;
        this.volume = volume;
        this.turnover = turnover;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoricalQuote)) {
            return false;
        }
        HistoricalQuote historicalQuote = (HistoricalQuote) obj;
        // Prices compare with Double.equals through Intrinsics.areEqual, so two NaN values match
        // while 0.0 and -0.0 do not. The date comparison also takes the offset into account.
        return Intrinsics.areEqual(this.time, historicalQuote.time) && Intrinsics.areEqual(this.date, historicalQuote.date) && Intrinsics.areEqual(this.open, historicalQuote.open) && Intrinsics.areEqual(this.high, historicalQuote.high) && Intrinsics.areEqual(this.low, historicalQuote.low) && Intrinsics.areEqual(this.close, historicalQuote.close) && Intrinsics.areEqual(this.lastPrice, historicalQuote.lastPrice) && Intrinsics.areEqual(this.refPrice, historicalQuote.refPrice) && Intrinsics.areEqual(this.officialPrice, historicalQuote.officialPrice) && Intrinsics.areEqual(this.volume, historicalQuote.volume) && Intrinsics.areEqual(this.turnover, historicalQuote.turnover);
    }

    @Override
    public int hashCode() {
        Long time = this.time;
        // Long.hashCode XORs the high and low 32 bits. A time of 1 therefore hashes to 1 and makes
        // this first step 1 * 31 = 31.
        int result = (time != null ? time.hashCode() : 0) * 31;
        OffsetDateTime date = this.date;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        Double open = this.open;
        result = (result + (open != null ? open.hashCode() : 0)) * 31;
        Double high = this.high;
        result = (result + (high != null ? high.hashCode() : 0)) * 31;
        Double low = this.low;
        result = (result + (low != null ? low.hashCode() : 0)) * 31;
        Double close = this.close;
        result = (result + (close != null ? close.hashCode() : 0)) * 31;
        Double lastPrice = this.lastPrice;
        result = (result + (lastPrice != null ? lastPrice.hashCode() : 0)) * 31;
        Double refPrice = this.refPrice;
        result = (result + (refPrice != null ? refPrice.hashCode() : 0)) * 31;
        Double officialPrice = this.officialPrice;
        result = (result + (officialPrice != null ? officialPrice.hashCode() : 0)) * 31;
        Integer volume = this.volume;
        result = (result + (volume != null ? volume.hashCode() : 0)) * 31;
        Double turnover = this.turnover;
        return result + (turnover != null ? turnover.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // These labels are fixed literals that differ from the Java field names, so output parsing
        // depends on them.
        sb.append("CDDatiStoriciQuotazione(time=");
        sb.append(this.time);
        sb.append(", data=");
        sb.append(this.date);
        sb.append(", apertura=");
        sb.append(this.open);
        sb.append(", massimo=");
        sb.append(this.high);
        sb.append(", minimo=");
        sb.append(this.low);
        sb.append(", chiusura=");
        sb.append(this.close);
        sb.append(", ultimoPrezzo=");
        sb.append(this.lastPrice);
        sb.append(", prezzoRif=");
        sb.append(this.refPrice);
        sb.append(", prezzoUff=");
        sb.append(this.officialPrice);
        sb.append(", volume=");
        sb.append(this.volume);
        sb.append(", controvalore=");
        sb.append(this.turnover);
        sb.append(")");
        return sb.toString();
    }
}
