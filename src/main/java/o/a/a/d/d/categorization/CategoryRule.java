/*
 * Immutable record of a nullable category number, name and parent number, with null-safe equality,
 * a 31-based hash and a labelled text form. The no-argument form leaves all three null.
 */
package o.a.a.d.d.categorization;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

public final class CategoryRule {
    public final Integer category;
    public final String name;
    public final Integer parent;

    public CategoryRule() {
        this.category = null;
        this.name = null;
        this.parent = null;
    }

    public CategoryRule(Integer num, String str, Integer num2) {
        this.category = num;
        this.name = str;
        this.parent = num2;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CategoryRule) && Intrinsics.areEqual(this.category, ((CategoryRule) obj).category) && Intrinsics.areEqual(this.name, ((CategoryRule) obj).name) && Intrinsics.areEqual(this.parent, ((CategoryRule) obj).parent);
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.category;
        int i = 0;
        // Example: category 1, name null and parent 2 give (1*31 + 0)*31 + 2 = 963.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        String str = this.name;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Integer num2 = this.parent;
        if (num2 != null) {
            i = num2.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        StringBuilder A0 = TextHelper.newBuilder("CDCategoryRule(category=");
        A0.append(this.category);
        A0.append(", name=");
        A0.append(this.name);
        A0.append(", parent=");
        return TextHelper.finishWithInteger(A0, this.parent, ")");
    }
}
