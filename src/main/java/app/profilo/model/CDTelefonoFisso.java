/*
 * Holds two nullable strings, prefisso and numero, with value equality; the no-argument
 * constructor leaves both null.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;

public final class CDTelefonoFisso {
    public final String numero;
    public final String prefisso;

    /**
     * Both fields are null, so the hash is 0.
     */
    public CDTelefonoFisso() {
        this(null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CDTelefonoFisso) {
                CDTelefonoFisso cDTelefonoFisso = (CDTelefonoFisso) obj;
                if (Intrinsics.areEqual((Object) this.prefisso, (Object) cDTelefonoFisso.prefisso) && Intrinsics.areEqual((Object) this.numero, (Object) cDTelefonoFisso.numero)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.prefisso;
        // Example: prefisso "0" with numero null gives 48*31 + 0 = 1488, since "0" hashes to 48.
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.numero;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDTelefonoFisso(prefisso=");
        sb.append(this.prefisso);
        sb.append(", numero=");
        sb.append(this.numero);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The parameters go prefisso first and numero second, the reverse of the field declaration
     * order; both are Strings, so swapped arguments compile silently.
     */
    public CDTelefonoFisso(String str, String str2) {
        this.prefisso = str;
        this.numero = str2;
    }
}
