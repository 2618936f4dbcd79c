/*
 * Holds two nullable strings, immagine and nomeImmagine, with value equality; the no-argument
 * constructor leaves both null.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;

public final class CDProfiloImmaginePersonale {
    public final String immagine;
    public final String nomeImmagine;

    /**
     * Both fields are null, so this instance hashes to 0.
     */
    public CDProfiloImmaginePersonale() {
        this(null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CDProfiloImmaginePersonale) {
                CDProfiloImmaginePersonale cDProfiloImmaginePersonale = (CDProfiloImmaginePersonale) obj;
                if (Intrinsics.areEqual((Object) this.immagine, (Object) cDProfiloImmaginePersonale.immagine) && Intrinsics.areEqual((Object) this.nomeImmagine, (Object) cDProfiloImmaginePersonale.nomeImmagine)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.immagine;
        // Field order matters. immagine null with nomeImmagine "a" gives 0*31 + 97 = 97, but
        // immagine "a" with nomeImmagine null gives 97*31 = 3007.
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.nomeImmagine;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A null field prints as "null".
        sb.append("CDProfiloImmaginePersonale(immagine=");
        sb.append(this.immagine);
        sb.append(", nomeImmagine=");
        sb.append(this.nomeImmagine);
        sb.append(")");
        return sb.toString();
    }

    public CDProfiloImmaginePersonale(String str, String str2) {
        this.immagine = str;
        this.nomeImmagine = str2;
    }
}
