/*
 * Immutable BaseRequest holding funzione, a Credential and a contact id, all nullable, with value
 * equality, a 31-based hash and a labelled text form, all in field order. It mirrors
 * DeleteContattoRequest field for field, but instanceof in equals keeps the two types from ever
 * comparing equal.
 */
package app.dto.contatti;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

import app.domain.models.BaseRequest;
import app.domain.models.credentials.Credential;

public final class DispensaContattoRequest implements BaseRequest {
    public final String funzione;
    public final Credential credenziale;
    public final Long idContatto;

    public DispensaContattoRequest() {
        this.funzione = null;
        this.credenziale = null;
        this.idContatto = null;
    }

    /**
     * Assigns the three arguments as given; nulls are accepted.
     */
    public DispensaContattoRequest(String funzione, Credential credenziale, Long idContatto) {
        this.funzione = funzione;
        this.credenziale = credenziale;
        this.idContatto = idContatto;
    }

    /**
     * Identity returns true at once; otherwise instanceof rejects null and other classes, and
     * Intrinsics.areEqual treats two null fields as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DispensaContattoRequest)
                    && Intrinsics.areEqual(this.funzione, ((DispensaContattoRequest) obj).funzione)
                    && Intrinsics.areEqual(this.credenziale, ((DispensaContattoRequest) obj).credenziale)
                    && Intrinsics.areEqual(this.idContatto, ((DispensaContattoRequest) obj).idContatto);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String funzione = this.funzione;
        int lastHash = 0;
        // Example with funzione "a", the other fields null: "a".hashCode() is 97, times 31 gives
        // 3007, the null credenziale adds 0 and times 31 gives 93,217, and the null id adds 0, so
        // the hash is 93,217.
        int afterFunzione = (funzione != null ? funzione.hashCode() : 0) * 31;
        Credential credenziale = this.credenziale;
        int afterCredenziale = (afterFunzione + (credenziale != null ? credenziale.hashCode() : 0)) * 31;
        Long idContatto = this.idContatto;
        if (idContatto != null) {
            lastHash = idContatto.hashCode();
        }
        return afterCredenziale + lastHash;
    }

    @Override
    public String toString() {
        // Prints under the label CDDispensaContattoRequest in field order, with null fields
        // written as null.
        StringBuilder builder = TextHelper.newBuilder("CDDispensaContattoRequest(funzione=");
        builder.append(this.funzione);
        builder.append(", credenziale=");
        builder.append(this.credenziale);
        builder.append(", idContatto=");
        builder.append(this.idContatto);
        builder.append(")");
        return builder.toString();
    }
}
