/*
 * Immutable pair of a code and a description with value-based equals, hashCode and toString. Two
 * instances are equal exactly when both fields match, and two nulls count as a match.
 */
package app.profilo.model;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ViaType {
    public final String codice;
    public final String descrizione;

    /**
     * Delegates to the two-argument constructor with both fields null, so any two instances made
     * this way are equal and hash to 0.
     */
    public ViaType() {
        this(null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ViaType) {
                ViaType other = (ViaType) obj;
                if (!Intrinsics.areEqual(this.codice, other.codice) || !Intrinsics.areEqual(this.descrizione, other.descrizione)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int descrizioneHash = 0;
        String codice = this.codice;
        // A null field contributes 0. For codice "A" and descrizione null this gives 65 * 31 + 0 =
        // 2015.
        int codicePart = (codice != null ? codice.hashCode() : 0) * 31;
        String descrizione = this.descrizione;
        if (descrizione != null) {
            descrizioneHash = descrizione.hashCode();
        }
        return codicePart + descrizioneHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("CDTipoVia(codice=");
        builder.append(this.codice);
        builder.append(", descrizione=");
        return TextHelper.finish(builder, this.descrizione, ")");
    }

    public ViaType(String codice, String descrizione) {
        this.codice = codice;
        this.descrizione = descrizione;
    }
}
