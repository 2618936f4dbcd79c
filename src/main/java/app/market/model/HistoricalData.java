/*
 * Wraps a list of HistoricalQuote rows together with a quote count and start and end
 * OffsetDateTime values; all four final fields may be null. equals, hashCode and toString each
 * visit the fields in declaration order, so a new field must be added to all three. The hash of
 * data depends on each HistoricalQuote.hashCode, taken in list order.
 */
package app.market.model;

import java.time.OffsetDateTime;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoricalData {

    public final List<HistoricalQuote> data;

    public final Integer totalQuotes;

    public final OffsetDateTime startDate;

    public final OffsetDateTime endDate;

    public HistoricalData() {
        this.data = null;
        this.totalQuotes = null;
        this.startDate = null;
        this.endDate = null;
    }

    /**
     * Values are kept exactly as passed, with no check that totalQuotes matches the size of data
     * or that startDate comes before endDate.
     */
    public HistoricalData(List<HistoricalQuote> data, Integer totalQuotes, OffsetDateTime startDate, OffsetDateTime endDate) {
        this.data = data;
        this.totalQuotes = totalQuotes;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoricalData)) {
            return false;
        }
        HistoricalData historicalData = (HistoricalData) obj;
        // OffsetDateTime.equals compares both the local date-time and the offset, so the same
        // moment written with two different offsets makes the objects unequal here.
        return Intrinsics.areEqual(this.data, historicalData.data) && Intrinsics.areEqual(this.totalQuotes, historicalData.totalQuotes) && Intrinsics.areEqual(this.startDate, historicalData.startDate) && Intrinsics.areEqual(this.endDate, historicalData.endDate);
    }

    @Override
    public int hashCode() {
        List<HistoricalQuote> data = this.data;
        // A null field contributes 0, so all four fields null gives 0; otherwise three multiplies
        // by 31 run across the four fields, and endDate is added last.
        int result = (data != null ? data.hashCode() : 0) * 31;
        Integer totalQuotes = this.totalQuotes;
        result = (result + (totalQuotes != null ? totalQuotes.hashCode() : 0)) * 31;
        OffsetDateTime startDate = this.startDate;
        result = (result + (startDate != null ? startDate.hashCode() : 0)) * 31;
        OffsetDateTime endDate = this.endDate;
        return result + (endDate != null ? endDate.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDDatiStorici(dati=");
        sb.append(this.data);
        sb.append(", totaleQuotazioni=");
        sb.append(this.totalQuotes);
        sb.append(", dataIniziale=");
        sb.append(this.startDate);
        sb.append(", dataFinale=");
        sb.append(this.endDate);
        sb.append(")");
        return sb.toString();
    }
}
