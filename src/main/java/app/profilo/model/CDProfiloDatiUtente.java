/*
 * Holds fourteen nullable fields: twelve codes as String or Integer, a CDModoAutenticazione value
 * and a nested CDProfiloDatiPersonali record, with deep value equality through the nested record.
 * The no-argument constructor sets every field to null. equals, hashCode and toString follow
 * constructor parameter order, which starts at codiceABI and ends at datiPersonali, so the nested
 * record is compared last.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.domain.models.profili.CDModoAutenticazione;

public final class CDProfiloDatiUtente {
    public final String codiceABI;
    public final String codiceAlias;
    public final String codiceCabRiferimento;
    public final String codiceContratto;
    public final String codiceInternoUtente;
    /**
     * An Integer, kept apart from the String codiceIstituto2x; each is compared on its own, and
     * nothing here keeps the two consistent.
     */
    public final Integer codiceIstituto;
    public final String codiceIstituto2x;
    public final String codiceProdotto;
    public final String codiceProdottoSmsAlert;
    public final String codiceUtente;
    /**
     * Nullable nested record; its equals reaches down into CDProfiloAnagrafe and
     * CDProfiloImmaginePersonale as well.
     */
    public final CDProfiloDatiPersonali datiPersonali;
    /**
     * Compared and hashed only through CDModoAutenticazione's own equals and hashCode.
     */
    public final CDModoAutenticazione modoAutenticazione;
    public final String ndg;
    public final String userInternet;

    /**
     * Every field is null, giving a hash of 0 and equality with any other all-null instance.
     */
    public CDProfiloDatiUtente() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CDProfiloDatiUtente) {
                CDProfiloDatiUtente cDProfiloDatiUtente = (CDProfiloDatiUtente) obj;
                // The thirteen direct fields are checked before datiPersonali, so the costlier
                // nested comparison runs only when all of them match.
                if (Intrinsics.areEqual((Object) this.codiceABI, (Object) cDProfiloDatiUtente.codiceABI) && Intrinsics.areEqual((Object) this.codiceUtente, (Object) cDProfiloDatiUtente.codiceUtente) && Intrinsics.areEqual((Object) this.userInternet, (Object) cDProfiloDatiUtente.userInternet) && Intrinsics.areEqual((Object) this.codiceInternoUtente, (Object) cDProfiloDatiUtente.codiceInternoUtente) && Intrinsics.areEqual((Object) this.codiceAlias, (Object) cDProfiloDatiUtente.codiceAlias) && Intrinsics.areEqual((Object) this.modoAutenticazione, (Object) cDProfiloDatiUtente.modoAutenticazione) && Intrinsics.areEqual((Object) this.codiceIstituto, (Object) cDProfiloDatiUtente.codiceIstituto) && Intrinsics.areEqual((Object) this.codiceIstituto2x, (Object) cDProfiloDatiUtente.codiceIstituto2x) && Intrinsics.areEqual((Object) this.codiceProdotto, (Object) cDProfiloDatiUtente.codiceProdotto) && Intrinsics.areEqual((Object) this.codiceProdottoSmsAlert, (Object) cDProfiloDatiUtente.codiceProdottoSmsAlert) && Intrinsics.areEqual((Object) this.codiceContratto, (Object) cDProfiloDatiUtente.codiceContratto) && Intrinsics.areEqual((Object) this.codiceCabRiferimento, (Object) cDProfiloDatiUtente.codiceCabRiferimento) && Intrinsics.areEqual((Object) this.ndg, (Object) cDProfiloDatiUtente.ndg) && Intrinsics.areEqual((Object) this.datiPersonali, (Object) cDProfiloDatiUtente.datiPersonali)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.codiceABI;
        // Folds fourteen field hashes with the multiplier 31; null counts as 0, and int overflow
        // wraps. Example: only ndg = "a" gives 97*31 = 3007, because ndg is the second-to-last
        // field and gets one trailing multiply.
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.codiceUtente;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.userInternet;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.codiceInternoUtente;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.codiceAlias;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        CDModoAutenticazione cDModoAutenticazione = this.modoAutenticazione;
        int hashCode6 = (hashCode5 + (cDModoAutenticazione != null ? cDModoAutenticazione.hashCode() : 0)) * 31;
        Integer num = this.codiceIstituto;
        int hashCode7 = (hashCode6 + (num != null ? num.hashCode() : 0)) * 31;
        String str6 = this.codiceIstituto2x;
        int hashCode8 = (hashCode7 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.codiceProdotto;
        int hashCode9 = (hashCode8 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.codiceProdottoSmsAlert;
        int hashCode10 = (hashCode9 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.codiceContratto;
        int hashCode11 = (hashCode10 + (str9 != null ? str9.hashCode() : 0)) * 31;
        String str10 = this.codiceCabRiferimento;
        int hashCode12 = (hashCode11 + (str10 != null ? str10.hashCode() : 0)) * 31;
        String str11 = this.ndg;
        int hashCode13 = (hashCode12 + (str11 != null ? str11.hashCode() : 0)) * 31;
        CDProfiloDatiPersonali cDProfiloDatiPersonali = this.datiPersonali;
        // The nested record's hash is added last, without a trailing *31.
        if (cDProfiloDatiPersonali != null) {
            i = cDProfiloDatiPersonali.hashCode();
        }
        return hashCode13 + i;
    }

    @Override
    public String toString() {
        // The nested datiPersonali prints in full through its own toString, so one call writes out
        // the whole nested profile.
        StringBuilder sb = new StringBuilder();
        sb.append("CDProfiloDatiUtente(codiceABI=");
        sb.append(this.codiceABI);
        sb.append(", codiceUtente=");
        sb.append(this.codiceUtente);
        sb.append(", userInternet=");
        sb.append(this.userInternet);
        sb.append(", codiceInternoUtente=");
        sb.append(this.codiceInternoUtente);
        sb.append(", codiceAlias=");
        sb.append(this.codiceAlias);
        sb.append(", modoAutenticazione=");
        sb.append(this.modoAutenticazione);
        sb.append(", codiceIstituto=");
        sb.append(this.codiceIstituto);
        sb.append(", codiceIstituto2x=");
        sb.append(this.codiceIstituto2x);
        sb.append(", codiceProdotto=");
        sb.append(this.codiceProdotto);
        sb.append(", codiceProdottoSmsAlert=");
        sb.append(this.codiceProdottoSmsAlert);
        sb.append(", codiceContratto=");
        sb.append(this.codiceContratto);
        sb.append(", codiceCabRiferimento=");
        sb.append(this.codiceCabRiferimento);
        sb.append(", ndg=");
        sb.append(this.ndg);
        sb.append(", datiPersonali=");
        sb.append(this.datiPersonali);
        sb.append(")");
        return sb.toString();
    }

    /**
     * modoAutenticazione is the sixth parameter, codiceIstituto (Integer) the seventh and
     * datiPersonali the last. The other eleven are Strings, so the compiler cannot catch a swapped
     * pair among them.
     */
    public CDProfiloDatiUtente(String str, String str2, String str3, String str4, String str5, CDModoAutenticazione cDModoAutenticazione, Integer num, String str6, String str7, String str8, String str9, String str10, String str11, CDProfiloDatiPersonali cDProfiloDatiPersonali) {
        this.codiceABI = str;
        this.codiceUtente = str2;
        this.userInternet = str3;
        this.codiceInternoUtente = str4;
        this.codiceAlias = str5;
        this.modoAutenticazione = cDModoAutenticazione;
        this.codiceIstituto = num;
        this.codiceIstituto2x = str6;
        this.codiceProdotto = str7;
        this.codiceProdottoSmsAlert = str8;
        this.codiceContratto = str9;
        this.codiceCabRiferimento = str10;
        this.ndg = str11;
        this.datiPersonali = cDProfiloDatiPersonali;
    }
}
