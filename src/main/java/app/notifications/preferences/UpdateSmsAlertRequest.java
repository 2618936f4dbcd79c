/*
 * Bundles a credential, a function code and an sms alert payload into one immutable request value.
 * The constructor rejects a null for any of the three before it stores them, so every field of a
 * built instance is non-null. equals, hashCode and toString then rely on Credential's and
 * CDSmsAlert's own implementations of those methods.
 */
package app.notifications.preferences;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.domain.models.gestionenotifiche.CDSmsAlert;

import app.domain.models.BaseRequest;

import app.domain.models.credentials.Credential;

public final class UpdateSmsAlertRequest implements BaseRequest {
    public final Credential credenziale;
    public final String funzione;
    public final CDSmsAlert smsAlert;

    public UpdateSmsAlertRequest(Credential credenziale, String funzione, CDSmsAlert smsAlert) {
        // Each check throws on null and names the parameter; all three run before any field is
        // assigned, so a half-built request never escapes.
        Intrinsics.checkNotNullParameter(credenziale, "credenziale");
        Intrinsics.checkNotNullParameter(funzione, "funzione");
        Intrinsics.checkNotNullParameter(smsAlert, "smsAlert");
        this.credenziale = credenziale;
        this.funzione = funzione;
        this.smsAlert = smsAlert;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDUpdateSmsAlert(credenziale=");
        sb.append(this.credenziale);
        sb.append(", funzione=");
        sb.append(this.funzione);
        sb.append(", smsAlert=");
        sb.append(this.smsAlert);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Uses the same 31-based chain as the other value types here: 31*(31*h(credenziale) +
     * h(funzione)) + h(smsAlert).
     */
    @Override
    public int hashCode() {
        Credential credenziale = this.credenziale;
        int i = 0;
        int hashCode = (credenziale != null ? credenziale.hashCode() : 0) * 31;
        String funzione = this.funzione;
        int hashCode2 = (hashCode + (funzione != null ? funzione.hashCode() : 0)) * 31;
        CDSmsAlert smsAlert = this.smsAlert;
        if (smsAlert != null) {
            i = smsAlert.hashCode();
        }
        return hashCode2 + i;
    }

    /**
     * Two requests are equal only when all three fields are equal by their own equals methods.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UpdateSmsAlertRequest) {
                UpdateSmsAlertRequest updateSmsAlertRequest = (UpdateSmsAlertRequest) obj;
                if (Intrinsics.areEqual(this.credenziale, updateSmsAlertRequest.credenziale) && Intrinsics.areEqual(this.funzione, updateSmsAlertRequest.funzione) && Intrinsics.areEqual(this.smsAlert, updateSmsAlertRequest.smsAlert)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
