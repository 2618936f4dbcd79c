/*
 * Carries a nullable funzione string and a nullable Credential as a BaseRequest implementation,
 * with value equality over both. funzione is compared and hashed first, and the Credential is
 * compared through its own equals.
 */
package app.profilo.model;

import app.domain.models.BaseRequest;
import app.domain.models.credentials.Credential;
import kotlin.jvm.internal.Intrinsics;

public final class CDRequestAutenticata implements BaseRequest {
    /**
     * Nullable; it takes part in equals and hashCode through Credential's own methods.
     */
    public final Credential credenziale;
    public final String funzione;

    /**
     * Both fields are null.
     */
    public CDRequestAutenticata() {
        this(null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CDRequestAutenticata) {
                CDRequestAutenticata cDRequestAutenticata = (CDRequestAutenticata) obj;
                // Two requests with null funzione and null credenziale are equal.
                if (Intrinsics.areEqual((Object) this.funzione, (Object) cDRequestAutenticata.funzione) && Intrinsics.areEqual((Object) this.credenziale, (Object) cDRequestAutenticata.credenziale)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.funzione;
        // Example: funzione "a" with a null credenziale gives 97*31 + 0 = 3007.
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Credential credential = this.credenziale;
        if (credential != null) {
            i = credential.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDRequestAutenticata(funzione=");
        sb.append(this.funzione);
        sb.append(", credenziale=");
        sb.append(this.credenziale);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The parameters take the order funzione, then credential, which is the reverse of the field
     * declaration order.
     */
    public CDRequestAutenticata(String str, Credential credential) {
        this.funzione = str;
        this.credenziale = credential;
    }
}
