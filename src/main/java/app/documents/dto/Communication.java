/*
 * Value object for one communication: an id, a reference date, a description, a read flag, a
 * report number, a category code, and a translated category code that stays writable after
 * construction. Instances come from the plain seven-argument constructor, from the mask
 * constructor where a set bit blanks a field, or from the static copy where a set bit keeps a
 * source's field. equals, hashCode and toString cover all seven fields, so filling in the
 * translated code later changes equality and hash.
 */
package app.documents.dto;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Communication {
    public final String communicationId;
    public final Date referenceDate;
    public final String description;
    public final Boolean read;
    public final String reportNumber;
    public final String categoryCode;
    /**
     * The only non-final field; setting it after construction changes hashCode, so set it before
     * the object goes into a hashed collection.
     */
    public String categoryCodeTranslated;

    public Communication(String communicationId,
                         Date referenceDate,
                         String description,
                         Boolean read,
                         String reportNumber,
                         String categoryCode,
                         String categoryCodeTranslated,
                         int defaultsMask) {
        // a set bit in defaultsMask leaves the matching value unset
        String idValue = (defaultsMask & 1) != 0 ? null : communicationId;
        // Bit values: 1 id, 2 referenceDate, 4 description, 8 read, 0x10 reportNumber, 0x20
        // categoryCode, 0x40 categoryCodeTranslated; mask 0x05, for example, nulls id and
        // description and keeps the other passed values.
        Date referenceDateValue = (defaultsMask & 2) != 0 ? null : referenceDate;
        String descriptionValue = (defaultsMask & 4) != 0 ? null : description;
        Boolean readValue = (defaultsMask & 8) != 0 ? null : read;
        String reportNumberValue = (defaultsMask & 0x10) != 0 ? null : reportNumber;
        String categoryCodeValue = (defaultsMask & 0x20) != 0 ? null : categoryCode;
        int translatedDefault = defaultsMask & 0x40;
        this.communicationId = idValue;
        this.referenceDate = referenceDateValue;
        this.description = descriptionValue;
        this.read = readValue;
        this.reportNumber = reportNumberValue;
        this.categoryCode = categoryCodeValue;
        // the translated category code always starts unset here
        this.categoryCodeTranslated = null;
    }

    /**
     * Builds the result through the plain seven-argument constructor, so every value chosen here,
     * the translated code included, is stored as given.
     */
    public static Communication copy(Communication source,
                                     String communicationId,
                                     Date referenceDate,
                                     String description,
                                     Boolean read,
                                     String reportNumber,
                                     String categoryCode,
                                     String categoryCodeTranslated,
                                     int mask) {
        // a set bit in mask keeps the source's value
        String idValue = (mask & 1) != 0 ? source.communicationId : null;
        // Same bit layout as the mask constructor but the opposite meaning: here a set bit copies
        // from source, so mask 0x7F yields an object equal to the source.
        Date referenceDateValue = (mask & 2) != 0 ? source.referenceDate : null;
        String descriptionValue = (mask & 4) != 0 ? source.description : null;
        Boolean readValue = (mask & 8) != 0 ? source.read : null;
        String reportNumberValue = (mask & 0x10) != 0 ? source.reportNumber : null;
        String categoryCodeValue = (mask & 0x20) != 0 ? source.categoryCode : null;
        // With bit 0x40 clear the passed categoryCodeTranslated is used; mask 0x3F copies the six
        // final fields from source and attaches a new translation.
        String translatedValue = (mask & 0x40) != 0 ? source.categoryCodeTranslated : categoryCodeTranslated;
        return new Communication(idValue, referenceDateValue, descriptionValue, readValue, reportNumberValue,
                categoryCodeValue, translatedValue);
    }

    public Communication() {
        // 127 is 0x7F, all seven bits set, so every field ends null; the result equals any other
        // all-null Communication and hashes to 0.
        this(null, null, null, null, null, null, null, 127);
    }

    public Communication(String communicationId,
                         Date referenceDate,
                         String description,
                         Boolean read,
                         String reportNumber,
                         String categoryCode,
                         String categoryCodeTranslated) {
        this.communicationId = communicationId;
        this.referenceDate = referenceDate;
        this.description = description;
        this.read = read;
        this.reportNumber = reportNumber;
        this.categoryCode = categoryCode;
        this.categoryCodeTranslated = categoryCodeTranslated;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof Communication) {
                Communication that = (Communication)other;
                // read is a Boolean, so null, TRUE and FALSE are three distinct states here; a
                // null read flag never equals FALSE.
                if(Intrinsics.areEqual(this.communicationId, that.communicationId) && Intrinsics.areEqual(this.referenceDate, that.referenceDate) && Intrinsics.areEqual(this.description, that.description) && Intrinsics.areEqual(this.read, that.read) && Intrinsics.areEqual(this.reportNumber, that.reportNumber) && Intrinsics.areEqual(this.categoryCode, that.categoryCode) && Intrinsics.areEqual(this.categoryCodeTranslated, that.categoryCodeTranslated)) {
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
        String communicationId = this.communicationId;
        // Fields are folded in declaration order with multiplier 31, null counting 0. Example:
        // only read = TRUE (hash 1231) gives 38161 after the read step, then times 31 twice,
        // returning 36,672,721.
        int result = (communicationId != null ? communicationId.hashCode() : 0) * 31;
        Date referenceDate = this.referenceDate;
        result = (result + (referenceDate != null ? referenceDate.hashCode() : 0)) * 31;
        String description = this.description;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        Boolean read = this.read;
        result = (result + (read != null ? read.hashCode() : 0)) * 31;
        String reportNumber = this.reportNumber;
        result = (result + (reportNumber != null ? reportNumber.hashCode() : 0)) * 31;
        String categoryCode = this.categoryCode;
        result = (result + (categoryCode != null ? categoryCode.hashCode() : 0)) * 31;
        String categoryCodeTranslated = this.categoryCodeTranslated;
        return result + (categoryCodeTranslated != null ? categoryCodeTranslated.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The labels printed differ from the Java field names, so output shows dataRiferimento for
        // referenceDate, letto for read, and so on.
        StringBuilder builder = TextHelper.newBuilder("CDComunicazione(id=");
        builder.append(this.communicationId);
        builder.append(", dataRiferimento=");
        builder.append(this.referenceDate);
        builder.append(", descrizione=");
        builder.append(this.description);
        builder.append(", letto=");
        builder.append(this.read);
        builder.append(", numeroRapporto=");
        builder.append(this.reportNumber);
        builder.append(", codiceCategoria=");
        builder.append(this.categoryCode);
        builder.append(", codiceCategoriaTranslated=");
        return TextHelper.finishWithString(builder, this.categoryCodeTranslated, ")");
    }
}
