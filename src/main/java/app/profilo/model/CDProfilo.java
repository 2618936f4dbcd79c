/*
 * Holds a user profile as eleven final fields: a CDProfiloDatiUtente record, five lists, a Date,
 * an AdequateVerificationAccounts value and three Booleans, with value equality over all of them.
 * The constructor throws on a null list and accepts null for every other field. copy$default
 * builds a changed copy by taking each field from a source profile or from an argument, as its bit
 * mask says, and then calls the same constructor, so the same null checks apply. equals, hashCode
 * and toString all walk the fields in constructor parameter order, so profiles built from equal
 * arguments compare equal and hash alike.
 */
package app.profilo.model;

import app.credit.model.Categoria;
import app.correspondence.dto.AccountProfile;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class CDProfilo {
    /**
     * Nullable, since the constructor does not check it; compared and hashed through
     * CDProfiloDatiUtente's own equals and hashCode.
     */
    public final CDProfiloDatiUtente datiUtente;
    /**
     * Non-null once constructed, because the constructor checks it.
     */
    public final List<CustomerAwareness> customerAwarenessList;
    /**
     * Nullable; two profiles match here only when both dates are null or Date.equals holds, which
     * compares the millisecond values.
     */
    public final Date dataUltimoAccesso;
    /**
     * Nullable Boolean, so null, false and true are three distinct values for equals.
     */
    public final Boolean enableCtaRinnovoAdv;
    /**
     * Non-null once constructed, because the constructor checks it.
     */
    public final List<CDProfiloAbilitazione> abilitazioni;
    public final AdequateVerificationAccounts adeguataVerificaDordedex;
    /**
     * Non-null once constructed, because the constructor checks it.
     */
    public final List<Categoria> categories;
    /**
     * Nullable Boolean; null is not equal to false here.
     */
    public final Boolean snap;
    /**
     * Non-null once constructed, because the constructor checks it. getDeals hands out this same
     * reference.
     */
    public final List<AccountProfile> dordedex;
    /**
     * Non-null once constructed, because the constructor checks it.
     */
    public final List<String> tags;
    /**
     * Nullable Boolean; null is not equal to false here.
     */
    public final Boolean readOnlyCampiData;

    /**
     * The mask i chooses the source of each field. Bit 1 is datiUtente, 2 dordedex, 4
     * customerAwarenessList, 8 abilitazioni, 16 dataUltimoAccesso, 32 categories, 64 tags, 128
     * adeguataVerificaDordedex, 256 snap, 512 readOnlyCampiData and 1024 enableCtaRinnovoAdv. A
     * set bit keeps the source value. The bits follow constructor parameter order, not field
     * declaration order.
     */
    public static CDProfilo copy$default(CDProfilo cDProfilo, CDProfiloDatiUtente cDProfiloDatiUtente, List list, List list2, List list3, Date date, List list4, List list5, AdequateVerificationAccounts adequateVerificationAccounts, Boolean bool, Boolean bool2, Boolean bool3, int i) {
        // Each field is either kept from the source or taken from its argument
        CDProfiloDatiUtente datiUtente = (i & 1) != 0 ? cDProfilo.datiUtente : cDProfiloDatiUtente;
        // With bit 2 clear, dordedex comes from list. Example: i = 2047 - 2 = 2045 copies every
        // field from the source except dordedex, which becomes list.
        List dordedex = (i & 2) != 0 ? cDProfilo.dordedex : list;
        List<CustomerAwareness> customerAwarenessList = (i & 4) != 0 ? cDProfilo.customerAwarenessList : list2;
        List<CDProfiloAbilitazione> abilitazioni = (i & 8) != 0 ? cDProfilo.abilitazioni : list3;
        Date dataUltimoAccesso = (i & 16) != 0 ? cDProfilo.dataUltimoAccesso : date;
        List<Categoria> categories = (i & 32) != 0 ? cDProfilo.categories : list4;
        List<String> tags = (i & 64) != 0 ? cDProfilo.tags : list5;
        AdequateVerificationAccounts adeguataVerificaDordedex = (i & 128) != 0 ? cDProfilo.adeguataVerificaDordedex : adequateVerificationAccounts;
        Boolean snap = (i & 256) != 0 ? cDProfilo.snap : bool;
        Boolean readOnlyCampiData = (i & 512) != 0 ? cDProfilo.readOnlyCampiData : bool2;
        Boolean enableCtaRinnovoAdv = (i & 1024) != 0 ? cDProfilo.enableCtaRinnovoAdv : bool3;
        Objects.requireNonNull(cDProfilo);
        // A null list can only arrive through an argument whose bit is clear, because the source's
        // lists already passed these checks in its own constructor. The exception carries the
        // field name.
        Intrinsics.checkNotNullParameter(dordedex, "dordedex");
        Intrinsics.checkNotNullParameter(customerAwarenessList, "customerAwarenessList");
        Intrinsics.checkNotNullParameter(abilitazioni, "abilitazioni");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(tags, "tags");
        // The arguments go in constructor order, with dordedex second, which is the same order as
        // the mask bits.
        return new CDProfilo(datiUtente, dordedex, customerAwarenessList, abilitazioni, dataUltimoAccesso, categories, tags, adeguataVerificaDordedex, snap, readOnlyCampiData, enableCtaRinnovoAdv);
    }

    @Override
    public boolean equals(Object obj) {
        // If both references are the same object, equals returns true without comparing any field.
        if (this != obj) {
            // instanceof is false for null, so equals(null) returns false.
            if (obj instanceof CDProfilo) {
                CDProfilo cDProfilo = (CDProfilo) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on this
                // side's value. Lists match element by element in order, as the List contract
                // requires. The && chain stops at the first field that differs.
                if (Intrinsics.areEqual((Object) this.datiUtente, (Object) cDProfilo.datiUtente) && Intrinsics.areEqual((Object) this.dordedex, (Object) cDProfilo.dordedex) && Intrinsics.areEqual((Object) this.customerAwarenessList, (Object) cDProfilo.customerAwarenessList) && Intrinsics.areEqual((Object) this.abilitazioni, (Object) cDProfilo.abilitazioni) && Intrinsics.areEqual((Object) this.dataUltimoAccesso, (Object) cDProfilo.dataUltimoAccesso) && Intrinsics.areEqual((Object) this.categories, (Object) cDProfilo.categories) && Intrinsics.areEqual((Object) this.tags, (Object) cDProfilo.tags) && Intrinsics.areEqual((Object) this.adeguataVerificaDordedex, (Object) cDProfilo.adeguataVerificaDordedex) && Intrinsics.areEqual((Object) this.snap, (Object) cDProfilo.snap) && Intrinsics.areEqual((Object) this.readOnlyCampiData, (Object) cDProfilo.readOnlyCampiData) && Intrinsics.areEqual((Object) this.enableCtaRinnovoAdv, (Object) cDProfilo.enableCtaRinnovoAdv)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CDProfiloDatiUtente cDProfiloDatiUtente = this.datiUtente;
        // Folds the field hashes in the same order equals uses, with a null field counting as 0.
        // For two fields a and b the fold gives hash(a)*31 + hash(b). With eleven fields the first
        // hash is multiplied by 31 ten times, and int overflow just wraps around.
        int i = 0;
        int hashCode = (cDProfiloDatiUtente != null ? cDProfiloDatiUtente.hashCode() : 0) * 31;
        List<AccountProfile> list = this.dordedex;
        int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        List<CustomerAwareness> list2 = this.customerAwarenessList;
        int hashCode3 = (hashCode2 + (list2 != null ? list2.hashCode() : 0)) * 31;
        List<CDProfiloAbilitazione> list3 = this.abilitazioni;
        int hashCode4 = (hashCode3 + (list3 != null ? list3.hashCode() : 0)) * 31;
        Date date = this.dataUltimoAccesso;
        int hashCode5 = (hashCode4 + (date != null ? date.hashCode() : 0)) * 31;
        List<Categoria> list4 = this.categories;
        int hashCode6 = (hashCode5 + (list4 != null ? list4.hashCode() : 0)) * 31;
        List<String> list5 = this.tags;
        int hashCode7 = (hashCode6 + (list5 != null ? list5.hashCode() : 0)) * 31;
        AdequateVerificationAccounts adequateVerificationAccounts = this.adeguataVerificaDordedex;
        int hashCode8 = (hashCode7 + (adequateVerificationAccounts != null ? adequateVerificationAccounts.hashCode() : 0)) * 31;
        Boolean bool = this.snap;
        int hashCode9 = (hashCode8 + (bool != null ? bool.hashCode() : 0)) * 31;
        Boolean bool2 = this.readOnlyCampiData;
        int hashCode10 = (hashCode9 + (bool2 != null ? bool2.hashCode() : 0)) * 31;
        Boolean bool3 = this.enableCtaRinnovoAdv;
        // The last field is added without a trailing *31, which ends the fold.
        if (bool3 != null) {
            i = bool3.hashCode();
        }
        return hashCode10 + i;
    }

    @Override
    public String toString() {
        // Fields print in constructor order; nested records and lists use their own toString, and
        // a null field prints as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("CDProfilo(datiUtente=");
        sb.append(this.datiUtente);
        sb.append(", dordedex=");
        sb.append(this.dordedex);
        sb.append(", customerAwarenessList=");
        sb.append(this.customerAwarenessList);
        sb.append(", abilitazioni=");
        sb.append(this.abilitazioni);
        sb.append(", dataUltimoAccesso=");
        sb.append(this.dataUltimoAccesso);
        sb.append(", categories=");
        sb.append(this.categories);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", adeguataVerificaDordedex=");
        sb.append(this.adeguataVerificaDordedex);
        sb.append(", snap=");
        sb.append(this.snap);
        sb.append(", readOnlyCampiData=");
        sb.append(this.readOnlyCampiData);
        sb.append(", enableCtaRinnovoAdv=");
        sb.append(this.enableCtaRinnovoAdv);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The parameter order differs from the field declaration order: dordedex comes second and
     * enableCtaRinnovoAdv last.
     */
    public CDProfilo(CDProfiloDatiUtente cDProfiloDatiUtente, List<AccountProfile> list, List<CustomerAwareness> list2, List<CDProfiloAbilitazione> list3, Date date, List<Categoria> list4, List<String> list5, AdequateVerificationAccounts adequateVerificationAccounts, Boolean bool, Boolean bool2, Boolean bool3) {
        // All five list checks run before any field is assigned, so a null list fails construction
        // at once.
        Intrinsics.checkNotNullParameter(list, "dordedex");
        Intrinsics.checkNotNullParameter(list2, "customerAwarenessList");
        Intrinsics.checkNotNullParameter(list3, "abilitazioni");
        Intrinsics.checkNotNullParameter(list4, "categories");
        Intrinsics.checkNotNullParameter(list5, "tags");
        // References are stored as given, not copied, so a later change to a passed list or Date
        // also changes this profile's equals and hashCode results.
        this.datiUtente = cDProfiloDatiUtente;
        this.dordedex = list;
        this.customerAwarenessList = list2;
        this.abilitazioni = list3;
        this.dataUltimoAccesso = date;
        this.categories = list4;
        this.tags = list5;
        this.adeguataVerificaDordedex = adequateVerificationAccounts;
        this.snap = bool;
        this.readOnlyCampiData = bool2;
        this.enableCtaRinnovoAdv = bool3;
    }

    /** The user's accounts (dordedex), as the account detail reads them. */
    public List<AccountProfile> getDeals() {
        // Returns the stored list itself, not a copy. It is never null, because the constructor
        // checks it.
        return this.dordedex;
    }
}
