/*
 * Carries configuration for the documents area. It holds a mark-all-as-read switch and extraction
 * settings for communications: dates, linked reports, record limits, period, types and a
 * count-display flag. A similar set covers the signatureBio group, followed by two enable flags, a
 * list of card-account statements to exclude, and two tab lists. All 19 fields are final and
 * nullable, and each is assigned once in the constructor; nothing here validates, parses or
 * defaults them. equals and hashCode cover every field in declaration order, so two instances
 * built from equal values compare equal and hash alike.
 */
package app.documents.dto;

import java.util.List;

import app.correspondence.dto.AccountStatement;
import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentParameters {
    public final Boolean markAllAsReadEnabled;
    /**
     * The dates are Strings rather than Date objects, so their format is whatever the producer
     * supplied; this class does no parsing.
     */
    public final String communicationsFinalDate;
    public final String communicationsInitialDate;
    /**
     * Lists are stored by reference, so a caller that later changes one also changes what this
     * object's equals and hashCode return.
     */
    public final List<String> communicationsLinkedReports;
    /**
     * The boxed Integer limits can be null, so unboxing without a check throws
     * NullPointerException.
     */
    public final Integer communicationsMaxRecords;
    public final Integer communicationsLastCount;
    public final String communicationsExtractionPeriod;
    public final Boolean communicationsShowCount;
    public final List<String> communicationsExtractionTypes;
    public final String signatureBioFinalDate;
    public final String signatureBioInitialDate;
    public final List<String> signatureBioLinkedReports;
    public final Integer signatureBioMaxRecords;
    public final List<String> signatureBioExtractionTypes;
    /**
     * The Boolean flags are three-state: null, TRUE or FALSE; Boolean.TRUE.equals(flag) treats
     * null as off.
     */
    public final Boolean communicationsEnabled;
    public final Boolean documentsEnabled;
    /**
     * Equality of this list relies on AccountStatement's own equals and hashCode.
     */
    public final List<AccountStatement> excludedCardAccountReports;
    public final List<String> otherTabs;
    public final List<String> visibleTabs;

    /**
     * Passes exactly 19 nulls, one per field. The result equals any other all-null instance and
     * hashes to 0, since 0 plus 0 times 31 stays 0 at every step.
     */
    public DocumentParameters() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameters map to fields in declaration order. Several neighbours share a type, such as the
     * String dates and the List<String> groups, so swapped arguments still compile and land in the
     * wrong field.
     */
    public DocumentParameters(Boolean markAllAsReadEnabled,
                              String communicationsFinalDate,
                              String communicationsInitialDate,
                              List<String> communicationsLinkedReports,
                              Integer communicationsMaxRecords,
                              Integer communicationsLastCount,
                              String communicationsExtractionPeriod,
                              Boolean communicationsShowCount,
                              List<String> communicationsExtractionTypes,
                              String signatureBioFinalDate,
                              String signatureBioInitialDate,
                              List<String> signatureBioLinkedReports,
                              Integer signatureBioMaxRecords,
                              List<String> signatureBioExtractionTypes,
                              Boolean communicationsEnabled,
                              Boolean documentsEnabled,
                              List<AccountStatement> excludedCardAccountReports,
                              List<String> otherTabs,
                              List<String> visibleTabs) {

        // Plain assignment with no null checks or defensive copies; whatever the caller passes,
        // including null, is what the getters-free public fields expose.
        this.markAllAsReadEnabled = markAllAsReadEnabled;
        this.communicationsFinalDate = communicationsFinalDate;
        this.communicationsInitialDate = communicationsInitialDate;
        this.communicationsLinkedReports = communicationsLinkedReports;
        this.communicationsMaxRecords = communicationsMaxRecords;
        this.communicationsLastCount = communicationsLastCount;
        this.communicationsExtractionPeriod = communicationsExtractionPeriod;
        this.communicationsShowCount = communicationsShowCount;
        this.communicationsExtractionTypes = communicationsExtractionTypes;
        this.signatureBioFinalDate = signatureBioFinalDate;
        this.signatureBioInitialDate = signatureBioInitialDate;
        this.signatureBioLinkedReports = signatureBioLinkedReports;
        this.signatureBioMaxRecords = signatureBioMaxRecords;
        this.signatureBioExtractionTypes = signatureBioExtractionTypes;
        this.communicationsEnabled = communicationsEnabled;
        this.documentsEnabled = documentsEnabled;
        this.excludedCardAccountReports = excludedCardAccountReports;
        this.otherTabs = otherTabs;
        this.visibleTabs = visibleTabs;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof DocumentParameters) {
                DocumentParameters that = (DocumentParameters)other;
                // Each field goes through the null-safe Intrinsics.areEqual. List fields compare
                // element by element in order, so the same tabs in another order make two
                // instances unequal.
                if(Intrinsics.areEqual(this.markAllAsReadEnabled, that.markAllAsReadEnabled) && Intrinsics.areEqual(this.communicationsFinalDate, that.communicationsFinalDate) && Intrinsics.areEqual(this.communicationsInitialDate, that.communicationsInitialDate) && Intrinsics.areEqual(this.communicationsLinkedReports, that.communicationsLinkedReports) && Intrinsics.areEqual(this.communicationsMaxRecords, that.communicationsMaxRecords) && Intrinsics.areEqual(this.communicationsLastCount, that.communicationsLastCount) && Intrinsics.areEqual(this.communicationsExtractionPeriod, that.communicationsExtractionPeriod) && Intrinsics.areEqual(this.communicationsShowCount, that.communicationsShowCount) && Intrinsics.areEqual(this.communicationsExtractionTypes, that.communicationsExtractionTypes) && Intrinsics.areEqual(this.signatureBioFinalDate, that.signatureBioFinalDate) && Intrinsics.areEqual(this.signatureBioInitialDate, that.signatureBioInitialDate) && Intrinsics.areEqual(this.signatureBioLinkedReports, that.signatureBioLinkedReports) && Intrinsics.areEqual(this.signatureBioMaxRecords, that.signatureBioMaxRecords) && Intrinsics.areEqual(this.signatureBioExtractionTypes, that.signatureBioExtractionTypes) && Intrinsics.areEqual(this.communicationsEnabled, that.communicationsEnabled) && Intrinsics.areEqual(this.documentsEnabled, that.documentsEnabled) && Intrinsics.areEqual(this.excludedCardAccountReports, that.excludedCardAccountReports) && Intrinsics.areEqual(this.otherTabs, that.otherTabs) && Intrinsics.areEqual(this.visibleTabs, that.visibleTabs)) {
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
        Boolean markAllAsReadEnabled = this.markAllAsReadEnabled;
        // After each field's hash is added, the running total is multiplied by 31, with null
        // counting 0; int overflow wraps, which Java defines, so large or negative totals are
        // expected.
        int result = (markAllAsReadEnabled != null ? markAllAsReadEnabled.hashCode() : 0) * 31;
        String communicationsFinalDate = this.communicationsFinalDate;
        result = (result + (communicationsFinalDate != null ? communicationsFinalDate.hashCode() : 0)) * 31;
        String communicationsInitialDate = this.communicationsInitialDate;
        result = (result + (communicationsInitialDate != null ? communicationsInitialDate.hashCode() : 0)) * 31;
        List<String> communicationsLinkedReports = this.communicationsLinkedReports;
        // List.hashCode is computed from the elements, so every call walks the whole list.
        result = (result + (communicationsLinkedReports != null ? communicationsLinkedReports.hashCode() : 0)) * 31;
        Integer communicationsMaxRecords = this.communicationsMaxRecords;
        result = (result + (communicationsMaxRecords != null ? communicationsMaxRecords.hashCode() : 0)) * 31;
        Integer communicationsLastCount = this.communicationsLastCount;
        result = (result + (communicationsLastCount != null ? communicationsLastCount.hashCode() : 0)) * 31;
        String communicationsExtractionPeriod = this.communicationsExtractionPeriod;
        result = (result + (communicationsExtractionPeriod != null ? communicationsExtractionPeriod.hashCode() : 0)) * 31;
        Boolean communicationsShowCount = this.communicationsShowCount;
        result = (result + (communicationsShowCount != null ? communicationsShowCount.hashCode() : 0)) * 31;
        List<String> communicationsExtractionTypes = this.communicationsExtractionTypes;
        result = (result + (communicationsExtractionTypes != null ? communicationsExtractionTypes.hashCode() : 0)) * 31;
        String signatureBioFinalDate = this.signatureBioFinalDate;
        result = (result + (signatureBioFinalDate != null ? signatureBioFinalDate.hashCode() : 0)) * 31;
        String signatureBioInitialDate = this.signatureBioInitialDate;
        result = (result + (signatureBioInitialDate != null ? signatureBioInitialDate.hashCode() : 0)) * 31;
        List<String> signatureBioLinkedReports = this.signatureBioLinkedReports;
        result = (result + (signatureBioLinkedReports != null ? signatureBioLinkedReports.hashCode() : 0)) * 31;
        Integer signatureBioMaxRecords = this.signatureBioMaxRecords;
        result = (result + (signatureBioMaxRecords != null ? signatureBioMaxRecords.hashCode() : 0)) * 31;
        List<String> signatureBioExtractionTypes = this.signatureBioExtractionTypes;
        result = (result + (signatureBioExtractionTypes != null ? signatureBioExtractionTypes.hashCode() : 0)) * 31;
        Boolean communicationsEnabled = this.communicationsEnabled;
        result = (result + (communicationsEnabled != null ? communicationsEnabled.hashCode() : 0)) * 31;
        Boolean documentsEnabled = this.documentsEnabled;
        // Example: with only documentsEnabled = FALSE (hash 1237), the result is 38347 after this
        // step, then is multiplied by 31 at the next two steps, and 36,851,467 is returned.
        result = (result + (documentsEnabled != null ? documentsEnabled.hashCode() : 0)) * 31;
        List<AccountStatement> excludedCardAccountReports = this.excludedCardAccountReports;
        result = (result + (excludedCardAccountReports != null ? excludedCardAccountReports.hashCode() : 0)) * 31;
        List<String> otherTabs = this.otherTabs;
        result = (result + (otherTabs != null ? otherTabs.hashCode() : 0)) * 31;
        List<String> visibleTabs = this.visibleTabs;
        // The last field is added without a further multiply, matching the order equals uses field
        // by field.
        return result + (visibleTabs != null ? visibleTabs.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed labels differ from the Java field names, so output shows tabVisibili for
        // visibleTabs, firmaBioDataFinale for signatureBioFinalDate, and so on.
        StringBuilder builder = TextHelper.newBuilder("CDParametriDocumentale(abilitaSegnaTuttiComeLetti=");
        builder.append(this.markAllAsReadEnabled);
        builder.append(", comunicazioniInfoDataFinale=");
        builder.append(this.communicationsFinalDate);
        builder.append(", comunicazioniInfoDataIniziale=");
        builder.append(this.communicationsInitialDate);
        builder.append(", comunicazioniInfoLegamiCollDordedex=");
        builder.append(this.communicationsLinkedReports);
        builder.append(", comunicazioniInfoNumeroMaxRecord=");
        builder.append(this.communicationsMaxRecords);
        builder.append(", comunicazioniInfoNumeroultimecomunicazioni=");
        builder.append(this.communicationsLastCount);
        builder.append(", comunicazioniInfoPeriodoEstrazione=");
        builder.append(this.communicationsExtractionPeriod);
        builder.append(", comunicazioniInfoShowCount=");
        builder.append(this.communicationsShowCount);
        builder.append(", comunicazioniInfoTipoEstrazioni=");
        builder.append(this.communicationsExtractionTypes);
        builder.append(", firmaBioDataFinale=");
        builder.append(this.signatureBioFinalDate);
        builder.append(", firmaBioDataIniziale=");
        builder.append(this.signatureBioInitialDate);
        builder.append(", firmaBioLegamiCollDordedex=");
        builder.append(this.signatureBioLinkedReports);
        builder.append(", firmaBioNumeroMaxRecord=");
        builder.append(this.signatureBioMaxRecords);
        builder.append(", firmaBioTipoEstrazioni=");
        builder.append(this.signatureBioExtractionTypes);
        builder.append(", flagAbilitazioneComunicazioni=");
        builder.append(this.communicationsEnabled);
        builder.append(", flagAbilitazioneDocumenti=");
        builder.append(this.documentsEnabled);
        builder.append(", dordedexCartaContoDaEscludere=");
        // The list prints through its own toString, so each element appears as AccountStatement
        // renders itself.
        builder.append(this.excludedCardAccountReports);
        builder.append(", tabAltro=");
        builder.append(this.otherTabs);
        builder.append(", tabVisibili=");
        // The builder and the last list are handed to TextHelper to produce the final text.
        return TextHelper.finishWithList(builder, this.visibleTabs, ")");
    }
}
