/*
 * Immutable description of one navigation-bar entry: a required id and label, an optional enabled
 * flag and function list, and two int values for the menu item and icon. The six-argument
 * constructor stores the fields and rejects a null id or label. The masked constructor and
 * copy$default first resolve defaults from a bit mask and then delegate to it. Equality and
 * hashing cover all six fields.
 */
package app.profilo.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import common.util.text.helper.TextHelper;

public final class NavBarMenu2 {

    public final Boolean enabled;

    public final List<String> functions;

    public final String id;

    public final String label;

    public final int menuItem;

    public final int iconId;

    public NavBarMenu2(String str, String str2, Boolean bool, List<String> list, int i, int i2, int i3) {
        // enabled is null when bit 4 of i3 is set and functions when bit 8 is set; the other bits
        // of i3 change nothing.
        this(str, str2, (i3 & 4) != 0 ? null : bool, (i3 & 8) != 0 ? null : list, i, i2);
    }

    /**
     * Example: copy$default(m, null, "Home", null, null, 0, 0, 61) sets bits 1, 4, 8, 16 and 32,
     * so only the label is replaced by "Home" and every other field comes from m.
     */
    public static NavBarMenu2 copy$default(NavBarMenu2 navBarMenu2, String str, String str2, Boolean bool, List list, int i, int i2, int i3) {
        // flag bits keep the original's values; other fields take the passed values
        String str3 = (i3 & 1) != 0 ? navBarMenu2.id : str;
        String str4 = (i3 & 2) != 0 ? navBarMenu2.label : str2;
        Boolean bool2 = (i3 & 4) != 0 ? navBarMenu2.enabled : bool;
        List<String> list2 = (i3 & 8) != 0 ? navBarMenu2.functions : list;
        int i4 = (i3 & 16) != 0 ? navBarMenu2.menuItem : i;
        int i5 = (i3 & 32) != 0 ? navBarMenu2.iconId : i2;
        // The null checks run after the mask is applied, so a null id or label argument is
        // accepted whenever its bit takes the value from the original.
        Intrinsics.checkNotNullParameter(str3, "id");
        Intrinsics.checkNotNullParameter(str4, "label");
        return new NavBarMenu2(str3, str4, bool2, list2, i4, i5);
    }

    public NavBarMenu2(String str, String str2, Boolean bool, List<String> list, int i, int i2) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "label");
        this.id = str;
        this.label = str2;
        this.enabled = bool;
        this.functions = list;
        this.menuItem = i;
        this.iconId = i2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof NavBarMenu2) && Intrinsics.areEqual(this.id, ((NavBarMenu2) obj).id) && Intrinsics.areEqual(this.label, ((NavBarMenu2) obj).label) && Intrinsics.areEqual(this.enabled, ((NavBarMenu2) obj).enabled) && Intrinsics.areEqual(this.functions, ((NavBarMenu2) obj).functions) && this.menuItem == ((NavBarMenu2) obj).menuItem && this.iconId == ((NavBarMenu2) obj).iconId;
        }
        return true;
    }

    public int hashCode() {
        String str = this.id;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.label;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Boolean bool = this.enabled;
        int hashCode3 = (hashCode2 + (bool != null ? bool.hashCode() : 0)) * 31;
        List<String> list = this.functions;
        if (list != null) {
            i = list.hashCode();
        }
        // The two int fields enter the hash directly, without boxing, after the four object
        // fields.
        return ((((hashCode3 + i) * 31) + this.menuItem) * 31) + this.iconId;
    }

    public String toString() {
        StringBuilder A0 = TextHelper.newBuilder("CDNavBarMenu(id=");
        A0.append(this.id);
        A0.append(", label=");
        A0.append(this.label);
        // The text form prints enabled and functions under the labels abilitato and funzioni.
        A0.append(", abilitato=");
        A0.append(this.enabled);
        A0.append(", funzioni=");
        A0.append(this.functions);
        A0.append(", menuItem=");
        A0.append(this.menuItem);
        A0.append(", iconId=");
        return TextHelper.finishWithInt(A0, this.iconId, ")");
    }
}
