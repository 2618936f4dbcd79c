/*
 * Immutable description of a movement group: a group code, a CSS style, an icon and a list of
 * causes, all nullable. The empty constructor fills every field with null. equals, hashCode and
 * toString each use the four fields in the same order.
 */
package app.credit.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MovementGroups {
    public final String groupCode; // codiceGruppo
    public final String cssStyle; // stileCss
    public final String icon; // icona
    public final List<String> causes; // causali

    public MovementGroups() {
        this(null, null, null, null);
    }

    public MovementGroups(String groupCode, String cssStyle, String icon, List<String> causes) {
        this.groupCode = groupCode;
        this.cssStyle = cssStyle;
        this.icon = icon;
        this.causes = causes;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MovementGroups) {
                MovementGroups that = (MovementGroups) other;
                // Two groups are equal only when all four fields match under Intrinsics.areEqual,
                // with causes compared element by element and in order.
                if (Intrinsics.areEqual(this.groupCode, that.groupCode) && Intrinsics.areEqual(this.cssStyle, that.cssStyle) && Intrinsics.areEqual(this.icon, that.icon) && Intrinsics.areEqual(this.causes, that.causes)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.groupCode;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.cssStyle;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.icon;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List<String> causes = this.causes;
        return result + (causes != null ? causes.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed text uses the prefix CDGruppiMovimento and the labels codiceGruppo,
        // stileCss, icona and causali, not the Java field names.
        return new StringBuilder("CDGruppiMovimento(codiceGruppo=").append(this.groupCode).append(", stileCss=").append(this.cssStyle).append(", icona=").append(this.icon).append(", causali=").append(this.causes).append(")").toString();
    }

}
