/*
 * Immutable wrapper around a nullable list of CategoryRule entries, compared and hashed through
 * that list alone and printed under the CDCategorizationRuleParameters label.
 */
package o.a.a.d.d.categorization;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import common.util.text.helper.TextHelper;

public final class CategorizationRuleParameters2 {
    public final List<CategoryRule> categoryList;

    public CategorizationRuleParameters2() {
        this.categoryList = null;
    }

    public CategorizationRuleParameters2(List<CategoryRule> list) {
        this.categoryList = list;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CategorizationRuleParameters2) && Intrinsics.areEqual(this.categoryList, ((CategorizationRuleParameters2) obj).categoryList);
        }
        return true;
    }

    public int hashCode() {
        List<CategoryRule> list = this.categoryList;
        // A null list hashes to 0 and an empty list to 1, so the two cases stay distinct in
        // hashing as they do in equals.
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        return TextHelper.finishWithList(TextHelper.newBuilder("CDCategorizationRuleParameters(categoryList="), this.categoryList, ")");
    }
}
