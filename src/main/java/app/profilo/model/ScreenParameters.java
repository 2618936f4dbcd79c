/*
 * Immutable bundle of two nullable string-keyed maps, parametri and widgets, and a required list
 * of NavBarMenu2 entries, with value equality, hashing and a text form over all three. The
 * constructor rejects a null navBar and keeps the maps as passed.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import common.util.text.helper.TextHelper;

public final class ScreenParameters {

    public final List<NavBarMenu2> navBar;

    public final Map<String, Object> parametri;

    public final Map<String, Object> widgets;

    public ScreenParameters(Map<String, ? extends Object> map, Map<String, ? extends Object> map2, List<NavBarMenu2> list) {
        Intrinsics.checkNotNullParameter(list, "navBar");
        // The unchecked cast widens the wildcard value type to Object without copying, so the
        // field refers to the caller's map and any later change the caller makes to that map is
        // visible here.
        this.parametri = (Map<String, Object>) map;
        this.widgets = (Map<String, Object>) map2;
        this.navBar = list;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Map equality follows the Map contract, so entry order does not matter. The navBar
            // comparison is order-sensitive under the List contract.
            return (obj instanceof ScreenParameters) && Intrinsics.areEqual(this.parametri, ((ScreenParameters) obj).parametri) && Intrinsics.areEqual(this.widgets, ((ScreenParameters) obj).widgets) && Intrinsics.areEqual(this.navBar, ((ScreenParameters) obj).navBar);
        }
        return true;
    }

    public int hashCode() {
        Map<String, Object> map = this.parametri;
        int i = 0;
        int hashCode = (map != null ? map.hashCode() : 0) * 31;
        Map<String, Object> map2 = this.widgets;
        int hashCode2 = (hashCode + (map2 != null ? map2.hashCode() : 0)) * 31;
        List<NavBarMenu2> list = this.navBar;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        StringBuilder A0 = TextHelper.newBuilder("CDParametri(parametri=");
        A0.append(this.parametri);
        A0.append(", widgets=");
        A0.append(this.widgets);
        A0.append(", navBar=");
        return TextHelper.finishWithList(A0, this.navBar, ")");
    }
}
