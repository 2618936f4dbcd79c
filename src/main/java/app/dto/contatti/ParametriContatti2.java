/*
 * Immutable pair of a Province list and a string-keyed map of arbitrary values, with value
 * equality, a two-step hash and a text form labelled CDParametriContatti. Both fields may be null.
 */
package app.dto.contatti;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

import java.util.List;
import java.util.Map;

import it.torralin.hb3.achilleapi.models.Province;

public final class ParametriContatti2 {
    public final List<Province> province;
    public final Map<String, Object> parametri;

    public ParametriContatti2() {
        this.province = null;
        this.parametri = null;
    }

    public ParametriContatti2(List<Province> province, Map<String, ? extends Object> parametri) {
        this.province = province;
        // The wildcard map is cast to Map<String, Object> and kept as the same reference. The cast
        // is not checked at runtime and nothing is copied, so later changes to the caller's map
        // show through here.
        this.parametri = (Map<String, Object>) parametri;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // The list compares in element order, while the map compares by its entry set, so key
            // order never matters.
            return (obj instanceof ParametriContatti2)
                    && Intrinsics.areEqual(this.province, ((ParametriContatti2) obj).province)
                    && Intrinsics.areEqual(this.parametri, ((ParametriContatti2) obj).parametri);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<Province> list = this.province;
        int lastHash = 0;
        // The province hash is multiplied by 31 and the map hash is added. By the Map contract,
        // the map part is the sum of its entry hashes, so it does not depend on key order, while
        // the list part does depend on element order.
        int afterProvince = (list != null ? list.hashCode() : 0) * 31;
        Map<String, Object> map = this.parametri;
        if (map != null) {
            lastHash = map.hashCode();
        }
        return afterProvince + lastHash;
    }

    @Override
    public String toString() {
        // Both collections print through their own toString implementations.
        StringBuilder builder = TextHelper.newBuilder("CDParametriContatti(province=");
        builder.append(this.province);
        builder.append(", parametri=");
        builder.append(this.parametri);
        builder.append(")");
        return builder.toString();
    }
}
