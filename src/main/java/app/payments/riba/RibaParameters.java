/*
 * Groups a parameter map, a list of AccountStatement entries and an optional partitaIvaAggiuntiva
 * string, with value-based equals, hashCode and toString.
 */
package app.payments.riba;

import app.correspondence.dto.AccountStatement;
import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class RibaParameters {
    public final String partitaIvaAggiuntiva;
    public final Map<String, Object> parametri;
    public final List<AccountStatement> dordedex;

    public RibaParameters() {
        parametri = null;
        dordedex = null;
        partitaIvaAggiuntiva = null;
    }

    public RibaParameters(Map<String, ? extends Object> parametri, List<AccountStatement> dordedex, String partitaIvaAggiuntiva) {
        // The map is stored as the same object the caller passed, through an unchecked cast that
        // only widens the value type, so later changes the caller makes to it show up in equals,
        // hashCode and toString.
        this.parametri = (Map<String, Object>) parametri;
        this.dordedex = dordedex;
        this.partitaIvaAggiuntiva = partitaIvaAggiuntiva;
    }

    /**
     * Map equality compares entry sets regardless of insertion order, while the list is compared
     * element by element in order.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RibaParameters) {
                RibaParameters that = (RibaParameters) other;
                if (Intrinsics.areEqual(this.parametri, that.parametri) && Intrinsics.areEqual(this.dordedex, that.dordedex) && Intrinsics.areEqual(this.partitaIvaAggiuntiva, that.partitaIvaAggiuntiva)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hash order follows the constructor (parametri, dordedex, partitaIvaAggiuntiva), not
        // field declaration order.
        Map<String, Object> parametri = this.parametri;
        // A map's hash is the sum of its entry hashes, so two equal maps built in different orders
        // hash alike; an all-null instance hashes to 0.
        int hash = (parametri != null ? parametri.hashCode() : 0) * 31;
        List<AccountStatement> dordedex = this.dordedex;
        int hash2 = (hash + (dordedex != null ? dordedex.hashCode() : 0)) * 31;
        String partitaIvaAggiuntiva = this.partitaIvaAggiuntiva;
        return hash2 + (partitaIvaAggiuntiva != null ? partitaIvaAggiuntiva.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = TextHelper.startBuilder("CDParametriRiba(parametri=");
        sb.append(this.parametri);
        sb.append(", dordedex=");
        sb.append(this.dordedex);
        sb.append(", partitaIvaAggiuntiva=");
        return TextHelper.finishWithString(sb, this.partitaIvaAggiuntiva, ")");
    }
}
