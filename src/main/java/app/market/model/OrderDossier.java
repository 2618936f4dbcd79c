/*
 * Wraps a single nullable list of DossierOrders as its only field, and its equality, hash and
 * string form all come straight from that list.
 */
package app.market.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDossier {

    public final List<DossierOrders> orders;

    public OrderDossier() {
        this.orders = null;
    }

    public OrderDossier(List<DossierOrders> orders) {
        this.orders = orders;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderDossier)) {
            return false;
        }
        // Two dossiers are equal when both lists are null, or when the lists are equal element by
        // element in order.
        return Intrinsics.areEqual(this.orders, ((OrderDossier) obj).orders);
    }

    @Override
    public int hashCode() {
        List<DossierOrders> orders = this.orders;
        // No 31 multiplier is used: the hash is the list's own hash, or 0 when the list is null.
        if (orders != null) {
            return orders.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDDossierOrdini(lista=");
        sb.append(this.orders);
        sb.append(")");
        return sb.toString();
    }
}
