/*
 * Holds nine nullable String and Date fields plus two nested records, CDProfiloAnagrafe and
 * CDProfiloImmaginePersonale, with value equality that reaches into the nested records through
 * their own equals and hashCode. Every field may be null. The no-argument constructor sets all of
 * them to null, and equals, hashCode and toString follow constructor parameter order, which begins
 * with cellulare.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

public final class CDProfiloDatiPersonali {
    /**
     * Nullable nested record; it takes part in equals and hashCode through CDProfiloAnagrafe's own
     * field-by-field comparison.
     */
    public final CDProfiloAnagrafe anagrafe;
    public final String cellulare;
    public final String codiceFiscale;
    /**
     * Nullable. The reference is stored as passed, so a later change to that Date object changes
     * this record's equality and hash.
     */
    public final Date dataNascita;
    public final String descrizione;
    public final String email;
    public final String indirizzo;
    public final String lingua;
    public final String luogoNascita;
    public final String naturaGiuridica;
    /**
     * Nullable nested record, compared by CDProfiloImmaginePersonale's two-field equals.
     */
    public final CDProfiloImmaginePersonale immaginePersonale;

    /**
     * Every field is null, so this instance hashes to 0 and equals any other all-null instance.
     */
    public CDProfiloDatiPersonali() {
        this(null, null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CDProfiloDatiPersonali) {
                CDProfiloDatiPersonali cDProfiloDatiPersonali = (CDProfiloDatiPersonali) obj;
                // Scalars are compared first and the two nested records last; the && chain skips
                // the nested comparisons as soon as a scalar differs.
                if (Intrinsics.areEqual((Object) this.cellulare, (Object) cDProfiloDatiPersonali.cellulare) && Intrinsics.areEqual((Object) this.email, (Object) cDProfiloDatiPersonali.email) && Intrinsics.areEqual((Object) this.codiceFiscale, (Object) cDProfiloDatiPersonali.codiceFiscale) && Intrinsics.areEqual((Object) this.descrizione, (Object) cDProfiloDatiPersonali.descrizione) && Intrinsics.areEqual((Object) this.indirizzo, (Object) cDProfiloDatiPersonali.indirizzo) && Intrinsics.areEqual((Object) this.dataNascita, (Object) cDProfiloDatiPersonali.dataNascita) && Intrinsics.areEqual((Object) this.luogoNascita, (Object) cDProfiloDatiPersonali.luogoNascita) && Intrinsics.areEqual((Object) this.naturaGiuridica, (Object) cDProfiloDatiPersonali.naturaGiuridica) && Intrinsics.areEqual((Object) this.lingua, (Object) cDProfiloDatiPersonali.lingua) && Intrinsics.areEqual((Object) this.anagrafe, (Object) cDProfiloDatiPersonali.anagrafe) && Intrinsics.areEqual((Object) this.immaginePersonale, (Object) cDProfiloDatiPersonali.immaginePersonale)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.cellulare;
        // Multiplies by 31 and adds each field hash in turn, in the same order as equals, with a
        // null field counting as 0. A nested record contributes its own hash, so an all-null
        // CDProfiloAnagrafe adds 0 just as a null one does.
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.email;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.codiceFiscale;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.descrizione;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.indirizzo;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        Date date = this.dataNascita;
        int hashCode6 = (hashCode5 + (date != null ? date.hashCode() : 0)) * 31;
        String str6 = this.luogoNascita;
        int hashCode7 = (hashCode6 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.naturaGiuridica;
        int hashCode8 = (hashCode7 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.lingua;
        int hashCode9 = (hashCode8 + (str8 != null ? str8.hashCode() : 0)) * 31;
        CDProfiloAnagrafe cDProfiloAnagrafe = this.anagrafe;
        // At this position a null anagrafe and an all-null CDProfiloAnagrafe give the same hash,
        // although equals tells them apart.
        int hashCode10 = (hashCode9 + (cDProfiloAnagrafe != null ? cDProfiloAnagrafe.hashCode() : 0)) * 31;
        CDProfiloImmaginePersonale cDProfiloImmaginePersonale = this.immaginePersonale;
        if (cDProfiloImmaginePersonale != null) {
            i = cDProfiloImmaginePersonale.hashCode();
        }
        return hashCode10 + i;
    }

    @Override
    public String toString() {
        // Nested records print through their own toString, so the output covers the whole nested
        // tree.
        StringBuilder sb = new StringBuilder();
        sb.append("CDProfiloDatiPersonali(cellulare=");
        sb.append(this.cellulare);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", codiceFiscale=");
        sb.append(this.codiceFiscale);
        sb.append(", descrizione=");
        sb.append(this.descrizione);
        sb.append(", indirizzo=");
        sb.append(this.indirizzo);
        sb.append(", dataNascita=");
        sb.append(this.dataNascita);
        sb.append(", luogoNascita=");
        sb.append(this.luogoNascita);
        sb.append(", naturaGiuridica=");
        sb.append(this.naturaGiuridica);
        sb.append(", lingua=");
        sb.append(this.lingua);
        sb.append(", anagrafe=");
        sb.append(this.anagrafe);
        sb.append(", immaginePersonale=");
        sb.append(this.immaginePersonale);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Nine positional values come first, with dataNascita as the sixth, then the two nested
     * records. The eight String parameters have the same type, so the compiler cannot catch a
     * swapped pair.
     */
    public CDProfiloDatiPersonali(String str, String str2, String str3, String str4, String str5, Date date, String str6, String str7, String str8, CDProfiloAnagrafe cDProfiloAnagrafe, CDProfiloImmaginePersonale cDProfiloImmaginePersonale) {
        this.cellulare = str;
        this.email = str2;
        this.codiceFiscale = str3;
        this.descrizione = str4;
        this.indirizzo = str5;
        this.dataNascita = date;
        this.luogoNascita = str6;
        this.naturaGiuridica = str7;
        this.lingua = str8;
        this.anagrafe = cDProfiloAnagrafe;
        this.immaginePersonale = cDProfiloImmaginePersonale;
    }
}
