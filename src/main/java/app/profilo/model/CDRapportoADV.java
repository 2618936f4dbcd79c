/*
 * Holds four nullable boxed or String fields and a primitive int, giorniResidui, with value
 * equality. No no-argument constructor exists, so every instance must be given an explicit
 * giorniResidui. equals and hashCode both end with that int.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;

public final class CDRapportoADV {
    public final Boolean abilitato;
    public final Long codiceRapporto;
    public final String codiceRapportoFormattatoPerTipo;
    /**
     * A primitive int, so it can never be null; equals compares it with == and hashCode adds it
     * directly.
     */
    public final int giorniResidui;
    public final String iban;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CDRapportoADV) {
                CDRapportoADV cDRapportoADV = (CDRapportoADV) obj;
                // The int is checked last, after the four boxed and String fields.
                if (Intrinsics.areEqual((Object) this.codiceRapporto, (Object) cDRapportoADV.codiceRapporto) && Intrinsics.areEqual((Object) this.codiceRapportoFormattatoPerTipo, (Object) cDRapportoADV.codiceRapportoFormattatoPerTipo) && Intrinsics.areEqual((Object) this.iban, (Object) cDRapportoADV.iban) && Intrinsics.areEqual((Object) this.abilitato, (Object) cDRapportoADV.abilitato) && this.giorniResidui == cDRapportoADV.giorniResidui) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Long l = this.codiceRapporto;
        // Example: all four object fields null and giorniResidui = 5 give ((0 + 0) * 31) + 5 = 5.
        // The int is added after the final *31, so a negative value can make the hash negative.
        int i = 0;
        int hashCode = (l != null ? l.hashCode() : 0) * 31;
        String str = this.codiceRapportoFormattatoPerTipo;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.iban;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        Boolean bool = this.abilitato;
        if (bool != null) {
            i = bool.hashCode();
        }
        return ((hashCode3 + i) * 31) + this.giorniResidui;
    }

    @Override
    public String toString() {
        // The Long and Boolean print as "null" when absent; the int always prints as a number.
        StringBuilder sb = new StringBuilder();
        sb.append("CDRapportoADV(codiceRapporto=");
        sb.append(this.codiceRapporto);
        sb.append(", codiceRapportoFormattatoPerTipo=");
        sb.append(this.codiceRapportoFormattatoPerTipo);
        sb.append(", iban=");
        sb.append(this.iban);
        sb.append(", abilitato=");
        sb.append(this.abilitato);
        sb.append(", giorniResidui=");
        sb.append(this.giorniResidui);
        sb.append(")");
        return sb.toString();
    }

    /**
     * No checks run, so any of the first four arguments may be null. The parameter order matches
     * the order equals uses.
     */
    public CDRapportoADV(Long l, String str, String str2, Boolean bool, int i) {
        this.codiceRapporto = l;
        this.codiceRapportoFormattatoPerTipo = str;
        this.iban = str2;
        this.abilitato = bool;
        this.giorniResidui = i;
    }
}
