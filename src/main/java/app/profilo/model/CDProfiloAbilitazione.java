/*
 * Pairs a nullable servizio string with a non-null list of codes and gives the pair value
 * equality, comparing and hashing servizio first and then the list.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class CDProfiloAbilitazione {
    public final List<Object> codiciRapporto;
    public final String servizio;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CDProfiloAbilitazione) {
                CDProfiloAbilitazione cDProfiloAbilitazione = (CDProfiloAbilitazione) obj;
                // The list matches only when it has equal elements in the same order, as the List
                // contract requires.
                if (Intrinsics.areEqual((Object) this.servizio, (Object) cDProfiloAbilitazione.servizio) && Intrinsics.areEqual((Object) this.codiciRapporto, (Object) cDProfiloAbilitazione.codiciRapporto)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.servizio;
        int i = 0;
        // Example: servizio null with an empty list gives 0*31 + 1 = 1, since an empty List hashes
        // to 1.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<Object> list = this.codiciRapporto;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDProfiloAbilitazione(servizio=");
        sb.append(this.servizio);
        sb.append(", codiciRapporto=");
        sb.append(this.codiciRapporto);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The argument may have any element type. The unchecked cast to List<Object> changes only the
     * static type and keeps the same list object.
     */
    public CDProfiloAbilitazione(String str, List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(list, "codiciRapporto");
        this.servizio = str;
        this.codiciRapporto = (List<Object>) list;
    }
}
