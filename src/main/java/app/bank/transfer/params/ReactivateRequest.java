/*
 * Immutable value implementing BaseRequest that carries a function string, a credential,
 * disposition and relation codes, the disposition state and two dates. Equality, hashing and the
 * text form all walk the fields in constructor order, which differs from their declaration order,
 * so the hash depends on that sequence.
 */
package app.bank.transfer.params;

import common.util.text.helper.TextHelper;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import app.domain.models.BaseRequest;
import app.domain.models.credentials.Credential;

public final class ReactivateRequest implements BaseRequest {
    public final Credential credential;
    public final String dispositionCode;
    public final Date dispositionEndDate;
    public final String dispositionState;
    public final String function;
    public final Date reactivationDate;
    public final Long relationCode;

    /**
     * Builds an instance with all seven fields null.
     */
    public ReactivateRequest() {
        this(null, null, null, null, null, null, null);
    }

    /**
     * The two Date arguments are stored as given, not copied, so equality and hash follow whatever
     * time those objects hold later.
     */
    public ReactivateRequest(String function, Credential credential, String dispositionCode, Long relationCode, String dispositionState, Date reactivationDate, Date dispositionEndDate) {
        this.function = function;
        this.credential = credential;
        this.dispositionCode = dispositionCode;
        this.relationCode = relationCode;
        this.dispositionState = dispositionState;
        this.reactivationDate = reactivationDate;
        this.dispositionEndDate = dispositionEndDate;
    }

    /**
     * Credential is compared through its own equals, and the dates through Date.equals, which
     * compares millisecond time.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReactivateRequest) {
                ReactivateRequest other = (ReactivateRequest) obj;
                if (Intrinsics.areEqual(this.function, other.function) && Intrinsics.areEqual(this.credential, other.credential) && Intrinsics.areEqual(this.dispositionCode, other.dispositionCode) && Intrinsics.areEqual(this.relationCode, other.relationCode) && Intrinsics.areEqual(this.dispositionState, other.dispositionState) && Intrinsics.areEqual(this.reactivationDate, other.reactivationDate) && Intrinsics.areEqual(this.dispositionEndDate, other.dispositionEndDate)) {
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
        // Seven fields fold as ((h1*31+h2)*31+...)*31+h7 with int wraparound, and a null counts as
        // 0; Date.hashCode xors the two halves of its time, so an instance whose only set field is
        // a Date at time 0 also hashes to 0, like an all-null one.
        int result = (function != null ? function.hashCode() : 0) * 31;
        Credential credential = this.credential;
        int result2 = (result + (credential != null ? credential.hashCode() : 0)) * 31;
        String dispositionCode = this.dispositionCode;
        int result3 = (result2 + (dispositionCode != null ? dispositionCode.hashCode() : 0)) * 31;
        Long relationCode = this.relationCode;
        int result4 = (result3 + (relationCode != null ? relationCode.hashCode() : 0)) * 31;
        String dispositionState = this.dispositionState;
        int result5 = (result4 + (dispositionState != null ? dispositionState.hashCode() : 0)) * 31;
        Date reactivationDate = this.reactivationDate;
        int result6 = (result5 + (reactivationDate != null ? reactivationDate.hashCode() : 0)) * 31;
        Date dispositionEndDate = this.dispositionEndDate;
        if (dispositionEndDate != null) {
            i = dispositionEndDate.hashCode();
        }
        return result6 + i;
    }

    @Override
    public String toString() {
        // The closing parenthesis is appended here and the builder is converted directly, instead
        // of going through TextHelper.finish.
        StringBuilder builder = TextHelper.newBuilder("CDRiattivaRequest(funzione=");
        builder.append(this.function);
        builder.append(", credenziale=");
        builder.append(this.credential);
        builder.append(", codiceDisposizione=");
        builder.append(this.dispositionCode);
        builder.append(", codiceRapporto=");
        builder.append(this.relationCode);
        builder.append(", statoDisposizione=");
        builder.append(this.dispositionState);
        builder.append(", dataRiattivazione=");
        builder.append(this.reactivationDate);
        builder.append(", dataFineDisposizioneCli=");
        builder.append(this.dispositionEndDate);
        builder.append(")");
        return builder.toString();
    }
}
