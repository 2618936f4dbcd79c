/*
 * Immutable holder for a category: a label, a CSS id, an integer value, an integer type and a list
 * of sub-categories, all nullable. The no-argument constructor passes five nulls to the full
 * constructor. equals, hashCode and toString each read the five fields in declaration order.
 */
package app.credit.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Category2 {
    public final String label;
    public final String cssId;
    public final Integer value;
    public final Integer type;
    public final List<app.credit.model.SubCategory> subcategories;

    public Category2()
    {
        this(null, null, null, null, null);
    }

    public Category2(String label, String cssId, Integer value, Integer type, List<SubCategory> subcategories) {
        this.label = label;
        this.cssId = cssId;
        this.value = value;
        this.type = type;
        this.subcategories = subcategories;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Category2) {
                Category2 that = (Category2) other;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on this
                // side's value, so null fields are fine here. The subcategories match only when
                // List.equals finds the same elements in the same order.
                if (Intrinsics.areEqual(this.label, that.label) && Intrinsics.areEqual(this.cssId, that.cssId) && Intrinsics.areEqual(this.value, that.value) && Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.subcategories, that.subcategories)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String label = this.label;
        // Each field's hash, 0 for null, is added and the running sum is multiplied by 31 before
        // the next field, so an all-null category hashes to 0.
        int result = (label != null ? label.hashCode() : 0) * 31;
        String cssId = this.cssId;
        int hash = (result + (cssId != null ? cssId.hashCode() : 0)) * 31;
        Integer value = this.value;
        hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
        Integer type = this.type;
        hash = (hash + (type != null ? type.hashCode() : 0)) * 31;
        List<app.credit.model.SubCategory> subcategories = this.subcategories;
        return hash + (subcategories != null ? subcategories.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("CDCategory(label=").append(this.label).append(", cssId=").append(this.cssId).append(", value=").append(this.value).append(", type=").append(this.type).append(", subcategories=").append(this.subcategories).append(")").toString();
    }
}
