/*
 * Immutable request implementing BaseRequest that carries a funzione string, a Credential and a
 * contact id; all three may be null, and the no-argument constructor leaves them null. equals,
 * hashCode and toString all follow the order funzione, credenziale, idContatto.
 */
package app.dto.contatti;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

import app.domain.models.BaseRequest;
import app.domain.models.credentials.Credential;

public final class DeleteContattoRequest implements BaseRequest {
    public final String funzione;
    public final Credential credenziale;
    /**
     * Because it is a boxed Long, the id can be null, and equals then matches only a request whose
     * id is also null.
     */
    public final Long idContatto;

    public DeleteContattoRequest() {
        this.funzione = null;
        this.credenziale = null;
        this.idContatto = null;
    }

    public DeleteContattoRequest(String funzione, Credential credenziale, Long idContatto) {
        this.funzione = funzione;
        this.credenziale = credenziale;
        this.idContatto = idContatto;
    }

    /**
     * Identity, then instanceof, then null-safe comparison per field; credenziale matches only as
     * far as Credential's own equals allows.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DeleteContattoRequest)
                    && Intrinsics.areEqual(this.funzione, ((DeleteContattoRequest) obj).funzione)
                    && Intrinsics.areEqual(this.credenziale, ((DeleteContattoRequest) obj).credenziale)
                    && Intrinsics.areEqual(this.idContatto, ((DeleteContattoRequest) obj).idContatto);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String funzione = this.funzione;
        int lastHash = 0;
        // With funzione and credenziale null and idContatto 5L, both chain steps give 0 and
        // Long.hashCode(5) adds 5, so the hash is 5.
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
        // The text form includes credenziale through its own toString, under the label
        // CDDeleteContattoRequest.
        StringBuilder builder = TextHelper.newBuilder("CDDeleteContattoRequest(funzione=");
        builder.append(this.funzione);
        builder.append(", credenziale=");
        builder.append(this.credenziale);
        builder.append(", idContatto=");
        builder.append(this.idContatto);
        builder.append(")");
        return builder.toString();
    }
}
