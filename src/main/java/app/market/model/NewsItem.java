/*
 * Holds one news entry: id, agency, agency description, subject, date and text, all nullable final
 * fields set by a constructor. Equality spans every field, including the full text, so two entries
 * with the same newsId but different text are unequal. equals, hashCode and toString walk the
 * fields in declaration order.
 */
package app.market.model;

import java.time.OffsetDateTime;

import kotlin.jvm.internal.Intrinsics;

public final class NewsItem {

    public final String newsId;

    public final String agency;

    public final String agencyDescription;

    public final String subject;

    /**
     * Because this is an OffsetDateTime, equality also compares the offset, so the same moment
     * under two different offsets gives unequal items.
     */
    public final OffsetDateTime date;

    public final String text;

    public NewsItem() {
        this.newsId = null;
        this.agency = null;
        this.agencyDescription = null;
        this.subject = null;
        this.date = null;
        this.text = null;
    }

    /**
     * Stores the values exactly as passed; it does not trim the text or check that newsId is
     * present.
     */
    public NewsItem(String newsId, String agency, String agencyDescription, String subject, OffsetDateTime date, String text) {
        this.newsId = newsId;
        this.agency = agency;
        this.agencyDescription = agencyDescription;
        this.subject = subject;
        this.date = date;
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsItem)) {
            return false;
        }
        NewsItem newsItem = (NewsItem) obj;
        return Intrinsics.areEqual(this.newsId, newsItem.newsId) && Intrinsics.areEqual(this.agency, newsItem.agency) && Intrinsics.areEqual(this.agencyDescription, newsItem.agencyDescription) && Intrinsics.areEqual(this.subject, newsItem.subject) && Intrinsics.areEqual(this.date, newsItem.date) && Intrinsics.areEqual(this.text, newsItem.text);
    }

    @Override
    public int hashCode() {
        String newsId = this.newsId;
        // The fold runs from newsId to text, and text is added without a final multiply. This
        // object stores no hash, so each call recomputes it from all six fields.
        int result = (newsId != null ? newsId.hashCode() : 0) * 31;
        String agency = this.agency;
        result = (result + (agency != null ? agency.hashCode() : 0)) * 31;
        String agencyDescription = this.agencyDescription;
        result = (result + (agencyDescription != null ? agencyDescription.hashCode() : 0)) * 31;
        String subject = this.subject;
        result = (result + (subject != null ? subject.hashCode() : 0)) * 31;
        OffsetDateTime date = this.date;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        String text = this.text;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDNewsItem(idNews=");
        sb.append(this.newsId);
        sb.append(", agenzia=");
        sb.append(this.agency);
        sb.append(", agDesc=");
        sb.append(this.agencyDescription);
        sb.append(", oggetto=");
        sb.append(this.subject);
        sb.append(", data=");
        sb.append(this.date);
        // The whole text field is printed, so the output grows with the length of the text.
        sb.append(", testo=");
        sb.append(this.text);
        sb.append(")");
        return sb.toString();
    }
}
