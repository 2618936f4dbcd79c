/*
 * Immutable BaseRequest value with a function string, a credential, disposition and relation
 * codes, a revocation date and a disposition state. Equality, hash and text form follow
 * constructor order, where the date comes before the state, unlike the field declarations.
 */
package app.bank.transfer.params;

import common.util.text.helper.TextHelper;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import app.domain.models.BaseRequest;
import app.domain.models.credentials.Credential;

public final class RepeatingRevokeRequest implements BaseRequest {
    public final Credential credential;
    public final String dispositionCode;
    public final String dispositionState;
    public final String function;
    public final Date revocationDate;
    public final Long relationCode;

    /**
     * All six fields end null.
     */
    public RepeatingRevokeRequest() {
        this(null, null, null, null, null, null);
    }

    /**
     * The revocation Date is kept by reference, so later changes to that object change equality
     * and the hash.
     */
    public RepeatingRevokeRequest(String function, Credential credential, String dispositionCode, Long relationCode, Date revocationDate, String dispositionState) {
        this.function = function;
        this.credential = credential;
        this.dispositionCode = dispositionCode;
        this.relationCode = relationCode;
        this.revocationDate = revocationDate;
        this.dispositionState = dispositionState;
    }

    /**
     * Identity short-circuits to true; otherwise every field must match null-safely, with
     * Credential using its own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RepeatingRevokeRequest) {
                RepeatingRevokeRequest other = (RepeatingRevokeRequest) obj;
                if (Intrinsics.areEqual(this.function, other.function) && Intrinsics.areEqual(this.credential, other.credential) && Intrinsics.areEqual(this.dispositionCode, other.dispositionCode) && Intrinsics.areEqual(this.relationCode, other.relationCode) && Intrinsics.areEqual(this.revocationDate, other.revocationDate) && Intrinsics.areEqual(this.dispositionState, other.dispositionState)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String function = this.function;
        int i = 0;
        // Fields fold with a multiplier of 31 in constructor order, and a null adds 0; e.g. with
        // only relationCode = 2 the value is 2 * 31 = 62 after that step, then 62 * 31 = 1922
        // after revocationDate, and 1922 is returned because dispositionState adds 0.
        int result = (function != null ? function.hashCode() : 0) * 31;
        Credential credential = this.credential;
        int result2 = (result + (credential != null ? credential.hashCode() : 0)) * 31;
        String dispositionCode = this.dispositionCode;
        int result3 = (result2 + (dispositionCode != null ? dispositionCode.hashCode() : 0)) * 31;
        Long relationCode = this.relationCode;
        int result4 = (result3 + (relationCode != null ? relationCode.hashCode() : 0)) * 31;
        Date revocationDate = this.revocationDate;
        int result5 = (result4 + (revocationDate != null ? revocationDate.hashCode() : 0)) * 31;
        String dispositionState = this.dispositionState;
        if (dispositionState != null) {
            i = dispositionState.hashCode();
        }
        return result5 + i;
    }

    @Override
    public String toString() {
        // Labels differ from the field names, and the state is printed last to mirror the
        // constructor order.
        StringBuilder builder = TextHelper.newBuilder("CDRipetitivoRevocaRequest(funzione=");
        builder.append(this.function);
        builder.append(", credenziale=");
        builder.append(this.credential);
        builder.append(", codiceDisposizione=");
        builder.append(this.dispositionCode);
        builder.append(", codiceRapporto=");
        builder.append(this.relationCode);
        builder.append(", dataDiRevoca=");
        builder.append(this.revocationDate);
        builder.append(", statoDisposizione=");
        return TextHelper.finish(builder, this.dispositionState, ")");
    }
}
