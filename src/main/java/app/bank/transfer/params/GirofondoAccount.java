/*
 * Immutable pair of an IBAN string and a holder name, with value equality over both fields, so two
 * instances built from the same strings compare and hash alike.
 */
package app.bank.transfer.params;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class GirofondoAccount {
    public final String holderName;
    public final String iban;

    /**
     * Leaves both fields null.
     */
    public GirofondoAccount() {
        this(null, null);
    }

    public GirofondoAccount(String iban, String holderName) {
        this.iban = iban;
        this.holderName = holderName;
    }

    /**
     * The same reference returns true at once; otherwise both fields are compared null-safely, so
     * two null IBANs count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GirofondoAccount) {
                GirofondoAccount other = (GirofondoAccount) obj;
                if (Intrinsics.areEqual(this.iban, other.iban) && Intrinsics.areEqual(this.holderName, other.holderName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String iban = this.iban;
        int i = 0;
        // A null field contributes 0; e.g. iban null and holderName "A" give 0 * 31 + 65 = 65.
        int result = (iban != null ? iban.hashCode() : 0) * 31;
        String holderName = this.holderName;
        if (holderName != null) {
            i = holderName.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("CDRapportoGirofondo(iban=");
        builder.append(this.iban);
        builder.append(", intestazione=");
        return TextHelper.finish(builder, this.holderName, ")");
    }
}
