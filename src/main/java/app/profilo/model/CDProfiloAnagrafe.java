/*
 * Holds ten nullable fields, eight String and two Integer, with value equality. equals, hashCode
 * and toString all walk them in constructor parameter order, which starts at nomeIntestazione and
 * differs from the field declaration order. The no-argument constructor leaves every field null.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;

public final class CDProfiloAnagrafe {
    /**
     * An Integer rather than a String, so an equal value held as text in another record will not
     * match it.
     */
    public final Integer cap;
    public final String cognomeIntestazione;
    public final String comune;
    public final String descrizioneAgenzia;
    /**
     * One of the two Integer fields; it is compared by Integer.equals, so null and 0 count as
     * different.
     */
    public final Integer codiceAgenzia;
    public final String nomeIntestazione;
    public final String nomeVia;
    public final String numeroVia;
    public final String provincia;
    public final String tipoVia;

    /**
     * Every field is null. Such an instance equals any other all-null CDProfiloAnagrafe and hashes
     * to 0, because each null adds 0 to the fold.
     */
    public CDProfiloAnagrafe() {
        this(null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CDProfiloAnagrafe) {
                CDProfiloAnagrafe cDProfiloAnagrafe = (CDProfiloAnagrafe) obj;
                // Fields are compared in constructor order; two nulls count as equal, and the
                // chain stops at the first mismatch.
                if (Intrinsics.areEqual((Object) this.nomeIntestazione, (Object) cDProfiloAnagrafe.nomeIntestazione) && Intrinsics.areEqual((Object) this.cognomeIntestazione, (Object) cDProfiloAnagrafe.cognomeIntestazione) && Intrinsics.areEqual((Object) this.tipoVia, (Object) cDProfiloAnagrafe.tipoVia) && Intrinsics.areEqual((Object) this.nomeVia, (Object) cDProfiloAnagrafe.nomeVia) && Intrinsics.areEqual((Object) this.numeroVia, (Object) cDProfiloAnagrafe.numeroVia) && Intrinsics.areEqual((Object) this.cap, (Object) cDProfiloAnagrafe.cap) && Intrinsics.areEqual((Object) this.comune, (Object) cDProfiloAnagrafe.comune) && Intrinsics.areEqual((Object) this.provincia, (Object) cDProfiloAnagrafe.provincia) && Intrinsics.areEqual((Object) this.codiceAgenzia, (Object) cDProfiloAnagrafe.codiceAgenzia) && Intrinsics.areEqual((Object) this.descrizioneAgenzia, (Object) cDProfiloAnagrafe.descrizioneAgenzia)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.nomeIntestazione;
        // Folds the ten field hashes with the multiplier 31, in the same order as equals. Example:
        // only descrizioneAgenzia = "a" gives 97, since the last field is added without a trailing
        // multiply. Only nomeIntestazione = "a" gives 97 multiplied by 31 nine times, wrapped to
        // int.
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.cognomeIntestazione;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.tipoVia;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.nomeVia;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.numeroVia;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        Integer num = this.cap;
        int hashCode6 = (hashCode5 + (num != null ? num.hashCode() : 0)) * 31;
        String str6 = this.comune;
        int hashCode7 = (hashCode6 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.provincia;
        int hashCode8 = (hashCode7 + (str7 != null ? str7.hashCode() : 0)) * 31;
        Integer num2 = this.codiceAgenzia;
        int hashCode9 = (hashCode8 + (num2 != null ? num2.hashCode() : 0)) * 31;
        String str8 = this.descrizioneAgenzia;
        // The last field skips the *31 step.
        if (str8 != null) {
            i = str8.hashCode();
        }
        return hashCode9 + i;
    }

    @Override
    public String toString() {
        // Prints the fields in constructor order, with a null field shown as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("CDProfiloAnagrafe(nomeIntestazione=");
        sb.append(this.nomeIntestazione);
        sb.append(", cognomeIntestazione=");
        sb.append(this.cognomeIntestazione);
        sb.append(", tipoVia=");
        sb.append(this.tipoVia);
        sb.append(", nomeVia=");
        sb.append(this.nomeVia);
        sb.append(", numeroVia=");
        sb.append(this.numeroVia);
        sb.append(", cap=");
        sb.append(this.cap);
        sb.append(", comune=");
        sb.append(this.comune);
        sb.append(", provincia=");
        sb.append(this.provincia);
        sb.append(", codiceAgenzia=");
        sb.append(this.codiceAgenzia);
        sb.append(", descrizioneAgenzia=");
        sb.append(this.descrizioneAgenzia);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The parameter positions matter: cap is the sixth parameter and codiceAgenzia the ninth, the
     * only Integer ones. All the others are Strings, so two swapped String arguments still compile
     * without complaint.
     */
    public CDProfiloAnagrafe(String str, String str2, String str3, String str4, String str5, Integer num, String str6, String str7, Integer num2, String str8) {
        this.nomeIntestazione = str;
        this.cognomeIntestazione = str2;
        this.tipoVia = str3;
        this.nomeVia = str4;
        this.numeroVia = str5;
        this.cap = num;
        this.comune = str6;
        this.provincia = str7;
        this.codiceAgenzia = num2;
        this.descrizioneAgenzia = str8;
    }
}
