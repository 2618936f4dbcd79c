/*
 * Holds the criteria for filtering archived documents: a typology, a date range, an unread-only
 * flag and a report code, all public and mutable. A filter can be duplicated whole with the
 * instance copy, or field by field with the static copy, which is driven by a mask. The aliased
 * getters and setters read and write the same fields as direct access does. equals, hashCode and
 * toString all cover the same five fields, so no field should change while the filter sits in a
 * hashed collection.
 */
package app.documents.dto;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import common.util.text.helper.TextHelper;

public final class ArchiveDocumentFilter {
    public String typology;
    public Date fromDate;
    public Date toDate;
    public boolean onlyUnRead;
    public Long reportCode;

    public ArchiveDocumentFilter(String typology,
                                 Date fromDate,
                                 Date toDate,
                                 boolean onlyUnRead,
                                 Long reportCode) {
        super();

        this.typology = typology;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.onlyUnRead = onlyUnRead;
        this.reportCode = reportCode;
    }

    /** A copy of this filter, as the archive's view model edits it. */
    public ArchiveDocumentFilter copy() {
        // The new filter holds the same Date references, so mutating a Date through one filter is
        // seen by both; reassigning a field on either leaves the other untouched.
        return new ArchiveDocumentFilter(typology, fromDate, toDate, onlyUnRead, reportCode);
    }

    /** The period's start and end and the type, under the names the archive's screens give them. */
    public Date getInitialDate() {
        return fromDate;
    }

    public void setInitialDate(Date value) {
        fromDate = value;
    }

    public Date getFinalDate() {
        return toDate;
    }

    public void setFinalDate(Date value) {
        toDate = value;
    }

    /**
     * The communication id is read from the typology field; there is no matching setter, so it
     * changes only through typology.
     */
    public String getCommunicationId() {
        return typology;
    }

    /** [copy] under the name the archive filter's glue calls it by. */
    public static ArchiveDocumentFilter copy$default(ArchiveDocumentFilter filter, String typology, Date fromDate, Date toDate,
                                                     boolean onlyUnRead, Long reportCode, int mask) {
        // Delegates with every argument unchanged, so the mask has the same meaning here as in the
        // static copy.
        return copy(filter, typology, fromDate, toDate, onlyUnRead, reportCode, mask);
    }

    public static ArchiveDocumentFilter copy(ArchiveDocumentFilter filter,
                                             String typology,
                                             Date fromDate,
                                             Date toDate,
                                             boolean onlyUnRead,
                                             Long reportCode,
                                             int mask) {
        // a set bit in mask keeps the filter's value
        String t = (mask & 1) != 0 ? filter.typology : null;
        // Bit values: 1 typology, 2 fromDate, 4 toDate, 8 onlyUnRead, 16 reportCode; mask 31 keeps
        // all five, giving a filter equal to the source.
        Date fd = (mask & 2) != 0 ? filter.fromDate : null;
        Date td = (mask & 4) != 0 ? filter.toDate : null;
        // With bit 8 clear the passed onlyUnRead is used, so mask 23 (1+2+4+16) keeps the four
        // object fields from the filter and takes the flag from the argument.
        boolean ou = (mask & 8) != 0 ? filter.onlyUnRead : onlyUnRead;
        Long rc = (mask & 16) != 0 ? filter.reportCode : null;

        return new ArchiveDocumentFilter(t, fd, td, ou, rc);
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ArchiveDocumentFilter) {
                ArchiveDocumentFilter that = (ArchiveDocumentFilter)other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
                // left value, so a null field matches only null; Date equality compares the
                // instant in milliseconds.
                if(Intrinsics.areEqual(this.typology, that.typology) && Intrinsics.areEqual(this.fromDate, that.fromDate) && Intrinsics.areEqual(this.toDate, that.toDate) && this.onlyUnRead == that.onlyUnRead && Intrinsics.areEqual(this.reportCode, that.reportCode)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String typologyValue = this.typology;
        int reportHash = 0;
        int hash;
        if(typologyValue != null) {
            hash = typologyValue.hashCode();
        } else {
            hash = 0;
        }

        hash *= 31;
        Date date = this.fromDate;
        int partial;
        if(date != null) {
            partial = date.hashCode();
        } else {
            partial = 0;
        }

        // Each field's hash is added to the running total and the sum multiplied by 31, with null
        // contributing 0; int overflow wraps, as Java defines.
        partial = 31 * (hash + partial);
        date = this.toDate;
        if(date != null) {
            hash = date.hashCode();
        } else {
            hash = 0;
        }

        // The flag contributes 1 or 0 rather than Boolean.hashCode, which still agrees with equals
        // because equal flags give equal contributions.
        boolean unreadOnly = this.onlyUnRead;

        Long reportCodeValue = this.reportCode;
        if(reportCodeValue != null) {
            reportHash = reportCodeValue.hashCode();
        } else {
            reportHash = 0;
        }

        // Example: every object field null and onlyUnRead true gives 31*((0+0)*31+1)+0 = 31; with
        // the flag false the result is 0.
        return 31 * ((partial + hash) * 31 + (unreadOnly?1:0)) + reportHash;
    }

    @Override
    public String toString() {
        // The labels in this text differ from the Java field names, so a log line shows tipologia
        // for typology, dataIniziale for fromDate, and so on.
        StringBuilder builder = TextHelper.newBuilder("CDFilterArchivioDocumenti(tipologia=");
        builder.append(this.typology);
        builder.append(", dataIniziale=");
        builder.append(this.fromDate);
        builder.append(", dataFinale=");
        builder.append(this.toDate);
        builder.append(", soloNonLette=");
        builder.append(this.onlyUnRead);
        builder.append(", codiceRapporto=");
        return TextHelper.finishWithLong(builder, this.reportCode, ")");
    }
}
