/*
 * Immutable BaseRequest with the same three fields as DeleteContattoRequest and
 * DispensaContattoRequest: funzione, a Credential and a contact id, all nullable. Because equals
 * checks instanceof against this class, an instance never equals one of those other types, even
 * when every field matches.
 */
package app.dto.contatti;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

import app.domain.models.BaseRequest;
import app.domain.models.credentials.Credential;

public final class DispensaContattoAnnulloRequest implements BaseRequest {
    public final String funzione;
    public final Credential credenziale;
    public final Long idContatto;

    public DispensaContattoAnnulloRequest() {
        this.funzione = null;
        this.credenziale = null;
        this.idContatto = null;
    }

    /**
     * Stores the three references unchanged, without validation.
     */
    public DispensaContattoAnnulloRequest(String funzione, Credential credenziale, Long idContatto) {
        this.funzione = funzione;
        this.credenziale = credenziale;
        this.idContatto = idContatto;
    }

    /**
     * Identity returns true at once; otherwise the fields are compared null-safely, in order,
     * until the first mismatch.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DispensaContattoAnnulloRequest)
                    && Intrinsics.areEqual(this.funzione, ((DispensaContattoAnnulloRequest) obj).funzione)
                    && Intrinsics.areEqual(this.credenziale, ((DispensaContattoAnnulloRequest) obj).credenziale)
                    && Intrinsics.areEqual(this.idContatto, ((DispensaContattoAnnulloRequest) obj).idContatto);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String funzione = this.funzione;
        int lastHash = 0;
        // Worked case with funzione and credenziale null and idContatto 3,000,000,000L: the chain
        // stays 0, and Long.hashCode XORs the high 32 bits (0 here) into the low 32, which as an
        // int read -1,294,967,296, so that is the hash.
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
        // The text form uses the label CDDispensaContattoAnnulloRequest, and credenziale prints
        // through its own toString.
        StringBuilder builder = TextHelper.newBuilder("CDDispensaContattoAnnulloRequest(funzione=");
        builder.append(this.funzione);
        builder.append(", credenziale=");
        builder.append(this.credenziale);
        builder.append(", idContatto=");
        builder.append(this.idContatto);
        builder.append(")");
        return builder.toString();
    }
}
