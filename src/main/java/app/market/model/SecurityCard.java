/*
 * Models one security's listing card as a value object. The constructor rejects a null isinCode
 * and stores the other eleven arguments unchanged. equals, hashCode and toString each walk the
 * same twelve fields in the same order. Because equals and hashCode cover every field, two cards
 * for the same security that differ in any field, even description or composition, are not equal.
 */
package app.market.model;

import common.util.text.helper.TextHelper;

/**
 * A security's card (kind, sector, issuer, nominal value, securities quoted): immutable listing details; all fields are final and set once here, and every argument other than
 * isinCode is stored as given, null included.
 */
public final class SecurityCard {
    public final String mercato;
    public final String codice;
    public final String description;
    public final String type;
    public final String isinCode;
    public final String audiotelCode;
    public final String sector;
    public final String issuer;
    public final Double nominalValue;
    public final Long minQuantity;
    public final Long quotedCount;
    public final Object composition;

    public SecurityCard(String mercato, String codice, String description, String type, String isinCode, String audiotelCode, String sector, String issuer, Double nominalValue, Long minQuantity, Long quotedCount, Object composition) {
        // Kotlin's parameter check throws before any field is assigned when isinCode is null, and
        // its message names the parameter codiceIsin rather than isinCode.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isinCode, "codiceIsin");
        this.mercato = mercato;
        this.codice = codice;
        this.description = description;
        this.type = type;
        this.isinCode = isinCode;
        this.audiotelCode = audiotelCode;
        this.sector = sector;
        this.issuer = issuer;
        this.nominalValue = nominalValue;
        this.minQuantity = minQuantity;
        this.quotedCount = quotedCount;
        // The composition argument is stored as given, null included.
        this.composition = composition;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise only another SecurityCard can
        // match, and instanceof also turns away null.
        if (this != obj) {
            if (obj instanceof SecurityCard) {
                SecurityCard securityCard = (SecurityCard) obj;
                // Each pair goes through Intrinsics.areEqual, which is true when both are null or
                // when the left value's equals accepts the right. The Double field thus treats NaN
                // as equal to NaN but 0.0 and -0.0 as different, and composition is compared by
                // whatever equals its runtime type defines.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.mercato, securityCard.mercato) && kotlin.jvm.internal.Intrinsics.areEqual(this.codice, securityCard.codice) && kotlin.jvm.internal.Intrinsics.areEqual(this.description, securityCard.description) && kotlin.jvm.internal.Intrinsics.areEqual(this.type, securityCard.type) && kotlin.jvm.internal.Intrinsics.areEqual(this.isinCode, securityCard.isinCode) && kotlin.jvm.internal.Intrinsics.areEqual(this.audiotelCode, securityCard.audiotelCode) && kotlin.jvm.internal.Intrinsics.areEqual(this.sector, securityCard.sector) && kotlin.jvm.internal.Intrinsics.areEqual(this.issuer, securityCard.issuer) && kotlin.jvm.internal.Intrinsics.areEqual(this.nominalValue, securityCard.nominalValue) && kotlin.jvm.internal.Intrinsics.areEqual(this.minQuantity, securityCard.minQuantity) && kotlin.jvm.internal.Intrinsics.areEqual(this.quotedCount, securityCard.quotedCount) && kotlin.jvm.internal.Intrinsics.areEqual(this.composition, securityCard.composition)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String mercato = this.mercato;
        int i = 0;
        // Standard 31-multiplier polynomial over the fields in declaration order, with each null
        // counting as 0 and int overflow wrapping silently. A field earlier in the order is
        // multiplied by 31 more times, so swapping two field values normally changes the hash.
        int hashCode = (((((((((mercato != null ? mercato.hashCode() : 0) * 31) + (this.codice != null ? this.codice.hashCode() : 0)) * 31) + (this.description != null ? this.description.hashCode() : 0)) * 31) + (this.type != null ? this.type.hashCode() : 0)) * 31) + (this.isinCode != null ? this.isinCode.hashCode() : 0)) * 31;
        String audiotelCode = this.audiotelCode;
        int hashCode2 = (((((((hashCode + (audiotelCode != null ? audiotelCode.hashCode() : 0)) * 31) + (this.sector != null ? this.sector.hashCode() : 0)) * 31) + (this.issuer != null ? this.issuer.hashCode() : 0)) * 31) + (this.nominalValue != null ? this.nominalValue.hashCode() : 0)) * 31;
        Long minQuantity = this.minQuantity;
        // Long.hashCode folds the high and low 32 bits together, so a minQuantity of 100
        // contributes 100 to this term.
        int hashCode3 = (hashCode2 + (minQuantity != null ? minQuantity.hashCode() : 0)) * 31;
        Long quotedCount = this.quotedCount;
        int hashCode4 = (hashCode3 + (quotedCount != null ? quotedCount.hashCode() : 0)) * 31;
        // A null composition adds 0 to this term.
        Object composition = this.composition;
        if (composition != null) {
            i = composition.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        // The labels written here differ from the field names (for example desc for description
        // and codiceIsin for isinCode), and the prefix is CDSchedaTitolo, so log searches must use
        // these labels. A null field prints as null.
        StringBuilder builder = TextHelper.newBuilder("CDSchedaTitolo(mercato=");
        builder.append(this.mercato);
        builder.append(", codice=");
        builder.append(this.codice);
        builder.append(", desc=");
        builder.append(this.description);
        builder.append(", tipologia=");
        builder.append(this.type);
        builder.append(", codiceIsin=");
        builder.append(this.isinCode);
        builder.append(", codiceAudiotel=");
        builder.append(this.audiotelCode);
        builder.append(", settoreMerce=");
        builder.append(this.sector);
        builder.append(", societaEmittente=");
        builder.append(this.issuer);
        builder.append(", valoreNominale=");
        builder.append(this.nominalValue);
        builder.append(", quantitaMin=");
        builder.append(this.minQuantity);
        builder.append(", numTitoliQuotati=");
        builder.append(this.quotedCount);
        builder.append(", composizione=");
        builder.append(this.composition);
        builder.append(")");
        return builder.toString();
    }
}
