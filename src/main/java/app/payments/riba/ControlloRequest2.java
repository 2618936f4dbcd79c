/*
 * Bundles a numeric codiceRapporto with a set of AvvisoViewModel notices and a list of Sharing
 * entries, as a DataModel with value-based equals, hashCode and toString.
 */
package app.payments.riba;

import app.domain.models.DataModel;
import app.core.shared.domain.models.Sharing;
import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.List;

public final class ControlloRequest2 implements DataModel {
    public final Long codiceRapporto;
    /**
     * As a HashSet, two notices that are equal by AvvisoViewModel.equals are kept once, and set
     * equality ignores iteration order.
     */
    public final HashSet<AvvisoViewModel> listAvvisiRest;
    public final List<Sharing> listaCodiciRapportoCondivisi;


    public ControlloRequest2() {
        codiceRapporto = null;
        listAvvisiRest = null;
        listaCodiciRapportoCondivisi = null;
    }

    public ControlloRequest2(Long codiceRapporto, HashSet<AvvisoViewModel> listAvvisiRest, List<Sharing> condivisione) {
        this.codiceRapporto = codiceRapporto;
        this.listAvvisiRest = listAvvisiRest;
        this.listaCodiciRapportoCondivisi = condivisione;
    }

    /**
     * The set comparison is order-independent while the Sharing list comparison is
     * order-dependent, so the same entries in another order make two requests unequal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ControlloRequest2) {
                ControlloRequest2 that = (ControlloRequest2) other;
                if (Intrinsics.areEqual(this.codiceRapporto, that.codiceRapporto) && Intrinsics.areEqual(this.listAvvisiRest, that.listAvvisiRest) && Intrinsics.areEqual(this.listaCodiciRapportoCondivisi, that.listaCodiciRapportoCondivisi)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Long codiceRapporto = this.codiceRapporto;
        int hash = (codiceRapporto != null ? codiceRapporto.hashCode() : 0) * 31;
        HashSet<AvvisoViewModel> listAvvisiRest = this.listAvvisiRest;
        // The set contributes the sum of its element hashes, so it does not depend on iteration
        // order, which matches how equals treats it.
        int hash2 = (hash + (listAvvisiRest != null ? listAvvisiRest.hashCode() : 0)) * 31;
        List<Sharing> condivisione = this.listaCodiciRapportoCondivisi;
        return hash2 + (condivisione != null ? condivisione.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = TextHelper.startBuilder("CDControlloRequest(codiceRapporto=");
        sb.append(this.codiceRapporto);
        sb.append(", listAvvisiRest=");
        sb.append(this.listAvvisiRest);
        // The label printed for listaCodiciRapportoCondivisi is "condivisione", the constructor
        // parameter name.
        sb.append(", condivisione=");
        return TextHelper.finishWithList(sb, this.listaCodiciRapportoCondivisi, ")");
    }
}
