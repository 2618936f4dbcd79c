/*
 * Wraps a SavingsBookParameters and a list of AccountStatement entries, with value-based equals,
 * hashCode and toString that delegate to the nested parameters object.
 */
package app.payments.savings;

import kotlin.jvm.internal.Intrinsics;

import app.correspondence.dto.AccountStatement;
import common.util.text.helper.TextHelper;

import java.util.List;

public final class SavingsBookRequest {
    /**
     * Both fields are public and not final, so equality and hash change whenever either is
     * reassigned.
     */
    public SavingsBookParameters parametri;
    public List<AccountStatement> dordedex;

    public SavingsBookRequest() {
        dordedex = null;
        parametri = null;
    }

    /**
     * dordedex comes first in this constructor although it is declared second.
     */
    public SavingsBookRequest(List<AccountStatement> dordedex, SavingsBookParameters parametri) {
        this.dordedex = dordedex;
        this.parametri = parametri;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SavingsBookRequest) {
                SavingsBookRequest that = (SavingsBookRequest) other;
                // Two requests are equal only when their lists match in order and their
                // SavingsBookParameters compare equal field by field.
                if (Intrinsics.areEqual(this.dordedex, that.dordedex) && Intrinsics.areEqual(this.parametri, that.parametri)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<AccountStatement> dordedex = this.dordedex;
        int hash = (dordedex != null ? dordedex.hashCode() : 0) * 31;
        SavingsBookParameters parametri = this.parametri;
        // The parameters object contributes its own seven-field hash, and a null field adds 0.
        return hash + (parametri != null ? parametri.hashCode() : 0);
    }

    public String toString() {
        // The nested parametri prints through SavingsBookParameters.toString, so its full field
        // list appears inside this output.
        StringBuilder sb = TextHelper.startBuilder("CDParametriLibrettiRisparmio(dordedex=");
        sb.append(this.dordedex);
        sb.append(", parametri=");
        sb.append(this.parametri);
        sb.append(")");
        return sb.toString();
    }
}
