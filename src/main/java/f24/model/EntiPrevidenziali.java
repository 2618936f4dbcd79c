/*
 * Groups social-security rows under a single code and compares and hashes the group by that code
 * plus the row list. The list is stored as given, so its current contents at call time decide
 * equals, hashCode and toString.
 */
package f24.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EntiPrevidenziali {
    public final String code;
    public final List<SocialSecurityRow> rows;

    /**
     * The code must be non-null or the check throws naming "codice"; a null row list is accepted.
     */
    public EntiPrevidenziali(String codice, List<SocialSecurityRow> righe) {
        Intrinsics.checkNotNullParameter(codice, "codice");
        this.code = codice;
        this.rows = righe;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EntiPrevidenziali)) {
            return false;
        }
        EntiPrevidenziali entiPrevidenziali = (EntiPrevidenziali) other;
        return Intrinsics.areEqual(this.code, entiPrevidenziali.code) && Intrinsics.areEqual(this.rows, entiPrevidenziali.rows);
    }

    @Override
    public int hashCode() {
        String code = this.code;
        int hash1 = (code != null ? code.hashCode() : 0) * 31;
        List<SocialSecurityRow> rows = this.rows;
        // With a code hash h and a null list the result is h*31; a non-null list adds its List
        // hash.
        return hash1 + (rows != null ? rows.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDSezioneEntiPrevidenziali(codice=").append(this.code).append(", righe=").append(this.rows).append(")");
        return sb.toString();
    }
}
