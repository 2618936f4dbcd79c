/*
 * Holds four nullable scalar fields and a nullable RegistryAddress, with value equality that
 * defers to RegistryAddress for the address. The no-argument constructor leaves every field null.
 * equals, hashCode and toString follow constructor order, which starts at iban and differs from
 * the field declaration order.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;

public final class CDRapportoAnagrafe {
    public final Long codiceRapporto;
    /**
     * Compared and hashed only through RegistryAddress's own equals and hashCode.
     */
    public final RegistryAddress indirizzo;
    public final String iban;
    public final String intestazione;
    public final String pan;

    /**
     * Every field is null, so the hash is 0.
     */
    public CDRapportoAnagrafe() {
        this(null, null, null, null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CDRapportoAnagrafe) {
                CDRapportoAnagrafe cDRapportoAnagrafe = (CDRapportoAnagrafe) obj;
                // The nested address is compared last, after the four scalars.
                if (Intrinsics.areEqual((Object) this.iban, (Object) cDRapportoAnagrafe.iban) && Intrinsics.areEqual((Object) this.intestazione, (Object) cDRapportoAnagrafe.intestazione) && Intrinsics.areEqual((Object) this.codiceRapporto, (Object) cDRapportoAnagrafe.codiceRapporto) && Intrinsics.areEqual((Object) this.pan, (Object) cDRapportoAnagrafe.pan) && Intrinsics.areEqual((Object) this.indirizzo, (Object) cDRapportoAnagrafe.indirizzo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.iban;
        // Folds the five field hashes with the multiplier 31. Example: only iban = "a" set gives
        // 97 multiplied by 31 four times, which is 89,581,657.
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.intestazione;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Long l = this.codiceRapporto;
        int hashCode3 = (hashCode2 + (l != null ? l.hashCode() : 0)) * 31;
        String str3 = this.pan;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        RegistryAddress registryAddress = this.indirizzo;
        if (registryAddress != null) {
            i = registryAddress.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDRapportoAnagrafe(iban=");
        sb.append(this.iban);
        sb.append(", intestazione=");
        sb.append(this.intestazione);
        sb.append(", codiceRapporto=");
        sb.append(this.codiceRapporto);
        sb.append(", pan=");
        sb.append(this.pan);
        sb.append(", indirizzo=");
        sb.append(this.indirizzo);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The constructor order is iban, intestazione, codiceRapporto (Long), pan, indirizzo, not the
     * declaration order. iban, intestazione and pan are all Strings, so swapped arguments among
     * them compile without warning.
     */
    public CDRapportoAnagrafe(String str, String str2, Long l, String str3, RegistryAddress registryAddress) {
        this.iban = str;
        this.intestazione = str2;
        this.codiceRapporto = l;
        this.pan = str3;
        this.indirizzo = registryAddress;
    }
}
