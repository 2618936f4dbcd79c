/*
 * Bundles a function name, a credential and the F24 model to revoke into a request that implements
 * BaseRequest. Any of the three may be null, and equality is by value over all three.
 */
package f24.model;

import app.domain.models.BaseRequest;
import app.domain.models.credentials.Credential;

public final class RevokeF24Request implements BaseRequest {
    public final String funzione;
    public final Credential credenziale;
    public final F24Model f24;

    /**
     * Every field stays null, so two such instances are equal and hash to 0.
     */
    public RevokeF24Request() {
        this.funzione = null;
        this.credenziale = null;
        this.f24 = null;
    }

    public RevokeF24Request(String funzione, Credential credenziale, F24Model f24) {
        this.funzione = funzione;
        this.credenziale = credenziale;
        this.f24 = f24;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RevokeF24Request)) {
            return false;
        }
        RevokeF24Request revokeF24Request = (RevokeF24Request)obj;
        // The f24 comparison delegates to F24Model.equals, so two requests match only when all 31
        // model fields match, its mutable state included.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.funzione, revokeF24Request.funzione) && kotlin.jvm.internal.Intrinsics.areEqual(this.credenziale, revokeF24Request.credenziale) && kotlin.jvm.internal.Intrinsics.areEqual(this.f24, revokeF24Request.f24);
    }

    @Override
    public int hashCode() {
        String funzione = this.funzione;
        int result = (funzione != null ? funzione.hashCode() : 0) * 31;
        Credential credenziale = this.credenziale;
        result = (result + (credenziale != null ? credenziale.hashCode() : 0)) * 31;
        F24Model f24 = this.f24;
        // F24Model's hash reads its state field, so reassigning that field in the contained model
        // changes this hash too.
        return result + (f24 != null ? f24.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labelled CDRevokeF24Request rather than with the class name.
        return "CDRevokeF24Request(funzione=" + this.funzione + ", credenziale=" + this.credenziale + ", f24=" + this.f24 + ")";
    }
}
