/*
 * Immutable holder for a nullable grace-period day count, a nullable disable flag and a required
 * list of CDRapportoADV entries, with value equality, hashing and a labelled text form. The
 * constructor rejects a null list through Intrinsics, while both other fields may stay null.
 * equals and hashCode compare null fields as equal to each other and count a null field as hash 0.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import common.util.text.helper.TextHelper;

public final class AdequateVerificationAccounts {

    public final Integer gracePeriodDays;

    public final Boolean disableAccounts;

    public final List<CDRapportoADV> dordedexADV;

    /**
     * Argument order matches field order: num is the day count, bool the flag and list the
     * entries. The list reference is stored as given.
     */
    public AdequateVerificationAccounts(Integer num, Boolean bool, List<CDRapportoADV> list) {
        Intrinsics.checkNotNullParameter(list, "dordedexADV");
        this.gracePeriodDays = num;
        this.disableAccounts = bool;
        this.dordedexADV = list;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AdequateVerificationAccounts) && Intrinsics.areEqual(this.gracePeriodDays, ((AdequateVerificationAccounts) obj).gracePeriodDays) && Intrinsics.areEqual(this.disableAccounts, ((AdequateVerificationAccounts) obj).disableAccounts) && Intrinsics.areEqual(this.dordedexADV, ((AdequateVerificationAccounts) obj).dordedexADV);
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.gracePeriodDays;
        int i = 0;
        // Each field's hash is added and the sum multiplied by 31. With both wrapper fields null
        // and an empty list the result is (0*31 + 0)*31 + 1 = 1, since an empty List hashes to 1.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        Boolean bool = this.disableAccounts;
        int hashCode2 = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        List<CDRapportoADV> list = this.dordedexADV;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode2 + i;
    }

    /**
     * The printed labels differ from the field names, so logs show giorniGracePeriod and
     * disabilitaDordedex, not gracePeriodDays and disableAccounts.
     */
    public String toString() {
        StringBuilder A0 = TextHelper.newBuilder("CDAdeguataVerificaDordedex(giorniGracePeriod=");
        A0.append(this.gracePeriodDays);
        A0.append(", disabilitaDordedex=");
        A0.append(this.disableAccounts);
        A0.append(", dordedexADV=");
        return TextHelper.finishWithList(A0, this.dordedexADV, ")");
    }
}
