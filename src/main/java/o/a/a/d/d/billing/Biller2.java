/*
 * Immutable biller entry with a numeric id, a favorite flag, a required heading and biller code,
 * and two optional text fields. Equality and hashing cover all six fields. Two entries with the
 * same id but a different favorite flag are therefore not equal.
 */
package o.a.a.d.d.billing;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class Biller2 {
    public final String billerCode;
    public final String additionalInfo;
    public final String heading;
    public final long id;
    public final boolean favorite;
    public final String services;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Biller2) {
                Biller2 other = (Biller2) obj;
                // The primitive id and favorite are compared first with ==, then the strings
                // through Intrinsics.areEqual, where two nulls count as equal. Any mismatch, or an
                // obj that is not a Biller2, falls through to false.
                if (this.id == other.id && this.favorite == other.favorite && Intrinsics.areEqual(this.heading, other.heading) && Intrinsics.areEqual(this.billerCode, other.billerCode) && Intrinsics.areEqual(this.additionalInfo, other.additionalInfo) && Intrinsics.areEqual(this.services, other.services)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // The long id is folded into an int by XOR-ing its upper and lower 32 bits, the same
        // scheme Long.hashCode uses. True adds 1 and false adds 0. Example: id 1 and favorite true
        // give (1 * 31 + 1) * 31 = 992 before the strings are added.
        int idPart = ((int) (id ^ (id >>> 32))) * 31;
        boolean favorite = this.favorite;
        int favoritePart = (idPart + (favorite ? 1 : 0)) * 31;
        String heading = this.heading;
        int servicesHash = 0;
        int headingPart = (favoritePart + (heading != null ? heading.hashCode() : 0)) * 31;
        String billerCode = this.billerCode;
        int billerCodePart = (headingPart + (billerCode != null ? billerCode.hashCode() : 0)) * 31;
        String additionalInfo = this.additionalInfo;
        int additionalInfoPart = (billerCodePart + (additionalInfo != null ? additionalInfo.hashCode() : 0)) * 31;
        String services = this.services;
        if (services != null) {
            servicesHash = services.hashCode();
        }
        return additionalInfoPart + servicesHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("CDBiller(id=");
        builder.append(this.id);
        builder.append(", preferito=");
        builder.append(this.favorite);
        builder.append(", intestazione=");
        builder.append(this.heading);
        builder.append(", codiceBiller=");
        builder.append(this.billerCode);
        builder.append(", informazioniAggiuntive=");
        builder.append(this.additionalInfo);
        builder.append(", servizi=");
        return TextHelper.finish(builder, this.services, ")");
    }

    /**
     * heading and billerCode reject null; additionalInfo and services may be null.
     */
    public Biller2(long id, boolean preferito, String intestazione, String codiceBiller, String informazioniAggiuntive, String servizi) {
        Intrinsics.checkNotNullParameter(intestazione, "intestazione");
        Intrinsics.checkNotNullParameter(codiceBiller, "codiceBiller");
        this.id = id;
        this.favorite = preferito;
        this.heading = intestazione;
        this.billerCode = codiceBiller;
        this.additionalInfo = informazioniAggiuntive;
        this.services = servizi;
    }
}
