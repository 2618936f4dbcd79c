/*
 * Request value exposed as a BaseRequest that carries a function string, a credential and a list
 * of correspondence entries. It only stores the three references, with no validation, so any of
 * them may be null.
 */
package app.correspondence.dto;

import app.domain.models.BaseRequest;
import app.domain.models.credentials.Credential;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * CDCorrispondenzaRequestAutenticata
 *
 * Data elementi: funzione(nullable), credenziale(nullable), corrispondenza(nullable)
 *
 */
public final class AuthenticatedCorrespondenceRequest implements BaseRequest {

    public final String function;

    public final Credential credential;

    public final List<Correspondence> correspondences;

    public AuthenticatedCorrespondenceRequest() {
        this.function = null;
        this.credential = null;
        this.correspondences = null;
    }

    public AuthenticatedCorrespondenceRequest(String function, Credential credential, List<Correspondence> correspondences) {
        this.function = function;
        this.credential = credential;
        // The list reference is stored as passed, so changes made through the caller's reference
        // show up here.
        this.correspondences = correspondences;
    }

    /**
     * Two requests match when function, credential and list are each equal or both null. Lists
     * compare element by element in order, so the same entries in another order do not match.
     */
    @Override
    public boolean equals(Object o) {
        return (this == o)
                || ((o instanceof AuthenticatedCorrespondenceRequest)
                && Intrinsics.areEqual(this.function, ((AuthenticatedCorrespondenceRequest) o).function)
                && Intrinsics.areEqual(this.credential, ((AuthenticatedCorrespondenceRequest) o).credential)
                && Intrinsics.areEqual(this.correspondences, ((AuthenticatedCorrespondenceRequest) o).correspondences));
    }

    @Override
    public int hashCode() {
        // The hash relies on Credential.hashCode and, through List.hashCode, on each
        // Correspondence hash, which keeps it consistent with equals.
        int result = this.function != null ? this.function.hashCode() : 0;
        result = 31 * result + (this.credential != null ? this.credential.hashCode() : 0);
        result = 31 * result + (this.correspondences != null ? this.correspondences.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "CDCorrispondenzaRequestAutenticata(funzione=" + this.function + ", credenziale=" + this.credential + ", corrispondenza=" + this.correspondences + ')';
    }

}
