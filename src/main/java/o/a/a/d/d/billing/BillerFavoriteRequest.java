/*
 * Immutable request carrying a biller code plus an optional heading and additional info, with
 * equals, hashCode and toString over those three fields.
 */
package o.a.a.d.d.billing;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class BillerFavoriteRequest {
    public final String billerCode;
    public final String additionalInfo;
    public final String heading;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BillerFavoriteRequest) {
                BillerFavoriteRequest other = (BillerFavoriteRequest) obj;
                // Fields are compared in constructor order rather than declaration order. Two
                // nulls count as equal through Intrinsics.areEqual.
                if (!Intrinsics.areEqual(this.billerCode, other.billerCode) || !Intrinsics.areEqual(this.heading, other.heading) || !Intrinsics.areEqual(this.additionalInfo, other.additionalInfo)) {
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
        String billerCode = this.billerCode;
        int additionalInfoHash = 0;
        // The same order is used here: billerCode, heading, additionalInfo, multiplying by 31 at
        // each step, with nulls adding 0. Example: billerCode "A" with the other two null gives
        // (65 * 31 + 0) * 31 + 0 = 62465.
        int billerCodePart = (billerCode != null ? billerCode.hashCode() : 0) * 31;
        String heading = this.heading;
        int headingPart = (billerCodePart + (heading != null ? heading.hashCode() : 0)) * 31;
        String additionalInfo = this.additionalInfo;
        if (additionalInfo != null) {
            additionalInfoHash = additionalInfo.hashCode();
        }
        return headingPart + additionalInfoHash;
    }

    @Override
    public String toString() {
        // Labels follow the constructor parameter names. The final field and the closing
        // parenthesis go through TextHelper.finish.
        StringBuilder builder = TextHelper.newBuilder("CDBillerPreferitiRichiesta(codiceBiller=");
        builder.append(this.billerCode);
        builder.append(", intestazione=");
        builder.append(this.heading);
        builder.append(", informazioniAggiuntive=");
        return TextHelper.finish(builder, this.additionalInfo, ")");
    }

    /**
     * Only codiceBiller is null-checked.
     */
    public BillerFavoriteRequest(String codiceBiller, String intestazione, String informazioniAggiuntive) {
        Intrinsics.checkNotNullParameter(codiceBiller, "codiceBiller");
        this.billerCode = codiceBiller;
        this.heading = intestazione;
        this.additionalInfo = informazioniAggiuntive;
    }
}
